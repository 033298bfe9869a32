package app.listeners;

// Library copy, not built (see README, "library-copies/"). Kind 3 of the merged FocusChangeHandler,
// line unchanged: the focus of a grid adapter and holder that are no class of this app. The app
// never runs it; the app's handler is src/main/java/app/listeners/FocusChangeHandler.java.

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
   public final w1.X_2 holder;
   public final int position;
   public final w1.y_2 owner;
   public final int kind;

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      switch (kind) {
         case 3 -> ((GridAdapter)this.owner).bindGridFocus((GridHolder)this.holder, this.position, hasFocus);
      }
   }
}

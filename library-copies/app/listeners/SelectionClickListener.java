package app.listeners;

// Library copy, not built (see README, "library-copies/"). The default branch (kind 8) of the
// merged SelectionClickListener, lines unchanged: media3 PlayerControlView's PlaybackSpeedAdapter row
// click (set the speed, dismiss the settings window). The app never runs it; the app's listener is
// src/main/java/app/listeners/SelectionClickListener.java.

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    public final int action;
    public final w1.y_2 owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default -> {

                MultiTypeAdapter adapter = (MultiTypeAdapter) this.owner;

                s1.r_2 dialog = (s1.r_2) adapter.target;

                int oldPos = adapter.selectedIndex;

                int pos = this.position;

                if (pos != oldPos) {

                    s1.r_2.b(
                            dialog,

                            ((float[]) adapter.values)[pos]
                    );
                }

                dialog.s.dismiss();
            }
        }
    }
}

/*
 * One focus listener class serves several adapters: kind selects which adapter and holder types
 * the stored owner and holder are cast to, and what a focus change does. Kinds 0, 1, 2 and 4 hand
 * off to the adapter's own focus methods. Kind 5 and the default branch restyle series and movie
 * cards of a SeriesGridAdapter and report the focused position to its selectionHandler. Kind 6
 * highlights an option row and reports its item to the adapter's callback. Owner, holder, position
 * and kind are all fixed at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ChoiceCallback;
import app.dispatch.DispatchHandler;
import app.player.loader.CategoryItem;

import java.util.List;
import com.elsatec.player.R;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
   public final RecyclerView.ViewHolder holder;
   public final int position;
   public final RecyclerView.Adapter owner;
   public final int kind;

   // Option rows always use kind 6
   public FocusChangeHandler(OptionAdapter owner, int position, IconTextHolder holder) {
      this.kind = 6;
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      // Kinds 0 to 6 are matched explicitly. Any other value falls to the movie branch, which
      // needs a SeriesGridAdapter and a MovieCardHolder, or the cast throws ClassCastException.
      switch (kind) {
         case 0 -> ((MultiTypeAdapter)this.owner).bindCardFocus((TextItemHolder)this.holder, this.position, hasFocus);
         case 1 -> ((ChannelAdapter)this.owner).bindChannelFocus((ChannelLogoHolder)this.holder, this.position, hasFocus);
         case 2 -> ((MultiTypeAdapter)this.owner).bindCatchupFocus((SubtitleViewHolder)this.holder, this.position, hasFocus);
         case 4 -> ((MultiTypeAdapter)this.owner).bindSeasonFocus((SeasonHolder)this.holder, this.position, hasFocus);
         case 5 -> {
            SeriesGridAdapter adapter = (SeriesGridAdapter)this.owner;
            SeriesCardHolder seriesHolder = (SeriesCardHolder)this.holder;
            View itemView = seriesHolder.itemView;
            AppCompatActivity context = adapter.context;
            // Focus raises the card from 0.95 to full scale and applies the selected background
            // and title colour, and only gaining focus reports the position to selectionHandler;
            // the blur branch undoes each property that focus set.
            if (hasFocus) {
               seriesHolder.titleView.setTextColor(context.getResources().getColor(R.color.card_title_selected));
               itemView.setBackgroundResource(R.drawable.rounded_media_selected);
               seriesHolder.titleView.setSelected(true);
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               ((DispatchHandler)adapter.selectionHandler).setPosition(this.position);
            } else {
               seriesHolder.titleView.setTextColor(context.getResources().getColor(R.color.item_text_normal));
               itemView.setBackgroundResource(R.drawable.rounded_media);
               itemView.setScaleX(0.95F);
               itemView.setScaleY(0.95F);
               seriesHolder.titleView.setSelected(false);
            }
         }
         case 6 -> {
            OptionAdapter adapter = (OptionAdapter)this.owner;
            View itemView = ((IconTextHolder)this.holder).itemView;
            // Gaining focus alone triggers the callback with the row's item, its position and
            // Boolean.FALSE; the list element must be a CategoryItem or the cast throws.
            if (hasFocus) {
               ((ChoiceCallback)adapter.callback).onChoice((CategoryItem)((List)adapter.items).get(this.position), this.position, Boolean.FALSE);
               itemView.setBackgroundResource(R.drawable.option_row_focused);
            } else {
               itemView.setBackgroundResource(R.drawable.option_row);
            }
         }
         default -> {
            SeriesGridAdapter adapter = (SeriesGridAdapter)this.owner;
            MovieCardHolder movieHolder = (MovieCardHolder)this.holder;
            View itemView = movieHolder.itemView;
            AppCompatActivity context = adapter.context;
            // Same styling as kind 5, applied through MovieCardHolder's title view.
            if (hasFocus) {
               TextView titleView = movieHolder.titleView;
               itemView.setBackgroundResource(R.drawable.rounded_media_selected);
               titleView.setSelected(true);
               titleView.setTextColor(context.getResources().getColor(R.color.card_title_selected));
               itemView.setScaleX(1.0F);
               itemView.setScaleY(1.0F);
               ((DispatchHandler)adapter.selectionHandler).setPosition(this.position);
            } else {
               TextView titleView = movieHolder.titleView;
               itemView.setBackgroundResource(R.drawable.rounded_media);
               titleView.setTextColor(context.getResources().getColor(R.color.item_text_normal));
               itemView.setScaleX(0.95F);
               itemView.setScaleY(0.95F);
               titleView.setSelected(false);
            }
         }
      }
   }

   /**
    * General constructor; the caller must pair kind with matching owner and holder types.
    * SeriesGridAdapter, for example, passes 5 with a SeriesCardHolder and 7 with a
    * MovieCardHolder, and 7 reaches the default branch.
    */
   public FocusChangeHandler(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int position, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.holder = holder;
      this.position = position;
   }
}

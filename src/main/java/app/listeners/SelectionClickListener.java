/*
 * Turns a click on a row into a call on the owning adapter's callback: action picks both the
 * adapter class owner is cast to and the callback interface called. Some actions pass the clicked
 * item to a chooser, and action 1 flips a boolean check. The option-list actions move
 * selectedPosition and redraw the old and new rows before reporting. The row position is fixed at
 * construction, and every action uses it as the row index.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ChoiceCallback;
import app.callbacks.SeasonPresenter;
import app.livechannel.ActionHandler;
import app.options.OptionListener;
import app.player.loader.CategoryItem;
import app.presenters.CategoryPresenter;
import app.presenters.SelectionListener;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.Season;

import java.util.ArrayList;
import java.util.List;

public final class SelectionClickListener 
        implements View.OnClickListener {

    // Selects the owner adapter's type and what a click does
    public final int action;

    public final RecyclerView.Adapter owner;

    /**
     * Row index into the adapter's items, flag array or selection; it must still be in range when
     * the click arrives.
     */
    public final int position;
    public SelectionClickListener(RecyclerView.Adapter owner, int position,
                              int action) {

        this.action = action;

        this.owner = owner;

        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {

            // A CategoryAdapter with a CategoryPresenter in extra: the CategoryItem at position
            // goes to onChoice with true.
            case 0 -> {

                CategoryAdapter adapter = (CategoryAdapter) this.owner;

                CategoryPresenter presenter = (CategoryPresenter) adapter.extra;
                List<CategoryItem> items = adapter.items;

                presenter.onChoice(items.get(this.position), this.position, Boolean.TRUE);
            }

            case 1 -> {

                ContentAdapter adapter = (ContentAdapter) this.owner;

                boolean[] items = (boolean[]) adapter.extra;
                int pos = this.position;

                // The flag is flipped before notifyItemChanged so the rebind draws the new check,
                // and the listener gets the new value: a false entry becomes true and
                // onSelectionChanged(pos, true) is called.
                items[pos] = !items[pos];

                adapter.notifyItemChanged(pos);

                ((SelectionListener) adapter.listener).onSelectionChanged(
                        pos,
                        items[pos]
                );
            }

            case 2 -> {

                OptionAdapter adapter = (OptionAdapter) this.owner;

                // The previous selection is saved before it is overwritten, so both the old and
                // new rows are redrawn; clicking the already selected row notifies the same row
                // twice.
                int oldPos = adapter.selectedPosition;

                int pos = this.position;

                adapter.selectedPosition = pos;

                adapter.notifyItemChanged(oldPos);
                adapter.notifyItemChanged(pos);

                ((OptionListener) adapter.callback)
                        .onOptionSelected(pos,Boolean.TRUE);
            }

            // Same steps as action 2, but reported through SelectionListener.
            case 3 -> {

                OptionAdapter adapter = (OptionAdapter) this.owner;

                int oldPos = adapter.selectedPosition;

                int pos = this.position;

                adapter.selectedPosition = pos;

                adapter.notifyItemChanged(oldPos);
                adapter.notifyItemChanged(pos);

                ((SelectionListener) adapter.callback).onSelectionChanged(
                        pos,Boolean.TRUE
                );
            }

            // Action 0's steps with an ActionHandler in extra and CategoryModel items.
            case 4 -> {

                CategoryAdapter adapter = (CategoryAdapter) this.owner;

                ActionHandler presenter = (ActionHandler) adapter.extra;
                ArrayList<CategoryModel> items = (ArrayList<CategoryModel>) adapter.items;

                presenter.onChoice(items.get(this.position), this.position, Boolean.TRUE);
            }

            case 5 -> {

                MultiTypeAdapter adapter = (MultiTypeAdapter) this.owner;

                int pos = this.position;

                // The season list's selection is updated before the presenter hears of the chosen
                // Season.
                adapter.updateSelection(pos);

                SeasonPresenter presenter = (SeasonPresenter) adapter.host;
                List<Season> items = (List<Season>) adapter.items;
                presenter.onItemFocused(items.get(pos), pos, Boolean.TRUE);
            }

            // The selection is left unchanged; only the CategoryItem at position goes to the
            // ChoiceCallback.
            case 6 -> {

                OptionAdapter adapter = (OptionAdapter) this.owner;

                ChoiceCallback presenter = (ChoiceCallback) adapter.callback;
                List<CategoryItem> items = (List<CategoryItem>) adapter.items;

                presenter.onChoice(items.get(this.position), this.position, Boolean.TRUE);
            }

            // Identical to action 2.
            case 7 -> {

                OptionAdapter adapter = (OptionAdapter) this.owner;

                int oldPos = adapter.selectedPosition;

                int pos = this.position;

                adapter.selectedPosition = pos;

                adapter.notifyItemChanged(oldPos);
                adapter.notifyItemChanged(pos);

                ((OptionListener) adapter.callback)
                        .onOptionSelected(pos,Boolean.TRUE);
            }

            // The default (kind 8), media3 PlayerControlView's playback speed row, is in library-copies/app/listeners/SelectionClickListener.java.
        }
    }
}

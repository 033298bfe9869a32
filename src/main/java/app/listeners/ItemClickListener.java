package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MediaCallback;
import app.callbacks.ProgramBinder;
import app.dispatch.DispatchHandler;
import app.handlers.ChannelFocusListener;
import app.presenters.CategoryPresenter;

import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

/**
 * A click on a row of one of the adapters; kind names the adapter and row type, and the click is
 * handed to that adapter's callback with isClick true (a channel check row: its new check).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;
    public final int kind;

    public ItemClickListener(RecyclerView.Adapter owner, int position, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0, 11 -> // group or channel row
                    ((ChannelFocusListener) ((MultiTypeAdapter) owner).host).onItemEvent(item, position, Boolean.TRUE, Boolean.FALSE);
            case 1 -> { // channel checkbox row: the click flips its check and hands the new state
                ChannelAdapter adapter = (ChannelAdapter) owner;
                boolean[] checks = (boolean[]) adapter.flags;
                checks[position] = !checks[position];
                adapter.notifyItemChanged(position);
                ((CategoryPresenter) adapter.host).onChoice(item, position, checks[position]);
            }
            case 2 -> // cast
                    ((CategoryPresenter) ((ContentAdapter) owner).listener).onChoice(item, position, Boolean.TRUE);
            case 3, 9 -> // catch-up day or programme
                    ((ProgramBinder) ((MultiTypeAdapter) owner).host).onItemFocused(item, position, Boolean.TRUE);
            case 4, 8 -> // episode strip of the player
                    ((CategoryPresenter) ((EpisodeAdapter) owner).listener).onChoice(item, position, Boolean.TRUE);
            case 5 -> // episode of a season
                    ((SeasonEpisodeAdapter) owner).presenter.onItemFocused(item, position, Boolean.TRUE);
            case 6 -> // movie of an actor's credits
                    ((MultiTypeAdapter) owner).updateSelection(position);
            case 12, 13, 15 -> // search result
                    ((MediaCallback) ((ContentAdapter) owner).listener).onItemFocused(item, position, Boolean.TRUE);
            case 14 -> // movie or series category
                    ((CategoryCountAdapter) owner).selectionListener.onChoice(item, position, Boolean.TRUE);
            case 16 -> { // series card: its seasons
                SeriesGridAdapter adapter = (SeriesGridAdapter) owner;
                SeriesModel series = (SeriesModel) item;
                ((DispatchHandler) adapter.selectionHandler).setPosition(position);
                Context context = adapter.context;
                Intent intent = new Intent(context, SeasonActivity.class);
                intent.putExtra("series_name", series.getName());
                intent.putExtra("series_id", series.getSeries_id());
                intent.putExtra("image_url", series.getStream_icon());
                context.startActivity(intent);
            }
            default -> { // movie card: its details
                SeriesGridAdapter adapter = (SeriesGridAdapter) owner;
                ((DispatchHandler) adapter.selectionHandler).setPosition(position);
                Context context = adapter.context;
                Intent intent = new Intent(context, MovieInfoActivity.class);
                intent.putExtra("name", ((MovieModel) item).getName());
                context.startActivity(intent);
            }
        }
    }
}

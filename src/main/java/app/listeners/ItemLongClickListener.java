package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MovieRefreshTask;
import app.callbacks.PlayerSwitchTask;
import app.dispatch.DispatchHandler;
import app.handlers.ChannelFocusListener;
import app.livechannel.ChannelRepository;

import com.elsatec.player.models.MovieModel;

/**
 * A long click on a row: kind 0 a group, kind 1 a channel (both handed to the adapter's
 * ChannelFocusListener as a long click), kind 2 a series card, kind 3 a movie card.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;
    public final int kind;

    public ItemLongClickListener(RecyclerView.Adapter owner, Object item, int position, int kind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 0 || kind == 1) {
            ((ChannelFocusListener) ((MultiTypeAdapter) owner).host).onItemEvent(item, position, Boolean.FALSE, Boolean.TRUE);
            return true;
        }
        if (kind == 3) { // a movie card: favourite or not, then its row and the kept favourite names
            SeriesGridAdapter adapter = (SeriesGridAdapter) owner;
            DispatchHandler handler = (DispatchHandler) adapter.selectionHandler;
            MovieModel movie = (MovieModel) item;
            boolean favorite = !movie.isIs_favorite();
            ChannelRepository.getInstance().updateFlagMode3(movie.getName(), favorite, handler.kind == 21
                    ? new MovieRefreshTask(handler, position, favorite ? 0 : 1) : new PlayerSwitchTask(handler, position, favorite ? 0 : 1));
            return true;
        }
        // The series cards (kind 2) have no long-click callback in the tree.
        return false;
    }
}

package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MovieRefreshTask;
import app.callbacks.PlayerSwitchTask;
import app.callbacks.SeriesSecondTask;
import app.dispatch.DispatchHandler;
import app.handlers.ChannelFocusListener;
import app.livechannel.ChannelRepository;

import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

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
            ChannelRepository.getInstance().setMovieFavorite(movie.getName(), favorite, handler.kind == 21
                    ? new MovieRefreshTask(handler, position, favorite ? 0 : 1) : new PlayerSwitchTask(handler, position, favorite ? 0 : 1));
            return true;
        }
        if (kind == 2) { // a series card: only the second screen (DispatchHandler 25) has its callback, SeriesSecondTask
            DispatchHandler handler = (DispatchHandler) ((SeriesGridAdapter) owner).selectionHandler;
            if (handler.kind != 25) return false;
            SeriesModel series = (SeriesModel) item;
            boolean favorite = !series.isIs_favorite();
            ChannelRepository.getInstance().setSeriesFavorite(series.getName(), favorite, new SeriesSecondTask(handler, position, favorite ? 0 : 1));
            return true;
        }
        return false;
    }
}

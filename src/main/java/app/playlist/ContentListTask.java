/*
 * Builds display models from playlist items the application instance already holds, chosen by
 * kind: 0 gives channels, 1 gives episodes and any other value gives movies. Each branch converts
 * its source list item by item, drops items its model factory returns null for, and returns a new
 * list.
 */
package app.playlist;

import app.m3u.M3uItem;

import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.MovieModel;

import java.util.ArrayList;

public final class ContentListTask extends BaseAsyncTask {
    /**
     * Fixed at construction; it picks both the source list in computeResult and the prepare step
     * in onPreExecute.
     */
    public final int kind;
    public ContentListTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object computeResult() {
        switch (this.kind) {
            case 0: {
                LTVApp inst = LTVApp.getInstance();
                ArrayList list = new ArrayList<>();
                ArrayList items = inst.channelItems;
                int size = items.size();
                int num = 0;
                int index = 0;
                // num counts only kept items, so numbering stays consecutive: if the second of
                // three items converts to null, the two channels get 1 and 2.
                while (index < size) {
                    Object item = items.get(index);
                    index++;
                    EPGChannel channel = EPGChannel.fromM3UItem((M3uItem) item);
                    if (channel != null) {
                        num++;
                        // Channel numbers are stored as strings, while movie numbers are ints.
                        channel.setNum(String.valueOf(num));
                        list.add(channel);
                    }
                }
                return list;
            }
            case 1: {
                LTVApp inst = LTVApp.getInstance();
                ArrayList list = new ArrayList<>();
                ArrayList items = inst.episodeItems;
                int size = items.size();
                int index = 0;
                while (index < size) {
                    Object item = items.get(index);
                    index++;
                    // Episodes get no sequence number.
                    EpisodeModel model = EpisodeModel.fromM3UItem((M3uItem) item);
                    if (model != null) {
                        list.add(model);
                    }
                }
                return list;
            }
            default: {
                LTVApp inst = LTVApp.getInstance();
                ArrayList list = new ArrayList<>();
                ArrayList items = inst.movieItems;
                int size = items.size();
                int num = 0;
                int index = 0;
                while (index < size) {
                    Object item = items.get(index);
                    index++;
                    MovieModel model = MovieModel.fromM3UItem((M3uItem) item);
                    if (model != null) {
                        // Same consecutive numbering as the channels, starting at 1.
                        num++;
                        model.setNum(num);
                        list.add(model);
                    }
                }
                return list;
            }
        }
    }

    // Does not run the base connectivity check: the lists are built from already loaded data.
    @Override
    public final void onPreExecute() {
        // Overrides without calling super, so finished and cancelledByUser keep their constructor
        // values.
        if (kind == 0) {
            this.prepareChannels();
        } else if (kind == 1) {
            this.prepareEpisodes();
        } else {
            this.prepareMovies();
        }
    }

    private final void prepareChannels() {
    }

    private final void prepareEpisodes() {
    }

    private final void prepareMovies() {
    }
}

package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SearchActivity;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import app.livechannel.ChannelRepository;

import io.realm.RealmResults;

/**
 * A clicked result of SearchActivity (kind 0 channel, 1 movie, 2 series). A channel goes back to the
 * live screen, which plays it from the "all" category (LiveChannelCallback reads "from_search" and
 * the saved positions); a movie opens its details and a series its seasons, as ItemClickListener
 * does for the grids. Focus alone does nothing.
 */
public final class SearchItemCallback implements MediaCallback {
    public final SearchActivity activity;
    public final int kind;

    public SearchItemCallback(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemFocused(Object item, Integer position, Boolean isClick) {
        if (!isClick) {
            return;
        }
        switch (kind) {
            case 0 -> {
                EPGChannel channel = (EPGChannel) item;
                // "all_id" is the live category at index 2 (see CategoryCallback)
                RealmResults all = ChannelRepository.getInstance().getChannels(new CategoryModel("all_id", ""), "", activity.settings.isDirectUrl(), activity.settings.getChannelSort());
                int index = 0;
                while (index < all.size() && !((EPGChannel) all.get(index)).getName().equalsIgnoreCase(channel.getName())) {
                    index++;
                }
                activity.settings.setCategoryIndex(2);
                activity.settings.setChannelIndex(index < all.size() ? index : 0);
                Intent intent = new Intent();
                intent.putExtra("is_changed", "from_search");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            case 1 -> {
                Intent intent = new Intent(activity, MovieInfoActivity.class);
                intent.putExtra("name", ((MovieModel) item).getName());
                activity.startActivity(intent);
            }
            default -> {
                SeriesModel series = (SeriesModel) item;
                Intent intent = new Intent(activity, SeasonActivity.class);
                intent.putExtra("series_name", series.getName());
                intent.putExtra("series_id", series.getSeries_id());
                intent.putExtra("image_url", series.getStream_icon());
                activity.startActivity(intent);
            }
        }
    }
}

package app.callbacks;

import android.content.Intent;

import app.account.AccountStore;

import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.SeriesMobilePlayer;
import com.elsatec.player.models.Season;

import java.util.ArrayList;

/**
 * The series screen's list callback: kind 0 for the season list, kind 1 for the episode list.
 * A focused or clicked season shows its episodes; an episode records its position, and a clicked
 * one plays in SeriesPlayerActivity (SeriesMobilePlayer on a phone) with the other episodes of its season.
 */
public final class SeasonPresenter {
    public final SeasonActivity activity;
    public final int kind;

    public SeasonPresenter(SeasonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onItemFocused(Object item, Integer position, Boolean isClick) {
        if (kind == 0) {
            Season season = (Season) item;
            activity.selectedSeasonPos = position;
            activity.episodes = season.getEpisodeModels();
            activity.episodeAdapter.episodes = season.getEpisodeModels();
            activity.episodeAdapter.seasonId = season.getName();
            activity.episodeAdapter.notifyDataSetChanged();
            if (isClick) {
                activity.seasonAdapter.updateSelection(position);
            }
        } else {
            activity.selectedEpisodePos = position;
            if (isClick) {
                Intent intent = new Intent(activity, AccountStore.isTvDevice(activity) ? SeriesPlayerActivity.class : SeriesMobilePlayer.class);
                intent.putExtra("series_name", activity.seriesName);
                intent.putExtra("season_name", activity.episodeAdapter.seasonId);
                intent.putExtra("season_pos", activity.selectedSeasonPos);
                intent.putExtra("episode_pos", position);
                intent.putExtra("episodes", new ArrayList(activity.episodes));
                activity.startActivity(intent);
            }
        }
    }

    // SelectionClickListener reports a clicked season or episode under this name.
    public void onItemSelected(Object item, Integer position, Boolean isClick) { onItemFocused(item, position, isClick); }
}

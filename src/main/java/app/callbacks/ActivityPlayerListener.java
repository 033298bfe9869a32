/*
 * Reports each new video size, formatted as width "x" height, to one of six activity types picked
 * by an integer kind fixed at construction. Live screens get the text set on a view; the two movie
 * player types get it stored in a field. The activity is cast on every call, so a kind that does
 * not match the activity's class throws ClassCastException.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.appcompat.app.AppCompatActivity;

import androidx.media3.common.VideoSize;

import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;

public final class ActivityPlayerListener implements AnalyticsListener {

    // The analytics callbacks that do nothing for any kind are media3's defaults; copies of them are
    // kept in library-copies/app/callbacks/ActivityPlayerListener.java.
    // Which activity type is held: 0 LiveActivity, 1 LiveChannelActivity, 2 MoviePlayerActivity,
    // 3 LiveChannelMobileActivity, 4 LiveMobileActivity, anything else MovieMobilePlayer.
    public final int kind;
    public final AppCompatActivity activity;

    /**
     * Neither argument is checked here; a mismatch only shows on the first size change.
     */
    public ActivityPlayerListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize size) {
        // For example, a 1920 by 1080 video yields the string "1920x1080".
        switch (kind) {
            case 0: ((LiveActivity)activity).epgStatusText.setText(size.width + "x" + size.height); break;
            case 1: ((LiveChannelActivity)activity).resolutionText.setText(size.width + "x" + size.height); break;
            case 2: {
                MoviePlayerActivity player = ((MoviePlayerActivity)activity);
                // Stored in a field rather than set on a view.
                player.videoResolution = size.width + "x" + size.height;
                break;
            }
            case 3: ((LiveChannelMobileActivity)activity).resolutionText.setText(size.width + "x" + size.height); break;
            case 4: ((LiveMobileActivity)activity).resolutionText.setText(size.width + "x" + size.height); break;
            // Catches every kind outside 0 to 4, negatives included.
            default: {
                MovieMobilePlayer player = (MovieMobilePlayer)activity;
                player.videoResolution = size.width + "x" + size.height;
                break;
            }
        }
    }

}

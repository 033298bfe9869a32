package app.callbacks;

// Library copy, not built (see README, "library-copies/"). Kind 3 of the merged
// PlayerSelectionListener, lines unchanged: media3's analytics collector event that hands a load
// error to each AnalyticsListener (ListenerSet.Event), under media3 internals (s_2, x_2 the load
// event data) that no registry serves. The app's listener (the audio track chosen in the players'
// track dialog) is src/main/java/app/callbacks/PlayerSelectionListener.java.

import androidx.media3.exoplayer.source.o0_2;
import androidx.media3.exoplayer.source.s_2;
import androidx.media3.exoplayer.source.x_2;

import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;

import app.compat.ActivityHolder;
import app.player.EventTime;
import app.player.PlayerEventListener;
import app.ui.ValueSelectedListener;
import app.util.ObjectAction;

import java.io.IOException;
import java.util.ArrayList;

public final class PlayerSelectionListener implements ValueSelectedListener, ObjectAction {
    public final int kind;
    public final Object target;
    public final Object tracks;
    public final Object source;

    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).onLoadError((EventTime) this.target, (x_2) this.tracks, (IOException) this.source);
    }

    public PlayerSelectionListener(EventTime b, s_2 info, x_2 data, IOException error, boolean z) {
        this.kind = 3;
        this.target = b;
        this.tracks = data;
        this.source = error;
    }
}

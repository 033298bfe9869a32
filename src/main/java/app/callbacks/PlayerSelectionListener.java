package app.callbacks;

import androidx.media3.exoplayer.source.o0_2;
import androidx.media3.exoplayer.source.s_2;
import androidx.media3.exoplayer.source.x_2;

import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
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

    @Override
    public void onValueSelected(int value) {
        switch (this.kind) {
            case 0 -> {
                MoviePlayerActivity activity = (MoviePlayerActivity) this.target; ArrayList<String> audioTracks = (ArrayList<String>) this.tracks; o0_2 mappedTracks = (o0_2) this.source;
                activity.selectedTrackIndex = value;
                if (value != audioTracks.size() - 1) {
                    // Turn the flat list index into a group index and a position inside that group.
                    int position = value;
                    int groupIndex = 0;
                    for (int i = 0; i < mappedTracks.i; i++) {
                        int length = mappedTracks.a(i).length;
                        if (position < length) {
                            break;
                        }
                        position -= length;
                        groupIndex++;
                    }
                    activity.selectTrack(mappedTracks, groupIndex, position);
                } else {
                    activity.selectTrack(mappedTracks, -1, -1);
                }
            }
            case 1 -> {
                SeriesPlayerActivity activity = (SeriesPlayerActivity) this.target; ArrayList<String> audioTracks = (ArrayList<String>) this.tracks; o0_2 mappedTracks = (o0_2) this.source;
                activity.selectedTrackIndex = value;
                if (value != audioTracks.size() - 1) {
                    int position = value;
                    int groupIndex = 0;
                    for (int i = 0; i < mappedTracks.i; i++) {
                        int length = mappedTracks.a(i).length;
                        if (position < length) {
                            break;
                        }
                        position -= length;
                        groupIndex++;
                    }
                    activity.selectTrack(mappedTracks, groupIndex, position);
                } else {
                    activity.selectTrack(mappedTracks, -1, -1);
                }
            }
            default -> {
                MovieMobilePlayer activity = (MovieMobilePlayer) this.target; ArrayList<String> audioTracks = (ArrayList<String>) this.tracks; o0_2 mappedTracks = (o0_2) this.source;
                activity.selectedTrackIndex = value;
                if (value != audioTracks.size() - 1) {
                    int position = value;
                    int groupIndex = 0;
                    for (int i = 0; i < mappedTracks.i; i++) {
                        int length = mappedTracks.a(i).length;
                        if (position < length) {
                            break;
                        }
                        position -= length;
                        groupIndex++;
                    }
                    activity.selectTrack(mappedTracks, groupIndex, position);
                } else {
                    activity.selectTrack(mappedTracks, -1, -1);
                }
            }
        }
    }

    public PlayerSelectionListener(EventTime b, s_2 info, x_2 data, IOException error, boolean z) {
        this.kind = 3;
        this.target = b;
        this.tracks = data;
        this.source = error;
    }

    public PlayerSelectionListener(ActivityHolder activity, ArrayList arrayList, o0_2 trackGroups, int variant) {
        this.kind = variant;
        this.target = activity;
        this.tracks = arrayList;
        this.source = trackGroups;
    }
}

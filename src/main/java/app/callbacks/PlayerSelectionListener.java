/*
 * Turns a chosen audio entry into a track group index and a position inside that group for the
 * player's selectTrack. kind picks the screen: 0 is the movie player, 1 the series player, and any
 * other value the mobile movie player. The chosen value is stored on the activity before any
 * selection. The last entry of the label list is passed as -1, -1; any other value is mapped by
 * walking the group lengths. Fields are typed Object and cast in each branch, so the activity
 * passed in must match the kind.
 */
package app.callbacks;

import androidx.media3.exoplayer.source.TrackGroupArray;

import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.ValueSelectedListener;

import java.util.ArrayList;

public final class PlayerSelectionListener implements ValueSelectedListener {
    // Kind 3 (media3's load-error event of its analytics listeners) is in
    // library-copies/app/callbacks/PlayerSelectionListener.java.
    public final int kind;
    public final Object target;
    public final Object tracks;
    public final Object source;

    @Override
    public void onValueSelected(int value) {
        switch (this.kind) {
            case 0 -> {
                MoviePlayerActivity activity = (MoviePlayerActivity) this.target; ArrayList<String> audioTracks = (ArrayList<String>) this.tracks; TrackGroupArray mappedTracks = (TrackGroupArray) this.source;
                activity.selectedTrackIndex = value;
                // If audioTracks is empty, size() - 1 is -1, so no value matches and every value
                // goes through the mapping.
                if (value != audioTracks.size() - 1) {
                    // Turn the flat list index into a group index and a position inside that group.
                    int position = value;
                    int groupIndex = 0;
                    // Example: with group lengths 2 and 3 and value 3, the first group gives
                    // position 1 and groupIndex 1. The second group then breaks, giving (1, 1). A
                    // value at or past the total, such as 5 here, leaves groupIndex equal to the
                    // group count and is passed on as is.
                    for (int i = 0; i < mappedTracks.length; i++) {
                        int length = mappedTracks.get(i).length;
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
                // Same mapping as kind 0, applied to the series player.
                SeriesPlayerActivity activity = (SeriesPlayerActivity) this.target; ArrayList<String> audioTracks = (ArrayList<String>) this.tracks; TrackGroupArray mappedTracks = (TrackGroupArray) this.source;
                activity.selectedTrackIndex = value;
                if (value != audioTracks.size() - 1) {
                    int position = value;
                    int groupIndex = 0;
                    for (int i = 0; i < mappedTracks.length; i++) {
                        int length = mappedTracks.get(i).length;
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
                // Every kind other than 0 and 1 lands here and casts target to MovieMobilePlayer.
                MovieMobilePlayer activity = (MovieMobilePlayer) this.target; ArrayList<String> audioTracks = (ArrayList<String>) this.tracks; TrackGroupArray mappedTracks = (TrackGroupArray) this.source;
                activity.selectedTrackIndex = value;
                if (value != audioTracks.size() - 1) {
                    int position = value;
                    int groupIndex = 0;
                    for (int i = 0; i < mappedTracks.length; i++) {
                        int length = mappedTracks.get(i).length;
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

    public PlayerSelectionListener(AppCompatActivity activity, ArrayList audioTracks, TrackGroupArray trackGroups, int variant) {
        this.kind = variant;
        this.target = activity;
        this.tracks = audioTracks;
        this.source = trackGroups;
    }
}

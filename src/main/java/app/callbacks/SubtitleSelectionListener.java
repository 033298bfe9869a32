/*
 * Handles a subtitle choice for three player screens picked by kind: 0 is the movie player, 1 the
 * series player, and any other value the mobile movie player. The chosen index is stored on the
 * activity. The last label entry calls selectTrack(null, -1, -1). Any other entry with a non-empty
 * file id sends a subtitle content request, built from the stored token and that id, to the base
 * URL plus "/api/get-subtitle-content", and makes the activity the request's callback. An entry
 * with an empty file id only updates the stored index.
 */
package app.callbacks;

import androidx.media3.exoplayer.source.TrackGroupArray;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;
import com.elsatec.player.models.SubtitleLanguageModel;

import androidx.appcompat.app.AppCompatActivity;
import app.dispatch.RequestPayload;
import app.dispatch.RequestSender;
import app.ui.ValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleSelectionListener implements ValueSelectedListener {
    public final int kind;
    public final AppCompatActivity target;
    public final ArrayList tracks;
    public final List subtitles;
    public final String token;

    @Override
    public void onValueSelected(int value) {
        switch (kind) {
            case 0 -> {
                MoviePlayerActivity activity = (MoviePlayerActivity) this.target;
                activity.selectedTrackIndex = value;
                // tracks holds the labels and subtitles the file models, indexed by the same
                // value. Every position except the last label needs a matching file entry, or get
                // throws. Example: with 3 labels and 2 files, values 0 and 1 read files and value
                // 2 clears.
                if (value == this.tracks.size() - 1) {
                    activity.selectTrack((TrackGroupArray) null, -1, -1);
                } else if (!((SubtitleLanguageModel.FileModel) this.subtitles.get(activity.selectedTrackIndex)).getFile_id().isEmpty()) {
                    String fileId = ((SubtitleLanguageModel.FileModel) this.subtitles.get(activity.selectedTrackIndex)).getFile_id();
                    RequestSender requestSender = new RequestSender(activity, 2000);
                    requestSender.send(RequestPayload.subtitleRequest(this.token, fileId), activity.sessionStore.getBaseUrl().concat("/api/get-subtitle-content"), "", "", "", "", "", "");
                    requestSender.callback = activity;
                }
            }
            case 1 -> {
                SeriesPlayerActivity activity = (SeriesPlayerActivity) this.target;
                activity.selectedTrackIndex = value;
                if (value == this.tracks.size() - 1) {
                    activity.selectTrack((TrackGroupArray) null, -1, -1);
                } else if (!((SubtitleLanguageModel.FileModel) this.subtitles.get(activity.selectedTrackIndex)).getFile_id().isEmpty()) {
                    String fileId = ((SubtitleLanguageModel.FileModel) this.subtitles.get(activity.selectedTrackIndex)).getFile_id();
                    RequestSender requestSender = new RequestSender(activity, 2000);
                    // The series player builds the same request as the movie player, with its base
                    // URL from sessionStore.
                    requestSender.send(RequestPayload.subtitleRequest(this.token, fileId), activity.sessionStore.getBaseUrl().concat("/api/get-subtitle-content"), "", "", "", "", "", "");
                    requestSender.callback = activity;
                }
            }
            default -> {
                MovieMobilePlayer activity = (MovieMobilePlayer) this.target;
                activity.selectedTrackIndex = value;
                if (value == this.tracks.size() - 1) {
                    activity.selectTrack((TrackGroupArray) null, -1, -1);
                } else if (!((SubtitleLanguageModel.FileModel) this.subtitles.get(activity.selectedTrackIndex)).getFile_id().isEmpty()) {
                    String fileId = ((SubtitleLanguageModel.FileModel) this.subtitles.get(activity.selectedTrackIndex)).getFile_id();
                    RequestSender requestSender = new RequestSender(activity, 2000);
                    // The mobile player reads the base URL from preferenceHelper instead of
                    // sessionStore.
                    requestSender.send(RequestPayload.subtitleRequest(this.token, fileId), activity.preferenceHelper.getBaseUrl().concat("/api/get-subtitle-content"), "", "", "", "", "", "");
                    requestSender.callback = activity;
                }
            }
        }
    }

    public SubtitleSelectionListener(AppCompatActivity activity, ArrayList labels, List files, String loginToken, int variant) {
        kind = variant;
        target = activity;
        tracks = labels;
        subtitles = files;
        token = loginToken;
    }
}

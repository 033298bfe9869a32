/*
 * Selecting an aspect option on the movie player sets the frame ratio and resize mode, shows the
 * option's label and starts a countdown that hides the label again. The countdown is a
 * ControlsHideRunnable in its non-zero mode, which decrements the activity's aspectCountdown once
 * per second. run() is a separate path that stores the repository's recent movie resumes in the
 * activity's session store.
 */
package app.callbacks;

import android.view.View;

import com.elsatec.player.activities.MoviePlayerActivity;

import app.storage.ActionCallback;
import app.media.AppInitializer;
import app.livechannel.ChannelRepository;
import app.ui.IndexListener;

public final class AspectRatioListener implements IndexListener, ActionCallback {
    public final int kind;
    public final MoviePlayerActivity activity;

    @Override
    public void onIndexSelected(int index) {
        this.activity.aspectIndex = index;
        // The label is read before the switch, so index must be within the labels list or get
        // throws.
        String label = (String) AppInitializer.getAspectLabels().get(index);
        // Index 1, or any index above 5, keeps ratio 0 and resize mode 0.
        float ratio = 0.0f;
        int resizeMode = 0;
        switch (index) {
            case 0 -> {
                resizeMode = 3;
                ratio = 0.0f;
            }
            case 2 -> {
                ratio = 1.7777778f;
                resizeMode = 2;
            }
            case 3 -> {
                ratio = 1.6f;
                resizeMode = 2;
            }
            case 4 -> {
                ratio = 1.3333334f;
                resizeMode = 2;
            }
            case 5 -> {
                ratio = 1.5f;
                resizeMode = 2;
            }
        }
        this.activity.aspectRatioView.setAspectRatio(ratio);
        this.activity.playerView.setResizeMode(resizeMode);
        this.activity.aspectLabel.setText(label);
        this.activity.aspectLabel.setVisibility(View.VISIBLE);
        // Cancelling the pending hide first keeps an earlier countdown from hiding the new label
        // early or running alongside the new one.
        this.activity.handler.removeCallbacks(this.activity.aspectHideRunnable);
        // Starting at 2: the immediate run drops it to 1 and reposts, one second later it drops to
        // 0, and one second after that the label is hidden, about 2 s in all.
        this.activity.aspectCountdown = 2;
        this.activity.aspectHideRunnable = new ControlsHideRunnable(activity, 1);
        this.activity.aspectHideRunnable.run();
    }

    @Override
    public void run() {
        // Both branches do the same work, so kind does not change the result.
        switch (kind) {
            case 1 -> {
                activity.sessionStore.setMovieResumes(ChannelRepository.getInstance().getRecentMovieResumes());
            }
            default -> {
                activity.sessionStore.setMovieResumes(ChannelRepository.getInstance().getRecentMovieResumes());
            }
        }
    }

    public AspectRatioListener(MoviePlayerActivity playerActivity, int variant) {
        this.kind = variant;
        this.activity = playerActivity;
    }
}

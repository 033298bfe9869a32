package app.livechannel;

import android.view.View;

import app.ui.ActionMenuFragment;
import app.ui.ChangeGroupFragment;
import app.ui.DetailFragment;
import app.ui.GroupListFragment;
import app.ui.NoConnectionFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;

/**
 * Shared click listener dispatching by {@code kind}: showing the player controls or opening the
 * channel panel in the mobile activities, dismissing dialog fragments, checking the entered PIN,
 * retrying after a lost connection, clearing a text field, toggling password visibility,
 * resetting audio/text track selection and handling player settings items.
 */
public final class ViewClickListener implements View.OnClickListener {

    /** 0 = LiveChannelMobileActivity controls, 1 = LiveMobileActivity controls, 2 = MovieMobilePlayer controls,
     * 3 = ActionMenuFragment dismiss (in PlaylistDialogClickListener), 4 = GroupListFragment dismiss, 5 = PinDialogFragment PIN check,
     * 6 = DetailFragment dismiss, 7 = NoConnectionFragment retry (in PlaylistDialogClickListener), 8 = ChangeGroupFragment dismiss,
     * 9 = clear text input, 10 = dropdown menu toggle, 11 = password visibility toggle,
     * 12 = player controls click, 13 = reset audio tracks, 14 = settings item,
     * 15 = reset text tracks, other = overflow animations (9 and up: Material and media3 internals,
     * in library-copies/app/livechannel/ViewClickListener.java). */
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LiveChannelMobileActivity activity = (LiveChannelMobileActivity) target;
                if (activity.panelOpen) {
                    if (activity.controlsView.getVisibility() == View.GONE) {
                        activity.controlsView.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(activity.hideControlsTask);
                        activity.scheduleHide();
                    }
                } else {
                    activity.panelOpen = true;
                    activity.openPanel();
                }
                break;
            }
            case 1: {
                LiveMobileActivity activity = (LiveMobileActivity) target;
                if (activity.panelOpen) {
                    if (activity.controlsView.getVisibility() == View.GONE) {
                        activity.controlsView.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(activity.hideControlsTask);
                        activity.scheduleHide();
                    }
                } else {
                    activity.panelOpen = true;
                    activity.openPanel();
                }
                break;
            }
            case 2: {
                MovieMobilePlayer activity = (MovieMobilePlayer) target;
                if (activity.controlsLayout.getVisibility() == View.GONE) {
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.showControls();
                }
                break;
            }
            case 4:
                ((GroupListFragment) target).dismiss();
                break;
            case 5: {
                PinDialogFragment pf = (PinDialogFragment) target;
                if (pf.pinInput.getText().toString().isEmpty()) {
                    pf.callback.onSuccess();
                } else if (pf.expectedPin.equalsIgnoreCase(pf.pinInput.getText().toString())) {
                    pf.dismiss();
                    pf.callback.onCancel();
                } else {
                    pf.callback.onDismiss();
                    pf.pinInput.setText("");
                }
                break;
            }
            case 6:
                ((DetailFragment) target).dismiss();
                break;
            case 8:
                ((ChangeGroupFragment) target).dismiss();
                break;
        }
    }
}

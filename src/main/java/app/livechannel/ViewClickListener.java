package app.livechannel;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.TrackSelectionParameters;

import app.listeners.ChannelAdapter;
import app.ui.ActionMenuFragment;
import app.ui.ChangeGroupFragment;
import app.ui.DetailFragment;
import app.ui.GroupListFragment;
import app.ui.NoConnectionFragment;
import app.ui.PinDialogFragment;

import com.elsatec.player.R;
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
     * 9 = clear text input, 10 = T2.h, 11 = password visibility toggle,
     * 12 = s1.r_2, 13 = reset audio tracks, 14 = settings item,
     * 15 = reset text tracks, other = s1.w_2 animations. */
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
                if (activity.controlsView.getVisibility() == View.GONE) {
                    activity.controlsView.setVisibility(View.VISIBLE);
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
            case 9: {
                T2.c_2 filter = (T2.c_2) target;
                EditText input = filter.i;
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    filter.q();
                }
                break;
            }
            case 10:
                ((T2.h) target).u();
                break;
            case 11: {
                T2.t_2 holder = (T2.t_2) target;
                if (holder.f == null) return;
                int selectionEnd = holder.f.getSelectionEnd();
                if (holder.f == null || !(holder.f.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                    holder.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    holder.f.setTransformationMethod(null);
                }
                if (selectionEnd >= 0) {
                    holder.f.setSelection(selectionEnd);
                }
                holder.q();
                break;
            }
            case 12:
                s1.r_2.a((s1.r_2) target);
                break;
            case 13: {
                s1.r_2 controller = ((s1.g_2) target).f;
                if (controller.p0 != null && controller.p0.isCommandAvailable(29)) {
                    TrackSelectionParameters params = controller.p0.getTrackSelectionParameters();
                    controller.p0.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    ChannelAdapter adapter = controller.n;
                    String label = controller.getResources().getString(2131951742);
                    ((String[]) adapter.channels)[1] = label;
                    controller.s.dismiss();
                }
                break;
            }
            case 14: {
                s1.k_2 holder = (s1.k_2) target;
                s1.r_2 controller = holder.x;
                int position = holder.b();
                View view = controller.H;
                if (position == 0) {
                    view.getClass();
                    controller.e(controller.o, view);
                } else if (position == 1) {
                    view.getClass();
                    controller.e(controller.q, view);
                } else {
                    controller.s.dismiss();
                }
                break;
            }
            case 15: {
                s1.r_2 controller = ((s1.m_2) target).f;
                if (controller.p0 != null && controller.p0.isCommandAvailable(29)) {
                    TrackSelectionParameters params = controller.p0.getTrackSelectionParameters();
                    controller.p0.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build());
                    controller.s.dismiss();
                }
                break;
            }
            default: {
                s1.w_2 holder = (s1.w_2) target;
                holder.g();
                if (v.getId() == R.id.nextAnimTrigger) {
                    holder.q.start();
                } else if (v.getId() == R.id.prevAnimTrigger) {
                    holder.r.start();
                }
                break;
            }
        }
    }
}

/*
 * Dispatches a click to one of several actions picked by kind, casting target to the object that
 * action works on. Kinds 9 to 11 act on text field helpers: clearing the text, calling u, and
 * toggling password masking. Kinds 12 to 15 act on a player settings popup controller. Every other
 * kind drives two animators on a holder. kind and target are read on each click and are not
 * changed here.
 */
package app.livechannel;

// Library copy, not built (see README, "library-copies/"). The branches of the merged
// ViewClickListener that copy libraries' internals and that the app never runs, lines unchanged:
// Material TextInputLayout's end-icon delegates (clear text, dropdown, password toggle: T2.c_2,
// T2.h, T2.t_2) and media3 PlayerControlView's settings popup (s1.r_2 and its adapters, view holder
// and layout manager: playback speed, audio and text track reset, settings items, overflow
// animations). Material and media3's PlayerControlView serve these roles. The app's listener (kinds
// 0 to 8) is src/main/java/app/livechannel/ViewClickListener.java.

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.TrackSelectionParameters;

import app.listeners.ChannelAdapter;

import com.elsatec.player.R;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 9 to 15 have their own cases, and any other value reaches the
     * default case.
     */
    public final int kind;
    /**
     * Cast on each click to the type the chosen branch needs, so a target of the wrong type fails
     * with ClassCastException only when clicked.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 9: {
                T2.c_2 filter = (T2.c_2) target;
                EditText input = filter.i;
                // With no input field nothing happens, not even q; a field whose text is null
                // skips the clear but still calls q.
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
                // The cursor position is read before the transformation changes and set again
                // after it; a negative value, meaning no selection, is not restored.
                int selectionEnd = holder.f.getSelectionEnd();
                // Masking is turned on unless the field already uses a
                // PasswordTransformationMethod, in which case it is removed, so each click flips
                // the state.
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
                // The reset runs only when a player is attached and reports command 29 as
                // available; otherwise the click does nothing and the popup stays open.
                if (controller.p0 != null && controller.p0.isCommandAvailable(29)) {
                    TrackSelectionParameters params = controller.p0.getTrackSelectionParameters();
                    // Starts from the player's current parameters, so only type 1 overrides are
                    // cleared and that type re-enabled; other settings are kept.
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
                // Adapter positions 0 and 1 open different lists anchored to H; any other position
                // just closes the popup.
                int position = holder.b();
                View view = controller.H;
                if (position == 0) {
                    // getClass only forces a NullPointerException when H is null, before e is
                    // called with it.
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
                    // Type 3 overrides are cleared and the ignored text selection flags set to -3,
                    // again only when the player allows the command.
                    controller.p0.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build());
                    controller.s.dismiss();
                }
                break;
            }
            default: {
                s1.w_2 holder = (s1.w_2) target;
                // g runs first on every click; a trigger view id then starts animator q or r, and
                // any other id gets only g.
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

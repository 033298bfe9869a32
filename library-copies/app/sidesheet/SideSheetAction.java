/*
 * Stores a state int, a kind code and a target object, and uses them for two unrelated callback
 * interfaces. As a view action, it treats the target as a side sheet behavior and moves it to the
 * stored state. If the sheet's view is in the middle of a layout pass, it defers that move through
 * a posted runnable. As a listener event, it passes the target, the state and the listener to one
 * of two static player helpers, chosen by kind.
 */
package app.sidesheet;

import tasks.DeferredRunnable;

import N.M_2;

import O.v_2;

import android.view.View;
import android.view.ViewParent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import m0.n_2;

import text.StringUtils;

public final class SideSheetAction implements v_2, n_2 {
    public final int kind;
    public final Object target;
    public final int state;

    /**
     * The argument order is state, kind, target, which differs from the field order, so callers
     * must put the state first.
     */
    public SideSheetAction(int state, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override // O.v_2
    public boolean f(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        int state = this.state;
        // Only the behavior itself may enter states 1 and 2, so an outside request for either
        // throws; any other value goes on.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(StringUtils.concat(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference viewRef = behavior.n;
        // With no live view reference the state is set directly on the behavior; otherwise the
        // change goes through a runnable built from the same state and behavior.
        if (viewRef != null && viewRef.get() != null) {
            View child = (View) behavior.n.get();
            DeferredRunnable settle = new DeferredRunnable(state, 1, behavior);
            ViewParent parent = child.getParent();
            // The change is posted only when the parent has a layout pending and the view is
            // attached, so it waits for that pass; in every other case it runs at once.
            if (parent != null && parent.isLayoutRequested()) {
                // reads the helper's static map before the attachment check
                WeakHashMap viewMap = M_2.a;
                if (child.isAttachedToWindow()) {
                    child.post(settle);
                    return true;
                }
            }
            settle.run();
            return true;
        }
        behavior.r(state);
        return true;
    }

    @Override // m0.n_2
    public void invoke(Object listener) {
        // Kind 1 treats the target as a media item; every other kind value treats it as a player
        // state.
        switch (this.kind) {
            case 1:
                SimpleBasePlayer.C((MediaItem) this.target, this.state, (Player.Listener) listener);
                break;
            default:
                SimpleBasePlayer.W((SimpleBasePlayer.State) this.target, this.state, (Player.Listener) listener);
                break;
        }
    }
}

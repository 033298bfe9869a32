/*
 * Collects many small callback interfaces in one class. target holds the object a callback acts
 * on, and kind selects the branch in l and in the int constructor. Buffer methods forward to a
 * MediaCodec, three methods act on a renderer, f slides a swiped view out, j hands over the
 * window's default display, and q stores window insets on a CoordinatorLayout. No method checks
 * kind before casting target, so each instance must only receive calls that match what its
 * constructor put there. Several lifecycle methods are empty.
 */
package app.dispatch;

// Library copy, not built (see README, "library-copies/"). The roles of the merged DispatchHandler
// that copy libraries' internals and that the app never runs, lines unchanged: media3's MediaCodec
// buffer enqueuer, video renderer and display helper roles, Material's SwipeDismissBehavior,
// CoordinatorLayout's window insets, and factories and constructors of library objects that nothing
// creates. The app's callback is src/main/java/app/dispatch/DispatchHandler.java.

import A0.B_2;
import A0.q_2;
import G0.m_2;
import I0.C_2;
import I0.J_2;
import I0.M_2;
import I0.N_2;
import I1.n_2;
import I1.r_2;
import app.callbacks.ResponseListener;
import app.listeners.MultiTypeAdapter;
import app.listeners.SeasonEpisodeAdapter;
import N.i0_2;
import N.k0_2;
import N.o_2;
import O.v_2;
import app.ui.ConfirmDialogListener;
import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.elsatec.player.MainActivity;
import com.elsatec.player.activities.CatchUpActivity;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.activities.LiveActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CatchUpEpgResponse;
import com.elsatec.player.models.CatchupModel;
import com.elsatec.player.models.Episode;
import com.elsatec.player.models.EpisodeInfoModel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.Info;
import com.elsatec.player.models.InfoSerie;
import com.elsatec.player.models.Season;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import n.q1_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import w1.y_2;

public final class DispatchHandler implements o_2, q_2, v_2, D2.a_2, E0.e, m_2, M_2,
        C_2, d2.a_2, ConfirmDialogListener, Callback {

    public static DispatchHandler sharedInstance;
    public static Context appContext;
    /**
     * Fixed at construction. Only l and the int constructor branch on it.
     */
    public final int kind;
    /**
     * Its type depends on the caller. A method whose cast does not match what is stored throws
     * ClassCastException.
     */
    public Object target;

    @Override
    public final void b(Bundle param) {
        ((MediaCodec) target).setParameters(param);
    }

    @Override
    public final void c() {}

    /**
     * The offset is always 0. vb.i is passed where MediaCodec expects the CryptoInfo that
     * describes the encrypted ranges.
     */
    @Override
    public final void d(int index, r0.b_2 vb, long pos, int flags) {
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, vb.i, pos, flags);
    }

    /**
     * Unencrypted counterpart of d. size bytes starting at offset 0 are queued with the given
     * timestamp and flags.
     */
    @Override
    public final void e(int index, int size, long pos, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, pos, flags);
    }

    @Override
    public final boolean f(View v) {
        SwipeDismissBehavior instance = (SwipeDismissBehavior) target;
        // Only a view that the behavior accepts through r is moved. Otherwise false is returned
        // and the view is left untouched.
        if (instance.r(v)) {
            boolean isRtl = v.getLayoutDirection() == 1;
            int swipeDirection = instance.d;
            // Direction 0 under right-to-left or 1 under left-to-right slides by minus the width.
            // For example, a 300-pixel view with direction 1 in a left-to-right layout gets -300,
            // and with direction 0 it gets 300.
            if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
                int offset = v.getWidth();
                N.M_2.i(v, -offset);
            } else {
                int offset = v.getWidth();
                N.M_2.i(v, offset);
            }
            // Hidden at once, so the view disappears even though it is only offset, not removed.
            // Returning true reports that the dismissal was handled.
            v.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public final void flush() {
        
    }

    @Override
    public final void g() {
        I0.q_2 renderer = (I0.q_2) target;
        m0.c_2.m(renderer.G0);
        A3.e dispatcher = renderer.y0;
        Surface surface = renderer.G0;
        // With no handler the surface report is skipped, but J0 below is still set.
        Handler handler = (Handler) dispatcher.j;
        if (handler != null) {
            // The time is read before posting, so the posted task carries when g ran, not when the
            // handler gets to it.
            long now = SystemClock.elapsedRealtime();
            handler.post(new J_2(dispatcher, surface, now));
        }
        renderer.J0 = true;
    }

    @Override
    public final void h() {}

    @Override
    public final void i() {
        ((I0.q_2) target).g0(0, 1);
    }

    @Override
    public final void j(B_2 cb) {
        final Display display = ((WindowManager) target).getDefaultDisplay();
        cb.g(display);
    }


    /**
     * The built exception is stored in q0 instead of being thrown, so the error surfaces wherever
     * q0 is read later.
     */
    @Override
    public final void n(N_2 error) {
        I0.q_2 renderer = (I0.q_2) target;
        renderer.q0 = renderer.createRendererException(error, error.i, 7001);
    }


    @Override
    public final Object l() {
        // Kind 13 builds an I1.j_2 from the holder's k and l. Every other kind expects a q1_2 and
        // builds an r_2 from its seven fields a to g, cast one by one.
        switch (kind) {
            case 13:
            E.d_2 holder = (E.d_2) target;
            return new I1.j_2((I1.m_2) holder.k, (A0.J_2) holder.l);
            default:
            q1_2 instance = (q1_2) target;
            return new r_2((L1.c_2) instance.a, (L1.c_2) instance.b, (L1.c_2) instance.c, (L1.c_2) instance.d,
                    (n_2) instance.e, (n_2) instance.f, (A0.J_2) instance.g);
        }
    }

    @Override
    public final void o() {}


    @Override
    public final k0_2 q(View view, k0_2 insets) {
        i0_2 impl = insets.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Equal insets change nothing, including the layout request at the end.
        if (!Objects.equals(coordinatorLayout.v, insets)) {
            coordinatorLayout.v = insets;
            // w records whether d() is above 0. With no such inset and no background, the layout
            // is marked will-not-draw so its onDraw can be skipped.
            boolean z = insets.d() > 0;
            coordinatorLayout.w = z;
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    if (childAt.getFitsSystemWindows()) {
                        if (((A.e) childAt.getLayoutParams()).a != null && impl.m()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as received, so none are consumed here.
        return insets;
    }

    @Override
    public final void shutdown() {}

    @Override
    public final void start() {}


    /**
     * Kind 27. The context is handed straight to K1.e with false as its second argument.
     */
    public DispatchHandler(Context context) {
        kind = 27;
        K1.e apiClient = new K1.e(context, false);
        target = apiClient;
    }

    public DispatchHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
            target = new f2.i_2(29);
            break;
            case 9:
            target = new CopyOnWriteArrayList<>();
            break;
            // Any kind other than 7 or 9 takes the static B3.a_2.e, so those instances share one
            // target object.
            default:
            target = B3.a_2.e;
        }
    }

}

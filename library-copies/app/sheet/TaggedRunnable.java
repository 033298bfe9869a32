/*
 * Executes small jobs for widgets, threads and queues, picking a branch by the type given at
 * construction and casting target to the class that branch expects. Most branches run once and
 * return, but some keep going. Type 3 never returns. Type 10 drains a task queue until it is
 * empty. Type 11 reposts itself each animation frame while a fling lasts. Type 0 may schedule its
 * state update again. Types without a case, such as 4, 5, 6, 8 and 9, fall to the default branch,
 * and type 23 always throws.
 */
package app.sheet;

// Library copy, not built (see README, "library-copies/"). The types of the merged TaggedRunnable
// that copy libraries' internals and that the app never runs, lines unchanged: Material's bottom
// sheet settling (type 0, SheetStateUpdater is beside it), background-priority and
// reference-cleaning runners, AppCompat's show-IME, OkHttp's task runner, AndroidX's list
// auto-scroll, ViewDragHelper, leanback's grid, search bar and date picker, Glide's request
// manager, AndroidX Fragment's runnables, Realm's, Play services' connection, AppCompat's toolbar
// and drop-down list, RecyclerView's fast scroller and StaggeredGridLayoutManager's gap check. The
// app's types (the players' one-second progress tick, types 4, 5, 6, 8 and 9) are
// src/main/java/app/sheet/TaggedRunnable.java.

import base.ReferenceCleaner;

import common.ActivityHolder;

import callbacks.CallbackTask;

import views.ViewTags;

import scroll.FlingRunner;
import scroll.ScrollInterpolator;

import refs.CleanableRef;

import tasks.QueuedTask;
import tasks.TaskInfo;
import tasks.TaskQueue;

import logging.TaskLogs;

import checks.TaskTracer;

import widgets.MenuPresenter;
import widgets.TouchableView;

import connection.ChannelConnection;
import connection.ConnectionManager;

import api.ConnectionLog;

import scrollbar.OptionCallback;

import fragments.FragmentManager;
import fragments.DialogDismisser;
import fragments.ViewTransitionRunnable;

import picker.DateRange;

import drawables.LoadingDrawable;

import drag.DragHelper;

import holders.RealmHolder;

import util.TimeUtils;

import io.realm.u_2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.D_2;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.o_2;
import androidx.leanback.widget.picker.DatePicker;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elsatec.player.activities.CatchUpPlayerActivity;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;
import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.logging.Level;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING;

public final class TaggedRunnable implements Runnable
{
	/* One Runnable for many small jobs: the type picks the job and the target is the object it works on.
	 */

    public final int type;
    /**
     * Cast again in each branch; a target that does not match its type fails with
     * ClassCastException when run, not when constructed.
     */
    public final Object target;


    public TaggedRunnable(int type, Object target)
    {
		this.type = type;
        this.target = target;		
	}


	@Override
	public final void run()
	{
		switch(type)
		{
		case 0:
		{
			final SheetStateUpdater updater= (SheetStateUpdater)target;
			// The flag is cleared first, so it is already false when this run reposts the update
			// through scheduleState.
			updater.scheduled=false;
			final BottomSheetBehavior b= (BottomSheetBehavior)updater.behavior;
			// While the drag helper is still busy, post the state update again.
			DragHelper dragger=b.M;
			if(dragger!=null&&dragger.isBusy())
			{
				updater.scheduleState(updater.pendingState);
				return;
			}
			// The pending state is applied only while the sheet is still settling; if it left
			// settling in the meantime, the pending state is dropped.
			if(b.L==STATE_SETTLING)
				b.A(updater.pendingState);
			break;
		}
		case 1:
		{
			((CallbackTask)target).execute();
			break;
		}
		case 2:
		{
			// Priority is lowered on the running thread and not restored, so that thread stays at
			// background priority after the target returns.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			((Runnable)target).run();
			break;
		}
		case 3:
		{
			final ReferenceCleaner cleaner=(ReferenceCleaner)target;
			// There is no break, so this branch never returns; remove blocks until a reference is
			// queued, and each one is handed to clean.
			while(true)
			{
				try
				{
					cleaner.clean((CleanableRef)((ReferenceQueue)cleaner.queue).remove());
				}
				catch(InterruptedException e)
				{
					// The interrupt is recorded on the thread again instead of ending the loop.
					Thread.currentThread().interrupt();
				}
			}
		}
		case 7:
		{
			final View v=(View)target;
			( (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) ).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
			break;
		}
		case 10:
		{
			// Take the next task under the queue's lock and run it, until none is left.
			task : while (true)
			{
				QueuedTask task;
				// The lock is held only while the next task is taken, not while it runs, so other
				// threads can use the queue during a run.
				synchronized ( (TaskQueue)target )
				{
					task=((TaskQueue)target).nextTask();
				}

				if (task==null)
					break task;

				TaskInfo i=task.info;
				TaskTracer.check(i);
				boolean detailedLogging=TaskQueue.logger.isLoggable(Level.FINE);
				// r stays -1 unless FINE logging is on, and durations are computed only in that
				// case.
				long r=-1;
				if (detailedLogging)
				{
					r=System.nanoTime();
					TaskLogs.log(task,i,"starting");
				}
				try
				{
					TaskQueue.runTask((TaskQueue)target,task);
				}
				catch (Throwable error)
				{
					// Keep the queue running on another thread, then rethrow.
					try
					{
						((TaskQueue)target).backend.executor.execute(this);
						// The same runnable goes to the backend executor before the error is
						// rethrown, so the remaining tasks keep draining; the finally logs the
						// failed duration even if execute throws.
						throw error;
					}
					finally
					{
						if (detailedLogging)
							TaskLogs.log(task,i,"failed a run in "+TaskLogs.formatDuration(System.nanoTime()-r));
					}
				}
				if (detailedLogging)
				{
					TaskLogs.log(task,i,"finished run in "+TaskLogs.formatDuration(System.nanoTime()-r));
				}
			}
    	    break;
		}
		case 11:
		{
    		final FlingRunner f=(FlingRunner)target;
			final TouchableView l= f.view;
			final ScrollInterpolator s= f.interpolator;
			if (f.running)
			{
				// The first frame sets start and last time to now, leaves the end time unset at -1
				// and starts progress at 0.5.
				if (f.firstFrame)
				{
					f.firstFrame = false;
					s.startTime = s.lastTime = AnimationUtils.currentAnimationTimeMillis();
					s.endTime =-1;
					s.progress = 0.5f;
				}

				// Frames continue while no end time is set, or now is within endTime plus
				// duration, and the runner reports more to do.
				if ((s.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= s.endTime+s.duration) && f.hasMore())
				{
					// Cancel the touch the view is tracking.
					if (f.sendCancel)
					{
						f.sendCancel = false;
						long t = SystemClock.uptimeMillis();
						MotionEvent e = MotionEvent.obtain(t,t, MotionEvent.ACTION_CANCEL, 0, 0, 0);
						l.onTouchEvent(e);
						e.recycle();
					}

					// A last time of 0 means the first-frame setup never ran, so no time delta can
					// be computed.
					if (s.lastTime == 0)
						throw new RuntimeException("Cannot compute scroll delta before"+" calling start()");
					long c = AnimationUtils.currentAnimationTimeMillis();
					float p = s.interpolate(c);
					long d = c - s.lastTime;
					s.lastTime = c;
					// Scroll is d × (4p − 4p²) × scale, truncated to int; with p 0.5 the factor is
					// 1, so 16 ms at scale 2 scrolls 32 pixels.
					int o = (int)(d*(p*4+-4*p*p)*s.scale);

					f.list.scrollListBy(o);
					WeakHashMap animators = ViewTags.animators;
					// Posting itself again is what keeps the fling going; once the condition
					// fails, running is set false and no further frame is posted.
					l.postOnAnimation(this);
				}
				else
				{
					f.running = false;
				}
			}
			break;
		}
		case 12:
		{
			((DragHelper)target).setState(0);
			break;
		}
        case 13:
		{
			((o_2)target).B0();
			break;
		}
		case 14:
		{
			((SearchBar)((D_2)target).b).r=true;
			((SearchBar)((D_2)target).b).j.requestFocus();
			break;
		}
		case 15:
		{
			final com.bumptech.glide.l_2 requestManager=(com.bumptech.glide.l_2)target;
        	requestManager.k.c(requestManager);
        	
        	break;
		}
		case 16:
		{
            final ViewTransitionRunnable r=(ViewTransitionRunnable)target;
            // The transition is ended on the container before the effect is marked complete.
            r.container.endViewTransition(r.view);
            r.effect.complete();
			break;
		}
		case 17:
		{
			((DialogDismisser)target).dismissListener.onDismiss(((DialogDismisser)target).dialog);
			break;
		}
		case 18:
		{
            ((FragmentManager)target).executePending(true);
			break;
		}
		case 19:
		{
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			((u_2)target).run();
			break;
		}
        case 20:
		{
			// Narrow each column's range to the picker's min and max dates, last column first.
			final DatePicker picker=(DatePicker)target;
			// Columns are visited last first; a negative index means that column is absent and it
			// is skipped.
			final int cols [] = {picker.C, picker.B, picker.D};
			boolean u = true, v = true;
			for (int i = 2; i >= 0; --i)
			{
				final int p = cols[i];
				if (p < 0)
					continue;

				final int f = DatePicker.K[i];
				final ArrayList columns = picker.k;
				final DateRange dr = (columns == null)? null: (DateRange)columns.get(p);
				boolean c = false;
				// u stays true while every column visited so far equals the min date G; then this
				// column's lower bound comes from G, otherwise from I's actual minimum for the
				// field. v does the same for the upper bound with H.
				if (u)
				{
					int n = picker.G.get(f);
					if (n != dr.min)
					{
						dr.min = n;
						c = true;
					}
				}
				else
				{
					int n = picker.I.getActualMinimum(f);
					if (n != dr.min)
					{
						dr.min = n;
						c = true;
					}
				}
				if (v)
				{
					int n = picker.H.get(f);
					if (n != dr.max)
					{
						dr.max = n;
						c = true;
					}
				}
				else
				{
					int n = picker.I.getActualMaximum(f);
					if (n != dr.max)
					{
						dr.max = n;
						c = true;
					}
				}
				// Updated after this column's bounds are set, so they only affect the columns
				// visited next.
				u &= (picker.I.get(f) == picker.G.get(f));
				v &= (picker.I.get(f) == picker.H.get(f));
				if (c)
				{
					// a is called only when a bound actually changed.
					picker.a(cols[i], dr);
				}

				final int g = cols[i];
				int n = picker.I.get(f);
				DateRange r = (DateRange)picker.k.get(g);
				if (r.current != n)
				{
					r.current = n;
					final androidx.leanback.widget.f_2 l = (VerticalGridView)picker.j.get(g);
					if (l != null)
					{
						// The grid position is relative to the column's min, so with min 5 and
						// value 7 the position is 2; a missing grid still gets current updated.
						l.setSelectedPosition(n - ((DateRange)picker.k.get(g)).min);
					}
				}
			}
			break;
		}
        case 21:
        {
    		((ChannelConnection)target).connect();
    		break;
        }
        case 22:
        {
        	ConnectionLog l=((ChannelConnection)(((com.google.gson.internal.e)target).j)).client;
        	// The message carries the client's class name.
        	l.disconnect(l.getClass().getName()+" disconnecting because it was signed out.");
        	break;
        }
    	case 23:
        {
        	// This type has no action; running it fails.
			throw null;
        }
    	case 24:
        {
			final LoadingDrawable d=(LoadingDrawable)target;
			// The drawable is refreshed before invalidateSelf, so the redraw shows the new state.
			d.refresh(true);
			d.invalidateSelf();
        	break;
        }
        case 25:
        {
        	((u_2)((RealmHolder)target).owner).l.h();
        	break;
        }
        case 26:
        {
    		TouchableView v=(TouchableView)target;
        	// hoverRunnable is cleared before the drawable state is refreshed.
        	v.hoverRunnable=null;
        	v.drawableStateChanged();
        	break;
        }
        case 27:
        {
			ActionMenuView m=((Toolbar)target).i;
			// The overflow opens only when both the menu view and its presenter exist; otherwise
			// nothing happens.
			if ( m!=null)
			{
				MenuPresenter w;
				if ( (w=m.B)!=null )
					w.showOverflow();
			}
        	break;
        }
        case 28:
        {
			final OptionCallback a = (OptionCallback)target;
	        final ValueAnimator b = a.animator;
	        // State 1 cancels the running animation first and 2 keeps it, while any other state
	        // returns unchanged; both then move to state 3.
	        switch(a.animationState)
	        {
	        default:
	            return;

	        case 1: 
	            b.cancel();
	            break;

	        case 2: 
	            break;
	        }
	        a.animationState = 3;
			// Fades from the current animated value to 0 over 500 ms; the cast needs the animator
			// to hold float values.
			b.setFloatValues(((Float)b.getAnimatedValue()).floatValue(), 0f);
			b.setDuration(500);
	        b.start();
        	break;
        }
    	default:
		{
			((StaggeredGridLayoutManager)target).R0();
			break;
		}
		}
	}

	/**
	 * The manager is not stored; this constructor only builds the throwing type 23.
	 */
	public TaggedRunnable(ConnectionManager manager, ActivityHolder holder)
	{
		type = 23;
		target = holder;
	}
}

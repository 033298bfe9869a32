/*
 * Keeps only the latest requested sheet state and posts the action runnable to the view held by
 * the behavior's reference, using the `scheduled` flag so it is posted only once. The two
 * constructors set `kind` to 0 for a bottom sheet or 1 for a side sheet, and `scheduleState` uses
 * `kind` to pick its cast.
 */
package app.sheet;

import base.SheetBehavior;

import common.EpgSource;

import views.ViewTags;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetStateUpdater
{
	/* Posts a pending sheet state change to the sheet view's next animation frame,
	 * at most once until that frame runs.
	 */

	public final Runnable action;
	public final int kind;
	public final SheetBehavior behavior;
	public int pendingState;
	public boolean scheduled;

	public final void scheduleState(int state)
	{	switch(kind)
		{
		case 0:

		BottomSheetBehavior b=(BottomSheetBehavior)behavior;
		final Reference r=b.U;
		// If the reference is null or cleared, nothing is stored or posted, so that request is
		// dropped.
		if (r!=null&&r.get()!=null)
		{
			// Each call overwrites this, so scheduling 3 and then 4 before the frame runs leaves
			// 4.
			pendingState=state;
			if (!scheduled)
			{
				View view=(View)b.U.get();
				WeakHashMap animators=ViewTags.animators;
				view.postOnAnimation((Runnable)action);
				scheduled=true;
			}
		}
		break;

		// Any `kind` other than 0 takes the side sheet path.
		default:

		SideSheetBehavior a=(SideSheetBehavior)behavior;
		final Reference q=a.n;
		if (q!=null&&q.get()!=null)
		{
			pendingState=state;
			if (!scheduled)
			{
				View view=(View)a.n.get();
				WeakHashMap animators=ViewTags.animators;
				view.postOnAnimation((Runnable)action);
				scheduled=true;
			}
		}
	}
	}

	public SheetStateUpdater(BottomSheetBehavior behavior)
	{
		kind=0;
		this.behavior=behavior;
		action=
			new TaggedRunnable(0,this);
	}

	public SheetStateUpdater(SideSheetBehavior behavior)
	{
		kind=1;
		this.behavior=behavior;
		action=
			new EpgSource(9,this);
	}
}

/*
 * `run` reposts itself on the target screen's handler every 1000 ms, so one post starts a loop
 * that keeps refreshing that screen. The loop ends only when the computed progress passes 98: it
 * removes the screen's pending `progressRunnable` posts and makes no new post. A type with no case
 * does nothing and is not reposted. Each case casts `target` outside its try block, so a type
 * paired with the wrong screen throws `ClassCastException` to the caller.
 */
package app.sheet;

import app.util.TimeUtils;

import com.elsatec.player.activities.CatchUpPlayerActivity;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;
import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

public final class TaggedRunnable implements Runnable
{
	/* A player screen's progress tick: once a second it shows the elapsed and total time and moves the
	 * seek bar, until the end is near. The type picks the screen (4 catch-up, 5 movie, 6 episode,
	 * 8 phone movie, 9 phone episode) and target is that screen.
	 */
	/* The class's other types copy libraries' internals; they are in
	 * library-copies/app/sheet/TaggedRunnable.java.
	 */

    public final int type;
    public final Object target;


    /**
     * For `run` to do anything, `type` must match a case, and `target` must be an instance of the
     * class that case casts to.
     */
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
		case 4:
		{
			final CatchUpPlayerActivity screen=  (CatchUpPlayerActivity)target;
			try
			{
				// With no player, nothing is updated, but the tick is still reposted below, so the
				// loop keeps polling each second until a player is set.
				if(screen.player!=null)
				{
					long duration=screen.player.getDuration();
					long elapsed=screen.player.getCurrentPosition();
					screen.elapsedText.setText(TimeUtils.formatTime(elapsed) );
					screen.durationText.setText(TimeUtils.formatTime(duration));
					int progress = TimeUtils.percent(elapsed, duration) ;
					screen.seekBar.setProgress(progress );
					// The compare is on an int: progress 98 keeps ticking and 99 stops it.
					if (progress> 98)
						 
					{
						// Returning here skips the `postDelayed` below, so this run queues no
						// further tick.
						screen.handler.removeCallbacks(screen.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				// Any exception from reading the player or setting the views resets the seek bar
				// to 0 and falls through to the repost, so a failing read is retried a second
				// later.
				screen.seekBar.setProgress( 0 );
			}
			// Reposts this same object; this post alone keeps the loop alive.
			screen.handler.postDelayed(this,1000);
			break;
		}
		// Same steps as case 4, for the movie screen.
		case 5:
		{
			final MoviePlayerActivity screen=  (MoviePlayerActivity)target;
			try
			{
				if(screen.player!=null)
				{
					long duration=screen.player.getDuration();
					long elapsed=screen.player.getCurrentPosition();
					screen.elapsedText.setText(TimeUtils.formatTime(elapsed) );
					screen.durationText.setText(TimeUtils.formatTime(duration));
					int progress = TimeUtils.percent(elapsed, duration) ;
					screen.seekBar.setProgress( progress );
					if (progress > 98)
					{
						screen.handler.removeCallbacks(screen.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				screen.seekBar.setProgress( 0 );
			}
			screen.handler.postDelayed(this,1000);
			break;
		}
		// Same steps as case 4, for the episode screen.
		case 6:
		{
			final SeriesPlayerActivity screen=  (SeriesPlayerActivity)target;
			try
			{
				if(screen.player!=null)
				{
					long duration=screen.player.getDuration();
					long elapsed=screen.player.getCurrentPosition();
					screen.elapsedText.setText(TimeUtils.formatTime(elapsed) );
					screen.durationText.setText(TimeUtils.formatTime(duration));
					int progress = TimeUtils.percent(elapsed, duration) ;
					screen.seekBar.setProgress( progress );
					if (progress > 98)
					{
						screen.handler.removeCallbacks(screen.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				screen.seekBar.setProgress( 0 );
			}
			screen.handler.postDelayed(this,1000);
			break;
		}
		// Same steps as case 4, for the phone movie screen.
		case 8:
		{
			final MovieMobilePlayer screen=  (MovieMobilePlayer)target;
			try
			{
				if(screen.player!=null)
				{
					long duration=screen.player.getDuration();
					long elapsed=screen.player.getCurrentPosition();
					screen.elapsedText.setText( TimeUtils.formatTime(elapsed) );
					screen.durationText.setText(TimeUtils.formatTime(duration));
					int progress = TimeUtils.percent(elapsed, duration) ;
					screen.seekBar.setProgress( progress );
					if (progress > 98)
					{
						screen.handler.removeCallbacks(screen.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				screen.seekBar.setProgress( 0 );
			}
			screen.handler.postDelayed(this,1000);
			break;
		}
		// Same steps as case 4, for the phone episode screen.
		case 9:
		{
			final SeriesMobilePlayer screen=  (SeriesMobilePlayer)target;
			try
			{
				if(screen.player!=null)
				{
					long duration=screen.player.getDuration();
					long elapsed=screen.player.getCurrentPosition();
					screen.elapsedText.setText(TimeUtils.formatTime(elapsed));
					screen.durationText.setText(TimeUtils.formatTime(duration));
					int progress = TimeUtils.percent(elapsed,duration) ;
					screen.seekBar.setProgress( progress );
					if (progress > 98)
					{
						screen.handler.removeCallbacks(screen.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				screen.seekBar.setProgress( 0 );
			}
			// As in every case, both the normal path and the exception path reach this repost;
			// only the progress stop above skips it.
			screen.handler.postDelayed(this,1000);
			break;
		}
		}
	}
}

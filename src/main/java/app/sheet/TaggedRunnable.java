package app.sheet;

import app.util.TimeUtils;

import com.elsatec.player.activities.CatchUpPlayerActivity;
import com.elsatec.player.activities.MoviePlayerActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;
import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

public final class TaggedRunnable implements Runnable
{
	/* One Runnable for many small jobs: the type picks the job and the target is the object it works on.
	 */
	/* The other types of the first commit copy libraries' internals that no job reaches; they are in
	 * library-copies/app/sheet/TaggedRunnable.java.
	 */

    public final int type;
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
		case 4:
		{
			final CatchUpPlayerActivity a=  (CatchUpPlayerActivity)target;
			try
			{
				if(a.player!=null)
				{
					long dur=a.player.getDuration();
					long ela=a.player.getCurrentPosition();
					a.elapsedText.setText(""+TimeUtils.formatTime(ela) );
					a.durationText.setText(""+TimeUtils.formatTime(dur));
					int prog = TimeUtils.percent(ela, dur) ;
					a.seekBar.setProgress(prog );
					if (prog> 98)
						 
					{
						a.handler.removeCallbacks(a.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				a.seekBar.setProgress( 0 );
			}
			a.handler.postDelayed(this,1000);
			break;
		}
		case 5:
		{
			final MoviePlayerActivity a=  (MoviePlayerActivity)target;
			try
			{
				if(a.player!=null)
				{
					long dur=a.player.getDuration();
					long ela=a.player.getCurrentPosition();
					a.elapsedText.setText(""+TimeUtils.formatTime(ela) );
					a.durationText.setText(""+TimeUtils.formatTime(dur));
					int prog = TimeUtils.percent(ela, dur) ;
					a.seekBar.setProgress( prog );
					if (prog > 98)
					{
						a.handler.removeCallbacks(a.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				a.seekBar.setProgress( 0 );
			}
			a.handler.postDelayed(this,1000);
			break;
		}
		case 6:
		{
			final SeriesPlayerActivity a=  (SeriesPlayerActivity)target;
			try
			{
				if(a.player!=null)
				{
					long dur=a.player.getDuration();
					long ela=a.player.getCurrentPosition();
					a.elapsedText.setText(TimeUtils.formatTime(ela) );
					a.durationText.setText(TimeUtils.formatTime(dur));
					int prog = TimeUtils.percent(ela, dur) ;
					a.seekBar.setProgress( prog );
					if (prog > 98)
					{
						a.handler.removeCallbacks(a.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				a.seekBar.setProgress( 0 );
			}
			a.handler.postDelayed(this,1000);
			break;
		}
		case 8:
		{
			final MovieMobilePlayer a=  (MovieMobilePlayer)target;
			try
			{
				if(a.player!=null)
				{
					long dur=a.player.getDuration();
					long ela=a.player.getCurrentPosition();
					a.elapsedText.setText( ""+TimeUtils.formatTime(ela) );
					a.durationText.setText(""+TimeUtils.formatTime(dur));
					int prog = TimeUtils.percent(ela, dur) ;
					a.seekBar.setProgress( prog );
					if (prog > 98)
					{
						a.handler.removeCallbacks(a.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				a.seekBar.setProgress( 0 );
			}
			a.handler.postDelayed(this,1000);
			break;
		}
		case 9:
		{
			final SeriesMobilePlayer a=  (SeriesMobilePlayer)target;
			try
			{
				if(a.player!=null)
				{
					long dur=a.player.getDuration();
					long ela=a.player.getCurrentPosition();
					a.elapsedText.setText(TimeUtils.formatTime(ela));
					a.durationText.setText(TimeUtils.formatTime(dur));
					int prog = TimeUtils.percent(ela,dur) ;
					a.seekBar.setProgress( prog );
					if (prog > 98)
					{
						a.handler.removeCallbacks(a.progressRunnable);
						return;
					}
				}
			}
			catch (Exception e)
			{
				a.seekBar.setProgress( 0 );
			}
			a.handler.postDelayed(this,1000);
			break;
		}
		}
	}
}

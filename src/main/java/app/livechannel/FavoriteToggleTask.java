/*
 * Runs after a movie's favorite or resume data changes and copies the repository's current list
 * into preferences. Modes 0 and 1 save favorite movie names and show a removed or added toast.
 * Mode 2 and every other mode save the recent resume list with no message.
 */
package app.livechannel;

import app.storage.ActionCallback;

import android.widget.Toast;

import com.elsatec.player.activities.mobile.MovieMobilePlayer;

public final class FavoriteToggleTask implements ActionCallback
{
    public final int mode;
    public final MovieMobilePlayer player;

    public FavoriteToggleTask(MovieMobilePlayer player, int mode)
    {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            // Mode 0 shows the removal text and mode 1 the addition text. The saved data is the
            // same in both.
            case 0:
                player.preferenceHelper.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
                Toast.makeText(player, player.texts.getMovie_is_removed_from_fav(),
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                player.preferenceHelper.setFavoriteMovies(ChannelRepository.getInstance().getFavoriteMovieNames());
                Toast.makeText(player, player.texts.getMovie_is_added_to_fav(),
                        Toast.LENGTH_SHORT).show();
                break;
            case 2:
                player.preferenceHelper.setMovieResumes(ChannelRepository.getInstance().getRecentMovieResumes());
                break;
            default:
                player.preferenceHelper.setMovieResumes(ChannelRepository.getInstance().getRecentMovieResumes());
                break;
        }
    }
}

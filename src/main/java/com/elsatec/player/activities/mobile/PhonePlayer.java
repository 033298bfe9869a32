package com.elsatec.player.activities.mobile;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/** The ExoPlayer of the phone's screens: live TV (LivePhoneScreen), the movie and the episode players. */
final class PhonePlayer {
    private PhonePlayer() {
    }

    /** A new player in the view, with the screen's listener, playing the URL from the position (milliseconds). */
    static ExoPlayer start(Context context, PlayerView view, Player.Listener listener, String url, long position) {
        ExoPlayer player = new ExoPlayer.Builder(context).build();
        player.addListener(listener);
        view.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url), position);
        player.prepare();
        player.play();
        return player;
    }
}

/*
 * A ListenerSet event that delivers a position discontinuity to each Player.Listener, calling both
 * the reason-only overload and the old/new position overload. The untyped fields let the second
 * constructor reuse them for a ChangePlaylistActivity, flags and a playlist entry. invoke casts
 * first and second to PositionInfo, so it throws ClassCastException on objects built that way.
 */
package app.callbacks;

import androidx.media3.common.Player;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.models.AppInfoModel;

import androidx.media3.common.util.ListenerSet;

///  Delivers a position change to a player listener; the second constructor only holds a playlist entry.
public final class PlayerPositionCallback
        implements
        ListenerSet.Event {

    /**
     * Holds the discontinuity reason, or the flags when built by the second constructor.
     */
    final public int mode;
    final public Object first;
    final public Object second;

    public PlayerPositionCallback(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.mode = reason;
        this.first = oldPosition;
        this.second = newPosition;
    }

    @Override
    public void invoke(Object listenerObject) {

        final Player.PositionInfo oldPosition = (Player.PositionInfo) first;
        final Player.PositionInfo newPosition = (Player.PositionInfo) second;
        final Player.Listener listener = (Player.Listener) listenerObject;
        listener.onPositionDiscontinuity(mode);
        listener.onPositionDiscontinuity(oldPosition, newPosition, mode);
    }

    public PlayerPositionCallback(ChangePlaylistActivity activity, int flags, AppInfoModel.UrlModel item) {

        this.first = activity;
        this.mode = flags;
        this.second = item;
    }

}

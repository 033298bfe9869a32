package app.live;

import androidx.appcompat.app.AppCompatActivity;

import com.elsatec.player.models.EPGChannel;

/**
 * The name the live screens (LiveChannelActivity, LiveChannelMobileActivity, LiveMobileActivity)
 * create their channel-lock PIN callback under; the callback is ChannelLockCallback. The first
 * commit's library roles of this class are in library-copies/app/live/ChannelFragment.java.
 */
public final class ChannelFragment extends ChannelLockCallback {
    public ChannelFragment(AppCompatActivity activity, int action, int position, EPGChannel ePGChannel, int kind) {
        super(activity, action, position, ePGChannel, kind);
    }
}

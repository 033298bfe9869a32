package app.pin;

import android.widget.Toast;

import app.ui.ChannelSearchFragment;
import app.ui.PinCallback;

import com.elsatec.player.models.EPGChannel;

/**
 * The PIN dialog's answer for a locked or adult channel picked in ChannelSearchFragment: an empty
 * PIN and a wrong PIN show a toast, the right PIN hands the channel on and closes the search.
 * The callback names follow PinCallback as the other PIN callbacks use them
 * (onSuccess = no PIN typed, onCancel = right PIN, onDismiss = wrong PIN).
 */
public final class SearchPinCallback implements PinCallback {
    public final ChannelSearchFragment fragment;
    public final EPGChannel channel;

    public SearchPinCallback(ChannelSearchFragment fragment, EPGChannel channel, int type, boolean flag) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(fragment.getContext(), fragment.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        fragment.listener.onChannelSelected(channel);
        fragment.dismiss();
    }

    @Override
    public void onDismiss() {
        Toast.makeText(fragment.getContext(), fragment.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }
}

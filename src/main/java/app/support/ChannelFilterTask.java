package app.support;

import com.elsatec.player.models.EPGChannel;

import java.util.ArrayList;

import app.ui.ChannelSelectFragment;

/**
 * The search of ChannelSelectFragment (kind 8), run after typing: keeps the channels of
 * channelList whose name contains the typed text; a channel is unchecked when its name is
 * selected.
 */
public final class ChannelFilterTask implements Runnable {
    public final int kind;
    public final Object target;

    public ChannelFilterTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ChannelSelectFragment fragment = (ChannelSelectFragment) target;
        String text = fragment.searchField.getText().toString().trim().toLowerCase();
        ArrayList channels = new ArrayList();
        if (fragment.channelList != null) {
            for (Object item : fragment.channelList) {
                if (((EPGChannel) item).getName().toLowerCase().contains(text)) {
                    channels.add(item);
                }
            }
        }
        fragment.channels = channels;
        fragment.checked = new boolean[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            fragment.checked[i] = !fragment.selectedNames.contains(((EPGChannel) channels.get(i)).getName());
        }
        fragment.adapter.setChannels(channels, fragment.checked);
    }
}

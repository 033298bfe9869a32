package app.callbacks;

import com.elsatec.player.activities.MovieInfoActivity;

import app.actions.ActionCallback;
import app.livechannel.ChannelRepository;

public final class MovieInfoRefreshTask implements ActionCallback {
    public final int mode;
    public final MovieInfoActivity activity;

    @Override
    public void onPlayNext() {

        switch (mode) {
            case 0 -> {
                this.activity.itemStore.applyItems(ChannelRepository.getInstance().getItems());
            }
            default -> {
                this.activity.itemStore.applyItems(ChannelRepository.getInstance().getItems());
            }
        }
    }

    public MovieInfoRefreshTask(MovieInfoActivity b, int variant) {
        mode = variant;
        activity = b;
    }
}

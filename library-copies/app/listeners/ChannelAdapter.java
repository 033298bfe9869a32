package app.listeners;

// Library copy, not built (see README, "library-copies/"). viewType 1 of the merged ChannelAdapter,
// lines unchanged: media3 PlayerControlView's SettingsAdapter (the playback speed and audio track
// rows of the player's settings popup). The app never runs it; the app's adapter (viewType 0, the
// channel checkbox list) is src/main/java/app/listeners/ChannelAdapter.java.

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final Object labels;
    public Object channels;
    public final Object host;
    public Object flags;

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                s1.k_2 optionRowHolder = (s1.k_2) viewHolder;
                View itemView = optionRowHolder.itemView;
                if (isOptionEnabled(i)) {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                TextView textView = optionRowHolder.u;
                ImageView imageView3 = optionRowHolder.w;
                TextView textView2 = optionRowHolder.v;
                textView.setText(((String[]) this.labels)[i]);
                String str = ((String[]) this.channels)[i];
                if (str == null) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setText(str);
                }
                Drawable drawable = ((Drawable[]) this.flags)[i];
                if (drawable == null) {
                    imageView3.setVisibility(8);
                    return;
                } else {
                    imageView3.setImageDrawable(drawable);
                    return;
                }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            default:
                s1.r_2 controlView = (s1.r_2) this.host;
                View inflate = LayoutInflater.from(controlView.getContext()).inflate(2131624017, viewGroup, false);
                return new s1.k_2(controlView, inflate);
    }

    // An option row is shown only when the player offers the commands it needs.
    public boolean isOptionEnabled(int i) {
        s1.r_2 controlView = (s1.r_2) this.host;
        Player player = controlView.p0;
        if (player == null) {
            return false;
        }
        if (i != 0) {
            if (i != 1) {
                return true;
            }
            return player.isCommandAvailable(30) && controlView.p0.isCommandAvailable(29);
        }
        return player.isCommandAvailable(13);
    }

    public ChannelAdapter(s1.r_2 tdc, String[] option, Drawable[] icons) {
        super();
        this.viewType = 1;
        this.host = tdc;
        this.labels = option;
        this.channels = new String[option.length];
        this.flags = icons;
    }

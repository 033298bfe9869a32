/*
 * Shows channels as checkable rows. Each row has a logo, a name and a badge whose visibility comes
 * from a boolean array that is index-aligned with the channel list. Binding fills a
 * ChannelLogoHolder inflated from item_channel_check, installs a FocusChangeHandler and an
 * ItemClickListener for the row, then applies the current focus look through bindChannelFocus.
 * setChannels replaces the list and the flag array together and redraws every row.
 */
package app.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.FragmentTransactionHelper;
import app.image.ImageLoader;
import app.presenters.CategoryPresenter;

import com.elsatec.player.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;
import com.elsatec.player.R;

public final class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Chooses the branch in every override; the only constructor sets it to 0 and the field is
     * final.
     */
    public final int viewType;
    /**
     * Holds the Context from the constructor, cast back for image loading; only the non-zero
     * branch of getItemCount reads it as a String array.
     */
    public final Object labels;
    /**
     * List of EPGChannel; may be null, in which case getItemCount reports 0 rows.
     */
    public Object channels;
    public final Object host;
    /**
     * boolean array read by position alongside channels; it needs at least as many entries as the
     * list, or binding a row past its end throws ArrayIndexOutOfBoundsException.
     */
    public Object flags;

    public ChannelAdapter(Context context, List channels, boolean[] checks, CategoryPresenter presenter) {
        super();
        this.viewType = 0;
        this.labels = context;
        this.channels = channels;
        this.host = presenter;
        this.flags = checks;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                List list = (List) this.channels;
                return list == null ? 0 : list.size();
            default:
                return ((String[]) this.labels).length;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they name slots, not channels; after setChannels the same id may
        // refer to a different channel.
        switch (this.viewType) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                ChannelLogoHolder channelLogoHolder = (ChannelLogoHolder) viewHolder;
                EPGChannel channel = (EPGChannel) ((List) this.channels).get(position);

                ImageView lockView = channelLogoHolder.lockView;
                ImageView badgeView = channelLogoHolder.badgeView;
                View itemView = channelLogoHolder.itemView;

                lockView.setVisibility(View.VISIBLE);
                // A true flag hides the badge and a false flag shows it; with flags {true, false},
                // row 0 has no badge and row 1 shows one.
                if (((boolean[]) this.flags)[position]) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                }
                ImageLoader.load((Context) this.labels, channelLogoHolder.iconView, channel.getStream_icon(), channelLogoHolder.logoView);
                channelLogoHolder.titleView.setText(channel.getName());

                // A fresh listener replaces the one left from the holder's previous position, so
                // focus and clicks report the row's current position and channel.
                itemView.setOnFocusChangeListener(new FocusChangeHandler(this, channelLogoHolder, position, 1));
                // Applies the highlight immediately, because a recycled view that is already
                // focused gets no new focus-change callback.
                bindChannelFocus(channelLogoHolder, position, itemView.isFocused());
                itemView.setOnClickListener(new ItemClickListener(this, position, channel, 1));
                return;
            default:
                // viewType 1 binds media3's settings rows (see library-copies/app/listeners/ChannelAdapter.java).
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        switch (this.viewType) {
            case 0:
                // The layout comes from viewType alone; itemType is ignored.
                View cardView = FragmentTransactionHelper.inflate(parent, R.layout.item_channel_check, parent, false);
                ChannelLogoHolder channelLogoHolder = new ChannelLogoHolder(cardView);

                TextView titleView = cardView.findViewById(R.id.tv_name);
                channelLogoHolder.titleView = titleView;

                ImageView imageView = cardView.findViewById(R.id.iv_channel_icon);
                channelLogoHolder.iconView = imageView;

                imageView = cardView.findViewById(R.id.iv_check_badge);
                channelLogoHolder.badgeView = imageView;

                imageView = cardView.findViewById(R.id.iv_lock_state);
                channelLogoHolder.lockView = imageView;

                imageView = cardView.findViewById(R.id.iv_logo);
                channelLogoHolder.logoView = imageView;

                return channelLogoHolder;
        }
        // viewType 1 creates media3's settings rows (see library-copies/app/listeners/ChannelAdapter.java).
        throw new IllegalStateException("viewType " + this.viewType);
    }

    public void bindChannelFocus(ChannelLogoHolder channelLogoHolder, int position, boolean hasFocus) {
        View itemView = channelLogoHolder.itemView;
        // Ignores positions past the end, for example a focus callback for position 7 arriving
        // after setChannels shrank the list to 5 rows.
        if (position >= getItemCount()) {
            return;
        }
        if (hasFocus) {
            // Focused rows get selected_background and a selected title; unfocused rows fall back
            // to row_background.
            itemView.setBackgroundResource(R.drawable.selected_background);
            channelLogoHolder.titleView.setSelected(true);
            return;
        }
        itemView.setBackgroundResource(R.color.row_background);
        channelLogoHolder.titleView.setSelected(false);
    }

    public void setChannels(List channels, boolean[] checks) {
        // Copies the list, so later edits to the caller's list do not appear until the next
        // setChannels call; the flag array is stored by reference, not copied.
        this.channels = new ArrayList(channels);
        this.flags = checks;
        notifyDataSetChanged();
    }
}

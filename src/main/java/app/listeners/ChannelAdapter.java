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

public final class ChannelAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final Object labels;
    public Object channels;
    public final Object host;
    public Object flags;

    public ChannelAdapter(Context context, List list, boolean[] zArr, CategoryPresenter categoryPresenter) {
        super();
        this.viewType = 0;
        this.labels = context;
        this.channels = list;
        this.host = categoryPresenter;
        this.flags = zArr;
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
    public final long getItemId(int i) {
        switch (this.viewType) {
            case 0:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                ChannelLogoHolder channelLogoHolder = (ChannelLogoHolder) viewHolder;
                EPGChannel modelList = (EPGChannel) ((List) this.channels).get(i);

                ImageView imageView = channelLogoHolder.lockView;
                ImageView imageView2 = channelLogoHolder.badgeView;
                View view = channelLogoHolder.itemView;

                imageView.setVisibility(0);
                if (((boolean[]) this.flags)[i]) {
                    imageView2.setVisibility(8);
                } else {
                    imageView2.setVisibility(0);
                }
                ImageLoader.load((Context) this.labels, channelLogoHolder.iconView, modelList.getStream_icon(), channelLogoHolder.logoView);
                channelLogoHolder.titleView.setText(modelList.getName());

                view.setOnFocusChangeListener(new FocusChangeHandler(this, channelLogoHolder, i, 1));
                bindChannelFocus(channelLogoHolder, i, view.isFocused());
                view.setOnClickListener(new ItemClickListener(this, i, modelList, 1));
                return;
            default:
                // viewType 1 binds media3's settings rows (see library-copies/app/listeners/ChannelAdapter.java).
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                View cardView = FragmentTransactionHelper.inflate(viewGroup, 2131624049, viewGroup, false);
                ChannelLogoHolder channelLogoHolder = new ChannelLogoHolder(cardView);

                TextView title = cardView.findViewById(2131428356);
                channelLogoHolder.titleView = title;

                ImageView imageView = cardView.findViewById(2131427809);
                channelLogoHolder.iconView = imageView;

                imageView = cardView.findViewById(2131427810);
                channelLogoHolder.badgeView = imageView;

                imageView = cardView.findViewById(2131427835);
                channelLogoHolder.lockView = imageView;

                imageView = cardView.findViewById(2131427826);
                channelLogoHolder.logoView = imageView;

                TextView channelNum = cardView.findViewById(2131428360);
                return channelLogoHolder;
        }
        // viewType 1 creates media3's settings rows (see library-copies/app/listeners/ChannelAdapter.java).
        throw new IllegalStateException("viewType " + this.viewType);
    }

    public void bindChannelFocus(ChannelLogoHolder channelLogoHolder, int i, boolean z) {
        View itemView = channelLogoHolder.itemView;
        if (i >= getItemCount()) {
            return;
        }
        if (z) {
            itemView.setBackgroundResource(2131231130);
            channelLogoHolder.titleView.setSelected(true);
            return;
        }
        itemView.setBackgroundResource(2131099785);
        channelLogoHolder.titleView.setSelected(false);
    }

    public void setChannels(List list, boolean[] zArr) {
        this.channels = new ArrayList(list);
        this.flags = zArr;
        notifyDataSetChanged();
    }
}

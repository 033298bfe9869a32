package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ChannelFocusListener;

/**
 * A long click on a row: kind 0 a group, kind 1 a channel (both handed to the adapter's
 * ChannelFocusListener as a long click), kind 2 a series card, kind 3 a movie card.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;
    public final int kind;

    public ItemLongClickListener(RecyclerView.Adapter owner, Object item, int position, int kind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 0 || kind == 1) {
            ((ChannelFocusListener) ((MultiTypeAdapter) owner).host).onItemEvent(item, position, Boolean.FALSE, Boolean.TRUE);
            return true;
        }
        // The grid cards (kinds 2 and 3) have no long-click callback in the tree.
        return false;
    }
}

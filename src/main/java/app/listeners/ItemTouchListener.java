package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MediaCallback;

/**
 * A touch on a search result (kind 0 channel, 1 series, 2 movie): a press reports the item to the
 * adapter's MediaCallback as focused, as the remote's focus does; the touch is not consumed.
 */
public final class ItemTouchListener implements View.OnTouchListener {
    public final ContentAdapter owner;
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    public final int position;
    public final int kind;

    public ItemTouchListener(ContentAdapter owner, RecyclerView.ViewHolder holder, Object item, int position, int kind) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((MediaCallback) owner.listener).onItemFocused(item, position, Boolean.FALSE);
        }
        return false;
    }
}

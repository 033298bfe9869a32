package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsatec.player.R;

/** Highlights a plain row while it has focus: kind 0 a checkbox row, kind 3 a category row. */
public final class ActionFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public ActionFocusListener(int kind, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        holder.itemView.setBackgroundResource(hasFocus ? R.drawable.selected_background : R.drawable.non_focused_background);
    }
}

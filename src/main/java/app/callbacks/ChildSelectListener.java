package app.callbacks;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks the focused item of a grid as selected and clears the mark on the one before it, which
 * lastSelected[0] holds. kind tells which grid of which screen it serves (2, 3 CatchUp; 4 Category;
 * 6, 7 Live; 9, 10 Movie; 13 MovieSecond; 17, 18 Season; 19, 20 Series; 21 SeriesSecond;
 * 25 to 27 the dialogs); every kind does the same.
 */
public final class ChildSelectListener extends OnChildViewHolderSelectedListener {
    public final int kind;
    public final View[] lastSelected;

    public ChildSelectListener(int kind, View[] lastSelected) {
        this.kind = kind;
        this.lastSelected = lastSelected;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (lastSelected[0] != null) {
            lastSelected[0].setSelected(false);
        }
        lastSelected[0] = child == null ? null : child.itemView;
        if (lastSelected[0] != null) {
            lastSelected[0].setSelected(true);
        }
    }
}

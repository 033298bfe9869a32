/*
 * Binds a RecyclerView list of labels in which one row is marked selected. onCreateViewHolder
 * inflates each row from the host's context, and onBindViewHolder sets the row's label text, its
 * selection and a click listener for its position. The labels live in context, the parallel floats
 * in items, and selectedIndex picks the marked row.
 */
package app.listeners;

// Library copy, not built (see README, "library-copies/"). Viewtype 6 of the merged
// MultiTypeAdapter, lines unchanged: media3 PlayerControlView's playback-speed list (its adapter,
// holder and constructor). The app never runs it; the app's adapter is
// src/main/java/app/listeners/MultiTypeAdapter.java.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public Object context;
    public Object items;
    public int selectedIndex;
    public Object host;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewType) {
            default: {
                RecyclerView.ViewHolder vh = viewHolder;
                s1.l_2 optionViewHolder = (s1.l_2) vh;
                View view = optionViewHolder.v;
                View view2 = optionViewHolder.itemView;
                String[] strArr = (String[]) this.context;
                // A position beyond the labels keeps whatever text the recycled holder last
                // showed.
                if (i < strArr.length) {
                    optionViewHolder.u.setText(strArr[i]);
                }
                if (i == this.selectedIndex) {
                    view2.setSelected(true);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view2.setSelected(false);
                    // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned
                    // whether or not they are selected.
                    view.setVisibility(4);
                }
                // A fresh listener is made on every bind and captures this position with kind 8. A
                // rebind is needed after rows move.
                view2.setOnClickListener(new SelectionClickListener(this, i, 8));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            default: {
                // The row is inflated without attaching (false), since RecyclerView attaches it
                // itself.
                View vh = LayoutInflater.from(((s1.r_2) this.host).getContext()).inflate(2131624018, viewGroup, false);
                return new s1.l_2(vh);
            }
        }
    }

    /**
     * strArr and fArr are stored as given and read by position, so label i pairs with value i.
     */
    public MultiTypeAdapter(s1.r_2 ratingDialog, String[] strArr, float[] fArr) {
        super();
        this.viewType = 6;
        this.host = ratingDialog;
        this.context = strArr;
        this.items = fArr;
    }
}

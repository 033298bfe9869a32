/*
 * Builds each row in code as a focusable, padded TextView and keeps one chosen row in
 * selectedPosition. Kind 3 paints each row with its colour code and puts a check mark on the
 * chosen one. Every other kind shows a text label and marks the chosen row through its selected
 * state. Clicking a row moves selectedPosition, redraws the previous and new rows, then reports
 * the new position to callback.
 */
package app.listeners;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.player.loader.CategoryItem;
import com.elsatec.player.R;
import com.elsatec.player.models.LanguageModel;
import kotlin.jvm.functions.Function2;

/**
 * The rows of an option list: items (a List of labels, CategoryItems or models) or, for the
 * colour grid (kind 3), options (colour codes). The selected row is marked; a click on a row is
 * handed to a Function2 callback as (position, true).
 */
public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public Object items;
    public String[] options;
    public int selectedPosition;
    public Object callback;

    /**
     * Leaves items, options and callback null, so getItemCount is 0 until they are assigned.
     */
    public OptionAdapter(int kind) {
        this.kind = kind;
    }

    public OptionAdapter(List items, int selectedPosition, Object callback) {
        this.kind = 0;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setPadding(16, 16, 16, 16);
        // Blue when focused, as the playlist rows.
        view.setBackgroundResource(R.drawable.playlist_row);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (kind == 3) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every entry of options must be a valid colour string.
            view.setBackgroundColor(Color.parseColor(options[position]));
            view.setText(position == selectedPosition ? "\u2713" : "");
        } else {
            Object item = ((List) items).get(position);
            // A CategoryItem gives its name field, a LanguageModel its getName(), and anything
            // else goes through String.valueOf, which turns a null entry into the text "null".
            String label = item instanceof CategoryItem ? ((CategoryItem) item).name
                    : item instanceof LanguageModel ? ((LanguageModel) item).getName() : String.valueOf(item);
            view.setText(label);
            view.setSelected(position == selectedPosition);
        }
        view.setOnClickListener(v -> {
            int old = selectedPosition;
            // The holder's adapter position is read at click time rather than the bound position,
            // so a row that has moved since binding selects where it now is.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
            // Any other callback type gets no report, but the selection still moves.
            if (callback instanceof Function2) {
                ((Function2) callback).invoke(selectedPosition, Boolean.TRUE);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (kind == 3) {
            return options == null ? 0 : options.length;
        }
        return items == null ? 0 : ((List) items).size();
    }
}

/*
 * Binds each category's name into a category_layout row, colours the row at selectedPosition as
 * selected, and forwards clicks to the presenter's onChoice. Focus goes to a
 * FocusHighlightListener. setSelection moves the highlight by rebinding only the old and new rows.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenters.CategoryPresenter;

import com.elsatec.player.R;
import com.elsatec.player.models.CategoryModel;

import java.util.List;

/**
 * The live category list (or grid when multiSelect): one row per category name, the row at
 * selectedPosition drawn as selected. Focus and clicks go to the presenter.
 */
public final class CategoryListAdapter extends RecyclerView.Adapter<CategoryRowHolder> {
    public final Context context;
    /**
     * Items are cast to CategoryModel at bind time; a null list shows no rows.
     */
    public List categories;
    public final CategoryPresenter presenter;
    public final boolean multiSelect;
    public int selectedPosition;
    // Set by a caller that moves focus itself, so the next focus is not reported.
    public boolean skipNextFocus;

    public CategoryListAdapter(Context context, List categories, boolean useCategoryIdOrName, boolean multiSelect,
                               int selectedPosition, CategoryPresenter presenter) {
        this.context = context;
        this.categories = categories;
        this.multiSelect = multiSelect;
        this.selectedPosition = selectedPosition;
        this.presenter = presenter;
    }

    /**
     * Both positions are notified so the old row loses the selected colour and the new one gains
     * it; moving from 2 to 5 rebinds rows 2 and 5 only.
     */
    public void setSelection(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CategoryRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout, parent, false);
        CategoryRowHolder holder = new CategoryRowHolder(view);
        // The label is looked up once per holder, so category_layout must contain Channel_Name or
        // binding fails.
        holder.label = view.findViewById(R.id.Channel_Name);
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryRowHolder holder, int position) {
        CategoryModel category = (CategoryModel) categories.get(position);
        holder.label.setText(category.getName());
        // Both colours are set on every bind because a recycled row keeps its previous colour.
        holder.label.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.item_text_selected : R.color.item_text_normal));
        holder.itemView.setOnFocusChangeListener(new FocusHighlightListener(this, holder, category, position, 4));
        // The position is captured at bind time, and isClick is always TRUE here.
        holder.itemView.setOnClickListener(v -> presenter.onChoice(category, position, Boolean.TRUE));
    }
}

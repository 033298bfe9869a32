/*
 * Serves one of three list modes chosen by the constructor: category names backed by a presenter
 * (type 0), catch-up EPG entries shown with an activity (type 1), or category models supplied
 * later through setItems (type 2). The fixed viewType field, not RecyclerView's viewType argument,
 * drives item counting, row inflation and binding, so items and extra must hold the types that
 * mode casts them to. Bound rows in modes 0 and 2 wire clicks to SelectionClickListener with the
 * adapter and row position, and the first row in modes 1 and 2 requests focus.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.FragmentTransactionHelper;

import app.media.AppInitializer;
import app.player.loader.CategoryItem;
import app.presenters.CategoryPresenter;
import com.elsatec.player.R;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Fixed per instance by the constructor and never changes, so every row in one adapter shares
     * one layout.
     */
    public final int viewType;

    /**
     * Element type depends on viewType: CategoryItem in mode 0, CatchUpEpg in mode 1,
     * CategoryModel in mode 2.
     */
    public List items;
    /**
     * The presenter in mode 0 or the activity in mode 1; mode 2 leaves it unset.
     */
    public Object extra;

    /**
     * Leaves items null, so setItems must supply an ArrayList of CategoryModel before the list is
     * laid out.
     */
    public CategoryAdapter() {
        viewType = 2;
    }

    public CategoryAdapter(AppCompatActivity activity, ArrayList<CatchUpEpg> epgList) {
        viewType = 1;
        this.extra = activity;
        this.items = epgList;
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change notifications.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public CategoryAdapter(ArrayList<CategoryItem> categoryItems, CategoryPresenter categoryPresenter) {
        viewType = 0;
        this.items = categoryItems;
        this.extra = categoryPresenter;
    }

    /**
     * Only mode 2 uses the position as the id; the other modes return the base default.
     */
    @Override
    public long getItemId(int position) {

        return switch (viewType) {
            case 2 -> position;

            default -> super.getItemId(position);
        };
    }

    /**
     * Mode 2 requires an ArrayList, mode 0 a non-null list; only mode 1 reports 0 rows for a null
     * list.
     */
    @Override
    public final int getItemCount() {

        return switch (viewType) {

            default -> ((ArrayList) (items)).size();

            case 0 -> items.size();

            case 1 -> {
                if (items == null) yield 0;
                yield items.size();
            }

        };
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType
    ) {

        // Switches on the field, so the parameter of the same name is ignored.
        return switch (this.viewType) {

            case 0 -> {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.category_item, parent, false);
                TextViewHolder vh = new TextViewHolder(view);
                vh.title = view.findViewById(R.id.Channel_Name);
                yield vh;
            }

            case 1 -> {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.catch_up_epg_item, parent, false);
                EpgViewHolder vh = new EpgViewHolder(view);
                vh.time = view.findViewById(R.id.time);
                vh.title = view.findViewById(R.id.Channel_Name);
                yield vh;
            }

            default -> {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.category_layout, parent, false);
                CategoryHolder vh = new CategoryHolder(view);
                vh.name = view.findViewById(R.id.Channel_Name);
                yield vh;
            }
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.viewType) {

            case 0 -> {

                TextViewHolder vh = (TextViewHolder) holder;

                CategoryItem item =
                        (CategoryItem) this.items.get(position);

                vh.title.setText(item.name);

                // A fresh listener on each bind keeps the captured position current when a holder
                // is recycled.
                vh.itemView.setOnClickListener(
                        new SelectionClickListener(this, position, 0)
                );
            }

            case 1 -> {

                EpgViewHolder vh = (EpgViewHolder) holder;

                AppCompatActivity activity = (AppCompatActivity) this.extra;

                CatchUpEpg epg =
                        (CatchUpEpg) this.items.get(position);

                TextView titleView = vh.title;
                TextView timeView = vh.time;

                titleView.setText(AppInitializer.decodeEpgText(epg.getTitle()));

                // If formatting throws, the exception is swallowed and the time text stays as it
                // was, while the title is already set.
                try {

                    // The 1000L factor keeps the product in long: 3,000,000 times 1000 gives
                    // 3,000,000,000, past the int maximum of 2,147,483,647.
                    timeView.setText(
                            AppInitializer.formatTime(
                                    epg.getStart_timestamp() * 1000L,
                                    activity
                            )
                                    + " ~ "
                                    + AppInitializer.formatTime(
                                    epg.getStop_timestamp() * 1000L,
                                    activity
                            )
                    );

                } catch (Exception e) {
                    // ignore
                }

                // Both branches set both colors because recycled holders keep their previous
                // colors; row 0 is white and takes focus, every other row is light grey.
                if (position == 0) {

                    titleView.setTextColor(
                            activity.getResources().getColor(R.color.Colorwhite)
                    );

                    timeView.setTextColor(
                            activity.getResources().getColor(R.color.Colorwhite)
                    );

                    vh.itemView.requestFocus();

                } else {

                    titleView.setTextColor(
                            activity.getResources().getColor(R.color.lightgrey)
                    );

                    timeView.setTextColor(
                            activity.getResources().getColor(R.color.lightgrey)
                    );
                }
            }

            default -> {

                CategoryHolder vh = (CategoryHolder) holder;

                ArrayList<CategoryModel> list =
                        (ArrayList<CategoryModel>) this.items;

                vh.name.setText(list.get(position).getName());

                // Listeners are replaced on each bind so the click listener always carries this
                // row's position.
                vh.itemView.setOnFocusChangeListener(
                        new ActionFocusListener(3, vh)
                );

                vh.itemView.setOnClickListener(
                        new SelectionClickListener(this, position, 4)
                );

                // Only row 0 asks for focus; other rows leave focus where it is.
                if (position == 0) {

                    vh.itemView.requestFocus();
                }
            }
        }
    }
}

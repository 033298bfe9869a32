/*
 * Shows Realm results as series or movie cards: viewType 0 selects series cards and any other
 * value selects movie cards, while gridLayout selects the grid or list layout. While attached to a
 * RecyclerView, the adapter keeps its change listener registered on the results, and updateData
 * moves that listener to a new collection before it replaces items and refreshes every row. A card
 * is drawn enlarged with the selected background either when it gains focus, through
 * FocusChangeHandler, or when it is bound at selectedPosition, and both paths report its position
 * to selectionHandler. Null or invalid results show as an empty list.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsatec.player.R;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import app.dispatch.DispatchHandler;
import app.helpers.FragmentTransactionHelper;
import app.image.ImageLoader;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.log.RealmLog;

public final class SeriesGridAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction and read by both onCreateViewHolder and onBindViewHolder: 0 means
     * series cards and any other value means movie cards, so one adapter shows only one kind.
     */
    public final int viewType;
    /**
     * Set to true in the constructor; it gates listener registration in attach, detach and
     * updateData.
     */
    public final boolean autoUpdate;
    public final SeriesGridChangeListener changeListener;
    public final boolean updateOnChange;
    public final boolean gridLayout;
    /**
     * Realm results that become invalid, for example once their Realm closes, are treated as empty
     * through isDataValid.
     */
    public OrderedRealmCollection items;
    public final AppCompatActivity context;
    /**
     * Cast to DispatchHandler whenever a card gains focus or is bound at selectedPosition, so it
     * must hold one before either happens.
     */
    public Object selectionHandler;
    public int selectedPosition;

    public SeriesGridAdapter(AppCompatActivity context, RealmResults items, boolean grid, int viewType) {
        super();
        this.viewType = viewType;
        this.items = items;
        autoUpdate = true;
        changeListener = new SeriesGridChangeListener(this);
        updateOnChange = true;
        // -1 matches no bind index, so no card starts out drawn as selected.
        selectedPosition = -1;
        this.context = context;
        gridLayout = grid;
    }

    @Override
    public final int getItemCount() {
        // A null or invalid collection reports zero rows, so RecyclerView binds nothing against
        // it.
        return isDataValid() ? items.size() : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // onDetachedFromRecyclerView() checks the same condition before removing, so a listener added here is paired with a
        // removal there.
        if (autoUpdate && isDataValid()) {
            addChangeListener(items);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // onCreateViewHolder() switches on the same viewType field, so the holder cast in each bind method matches
        // the holder created for it.
        switch (viewType) {
            case 0:
                bindSeriesHolder(holder, index);
                return;
            default:
                bindMovieHolder(holder, index);
                return;
        }
    }

    private void bindSeriesHolder(RecyclerView.ViewHolder viewHolder, int index) {
        SeriesCardHolder holder = (SeriesCardHolder) viewHolder;
        SeriesModel model = (SeriesModel) getItem(index);
        TextView titleView = holder.titleView;
        ImageView favoriteIcon = holder.favoriteIcon;
        TextView ratingView = holder.ratingView;
        View itemView = viewHolder.itemView;
        titleView.setText(model.getName());

        // Any exception while reading or showing the rating leaves "N/A" in its place.
        try {
            ratingView.setText(String.valueOf(model.getRating()));
        } catch (Exception e) {
            ratingView.setText("N/A");
        }

        // A non-favourite hides the icon with View.GONE, so it leaves no space.
        if (model.isIs_favorite()) {
            favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }

        // The stream icon is handed to ImageLoader together with both the poster and backdrop
        // views.
        ImageLoader.load(context, holder.posterView, model.getStream_icon(), holder.backdropView);

        // Listeners are rebuilt on each bind because holders are recycled; focus kind 5 is the
        // FocusChangeHandler branch that expects a SeriesCardHolder.
        itemView.setOnClickListener(new ItemClickListener(this, index, model, 16));
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, index, 5));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, model, index, 2));
        // The selected card gets the focused look, full scale and the selected background, but
        // with a white title, and its position is reported to selectionHandler; the else branch
        // resets each of these properties for recycled holders.
        if (selectedPosition == index) {
            itemView.setBackgroundResource(R.drawable.rounded_media_selected);
            titleView.setSelected(true);
            itemView.setScaleX(1.0F);
            itemView.setScaleY(1.0F);
            titleView.setTextColor(context.getResources().getColor(R.color.white));
            ((DispatchHandler) selectionHandler).setPosition(index);
        } else {
            itemView.setBackgroundResource(R.drawable.rounded_media);
            itemView.setScaleX(0.95F);
            itemView.setScaleY(0.95F);
            titleView.setSelected(false);
            titleView.setTextColor(context.getResources().getColor(R.color.gray));
        }

    }

    private void bindMovieHolder(RecyclerView.ViewHolder viewHolder, int index) {
        MovieCardHolder holder = (MovieCardHolder) viewHolder;
        MovieModel model = (MovieModel) getItem(index);
        TextView titleView = holder.titleView;
        ImageView favoriteIcon = holder.favoriteIcon;
        TextView ratingView = holder.ratingView;
        ProgressBar progressBar = holder.progressBar;
        View itemView = viewHolder.itemView;
        titleView.setText(model.getName());

        try {
            ratingView.setText(model.getRating());
        } catch (Exception e) {
            ratingView.setText("N/A");
        }

        if (model.isIs_favorite()) {
            favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }

        // A zero position hides the bar; any other value, e.g. 40, becomes the bar's progress and
        // shows the bar.
        if (model.getPro() == 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setProgress(model.getPro());
            progressBar.setVisibility(View.VISIBLE);
        }

        ImageLoader.load(context, holder.posterView, model.getStream_icon(), holder.backdropView);

        itemView.setOnClickListener(new ItemClickListener(this, index, model, 17));
        // Kind 7 has no case of its own in FocusChangeHandler, so it reaches the default branch,
        // which expects this MovieCardHolder.
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, index, 7));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, model, index, 3));
        if (selectedPosition == index) {
            itemView.setBackgroundResource(R.drawable.rounded_media_selected);
            titleView.setTextColor(context.getResources().getColor(R.color.white));
            titleView.setSelected(true);
            itemView.setScaleX(1.0F);
            itemView.setScaleY(1.0F);
            ((DispatchHandler) selectionHandler).setPosition(index);
        } else {
            itemView.setBackgroundResource(R.drawable.rounded_media);
            titleView.setTextColor(context.getResources().getColor(R.color.gray));
            titleView.setSelected(false);
            itemView.setScaleX(0.95F);
            itemView.setScaleY(0.95F);
        }

    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (autoUpdate && isDataValid()) {
            removeChangeListener(items);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not on the viewType argument, so every holder matches the bind
        // method chosen for it.
        switch (this.viewType) {
            case 0:
                return this.createSeriesHolder(parent, viewType);
            default:
                return this.createMovieHolder(parent, viewType);
        }
    }

    private RecyclerView.ViewHolder createSeriesHolder(ViewGroup parent, int itemType) {
        // Grid and list use different layouts. Both must provide the ids SeriesCardHolder looks up.
        if (gridLayout) {
            // createMovieHolder inflates these same two layouts.
            return new SeriesCardHolder(FragmentTransactionHelper.inflate(parent, R.layout.movie_category_grid, parent, false));
        } else {
            return new SeriesCardHolder(FragmentTransactionHelper.inflate(parent, R.layout.movie_category, parent, false));
        }
    }

    private RecyclerView.ViewHolder createMovieHolder(ViewGroup parent, int itemType) {
        return gridLayout ?
                new MovieCardHolder(FragmentTransactionHelper.inflate(parent, R.layout.movie_category_grid, parent, false)) :
                new MovieCardHolder(FragmentTransactionHelper.inflate(parent, R.layout.movie_category, parent, false));
    }

    /**
     * Only RealmResults collections are accepted. Any other collection, or a null listener, throws
     * IllegalArgumentException.
     */
    public final void addChangeListener(OrderedRealmCollection collection) {
        if (collection instanceof RealmResults) {
            RealmResults results = (RealmResults) collection;
            SeriesGridChangeListener listener = changeListener;
            if (listener != null) {
                // Realm checks the Realm and the thread itself (see library-copies/app/listeners/SeriesGridAdapter.java).
                results.addChangeListener(listener);
            } else {
                throw new IllegalArgumentException("Listener should not be null");
            }
        } else {
            throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
        }
    }

    /**
     * Negative indexes throw; an index at or past the end, or any index while the data is null or
     * invalid, returns null. With three items, index 3 gives null and index -1 throws.
     */
    public final Object getItem(int index) {
        if (index >= 0) {
            return items != null && index >= items.size() ? null : (!isDataValid() ? null : items.get(index));
        } else {
            throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + index);
        }
    }

    public final boolean isDataValid() {
        OrderedRealmCollection collection = items;
        return collection != null && collection.isValid();
    }

    /**
     * Mirrors the checks in addChangeListener; a collection that is not a RealmResults throws
     * before its Realm is read.
     */
    public final void removeChangeListener(OrderedRealmCollection collection) {
        if (collection instanceof RealmResults) {
            RealmResults results = (RealmResults) collection;
            Realm realm = results.getRealm();
            SeriesGridChangeListener listener = changeListener;
            if (listener != null) {
                // A closed Realm only triggers a warning; the removal is still attempted.
                if (realm.isClosed()) {
                    RealmLog.warn("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.", realm.getConfiguration().getPath());
                }

                results.removeChangeListener(listener);
            } else {
                throw new IllegalArgumentException("Listener should not be null");
            }
        } else {
            throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
        }
    }

    /**
     * Removes the listener from the old results while they are still valid, adds it to the new
     * ones, then swaps items and rebinds every row. Passing null registers nothing and empties the
     * list.
     */
    public final void updateData(OrderedRealmCollection newItems) {
        if (autoUpdate) {
            if (isDataValid()) {
                removeChangeListener(items);
            }

            if (newItems != null) {
                addChangeListener(newItems);
            }
        }

        items = newItems;
        notifyDataSetChanged();
    }
}

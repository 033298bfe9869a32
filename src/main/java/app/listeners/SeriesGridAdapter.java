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

import io.realm.OrderedRealmCollection;
import io.realm.log.RealmLog;

/**
 * Binds a Realm result as series when viewType is 0 and as movies for any other value. While
 * attached, it listens for changes to that collection.
 */
public final class SeriesGridAdapter extends w1.y_2 {
    public final int viewType;
    public final boolean autoUpdate;
    public final RealmChangeListener changeListener;
    public final boolean updateOnChange;
    public final boolean gridLayout;
    public OrderedRealmCollection items;
    public final g.i_2 context;
    public Object selectionHandler;
    public int selectedPosition;

    public SeriesGridAdapter(g.i_2 context, io.realm.P_2 items, boolean grid, int viewType) {
        super();
        this.viewType = viewType;
        this.items = items;
        autoUpdate = true;
        changeListener = new RealmChangeListener(this);
        updateOnChange = true;
        // -1 matches no index, so nothing is highlighted until selectedPosition is set.
        selectedPosition = -1;
        this.context = context;
        gridLayout = grid;
    }

    @Override
    public final int a() {
        // A null or invalid collection reports zero items, so nothing is bound from it.
        return isDataValid() ? items.size() : 0;
    }

    @Override
    public final void f() {
        // i() checks the same condition before removing, so a listener added here is paired with a
        // removal there.
        if (autoUpdate && isDataValid()) {
            addChangeListener(items);
        }
    }

    @Override
    public final void g(w1.X_2 holder, int index) {
        // h() switches on the same viewType field, so the holder cast in each bind method matches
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

    private void bindSeriesHolder(w1.X_2 viewHolder, int index) {
        SeriesHolder2 holder = (SeriesHolder2) viewHolder;
        SeriesModel model = (SeriesModel) getItem(index);
        TextView titleView = holder.titleView;
        ImageView favoriteIcon = holder.favoriteIcon;
        TextView ratingView = holder.ratingView;
        View itemView = viewHolder.a;
        titleView.setText(model.getName());

        // Any exception while reading or formatting the rating shows "N/A" instead of failing the
        // bind.
        try {
            ratingView.setText(String.valueOf(model.getRating()));
        } catch (Exception e) {
            ratingView.setText("N/A");
        }

        // 0 is View.VISIBLE and 8 is View.GONE, so a non-favourite leaves no space for the icon.
        if (model.isIs_favorite()) {
            favoriteIcon.setVisibility(0);
        } else {
            favoriteIcon.setVisibility(8);
        }

        android.support.v4.media.session.b_2.n(context, holder.posterView, model.getStream_icon(), holder.backdropView);

        itemView.setOnClickListener(new ItemClickListener(this, index, model, 16));
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, index, 5));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, model, index, 2));
        // Both states are set on every bind because a recycled holder keeps the background, scale
        // and colour of its previous item. Unselected cards are drawn at 95% size.
        if (selectedPosition == index) {
            itemView.setBackgroundResource(R.drawable.rounded_media_selected);
            titleView.setSelected(true);
            itemView.setScaleX(1.0F);
            itemView.setScaleY(1.0F);
            // The selected item reports its index to selectionHandler. That object must be a
            // DispatchHandler and must be set before a selected item is bound.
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

    private void bindMovieHolder(w1.X_2 viewHolder, int index) {
        MovieHolder2 holder = (MovieHolder2) viewHolder;
        MovieModel model = (MovieModel) getItem(index);
        TextView titleView = holder.titleView;
        ImageView favoriteIcon = holder.favoriteIcon;
        TextView ratingView = holder.ratingView;
        ProgressBar progressBar = holder.progressBar;
        View itemView = viewHolder.a;
        titleView.setText(model.getName());

        try {
            ratingView.setText(model.getRating());
        } catch (Exception e) {
            ratingView.setText("N/A");
        }

        if (model.isIs_favorite()) {
            favoriteIcon.setVisibility(0);
        } else {
            favoriteIcon.setVisibility(8);
        }

        // A progress of 0 hides the bar. Otherwise the value is applied before the bar is made
        // visible.
        if (model.getPro() == 0) {
            progressBar.setVisibility(8);
        } else {
            progressBar.setProgress(model.getPro());
            progressBar.setVisibility(0);
        }

        android.support.v4.media.session.b_2.n(context, holder.posterView, model.getStream_icon(), holder.backdropView);

        itemView.setOnClickListener(new ItemClickListener(this, index, model, 17));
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
            itemView.setScaleX(0.95F);
            itemView.setScaleY(0.95F);
        }

    }

    @Override
    public final void i() {
        if (autoUpdate && isDataValid()) {
            removeChangeListener(items);
        }

    }

    @Override
    public final w1.X_2 h(ViewGroup parent, int viewType) {
        // This switches on the adapter's viewType field, not on the parameter, so every holder in
        // one adapter has the same type.
        switch (this.viewType) {
            case 0:
                return this.createSeriesHolder(parent, viewType);
            default:
                return this.createMovieHolder(parent, viewType);
        }
    }

    private w1.X_2 createSeriesHolder(ViewGroup parent, int index) {
        // Grid and list use different layouts. Both must provide the ids SeriesHolder2 looks up.
        if (gridLayout) {
            return new SeriesHolder2(F.f_2.i(parent, R.layout.movie_category_grid, parent, false));
        } else {
            return new SeriesHolder2(F.f_2.i(parent, R.layout.movie_category, parent, false));
        }
    }

    private w1.X_2 createMovieHolder(ViewGroup parent, int index) {
        return gridLayout ?
                new MovieHolder2(F.f_2.i(parent, R.layout.movie_category_grid, parent, false)) :
                new MovieHolder2(F.f_2.i(parent, R.layout.movie_category, parent, false));
    }

    /**
     * Only P_2 collections are accepted. Any other collection, or a null listener, throws
     * IllegalArgumentException.
     */
    public final void addChangeListener(OrderedRealmCollection collection) {
        if (collection instanceof io.realm.P_2) {
            io.realm.P_2 results = (io.realm.P_2) collection;
            io.realm.d_2 realm = results.i;
            RealmChangeListener listener = changeListener;
            if (listener != null) {
                realm.i();
                ((C2.b_2) realm.m.capabilities).a("Listeners cannot be used on current thread.");
                results.j.a(results, listener);
            } else {
                throw new IllegalArgumentException("Listener should not be null");
            }
        } else {
            throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
        }
    }

    public final io.realm.K_2 getItem(int index) {
        if (index >= 0) {
            // An index past the end, or a null or invalid collection, returns null instead of
            // throwing. Only a negative index throws.
            return items != null && index >= items.size() ? null : (!isDataValid() ? null : (io.realm.K_2) items.get(index));
        } else {
            throw new IllegalArgumentException(F.f_2.n(index, "Only indexes >= 0 are allowed. Input was: "));
        }
    }

    public final boolean isDataValid() {
        OrderedRealmCollection collection = items;
        return collection != null && collection.isValid();
    }

    public final void removeChangeListener(OrderedRealmCollection collection) {
        if (collection instanceof io.realm.P_2) {
            io.realm.P_2 results = (io.realm.P_2) collection;
            io.realm.d_2 realm = results.i;
            RealmChangeListener listener = changeListener;
            if (listener != null) {
                // A closed Realm only logs a warning, and removal is still attempted.
                if (realm.isClosed()) {
                    RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.", realm.k.c);
                }

                results.j.g(results, listener);
            } else {
                throw new IllegalArgumentException("Listener should not be null");
            }
        } else {
            throw new IllegalArgumentException("RealmCollection not supported: " + collection.getClass());
        }
    }

    public final void updateData(OrderedRealmCollection newItems) {
        // The listener is removed from the old collection while items still refers to it.
        // Assigning newItems first would leave the old collection with its listener attached.
        if (autoUpdate) {
            if (isDataValid()) {
                removeChangeListener(items);
            }

            // A null newItems gets no listener, and the adapter then reports zero items.
            if (newItems != null) {
                addChangeListener(newItems);
            }
        }

        items = newItems;
        d();
    }
}

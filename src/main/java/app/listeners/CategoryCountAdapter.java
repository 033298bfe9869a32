/*
 * Binds a list of categories into rows that show each name beside a count of its movies or series,
 * fetched from ChannelRepository. movieLabels picks the row layout and whether the count gets a "
 * movies" or " series" suffix, while useMovieQuery picks which query supplies the count. The row
 * at selectedIndex gets the accent colour and every other row gets gray. Each bind attaches new
 * focus and click listeners that carry that row's model and position.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.livechannel.ChannelRepository;
import app.helpers.FragmentTransactionHelper;
import app.presenters.CategoryPresenter;
import com.elsatec.player.R;
import com.elsatec.player.models.CategoryModel;


import java.util.List;

public final class CategoryCountAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports no rows, so no row is ever bound.
     */
    public final List<CategoryModel> categories;
    public final Context context;
    public final boolean movieLabels;
    public final boolean isM3u;
    public final CategoryPresenter selectionListener;
    public final boolean useMovieQuery;
    /**
     * Compared with the bound position to choose the text colour; it starts at the value given to
     * the constructor.
     */
    public int selectedIndex;

    public CategoryCountAdapter(Context context, List<CategoryModel> categories, int selectedIndex, boolean movieLabels, boolean isM3u, boolean useMovieQuery, CategoryPresenter selectionListener) {
        this.context = context;
        this.categories = categories;
        this.selectionListener = selectionListener;
        this.selectedIndex = selectedIndex;
        this.movieLabels = movieLabels;
        this.useMovieQuery = useMovieQuery;
        this.isM3u = isM3u;
    }

    @Override
    public final int getItemCount() {
        List<CategoryModel> list = this.categories;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryModel model = this.categories.get(position);
        final CategoryCountHolder holder = (CategoryCountHolder)viewHolder;
        final TextView titleView = holder.titleView;
        View itemView = viewHolder.itemView;
        TextView countView = holder.countView;
        titleView.setText(model.getName());
        final int count;
        // With movieLabels the count is labelled, e.g. 12 results from getMovies show as "12
        // movies"; without it only the bare "12" is shown.
        if (this.movieLabels) {
            if (this.useMovieQuery) {
                // A new query runs on every bind. isM3u is passed to both the movie and
                // the series query.
                count = ChannelRepository.getInstance().getMovies(model, "", this.isM3u, 0).size();
                countView.setText(count + " movies");
            } else {
                count = ChannelRepository.getInstance().getSeries(model, "", this.isM3u, 0).size();
                countView.setText(count + " series");
            }
        } else if (this.useMovieQuery) {
            countView.setText("" + ChannelRepository.getInstance().getMovies(model, "", this.isM3u, 0).size());
        } else {
            countView.setText("" + ChannelRepository.getInstance().getSeries(model, "", this.isM3u, 0).size());
        }

        // Listeners are replaced on every bind because holders are recycled; each one captures the
        // position and model of the row being bound now.
        itemView.setOnFocusChangeListener(new FocusHighlightListener(this, model, position, holder, 8));
        itemView.setOnClickListener(new ItemClickListener(this, position, model, 14));
        // Both views are recoloured in both branches, so a recycled row that was once selected
        // loses the accent colour.
        if (this.selectedIndex == position) {
            titleView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            countView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            titleView.setTextColor(this.context.getResources().getColor(R.color.gray));
            countView.setTextColor(this.context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows movieLabels and ignores viewType. Both layouts are wrapped in
        // CategoryCountHolder.
        return this.movieLabels ?
                new CategoryCountHolder(FragmentTransactionHelper.inflate(parent, R.layout.category_movie, parent, false)) :
                new CategoryCountHolder(FragmentTransactionHelper.inflate(parent, R.layout.category_item, parent, false));
    }
}

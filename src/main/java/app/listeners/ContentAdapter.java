/*
 * Drives five list modes selected by the int viewType: cast members (0), checkable labels (1),
 * live channels (2), series (3) and movies (any other value). In the model modes, items holds a
 * List of models and extra the context. In the checkable mode, items holds a String[] of labels
 * and extra a parallel boolean[] of checked states, so both arrays must have the same length. Each
 * bind reads the entry at the position, fills the holder's views and attaches new focus and click
 * listeners, plus touch listeners for channels, series and movies, that capture the adapter,
 * model, position and holder.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.helpers.FragmentTransactionHelper;
import app.image.ImageLoader;
import app.player.loader.AdultCategoryRegistry;
import app.presenters.SelectionListener;
import com.elsatec.player.R;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.models.CastModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction; the checkable constructor sets 1, the int constructor takes any
     * value, and unrecognised values render as movies.
     */
    public final int viewType;

    // A List of models, or the String[] labels for the checkable type
    public Object items;
    // The activity/context, or the boolean[] checked states for the checkable type
    public Object extra;
    /**
     * Set only by the checkable constructor; the other constructor leaves it null.
     */
    public Object listener;

    /**
     * Leaves items, extra and listener null, so callers assign them before binding; a null items
     * list reports zero rows in every mode except 1.
     */
    public ContentAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Writes the same state into every slot of the boolean array and redraws all rows. It loops
     * over the label count, so it only applies in mode 1 with arrays of equal length.
     */
    public void setAllSelected(boolean checked ) {
        for (int i=0; i<((String[]) items).length; i++) {
            ((boolean[]) extra)[i]=checked;
        }
        notifyDataSetChanged();
    }

    public ContentAdapter(
            String[] strings,
            boolean[] checkedStates,
            SelectionListener listener
    ) {
        viewType = 1;
        this.items = strings;
        this.extra = checkedStates;
        this.listener = listener;
    }

    /**
     * Cast mode uses the position as the id; every other mode falls back to the base default.
     */
    @Override
    public long getItemId(int position) {
        return switch (viewType) {
            case 0 -> position;
            default -> super.getItemId(position);
        };
    }

    @Override
    public final int getItemCount() {
        // Mode 1 counts labels with no null check; the other modes report 0 for a null list.
        return switch (viewType) {
            case 1 -> ((String[]) items).length;
            default -> items == null ? 0 : ((List) items).size();
        };
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The default arm comes before case 1, but matching is by value, so 1 still reaches its
        // own arm and only values other than 0 to 3 build a movie holder. Series and movies share
        // one poster layout and differ only in holder class.
        return switch (this.viewType) {

            case 0 -> {
                View view = FragmentTransactionHelper.inflate(
                        parent, R.layout.cast_poster, parent, false);
                CastViewHolder vh = new CastViewHolder(view);
                vh.title = view.findViewById(R.id.Channel_Name);
                vh.poster = view.findViewById(R.id.icon);
                yield vh;
            }
            case 2 -> {
                View view = FragmentTransactionHelper.inflate(
                        parent, R.layout.live_streams_item, parent, false);
                ChannelViewHolder vh = new ChannelViewHolder(view);
                vh.name = view.findViewById(R.id.Channel_Name);
                vh.background = view.findViewById(R.id.background);
                vh.poster = view.findViewById(R.id.poster);
                yield vh;
            }

            case 3 -> {
                View view = FragmentTransactionHelper.inflate(
                        parent, R.layout.vod_movie_poster, parent, false);
                SeriesHolder vh = new SeriesHolder(view);
                vh.name = view.findViewById(R.id.Channel_Name);
                vh.background = view.findViewById(R.id.background);
                vh.poster = view.findViewById(R.id.poster);
                vh.rating = view.findViewById(R.id.rating);
                yield vh;
            }

            default -> {
                View view = FragmentTransactionHelper.inflate(
                        parent, R.layout.vod_movie_poster, parent, false);
                MovieHolder vh = new MovieHolder(view);
                vh.name = view.findViewById(R.id.Channel_Name);
                vh.background = view.findViewById(R.id.background);
                vh.poster = view.findViewById(R.id.poster);
                vh.rating = view.findViewById(R.id.rating);
                yield vh;
            }

            case 1 -> {
                View view = FragmentTransactionHelper.inflate(
                        parent, R.layout.check_box_layout, parent, false);
                CheckableViewHolder vh = new CheckableViewHolder(view);
                vh.text = view.findViewById(R.id.Channel_Name);
                yield vh;
            }
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                        int position) {

        switch (this.viewType) {

// =========================
// CAST
// =========================
            case 0 -> {

                CastViewHolder vh = (CastViewHolder) holder;
                // Cast mode requires extra to be a MovieInfoActivity, or this cast throws
                // ClassCastException.
                MovieInfoActivity activity = (MovieInfoActivity) this.extra;
                CastModel model = (CastModel) ((List) this.items).get(position);

                // A missing or empty profile path shows the local user drawable. Otherwise the
                // path is appended to the shared base URL, with the same drawable shown while
                // loading and on error.
                if (model.getProfile_path() == null ||
                        model.getProfile_path().equals("")) {

                    Glide.with(activity)
                            .load(R.drawable.user)
                            .into(vh.poster);

                } else {

                    Glide.with(activity)
                            .load(AdultCategoryRegistry.imageBaseUrl + model.getProfile_path())
                            .placeholder(R.drawable.user)
                            .error(R.drawable.user)
                            .into(vh.poster);
                }

                vh.title.setText(model.getName());

                // The trailing numbers differ per mode (focus 0, 6, 7, 9; click 2, 12, 13, 15;
                // touch 0, 1, 2), so each mode hands the shared listener classes its own values;
                // keep them matched to their mode when changing one.
                vh.itemView.setOnFocusChangeListener(
                        new FocusHighlightListener(this, model, position, vh, 0));

                // Listeners are replaced on every bind so a recycled holder never keeps the
                // previous row's model or position.
                vh.itemView.setOnClickListener(
                        new ItemClickListener(this, position, model, 2));
            }

            // =========================
            // LIVE STREAM
            // =========================
            case 2 -> {

                ChannelViewHolder vh = (ChannelViewHolder) holder;
                EPGChannel channel = (EPGChannel) ((List) this.items).get(position);
                Context context = (Context) this.extra;

                vh.name.setText(channel.getName());

                // Channel icons go through ImageLoader with both the background and poster views
                // of the holder.
                ImageLoader.load(
                        context,
                        vh.background,
                        channel.getStream_icon(),
                        vh.poster
                );

                vh.itemView.setOnFocusChangeListener(
                        new FocusHighlightListener(this, channel, position, vh, 6));

                vh.itemView.setOnClickListener(
                        new ItemClickListener(this, position, channel, 12));

                vh.itemView.setOnTouchListener(
                        new ItemTouchListener(this, vh, channel, position, 0));
            }

            // =========================
            // SERIES
            // =========================
            case 3 -> {

                SeriesHolder vh = (SeriesHolder) holder;
                // Series mode, like channels and movies, casts extra to a plain Context for image
                // loading.
                SeriesModel model = (SeriesModel) ((List) this.items).get(position);
                Context context = (Context) this.extra;

                vh.name.setText(model.getName());

                // Any exception while reading or converting the rating shows N/A instead.
                try {
                    vh.rating.setText(String.valueOf(model.getRating()));
                } catch (Exception e) {
                    vh.rating.setText("N/A");
                }

                ImageLoader.load(
                        context,
                        vh.background,
                        model.getStream_icon(),
                        vh.poster
                );

                vh.itemView.setOnFocusChangeListener(
                        new FocusHighlightListener(this, model, position, vh, 7));

                vh.itemView.setOnClickListener(
                        new ItemClickListener(this, position, model, 13));

                vh.itemView.setOnTouchListener(
                        new ItemTouchListener(this, vh, model, position, 1));
            }

            // =========================
            // MOVIE
            // =========================
            default -> {

                MovieHolder vh = (MovieHolder) holder;
                MovieModel model = (MovieModel) ((List) this.items).get(position);
                Context context = (Context) this.extra;

                vh.name.setText(model.getName());

                // Unlike series, the movie rating is passed straight to setText; an exception from
                // the getter or the setter falls back to N/A.
                try {
                    vh.rating.setText(model.getRating());
                } catch (Exception e) {
                    vh.rating.setText("N/A");
                }

                ImageLoader.load(
                        context,
                        vh.background,
                        model.getStream_icon(),
                        vh.poster
                );

                vh.itemView.setOnFocusChangeListener(
                        new FocusHighlightListener(this, model, position, vh, 9));

                vh.itemView.setOnClickListener(
                        new ItemClickListener(this, position, model, 15));

                vh.itemView.setOnTouchListener(
                        new ItemTouchListener(this, vh, model, position, 2));
            }

            // =========================
            // CHECKABLE
            // =========================
            case 1 -> {

                CheckableViewHolder vh = (CheckableViewHolder) holder;

                // Label and checked state come from the two parallel arrays at the same index.
                vh.text.setText(((String[]) this.items)[position]);
                vh.text.setChecked(((boolean[]) this.extra)[position]);

                vh.itemView.setOnClickListener(
                        new SelectionClickListener(this, position, 1));


                // Checkable rows pass the holder to ActionFocusListener with code 0, as the
                // category model mode does with code 3.
                vh.itemView.setOnFocusChangeListener(new ActionFocusListener(0,vh));
            }
        }
    }
}

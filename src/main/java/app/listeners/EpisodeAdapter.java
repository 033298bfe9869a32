/*
 * Shows a season's episodes either as a strip of tiles (type 0) or as list rows (any other type),
 * both inflated from the same layout. Callers set episodes, context, season and selectedPosition
 * directly on the public fields. Binding labels each row from season and position, picks an image
 * URL from a stored preference and marks the selected row. In strip mode the context must be a
 * SeriesPlayerActivity, and both modes throw if it is null when a row is bound.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.FragmentTransactionHelper;
import app.image.ImageLoader;
import com.elsatec.player.R;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.models.EpisodeModel;

import java.util.List;

public final class EpisodeAdapter extends RecyclerView.Adapter {

    public final int viewType;

    /**
     * A null list counts as zero rows.
     */
    public List<EpisodeModel> episodes;
    public Context context;

    public Object listener;

    /**
     * Index of the highlighted row; its default of 0 highlights the first episode until it is set.
     */
    public int selectedPosition;
    /**
     * Zero-based and shown one higher, so season 0 prints as S1.
     */
    public int season;

    public EpisodeAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both arms inflate the same layout; they differ in holder class and in whether the
        // indicator view is looked up.
        switch (this.viewType) {

            case 0:
                View stripView = FragmentTransactionHelper.inflate(parent, R.layout.episode_layout_item, parent, false);
                SeriesViewHolder stripHolder = new SeriesViewHolder(stripView);
                stripHolder.title = stripView.findViewById(R.id.Channel_Name);
                stripHolder.poster = stripView.findViewById(R.id.background_image);
                stripHolder.logo = stripView.findViewById(R.id.poster);
                stripHolder.indicator = stripView.findViewById(R.id.indicator);
                return stripHolder;
            default:
                View rowView = FragmentTransactionHelper.inflate(parent, R.layout.episode_layout_item, parent, false);
                EpisodeHolder listHolder = new EpisodeHolder(rowView);
                listHolder.title = rowView.findViewById(R.id.Channel_Name);
                listHolder.poster = rowView.findViewById(R.id.background_image);
                listHolder.logo = rowView.findViewById(R.id.poster);
                return listHolder;
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                SeriesViewHolder stripHolder=(SeriesViewHolder) holder;

                EpisodeModel episode = episodes.get(position);

                TextView title=stripHolder.title;
                ImageView indicator=stripHolder.indicator;
                View itemView=stripHolder.itemView;
                // Episode numbers come from the position, not the model: season 1 and position 2
                // give "S2 .E3".
                String label= String.format("S%d .E%d", season + 1, position + 1);
                title.setText(label);
                // Strip mode accepts only a SeriesPlayerActivity context; any other Context throws
                // ClassCastException here, before the null check runs.
                Context activity = (SeriesPlayerActivity) context;

                if (activity == null) {
                    throw new IllegalArgumentException("Context must not be null");
                }
                // Reads the boolean "is_m3u" from the private "PREF" store, defaulting to false.
                SharedPreferences preferences = activity.getSharedPreferences("PREF",Context.MODE_PRIVATE);
                String imageUrl;

                // When is_m3u is true the stream icon is used; otherwise the info's movie image,
                // or the stream icon if there is no info. If reading the preference throws, the
                // catch makes the same choice as for false.
                try {
                    boolean isM3u = preferences.getBoolean("is_m3u",false);
                    imageUrl =  isM3u ? episode.getStream_icon() : episode.getInfo() != null ? episode.getInfo().getMovie_image() : episode.getStream_icon();
                }catch (Exception e){
                    imageUrl =  episode.getInfo() != null ? episode.getInfo().getMovie_image() : episode.getStream_icon();
                }

                ImageLoader.load(
                        activity,
                        stripHolder.poster,
                        imageUrl,
                        stripHolder.logo
                );

                // Listeners are set on each bind so they hold this row's position and episode
                // after recycling.
                itemView.setOnClickListener(
                        new ItemClickListener(this, position, episode, 4));

                itemView.setOnFocusChangeListener(
                        new FocusHighlightListener(this, episode, position, stripHolder, 1));

                // Both branches set the indicator, since a recycled holder may still show it from
                // a previously selected row; the selected row also requests focus.
                if (selectedPosition == position) {
                    itemView.requestFocus();
                    indicator.setVisibility(View.VISIBLE);

                } else {
                    indicator.setVisibility(View.GONE);
                }
                break;
            default:
                EpisodeHolder listHolder=(EpisodeHolder) holder;

                EpisodeModel listEpisode = episodes.get(position);

                TextView listTitle=listHolder.title;
                String listLabel= String.format("S%d .E%d", season + 1, position + 1);
                listTitle.setText(listLabel);
                // Unlike strip mode, any non-null Context is accepted here.
                Context listContext = context;

                if (listContext == null) {
                    throw new IllegalArgumentException("Context must not be null");
                }
                SharedPreferences listPreferences = listContext.getSharedPreferences("PREF",Context.MODE_PRIVATE);
                String listImageUrl;

                try {
                    boolean isM3u = listPreferences.getBoolean("is_m3u",false);
                    listImageUrl =  isM3u ? listEpisode.getStream_icon() : listEpisode.getInfo() != null ? listEpisode.getInfo().getMovie_image() : listEpisode.getStream_icon();
                }catch (Exception e){
                    listImageUrl =  listEpisode.getInfo() != null ? listEpisode.getInfo().getMovie_image() : listEpisode.getStream_icon();
                }

                ImageLoader.load(
                        listContext,
                        listHolder.poster,
                        listImageUrl,
                        listHolder.logo
                );

                // List rows get a click listener but no focus listener.
                listHolder.itemView.setOnClickListener(
                        new ItemClickListener(this, position, listEpisode, 8));

                // The selected row gets a leading drawable and the selected background. Other rows
                // clear the drawable and get the non-focused background, which undoes an earlier
                // selection on a recycled holder.
                if (selectedPosition == position) {
                    listTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.epi_plat,0,0,0);

                    listHolder.itemView.requestFocus();
                    listHolder.itemView.setBackgroundResource(R.drawable.selected_background);

                } else {
                    listTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    listHolder.itemView.setBackgroundResource(R.drawable.non_focused_background);
                }
                break;
        }


    }

    @Override
    public final int getItemCount() {

        // Both modes count the same way.
        switch (this.viewType) {

            case 0:
                if (episodes == null) {
                    return 0;
                }
                return episodes.size();
            default:
                if (episodes == null) {
                    return 0;
                }
                return episodes.size();
        }


    }
}

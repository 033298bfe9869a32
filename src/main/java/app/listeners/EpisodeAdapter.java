package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.helpers.FragmentTransactionHelper;
import app.image.ImageLoader;
import com.elsatec.player.R;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.models.EpisodeModel;

import java.util.List;

public final class EpisodeAdapter extends RecyclerView.Adapter {

    public final int viewType;

    public List<EpisodeModel> episodes;
    public Context context;

    public Object listener;

    public int selectedPosition;
    public int season;

    public EpisodeAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (this.viewType) {

            case 0:
                View view = FragmentTransactionHelper.inflate(parent, R.layout.episode_layout_item, parent, false);
                SeriesViewHolder vh = new SeriesViewHolder(view);
                vh.title = view.findViewById(R.id.Channel_Name);
                vh.poster = view.findViewById(R.id.background_image);
                vh.logo = view.findViewById(R.id.poster);
                vh.indicator = view.findViewById(R.id.indicator);
                return vh;
            default:
                View view1 = FragmentTransactionHelper.inflate(parent, R.layout.episode_layout_item, parent, false);
                EpisodeHolder vh1 = new EpisodeHolder(view1);
                vh1.title = view1.findViewById(R.id.Channel_Name);
                vh1.poster = view1.findViewById(R.id.background_image);
                vh1.logo = view1.findViewById(R.id.poster);
                return vh1;
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                SeriesViewHolder hold=(SeriesViewHolder) holder;

                EpisodeModel movie = episodes.get(position);

                TextView title=hold.title;
                ImageView indicator=hold.indicator;
                View root=hold.itemView;
                Object episode= String.format("S%d .E%d", season + 1, position + 1);
                title.setText(episode.toString());
                Context activity = (SeriesPlayerActivity) context;

                Gson gson = new Gson();
                if (activity == null) {
                    throw new IllegalArgumentException("Context must not be null");
                }
                SharedPreferences mPrefs = activity.getSharedPreferences("PREF",Context.MODE_PRIVATE);
                String retrievedModel;

                try {
                    boolean is_m3u_enable = mPrefs.getBoolean("is_m3u",false);
                    retrievedModel =  is_m3u_enable ? movie.getStream_icon() : movie.getInfo() != null ? movie.getInfo().getMovie_image() : movie.getStream_icon();
                }catch (Exception e){
                    retrievedModel =  movie.getInfo() != null ? movie.getInfo().getMovie_image() : movie.getStream_icon();
                }

                ImageLoader.load(
                        activity,
                        hold.poster,
                        retrievedModel,
                        hold.logo
                );

                root.setOnClickListener(
                        new ItemClickListener(this, movie, position, 4));

                root.setOnFocusChangeListener(
                        new FocusHighlightListener(this, movie, position, hold, 1));

                if (selectedPosition == position) {
                    root.requestFocus();
                    indicator.setVisibility(View.VISIBLE);

                } else {
                    indicator.setVisibility(View.GONE);
                }
                break;
            default:
                EpisodeHolder epi_holder=(EpisodeHolder) holder;

                EpisodeModel movie1 = episodes.get(position);

                TextView title1=epi_holder.title;
                Object episode2= String.format("S%d .E%d", season + 1, position + 1);
                title1.setText(episode2.toString());
                Context activity1 = context;

                Gson gson1 = new Gson();
                if (activity1 == null) {
                    throw new IllegalArgumentException("Context must not be null");
                }
                SharedPreferences mPrefs1 = activity1.getSharedPreferences("PREF",Context.MODE_PRIVATE);
                String retrievedModel1;

                try {
                    boolean is_m3u_enable = mPrefs1.getBoolean("is_m3u",false);
                    retrievedModel1 =  is_m3u_enable ? movie1.getStream_icon() : movie1.getInfo() != null ? movie1.getInfo().getMovie_image() : movie1.getStream_icon();
                }catch (Exception e){
                    retrievedModel1 =  movie1.getInfo() != null ? movie1.getInfo().getMovie_image() : movie1.getStream_icon();
                }

                ImageLoader.load(
                        activity1,
                        epi_holder.poster,
                        retrievedModel1,
                        epi_holder.logo
                );

                epi_holder.itemView.setOnClickListener(
                        new ItemClickListener(this, movie1, position, 8));

                if (selectedPosition == position) {
                    title1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.epi_plat,0,0,0);

                    epi_holder.itemView.requestFocus();
                    epi_holder.itemView.setBackgroundResource(R.drawable.selected_background);

                } else {
                    title1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    epi_holder.itemView.setBackgroundResource(R.drawable.non_focused_background);
                }
                break;
        }


    }

    @Override
    public final int getItemCount() {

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

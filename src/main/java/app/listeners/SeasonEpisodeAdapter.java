/*
 * Lists a season's episodes as poster rows with number, title, plot and a resume progress bar. The
 * public fields must be set before binding: episodes and activity supply content and image
 * loading, seriesName and seasonId build the resume key, and dataRepository provides the stored
 * series resumes. Each bind looks up progress by that key and shows the bar only when progress is
 * above zero.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.account.AccountManager;
import app.callbacks.SeasonPresenter;
import app.helpers.FragmentTransactionHelper;
import com.elsatec.player.R;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.ResumeModel;

import java.util.List;

public final class SeasonEpisodeAdapter extends RecyclerView.Adapter {
    public List<EpisodeModel> episodes;
    public SeasonActivity activity;
    public String seriesName;
    public String seasonId;
    public SeasonPresenter presenter;
    public AccountManager dataRepository;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = FragmentTransactionHelper.inflate(parent, R.layout.directory_layout_only_poster, parent, false);
        ResumeViewHolder vh = new ResumeViewHolder(view);
        vh.icon = view.findViewById(R.id.poster);
        vh.title = view.findViewById(R.id.Channel_Name);
        vh.number = view.findViewById(R.id.number);
        vh.plot = view.findViewById(R.id.plot);
        vh.progress = view.findViewById(R.id.progress);

        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ResumeViewHolder vh=(ResumeViewHolder) holder;
        SeasonActivity activity=this.activity;

        EpisodeModel model= episodes.get(position);

        ImageView posterView=vh.icon;
        TextView titleView=vh.title;
        TextView numberView=vh.number;
        TextView plotView=vh.plot;
        View itemView=vh.itemView;
        ProgressBar progressBar=vh.progress;

        numberView.setText(model.getEpisode_num());
        titleView.setText(model.getTitle());
        // The plot is cleared when there is no info, so a recycled row does not show another
        // episode's text.
        if (model.getInfo() != null) {
            plotView.setText(model.getInfo().getPlot());
        } else {
            plotView.setText("");
        }

            // Only a non-empty movie image URL is requested; otherwise the bundled banner is
            // shown, and it also serves as placeholder and error image.
            if (model.getInfo() != null && model.getInfo().getMovie_image() != null && !model.getInfo().getMovie_image().isEmpty()) {
                Glide.with(activity)
                        .load(model.getInfo().getMovie_image())
                        .error(R.drawable.movie_banner_ic).placeholder(R.drawable.movie_banner_ic).into(posterView);
            } else {
                Glide.with(activity).load(R.drawable.movie_banner_ic)
                        .error(R.drawable.movie_banner_ic).into(posterView);
            }

        // The key joins the three strings with no separator: series "Show", season "2" and title
        // "Pilot" give "Show2Pilot". Progress is looked up twice per bind, each time scanning the
        // resume list.
        progressBar.setProgress(getResumeProgress(seriesName+seasonId+model.getTitle()));
        if(getResumeProgress(seriesName+seasonId+model.getTitle())>0){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
        }

            // The focus listener gets code 2 and the click listener code 5, both with this row's
            // model and position.
            itemView.setOnFocusChangeListener(new FocusHighlightListener(this, model, position, vh, 2));
        itemView.setOnClickListener(new ItemClickListener(this, position, model, 5));
    }

    @Override
    public final int getItemCount() {
        if (episodes == null) {
            return 0;
        }
        return episodes.size();
    }

    /**
     * Scans the resume list in order and returns the progress of the first entry whose name
     * matches the key ignoring case; returns 0 when none matches, including for an empty list.
     */
    public final int getResumeProgress(String key){
        List<ResumeModel> resumeList=(List<ResumeModel>) dataRepository.getSeriesResumes();
        for(ResumeModel model:resumeList){
            if(model.getName().equalsIgnoreCase(key)){
                return model.getPro();
            }
        }
        return 0;
    }
}

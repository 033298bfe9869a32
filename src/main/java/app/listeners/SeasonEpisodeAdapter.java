package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
        String series_name=seriesName;
        SeasonActivity activity=this.activity;

        EpisodeModel model= episodes.get(position);

        ImageView dir_poster=vh.icon;
        TextView series=vh.title;
        TextView episode_number=vh.number;
        TextView plot=vh.plot;
        View root=vh.itemView;
        ProgressBar res_pro=vh.progress;

        episode_number.setText(model.getEpisode_num());
        series.setText(model.getTitle());
        if (model.getInfo() != null) {
            plot.setText(model.getInfo().getPlot());
        } else {
            plot.setText("");
        }

            if (model.getInfo() != null && model.getInfo().getMovie_image() != null && !model.getInfo().getMovie_image().isEmpty()) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(model.getInfo().getMovie_image())
                        .error(R.drawable.movie_banner_ic)).placeholder(R.drawable.movie_banner_ic)).into(dir_poster);
            } else {
                ((RequestBuilder) Glide.with(activity).load(R.drawable.movie_banner_ic)
                        .error(R.drawable.movie_banner_ic)).into(dir_poster);
            }

        res_pro.setProgress(getResumeProgress(series_name+seasonId+model.getTitle()));
        if(getResumeProgress(series_name+seasonId+model.getTitle())>0){
            res_pro.setVisibility(View.VISIBLE);
        }else{
            res_pro.setVisibility(View.GONE);
        }

            root.setOnFocusChangeListener(new FocusHighlightListener(this, model, position, vh, 2));
        root.setOnClickListener(new ItemClickListener(this, model, position, 5));
    }

    @Override
    public final int getItemCount() {
        if (episodes == null) {
            return 0;
        }
        return episodes.size();
    }

    public final int getResumeProgress(String name){
        List<ResumeModel> resumeModelList=(List<ResumeModel>) dataRepository.getSeriesResumes();
        for(ResumeModel model:resumeModelList){
            if(model.getName().equalsIgnoreCase(name)){
                return model.getPro();
            }
        }
        return 0;
    }
}

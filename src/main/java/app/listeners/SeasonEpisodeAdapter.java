package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callbacks.SeasonPresenter;
import app.data.AccountManager;
import com.elsatec.player.R;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.ResumeModel;

import java.util.List;

public final class SeasonEpisodeAdapter extends w1.y_2 {
    public List<EpisodeModel> episodes;
    public SeasonActivity activity;
    public String seriesName;
    public String seasonId;
    public SeasonPresenter presenter;
    public AccountManager dataRepository;

    @Override
    public final w1.X_2 h(ViewGroup parent, int viewType) {
        View view = F.f_2.i(parent, R.layout.directory_layout_only_poster, parent, false);
        ResumeViewHolder vh = new ResumeViewHolder(view);
        vh.icon = view.findViewById(R.id.poster);
        vh.title = view.findViewById(R.id.Channel_Name);
        vh.number = view.findViewById(R.id.number);
        vh.plot = view.findViewById(R.id.plot);
        vh.progress = view.findViewById(R.id.progress);

        return vh;
    }

    @Override
    public final void g(w1.X_2 holder, int position) {

        ResumeViewHolder vh=(ResumeViewHolder) holder;
        String series_name=seriesName;
        SeasonActivity activity=this.activity;

        EpisodeModel model= episodes.get(position);

        ImageView dir_poster=vh.icon;
        TextView series=vh.title;
        TextView episode_number=vh.number;
        TextView plot=vh.plot;
        View root=vh.a;
        ProgressBar res_pro=vh.progress;

        episode_number.setText(model.getEpisode_num());
        series.setText(model.getTitle());
        if (model.getInfo() != null) {
            plot.setText(model.getInfo().getPlot());
        }

            if (model.getInfo() != null && model.getInfo().getMovie_image() != null && !model.getInfo().getMovie_image().isEmpty()) {
                ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.f(activity)
                        .q(model.getInfo().getMovie_image())
                        .g(R.drawable.movie_banner_ic)).o(R.drawable.movie_banner_ic)).C(dir_poster);
            } else {
                ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.f(activity).p(R.drawable.movie_banner_ic)
                        .g(R.drawable.movie_banner_ic)).C(dir_poster);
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
    public final int a() {
        if (episodes == null) {
            return 0;
        }
        return episodes.size();
    }

    public final int getResumeProgress(String name){
        List<ResumeModel> resumeModelList=(List<ResumeModel>) dataRepository.getResumeList();
        for(ResumeModel model:resumeModelList){
            if(model.getName().equalsIgnoreCase(name)){
                return model.getPro();
            }
        }
        return 0;
    }
}

package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ChoiceCallback;
import app.callbacks.MediaCallback;
import app.callbacks.ProgramBinder;
import app.handlers.ChannelFocusListener;
import app.media.AppInitializer;
import app.presenters.CategoryPresenter;

import com.elsatec.player.models.CastModel;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.SeriesModel;

import java.io.Serializable;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    // Selects which adapter, item and holder types this listener works with.
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int position;
    public final Object holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                ContentAdapter castAdapter = (ContentAdapter) this.owner;
                CastModel cast = (CastModel) this.item;
                View castView = ((CastViewHolder) this.holder).itemView;

                if (hasFocus) {
                    ((ChoiceCallback) castAdapter.listener).onChoice(cast, this.position, Boolean.FALSE);
                    castView.setScaleX(1.0f);
                    castView.setScaleY(1.0f);
                    castView.setBackgroundResource(2131231212);
                } else {
                    castView.setScaleX(0.95f);
                    castView.setScaleY(0.95f);
                    castView.setBackgroundResource(2131100409);
                }
                return;
            case 1:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;
                EpisodeModel episode = (EpisodeModel) this.item;
                View episodeView = ((SeriesViewHolder) this.holder).itemView;

                if (hasFocus) {
                    ((ChoiceCallback) episodeAdapter.listener).onChoice(episode, this.position, Boolean.FALSE);
                    episodeView.setBackgroundResource(2131231073);
                } else {
                    episodeView.setBackgroundResource(2131231072);
                }
                return;
            case 2:
                SeasonEpisodeAdapter seasonAdapter = (SeasonEpisodeAdapter) this.owner;
                EpisodeModel seasonEpisode = (EpisodeModel) this.item;
                ResumeViewHolder resumeViewHolder = (ResumeViewHolder) this.holder;
                View episodeRow = resumeViewHolder.itemView;

                String seriesName = seasonAdapter.seriesName;

                if (hasFocus) {
                    seasonAdapter.presenter.onItemFocused(seasonEpisode, this.position, Boolean.FALSE);
                    episodeRow.setBackgroundResource(2131231130);
                    int resumeProgress = seasonAdapter.getResumeProgress(seriesName + seasonAdapter.seasonId + seasonEpisode.getTitle());
                    if (resumeProgress > 0) {
                        resumeViewHolder.progress.setVisibility(0);
                    }
                } else {
                    View progressBar = resumeViewHolder.progress;
                    episodeRow.setBackgroundResource(2131099785);
                    int resumeProgress = seasonAdapter.getResumeProgress(seriesName + seasonAdapter.seasonId + seasonEpisode.getTitle());
                    if (resumeProgress > 0) {
                        progressBar.setVisibility(0);
                    } else {
                        progressBar.setVisibility(8);
                    }
                }
                return;
            case 3:
                MultiTypeAdapter catchUpAdapter = (MultiTypeAdapter) this.owner;
                CatchUpEpg programme = (CatchUpEpg) this.item;
                CatchUpHolder  catchUpHolder = (CatchUpHolder) this.holder;
                View programmeView = catchUpHolder.itemView;

                if (hasFocus) {
                    ((ProgramBinder) catchUpAdapter.host).onItemFocused(programme, this.position, Boolean.FALSE);
                    TextView descriptionView = catchUpHolder.description;
                    programmeView.setBackgroundResource(2131231130);
                    descriptionView.setText(AppInitializer.formatText(programme.getDescription()));
                    if (!programme.getDescription().isEmpty()) {
                        descriptionView.setVisibility(0);
                    } else {
                        descriptionView.setVisibility(8);
                    }
                } else {
                    programmeView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    catchUpHolder.description.setVisibility(8);
                }
                return;
            case 4:
                CategoryListAdapter categoryAdapter = (CategoryListAdapter) this.owner;
                CategoryRowHolder categoryHolder = (CategoryRowHolder) this.item;
                View categoryView = categoryHolder.itemView;

                CategoryModel category = (CategoryModel) this.holder;
                CategoryPresenter presenter = categoryAdapter.presenter;

                boolean multiSelect = categoryAdapter.multiSelect;

                if (hasFocus) {
                    int pos = this.position;

                    if (multiSelect) {
                        categoryHolder.label.setSelected(true);
                        presenter.onItemFocused(category, pos, Boolean.FALSE);
                        categoryView.setBackgroundResource(2131231070);
                    } else if (categoryAdapter.skipNextFocus) {
                        categoryAdapter.skipNextFocus = false;
                    } else {
                        categoryHolder.label.setSelected(true);
                        presenter.onItemFocused(category, pos, Boolean.FALSE);
                        categoryView.setBackgroundResource(2131231130);
                    }
                } else {
                    if (multiSelect) {
                        categoryView.setBackgroundResource(2131231069);
                    } else {
                        categoryView.setBackgroundResource(2131099785);
                    }
                    categoryHolder.label.setSelected(false);
                }
                return;
            case 5:
                MultiTypeAdapter channelListAdapter = (MultiTypeAdapter) this.owner;
                View channelView = ((ChannelRowHolder) this.item).itemView;
                EPGChannel liveChannel = (EPGChannel) this.holder;

                if (hasFocus) {
                    channelView.setBackgroundResource(2131231130);
                    ChannelFocusListener focusListener = (ChannelFocusListener) channelListAdapter.host;
                    focusListener.onItemFocused(liveChannel, this.position, Boolean.FALSE, Boolean.FALSE);
                } else {
                    channelView.setBackgroundResource(2131099785);
                }
                return;
            case 6:
                ContentAdapter channelResults = (ContentAdapter) this.owner;
                EPGChannel channel = (EPGChannel) this.item;
                View channelResultView = ((ChannelViewHolder) this.holder).itemView;

                if (hasFocus) {
                    ((MediaCallback) channelResults.listener).onItemFocused(channel, this.position, Boolean.FALSE);
                    channelResultView.setBackgroundResource(2131231223);
                } else {
                    channelResultView.setBackgroundResource(2131231224);
                }
                return;
            case 7:
                ContentAdapter seriesResults = (ContentAdapter) this.owner;
                SeriesModel series = (SeriesModel) this.item;
                View seriesResultView = ((SeriesHolder) this.holder).itemView;

                if (hasFocus) {
                    ((MediaCallback) seriesResults.listener).onItemFocused(series, this.position, Boolean.FALSE);
                    seriesResultView.setBackgroundResource(2131231223);
                } else {
                    seriesResultView.setBackgroundResource(2131231224);
                }
                return;
            case 8:
                CategoryCountAdapter countAdapter = (CategoryCountAdapter) this.owner;
                CategoryModel countCategory = (CategoryModel) this.item;
                View countCategoryView = ((CategoryCountHolder) this.holder).itemView;

                boolean movieLabels = countAdapter.movieLabels;
                if (hasFocus) {
                    countAdapter.selectionListener.onChoice(countCategory, this.position, Boolean.FALSE);
                    if (movieLabels) {
                        countCategoryView.setBackgroundResource(2131231070);
                    } else {
                        countCategoryView.setBackgroundResource(2131231130);
                    }
                } else if (movieLabels) {
                    countCategoryView.setBackgroundResource(2131231069);
                } else {
                    countCategoryView.setBackgroundResource(2131099785);
                }
                return;
            default:
                ContentAdapter movieResults = (ContentAdapter) this.owner;
                MovieModel movie = (MovieModel) this.item;
                View movieResultView = ((MovieHolder) this.holder).itemView;

                if (hasFocus) {
                    ((MediaCallback) movieResults.listener).onItemFocused(movie, this.position, Boolean.FALSE);
                    movieResultView.setBackgroundResource(2131231223);
                } else {
                    movieResultView.setBackgroundResource(2131231224);
                }
        }
    }

    public FocusHighlightListener(RecyclerView.Adapter adapter, Serializable item, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    // Holder and model are stored the other way round: the holder goes in item, the model in holder.
    public FocusHighlightListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Serializable item, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = holder;
        this.position = position;
        this.holder = item;
    }
}

/*
 * Handles focus changes for rows in several adapters; kind decides which adapter, model and holder
 * types the stored Objects are cast to. On focus gain, a branch usually reports the model and its
 * position to the owning adapter's callback and applies a highlighted background; on focus loss it
 * restores the resting background. The two constructors store their arguments in different fields,
 * so each kind must be paired with the constructor whose order its branch expects, or the casts
 * throw ClassCastException. Kinds 3 and 5 are created by MultiTypeAdapter, kind 3 with the first
 * constructor and kind 5 with the second.
 */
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
import com.elsatec.player.R;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    // Selects which adapter, item and holder types this listener works with.
    public final int kind;
    /**
     * The adapter that built the row; each branch casts it to reach that adapter's callback or
     * state fields.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Holds the model with the first constructor and the view holder with the second.
     */
    public final Object item;
    /**
     * Position captured when the listener was created; it is passed unchanged to every callback.
     */
    public final int position;
    public final Object holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kinds 0 to 8 have their own branches; any other value is treated as a movie search
        // result.
        switch (this.kind) {
            case 0:
                ContentAdapter castAdapter = (ContentAdapter) this.owner;
                CastModel cast = (CastModel) this.item;
                View castView = ((CastViewHolder) this.holder).itemView;

                // The callback fires before the visual change; focused cast cards return to full
                // scale, and unfocused ones shrink to 95% so focus shows by size as well as by
                // background.
                if (hasFocus) {
                    ((ChoiceCallback) castAdapter.listener).onChoice(cast, this.position, Boolean.FALSE);
                    castView.setScaleX(1.0f);
                    castView.setScaleY(1.0f);
                    castView.setBackgroundResource(R.drawable.cast_focused);
                } else {
                    castView.setScaleX(0.95f);
                    castView.setScaleY(0.95f);
                    castView.setBackgroundResource(R.color.row_background_dark);
                }
                return;
            case 1:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;
                EpisodeModel episode = (EpisodeModel) this.item;
                View episodeView = ((SeriesViewHolder) this.holder).itemView;

                if (hasFocus) {
                    ((ChoiceCallback) episodeAdapter.listener).onChoice(episode, this.position, Boolean.FALSE);
                    episodeView.setBackgroundResource(R.drawable.episode_row_focused);
                } else {
                    episodeView.setBackgroundResource(R.drawable.episode_row);
                }
                return;
            case 2:
                SeasonEpisodeAdapter seasonAdapter = (SeasonEpisodeAdapter) this.owner;
                EpisodeModel seasonEpisode = (EpisodeModel) this.item;
                ResumeViewHolder resumeViewHolder = (ResumeViewHolder) this.holder;
                View episodeRow = resumeViewHolder.itemView;

                // The resume key joins series name, season id and episode title with no separator,
                // so name "Show", season 2 and title "Pilot" give "Show2Pilot".
                String seriesName = seasonAdapter.seriesName;

                if (hasFocus) {
                    seasonAdapter.presenter.onItemFocused(seasonEpisode, this.position, Boolean.FALSE);
                    episodeRow.setBackgroundResource(R.drawable.selected_background);
                    int resumeProgress = seasonAdapter.getResumeProgress(seriesName + seasonAdapter.seasonId + seasonEpisode.getTitle());
                    // While focused, the progress bar is only turned on when progress is positive;
                    // hiding it happens only on focus loss.
                    if (resumeProgress > 0) {
                        resumeViewHolder.progress.setVisibility(View.VISIBLE);
                    }
                } else {
                    View progressBar = resumeViewHolder.progress;
                    episodeRow.setBackgroundResource(R.color.row_background);
                    int resumeProgress = seasonAdapter.getResumeProgress(seriesName + seasonAdapter.seasonId + seasonEpisode.getTitle());
                    if (resumeProgress > 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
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
                    programmeView.setBackgroundResource(R.drawable.selected_background);
                    // The displayed text is decoded, but the emptiness test uses the raw
                    // description, so a raw empty string hides the view.
                    descriptionView.setText(AppInitializer.decodeEpgText(programme.getDescription()));
                    if (!programme.getDescription().isEmpty()) {
                        descriptionView.setVisibility(View.VISIBLE);
                    } else {
                        descriptionView.setVisibility(View.GONE);
                    }
                } else {
                    // An alpha of 00 makes the row background fully transparent when the programme
                    // loses focus.
                    programmeView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    catchUpHolder.description.setVisibility(View.GONE);
                }
                return;
            case 4:
                CategoryListAdapter categoryAdapter = (CategoryListAdapter) this.owner;
                CategoryRowHolder categoryHolder = (CategoryRowHolder) this.item;
                View categoryView = categoryHolder.itemView;

                // With the second constructor, this field holds the CategoryModel and item holds
                // the row holder.
                CategoryModel category = (CategoryModel) this.holder;
                CategoryPresenter presenter = categoryAdapter.presenter;

                // In multi-select mode every focus gain reports and uses the multi_select
                // drawables; in single-select mode skipNextFocus swallows one focus gain, with no
                // callback and no highlight, and clears itself so the next gain behaves normally.
                boolean multiSelect = categoryAdapter.multiSelect;

                if (hasFocus) {
                    int pos = this.position;

                    if (multiSelect) {
                        categoryHolder.label.setSelected(true);
                        presenter.onChoice(category, pos, Boolean.FALSE);
                        categoryView.setBackgroundResource(R.drawable.multi_select_focused);
                    } else if (categoryAdapter.skipNextFocus) {
                        categoryAdapter.skipNextFocus = false;
                    } else {
                        categoryHolder.label.setSelected(true);
                        presenter.onChoice(category, pos, Boolean.FALSE);
                        categoryView.setBackgroundResource(R.drawable.selected_background);
                    }
                } else {
                    if (multiSelect) {
                        categoryView.setBackgroundResource(R.drawable.multi_select);
                    } else {
                        categoryView.setBackgroundResource(R.color.row_background);
                    }
                    // The label is deselected on focus loss in both modes.
                    categoryHolder.label.setSelected(false);
                }
                return;
            case 5:
                MultiTypeAdapter channelListAdapter = (MultiTypeAdapter) this.owner;
                View channelView = ((ChannelRowHolder) this.item).itemView;
                EPGChannel liveChannel = (EPGChannel) this.holder;

                if (hasFocus) {
                    channelView.setBackgroundResource(R.drawable.selected_background);
                    // The channel's host is cast to ChannelFocusListener, and the event is sent
                    // after the background changes.
                    ChannelFocusListener focusListener = (ChannelFocusListener) channelListAdapter.host;
                    focusListener.onItemEvent(liveChannel, this.position, Boolean.FALSE, Boolean.FALSE);
                } else {
                    channelView.setBackgroundResource(R.color.row_background);
                }
                return;
            case 6:
                ContentAdapter channelResults = (ContentAdapter) this.owner;
                EPGChannel channel = (EPGChannel) this.item;
                View channelResultView = ((ChannelViewHolder) this.holder).itemView;

                // The search-result kinds 6, 7 and default differ only in the model type they pass
                // to MediaCallback; all use the search_card drawables.
                if (hasFocus) {
                    ((MediaCallback) channelResults.listener).onItemFocused(channel, this.position, Boolean.FALSE);
                    channelResultView.setBackgroundResource(R.drawable.search_card_focused);
                } else {
                    channelResultView.setBackgroundResource(R.drawable.search_card);
                }
                return;
            case 7:
                ContentAdapter seriesResults = (ContentAdapter) this.owner;
                SeriesModel series = (SeriesModel) this.item;
                View seriesResultView = ((SeriesHolder) this.holder).itemView;

                if (hasFocus) {
                    ((MediaCallback) seriesResults.listener).onItemFocused(series, this.position, Boolean.FALSE);
                    seriesResultView.setBackgroundResource(R.drawable.search_card_focused);
                } else {
                    seriesResultView.setBackgroundResource(R.drawable.search_card);
                }
                return;
            case 8:
                CategoryCountAdapter countAdapter = (CategoryCountAdapter) this.owner;
                CategoryModel countCategory = (CategoryModel) this.item;
                View countCategoryView = ((CategoryCountHolder) this.holder).itemView;

                // movieLabels switches kind 8 to the multi_select drawables, as multiSelect does
                // in kind 4, but this kind has no skip flag.
                boolean movieLabels = countAdapter.movieLabels;
                if (hasFocus) {
                    countAdapter.selectionListener.onChoice(countCategory, this.position, Boolean.FALSE);
                    if (movieLabels) {
                        countCategoryView.setBackgroundResource(R.drawable.multi_select_focused);
                    } else {
                        countCategoryView.setBackgroundResource(R.drawable.selected_background);
                    }
                } else if (movieLabels) {
                    countCategoryView.setBackgroundResource(R.drawable.multi_select);
                } else {
                    countCategoryView.setBackgroundResource(R.color.row_background);
                }
                return;
            default:
                ContentAdapter movieResults = (ContentAdapter) this.owner;
                MovieModel movie = (MovieModel) this.item;
                View movieResultView = ((MovieHolder) this.holder).itemView;

                if (hasFocus) {
                    ((MediaCallback) movieResults.listener).onItemFocused(movie, this.position, Boolean.FALSE);
                    movieResultView.setBackgroundResource(R.drawable.search_card_focused);
                } else {
                    movieResultView.setBackgroundResource(R.drawable.search_card);
                }
        }
    }

    /**
     * Argument order: model, position, holder; used by kinds whose branch casts item to a model
     * and holder to a view holder.
     */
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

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
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                ContentAdapter adapter = (ContentAdapter) this.owner;
                CastModel cast = (CastModel) this.item;
                View itemView = ((CastViewHolder) this.holder).itemView;

                if (z) {
                    ((ChoiceCallback) adapter.listener).onChoice(cast, this.position, Boolean.FALSE);
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                    itemView.setBackgroundResource(2131231212);
                } else {
                    itemView.setScaleX(0.95f);
                    itemView.setScaleY(0.95f);
                    itemView.setBackgroundResource(2131100409);
                }
                return;
            case 1:
                EpisodeAdapter adapter2 = (EpisodeAdapter) this.owner;
                EpisodeModel epmodel = (EpisodeModel) this.item;
                View itemView2 = ((SeriesViewHolder) this.holder).itemView;

                if (z) {
                    ((ChoiceCallback) adapter2.listener).onChoice(epmodel, this.position, Boolean.FALSE);
                    itemView2.setBackgroundResource(2131231073);
                } else {
                    itemView2.setBackgroundResource(2131231072);
                }
                return;
            case 2:
                SeasonEpisodeAdapter adapter3 = (SeasonEpisodeAdapter) this.owner;
                EpisodeModel seModel = (EpisodeModel) this.item;
                ResumeViewHolder resumeViewHolder = (ResumeViewHolder) this.holder;
                View itemView3 = resumeViewHolder.itemView;

                String dom = adapter3.seriesName;

                if (z) {
                    adapter3.presenter.onItemFocused(seModel, this.position, Boolean.FALSE);
                    itemView3.setBackgroundResource(2131231130);
                    int time = adapter3.getResumeProgress(dom + adapter3.seasonId + seModel.getTitle());
                    if (time > 0) {
                        resumeViewHolder.progress.setVisibility(0);
                    }
                } else {
                    View pgBar = resumeViewHolder.progress;
                    itemView3.setBackgroundResource(2131099785);
                    int time1 = adapter3.getResumeProgress(dom + adapter3.seasonId + seModel.getTitle());
                    if (time1 > 0) {
                        pgBar.setVisibility(0);
                    } else {
                        pgBar.setVisibility(8);
                    }
                }
                return;
            case 3:
                MultiTypeAdapter adapter4 = (MultiTypeAdapter) this.owner;
                CatchUpEpg catchEpg = (CatchUpEpg) this.item;
                CatchUpHolder  catchUpHolder = (CatchUpHolder) this.holder;
                View view2 = catchUpHolder.itemView;

                if (z) {
                    ((ProgramBinder) adapter4.host).onItemFocused(catchEpg, this.position, Boolean.FALSE);
                    TextView tvDescription = catchUpHolder.description;
                    view2.setBackgroundResource(2131231130);
                    tvDescription.setText(AppInitializer.decodeEpgText(catchEpg.getDescription()));
                    if (!catchEpg.getDescription().isEmpty()) {
                        tvDescription.setVisibility(0);
                    } else {
                        tvDescription.setVisibility(8);
                    }
                } else {
                    view2.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    catchUpHolder.description.setVisibility(8);
                }
                return;
            case 4:
                CategoryListAdapter adapter5 = (CategoryListAdapter) this.owner;
                ErrorDismissListener viewHolder = (ErrorDismissListener) this.item;
                View itemViewE = viewHolder.itemView;

                CategoryModel catModel = (CategoryModel) this.holder;
                CategoryPresenter preFocusHighlightListener = adapter5.presenter;

                boolean mCM = adapter5.multiSelect;

                if (z) {
                    int pos = this.position;

                    if (mCM) {
                        viewHolder.label.setSelected(true);
                        preFocusHighlightListener.onChoice(catModel, pos, Boolean.FALSE);
                        itemViewE.setBackgroundResource(2131231070);
                    } else if (adapter5.skipNextFocus) {
                        adapter5.skipNextFocus = false;
                    } else {
                        viewHolder.label.setSelected(true);
                        preFocusHighlightListener.onChoice(catModel, pos, Boolean.FALSE);
                        itemViewE.setBackgroundResource(2131231130);
                    }
                } else {
                    if (mCM) {
                        itemViewE.setBackgroundResource(2131231069);
                    } else {
                        itemViewE.setBackgroundResource(2131099785);
                    }
                    viewHolder.label.setSelected(false);
                }
                return;
            case 5:
                MultiTypeAdapter adapter6 = (MultiTypeAdapter) this.owner;
                View view4 = ((ChannelRowHolder) this.item).itemView;
                EPGChannel eChannel = (EPGChannel) this.holder;

                if (z) {
                    view4.setBackgroundResource(2131231130);
                    ChannelFocusListener chPref = (ChannelFocusListener) adapter6.host;
                    chPref.onItemEvent(eChannel, this.position, Boolean.FALSE, Boolean.FALSE);
                } else {
                    view4.setBackgroundResource(2131099785);
                }
                return;
            case 6:
                ContentAdapter adapter7 = (ContentAdapter) this.owner;
                EPGChannel channel = (EPGChannel) this.item;
                View itemViewC = ((ChannelViewHolder) this.holder).itemView;

                if (z) {
                    ((MediaCallback) adapter7.listener).onItemFocused(channel, this.position, Boolean.FALSE);
                    itemViewC.setBackgroundResource(2131231223);
                } else {
                    itemViewC.setBackgroundResource(2131231224);
                }
                return;
            case 7:
                ContentAdapter adapter8 = (ContentAdapter) this.owner;
                SeriesModel smodel = (SeriesModel) this.item;
                View itemViewD = ((SeriesHolder) this.holder).itemView;

                if (z) {
                    ((MediaCallback) adapter8.listener).onItemFocused(smodel, this.position, Boolean.FALSE);
                    itemViewD.setBackgroundResource(2131231223);
                } else {
                    itemViewD.setBackgroundResource(2131231224);
                }
                return;
            case 8:
                CategoryAdapter2 adapter9 = (CategoryAdapter2) this.owner;
                CategoryModel catModel9 = (CategoryModel) this.item;
                View itemView10 = ((CategoryHolder2) this.holder).itemView;

                boolean mCM9 = adapter9.movieLabels;
                if (z) {
                    adapter9.selectionListener.onChoice(catModel9, this.position, Boolean.FALSE);
                    if (mCM9) {
                        itemView10.setBackgroundResource(2131231070);
                    } else {
                        itemView10.setBackgroundResource(2131231130);
                    }
                } else if (mCM9) {
                    itemView10.setBackgroundResource(2131231069);
                } else {
                    itemView10.setBackgroundResource(2131099785);
                }
                return;
            default:
                ContentAdapter adapter11 = (ContentAdapter) this.owner;
                MovieModel movie = (MovieModel) this.item;
                View itemView11 = ((MovieHolder) this.holder).itemView;

                if (z) {
                    ((MediaCallback) adapter11.listener).onItemFocused(movie, this.position, Boolean.FALSE);
                    itemView11.setBackgroundResource(2131231223);
                } else {
                    itemView11.setBackgroundResource(2131231224);
                }
        }
    }

    public FocusHighlightListener(RecyclerView.Adapter adapter, Serializable obj, int i, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = obj;
        this.position = i;
        this.holder = viewHolder;
    }

    // Holder and model are stored the other way round: the holder goes in item, the model in holder.
    public FocusHighlightListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, Serializable obj, int i, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = viewHolder;
        this.position = i;
        this.holder = obj;
    }
}

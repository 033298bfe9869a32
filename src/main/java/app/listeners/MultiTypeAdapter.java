package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.callbacks.ItemSelectionHandler;
import app.callbacks.MovieCreditCallback;
import app.callbacks.ProgramBinder;
import app.callbacks.SeasonPresenter;
import app.handlers.ChannelFocusListener;
import app.media.AppInitializer;
import app.player.loader.AdultCategoryRegistry;
import app.helpers.FragmentTransactionHelper;
import app.image.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.CatchUpActivity;
import com.elsatec.player.activities.MovieCreditActivity;
import com.elsatec.player.activities.SeasonActivity;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CatchupModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.MovieCreditModel;
import com.elsatec.player.models.Season;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // Picks the list this adapter serves: 0 groups, 1 catch-up days, 2 movie credits,
    // 3 catch-up programmes, 4 channels, 5 seasons, anything else option labels.
    public final int viewType;
    public Object context;
    public Object items;
    public int selectedIndex;
    public Object host;

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((List) this.items).size();
            case 1:
                ArrayList chPrActivity = (ArrayList) this.items;
                return chPrActivity == null ? 0 : chPrActivity.size();
            case 2:
                ArrayList chPrActivity2 = (ArrayList) this.context;
                return chPrActivity2 == null ? 0 : chPrActivity2.size();
            case 3:
                List epg = (List) this.items;
                return epg == null ? 0 : epg.size();
            case 4:
                List epg2 = (List) this.items;
                return epg2 == null ? 0 : epg2.size();
            case 5:
                List episodes = (List) this.items;
                return episodes == null ? 0 : episodes.size();
            default:
                return ((String[]) this.context).length;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.viewType) {
            case 0:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2;
        switch (viewType) {
            case 0: {
                TextItemHolder textItemHolder = (TextItemHolder) viewHolder;
                AppCompatActivity adapter = (AddGroupActivity) this.context;
                String text = (String) ((List) this.items).get(i);

                TextView tvGroupName = textItemHolder.label;
                tvGroupName.setText(text);

                View view = textItemHolder.itemView;
                view.setOnFocusChangeListener(new FocusChangeHandler(this, textItemHolder, i, 0));
                bindCardFocus(textItemHolder, i, view.isFocused());
                view.setOnClickListener(new ItemClickListener(this, i, text, 0));
                view.setOnLongClickListener(new ItemLongClickListener(this, text, i, 0));
                if (this.selectedIndex != i || i == 0) {
                    i2 = 2131100413;
                } else {
                    i2 = 2131100414;
                }
                tvGroupName.setTextColor(adapter.getResources().getColor(i2));
                return;
            }
            case 1: {
                SubtitleViewHolder sVH = (SubtitleViewHolder) viewHolder;
                CatchupModel catchupModel = (CatchupModel) ((ArrayList) this.items).get(i);
                sVH.title.setText(catchupModel.getDayofweek());
                sVH.subtitle.setText(catchupModel.getName());

                View view2 = sVH.itemView;
                view2.setOnFocusChangeListener(new FocusChangeHandler(this, sVH, i, 2));
                view2.setOnClickListener(new ItemClickListener(this, i, catchupModel, 3));
                bindCatchupFocus(sVH, i, view2.isFocused());
                return;
            }
            case 2: {
                MovieCreditHolder movieCreditHolder = (MovieCreditHolder)viewHolder;

                MovieCreditModel movie = (MovieCreditModel)((ArrayList)this.context).get(i);
                TextView tvTitle = movieCreditHolder.title;
                tvTitle.setText(movie.getTitle());
                movieCreditHolder.progress.setVisibility(8);

                AppCompatActivity mcAc = (MovieCreditActivity) this.items;
                String poster = AdultCategoryRegistry.imageBaseUrl + movie.getPoster_path();

                RoundedImageView backdrop = movieCreditHolder.backdrop;
                ImageLoader.load(mcAc, movieCreditHolder.poster, poster, backdrop);

                View h = movieCreditHolder.itemView;
                h.setOnClickListener(new ItemClickListener(this, i, movie, 6));
                h.setOnFocusChangeListener(new MovieFocusListener(this, movieCreditHolder, movie, i));

                if (this.selectedIndex == i) {
                    h.setBackgroundResource(2131231076);
                    tvTitle.setTextColor(mcAc.getResources().getColor(2131099682));
                    tvTitle.setSelected(true);
                    h.setScaleX(1.0f);
                    h.setScaleY(1.0f);
                    ((MovieCreditCallback) this.host).activity.showMovie(movie);
                } else {
                    h.setBackgroundResource(2131231074);
                    tvTitle.setTextColor(mcAc.getResources().getColor(2131100413));
                    h.setScaleX(0.95f);
                    h.setScaleY(0.95f);
                }
                return;
            }
            case 3: {
                CatchUpHolder catchUpHolder = (CatchUpHolder) viewHolder;
                CatchUpEpg  catchUpEpg = (CatchUpEpg) ((List) this.items).get(i);
                TextView tvTitle3 = catchUpHolder.title;
                View view = catchUpHolder.selectedIndicator;
                ImageView imageView2 = catchUpHolder.archiveIcon;
                View view2 = catchUpHolder.itemView;
                tvTitle3.setText(AppInitializer.decodeEpgText(catchUpEpg.getTitle()));
                catchUpHolder.time.setText(AppInitializer.formatTime(((long)catchUpEpg.getStart_timestamp()) * 1000, (CatchUpActivity) this.context));
                if (catchUpEpg.getHas_archive() == 1) {
                    imageView2.setVisibility(0);
                } else {
                    imageView2.setVisibility(8);
                }
                if (this.selectedIndex == i) {
                    view.setVisibility(0);
                } else {
                    view.setVisibility(8);
                }
                view2.setOnFocusChangeListener(new FocusHighlightListener(this, catchUpEpg, i, catchUpHolder, 3));
                view2.setOnClickListener(new ItemClickListener(this, catchUpEpg, i, 9));
                view2.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                return;
            }
            case 4: {
                final ChannelRowHolder channelRowHolder = (ChannelRowHolder) viewHolder;
                Context context = (Context) this.context;
                final EPGChannel epg = (EPGChannel) ((List) this.items).get(i);

                TextView textView = channelRowHolder.name;
                ImageView imageView = channelRowHolder.archiveIcon;
                ImageView imageView2 = channelRowHolder.lockIcon;
                ImageView imageView3 = channelRowHolder.favoriteIcon;
                View view3 = channelRowHolder.itemView;

                textView.setText(epg.getName());
                channelRowHolder.num.setText(String.valueOf(epg.getNum()));
                if (epg.is_favorite()) {
                    imageView3.setVisibility(View.VISIBLE);
                } else {
                    imageView3.setVisibility(View.GONE);
                }

                if (epg.is_locked()) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    imageView2.setVisibility(View.GONE);
                }
                if (epg.getTv_archive().equalsIgnoreCase("1")) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                ImageLoader.load(context, channelRowHolder.icon, epg.getStream_icon(), channelRowHolder.logo);

                view3.setOnClickListener(new ItemClickListener(this, i, epg, 11));
                view3.setOnFocusChangeListener(new FocusHighlightListener(this, channelRowHolder, epg, i, 5));
                view3.setOnLongClickListener(new ItemLongClickListener(this, epg, i, 1));
                if (this.selectedIndex == i) {
                    textView.setTextColor(context.getResources().getColor(2131100414));
                } else {
                    textView.setTextColor(context.getResources().getColor(2131100413));
                }
                return;
            }
            case 5: {
                SeasonHolder op = (SeasonHolder) viewHolder;
                Season findViewById = (Season) ((List) this.items).get(i);
                op.name.setText(findViewById.getName());

                View itemView = op.itemView;
                itemView.setOnFocusChangeListener(new FocusChangeHandler(this, op, i, 4));
                bindSeasonFocus(op, i, itemView.isFocused());
                itemView.setOnClickListener(new ItemClickListener2(this, i, 5));
                return;
            }
            // Any other viewType: media3's playback-speed list, in library-copies/app/listeners/MultiTypeAdapter.java
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0: {
                int layoutId = 2131624059;
                int labelId = 2131428356;
                View cardView = FragmentTransactionHelper.inflate(viewGroup, layoutId, viewGroup, false);
                TextItemHolder textItemViewHolder = new TextItemHolder(cardView);

                textItemViewHolder.label = (TextView) cardView.findViewById(labelId);
                int indexId = 2131428327;
                TextView tvIndex = (TextView) cardView.findViewById(indexId);
                return textItemViewHolder;
            }
            case 1: {
                View inflate = FragmentTransactionHelper.inflate(viewGroup, 2131624052, viewGroup, false);
                SubtitleViewHolder subtitleViewHolder =  new SubtitleViewHolder(inflate);

                TextView tvTitle = (TextView) inflate.findViewById(2131428388);
                subtitleViewHolder.title = tvTitle;

                TextView tvChannelName = (TextView) inflate.findViewById(2131428330);
                subtitleViewHolder.subtitle = tvChannelName;
                return subtitleViewHolder;
            }
            case 2: {
                View inflate2 = FragmentTransactionHelper.inflate(viewGroup, 2131624069, viewGroup, false);
                MovieCreditHolder movieCreditHolder =  new MovieCreditHolder(inflate2);

                movieCreditHolder.poster = (RoundedImageView) inflate2.findViewById(2131427845);
                movieCreditHolder.backdrop = (RoundedImageView) inflate2.findViewById(2131427826);

                TextView title = (TextView) inflate2.findViewById(2131428356);
                movieCreditHolder.title = title;

                ImageView imageView = (ImageView) inflate2.findViewById(2131427819);
                movieCreditHolder.progress = (ProgressBar) inflate2.findViewById(2131428166);
                return movieCreditHolder;
            }
            case 3: {
                View inflate3 = FragmentTransactionHelper.inflate(viewGroup, 2131624063, viewGroup, false);
                CatchUpHolder catchUpHolder = new CatchUpHolder(inflate3);

                TextView tvTime = (TextView) inflate3.findViewById(2131428382);
                catchUpHolder.time = tvTime;

                TextView selected = (TextView) inflate3.findViewById(2131428348);
                catchUpHolder.selectedIndicator = selected;

                TextView tvTitle3 = (TextView) inflate3.findViewById(2131428365);
                catchUpHolder.title = tvTitle3;

                TextView tvDescription = (TextView) inflate3.findViewById(2131428366);
                catchUpHolder.description = tvDescription;

                ImageView imageView = (ImageView) inflate3.findViewById(2131427518);
                catchUpHolder.archiveIcon = imageView;
                return catchUpHolder;
            }
            case 4: {
                View inflate4 = FragmentTransactionHelper.inflate(viewGroup, 2131624061, viewGroup, false);
                ChannelRowHolder holder = new ChannelRowHolder(inflate4);

                TextView tvName = inflate4.findViewById(2131428356);
                holder.name = tvName;

                TextView tvNum = inflate4.findViewById(2131428360);
                holder.num = tvNum;

                ImageView imgViewIcon = inflate4.findViewById(2131427809);
                holder.icon = imgViewIcon;

                ImageView imgViewLogo = inflate4.findViewById(2131427826);
                holder.logo = imgViewLogo;

                ImageView imgViewFavorite = inflate4.findViewById(2131427819);
                holder.favoriteIcon = imgViewFavorite;

                ImageView imgViewArchive = inflate4.findViewById(2131427807);
                holder.archiveIcon = imgViewArchive;

                ImageView imgViewLock = inflate4.findViewById(2131427825);
                holder.lockIcon = imgViewLock;
                return holder;
            }
            case 5: {
                View inflate5 = FragmentTransactionHelper.inflate(viewGroup, 2131624064, viewGroup, false);
                SeasonHolder seasonHolder = new SeasonHolder(inflate5);

                TextView tvName5 = (TextView) inflate5.findViewById(2131428356);
                seasonHolder.name = tvName5;
                return seasonHolder;
            }
            default:
                // media3's playback-speed list, in library-copies/app/listeners/MultiTypeAdapter.java
                throw new IllegalArgumentException("viewType " + viewType);
        }
    }

    public void bindCardFocus(TextItemHolder textItemHolder, int i, boolean z) {
        View view = textItemHolder.itemView;
        if (z) {
            String movie = (String) ((List) this.items).get(i);
            ((ItemSelectionHandler) this.host).onItemAction(movie, i, Boolean.FALSE, Boolean.FALSE);
            view.setBackgroundResource(2131231130);
        } else {
            view.setBackgroundResource(2131099785);
        }
    }

    public void bindCatchupFocus(SubtitleViewHolder op, int i, boolean z) {
        View itemView = op.itemView;
        AppCompatActivity catchUpActivity = (CatchUpActivity) this.context;
        CatchupModel catchupModel = (CatchupModel) ((ArrayList) this.items).get(i);
        if (z) {
            ((ProgramBinder) this.host).onItemFocused(catchupModel, i, Boolean.FALSE);
            itemView.setBackgroundResource(2131099785);
        } else {
            itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
        if (i == this.selectedIndex) {
            op.subtitle.setTextColor(catchUpActivity.getResources().getColor(2131100414));
        } else {
            op.subtitle.setTextColor(catchUpActivity.getResources().getColor(2131100413));
        }
    }

    public void bindSeasonFocus(SeasonHolder op, int i, boolean z) {
        int color;
        View itemView = op.itemView;
        AppCompatActivity seasonActivity = (SeasonActivity) this.context;
        if (z) {
            Season findViewById = (Season) ((List) this.items).get(i);
            ((SeasonPresenter) this.host).onItemFocused(findViewById, i, Boolean.FALSE);
            itemView.setBackgroundResource(2131099785);
        } else {
            itemView.setBackgroundResource(2131100409);
        }
        if (i == this.selectedIndex) {
            color = 2131100414;
        } else {
            color = 2131100413;
        }
        op.name.setTextColor(seasonActivity.getResources().getColor(color));
    }

    public void updateSelection(int i) {
        int i2 = this.selectedIndex;
        this.selectedIndex = i;
        if (i2 != -1) {
            notifyItemChanged(i2);
        }
        notifyItemChanged(i);
    }

    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }

    public MultiTypeAdapter(AppCompatActivity s, List s2, int numb, ChannelFocusListener cl) {
        super();
        this.viewType = 4;
        this.context = s;
        this.items = s2;
        this.selectedIndex = numb;
        this.host = cl;
    }

    public void setItemsAndSelection(int i, List list) {
        this.items = list;
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    public void refreshSelection(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    public void refresh() { notifyDataSetChanged(); }

    // Names the callers use for the methods above.
    public void setChannels(int i, List list) { setItemsAndSelection(i, list); }

    public void updateChannels(int i, List list) { setItemsAndSelection(i, list); }

    public void setSelection(int i) { refreshSelection(i); }

    public void selectPosition(int i) { updateSelection(i); }

    public void refreshItems() { notifyDataSetChanged(); }

    public void clear() { notifyDataSetChanged(); }

    public void updateItem(int i) { notifyItemChanged(i); }

    public void selectIndex(int i) { notifyItemChanged(i); }
}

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
                ArrayList days = (ArrayList) this.items;
                return days == null ? 0 : days.size();
            case 2:
                ArrayList credits = (ArrayList) this.context;
                return credits == null ? 0 : credits.size();
            case 3:
                List programmes = (List) this.items;
                return programmes == null ? 0 : programmes.size();
            case 4:
                List channels = (List) this.items;
                return channels == null ? 0 : channels.size();
            case 5:
                List seasons = (List) this.items;
                return seasons == null ? 0 : seasons.size();
            default:
                return ((String[]) this.context).length;
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int textColor;
        switch (viewType) {
            case 0: {
                TextItemHolder textItemHolder = (TextItemHolder) viewHolder;
                AppCompatActivity activity = (AddGroupActivity) this.context;
                String text = (String) ((List) this.items).get(position);

                TextView tvGroupName = textItemHolder.label;
                tvGroupName.setText(text);

                View view = textItemHolder.itemView;
                view.setOnFocusChangeListener(new FocusChangeHandler(this, textItemHolder, position, 0));
                bindCardFocus(textItemHolder, position, view.isFocused());
                view.setOnClickListener(new ItemClickListener(this, position, text, 0));
                view.setOnLongClickListener(new ItemLongClickListener(this, text, position, 0));
                if (this.selectedIndex != position || position == 0) {
                    textColor = 2131100413;
                } else {
                    textColor = 2131100414;
                }
                tvGroupName.setTextColor(activity.getResources().getColor(textColor));
                return;
            }
            case 1: {
                SubtitleViewHolder dayHolder = (SubtitleViewHolder) viewHolder;
                CatchupModel catchupModel = (CatchupModel) ((ArrayList) this.items).get(position);
                dayHolder.title.setText(catchupModel.getDayofweek());
                dayHolder.subtitle.setText(catchupModel.getName());

                View itemView = dayHolder.itemView;
                itemView.setOnFocusChangeListener(new FocusChangeHandler(this, dayHolder, position, 2));
                itemView.setOnClickListener(new ItemClickListener(this, position, catchupModel, 3));
                bindCatchupFocus(dayHolder, position, itemView.isFocused());
                return;
            }
            case 2: {
                MovieCreditHolder movieCreditHolder = (MovieCreditHolder)viewHolder;

                MovieCreditModel movie = (MovieCreditModel)((ArrayList)this.context).get(position);
                TextView titleView = movieCreditHolder.title;
                titleView.setText(movie.getTitle());
                movieCreditHolder.progress.setVisibility(8);

                AppCompatActivity activity = (MovieCreditActivity) this.items;
                String posterUrl = AdultCategoryRegistry.imageBaseUrl + movie.getPoster_path();

                RoundedImageView backdrop = movieCreditHolder.backdrop;
                ImageLoader.load(activity, movieCreditHolder.poster, posterUrl, backdrop);

                View itemView = movieCreditHolder.itemView;
                itemView.setOnClickListener(new ItemClickListener(this, position, movie, 6));
                itemView.setOnFocusChangeListener(new MovieFocusListener(this, movieCreditHolder, movie, position));

                if (this.selectedIndex == position) {
                    itemView.setBackgroundResource(2131231076);
                    titleView.setTextColor(activity.getResources().getColor(2131099682));
                    titleView.setSelected(true);
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                    ((MovieCreditCallback) this.host).activity.showMovie(movie);
                } else {
                    itemView.setBackgroundResource(2131231074);
                    titleView.setTextColor(activity.getResources().getColor(2131100413));
                    itemView.setScaleX(0.95f);
                    itemView.setScaleY(0.95f);
                }
                return;
            }
            case 3: {
                CatchUpHolder catchUpHolder = (CatchUpHolder) viewHolder;
                CatchUpEpg  catchUpEpg = (CatchUpEpg) ((List) this.items).get(position);
                TextView titleView = catchUpHolder.title;
                View selectedIndicator = catchUpHolder.selectedIndicator;
                ImageView archiveIcon = catchUpHolder.archiveIcon;
                View itemView = catchUpHolder.itemView;
                titleView.setText(AppInitializer.formatText(catchUpEpg.getTitle()));
                catchUpHolder.time.setText(AppInitializer.formatTime(((long)catchUpEpg.getStart_timestamp()) * 1000, (CatchUpActivity) this.context));
                if (catchUpEpg.getHas_archive() == 1) {
                    archiveIcon.setVisibility(0);
                } else {
                    archiveIcon.setVisibility(8);
                }
                if (this.selectedIndex == position) {
                    selectedIndicator.setVisibility(0);
                } else {
                    selectedIndicator.setVisibility(8);
                }
                itemView.setOnFocusChangeListener(new FocusHighlightListener(this, catchUpEpg, position, catchUpHolder, 3));
                itemView.setOnClickListener(new ItemClickListener(this, catchUpEpg, position, 9));
                itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                return;
            }
            case 4: {
                final ChannelRowHolder channelRowHolder = (ChannelRowHolder) viewHolder;
                Context context = (Context) this.context;
                final EPGChannel channel = (EPGChannel) ((List) this.items).get(position);

                TextView nameView = channelRowHolder.name;
                ImageView archiveIcon = channelRowHolder.archiveIcon;
                ImageView lockIcon = channelRowHolder.lockIcon;
                ImageView favoriteIcon = channelRowHolder.favoriteIcon;
                View itemView = channelRowHolder.itemView;

                nameView.setText(channel.getName());
                channelRowHolder.num.setText(String.valueOf(channel.getNum()));
                if (channel.is_favorite()) {
                    favoriteIcon.setVisibility(View.VISIBLE);
                } else {
                    favoriteIcon.setVisibility(View.GONE);
                }

                if (channel.is_locked()) {
                    lockIcon.setVisibility(View.VISIBLE);
                } else {
                    lockIcon.setVisibility(View.GONE);
                }
                if (channel.getTv_archive().equalsIgnoreCase("1")) {
                    archiveIcon.setVisibility(View.VISIBLE);
                } else {
                    archiveIcon.setVisibility(View.GONE);
                }
                ImageLoader.load(context, channelRowHolder.icon, channel.getStream_icon(), channelRowHolder.logo);

                itemView.setOnClickListener(new ItemClickListener(this, position, channel, 11));
                itemView.setOnFocusChangeListener(new FocusHighlightListener(this, channelRowHolder, channel, position, 5));
                itemView.setOnLongClickListener(new ItemLongClickListener(this, channel, position, 1));
                if (this.selectedIndex == position) {
                    nameView.setTextColor(context.getResources().getColor(2131100414));
                } else {
                    nameView.setTextColor(context.getResources().getColor(2131100413));
                }
                return;
            }
            case 5: {
                SeasonHolder seasonHolder = (SeasonHolder) viewHolder;
                Season season = (Season) ((List) this.items).get(position);
                seasonHolder.name.setText(season.getName());

                View itemView = seasonHolder.itemView;
                itemView.setOnFocusChangeListener(new FocusChangeHandler(this, seasonHolder, position, 4));
                bindSeasonFocus(seasonHolder, position, itemView.isFocused());
                itemView.setOnClickListener(new SelectionClickListener(this, position, 5));
                return;
            }
            // Any other viewType: media3's playback-speed list, in library-copies/app/listeners/MultiTypeAdapter.java
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        switch (this.viewType) {
            case 0: {
                int layoutId = 2131624059;
                int labelId = 2131428356;
                View cardView = FragmentTransactionHelper.inflate(parent, layoutId, parent, false);
                TextItemHolder textItemViewHolder = new TextItemHolder(cardView);

                textItemViewHolder.label = (TextView) cardView.findViewById(labelId);
                int indexId = 2131428327;
                TextView tvIndex = (TextView) cardView.findViewById(indexId);
                return textItemViewHolder;
            }
            case 1: {
                View view = FragmentTransactionHelper.inflate(parent, 2131624052, parent, false);
                SubtitleViewHolder subtitleViewHolder =  new SubtitleViewHolder(view);

                TextView titleView = (TextView) view.findViewById(2131428388);
                subtitleViewHolder.title = titleView;

                TextView nameView = (TextView) view.findViewById(2131428330);
                subtitleViewHolder.subtitle = nameView;
                return subtitleViewHolder;
            }
            case 2: {
                View view = FragmentTransactionHelper.inflate(parent, 2131624069, parent, false);
                MovieCreditHolder movieCreditHolder =  new MovieCreditHolder(view);

                movieCreditHolder.poster = (RoundedImageView) view.findViewById(2131427845);
                movieCreditHolder.backdrop = (RoundedImageView) view.findViewById(2131427826);

                TextView titleView = (TextView) view.findViewById(2131428356);
                movieCreditHolder.title = titleView;

                ImageView imageView = (ImageView) view.findViewById(2131427819);
                movieCreditHolder.progress = (ProgressBar) view.findViewById(2131428166);
                return movieCreditHolder;
            }
            case 3: {
                View view = FragmentTransactionHelper.inflate(parent, 2131624063, parent, false);
                CatchUpHolder catchUpHolder = new CatchUpHolder(view);

                TextView timeView = (TextView) view.findViewById(2131428382);
                catchUpHolder.time = timeView;

                TextView selectedView = (TextView) view.findViewById(2131428348);
                catchUpHolder.selectedIndicator = selectedView;

                TextView titleView = (TextView) view.findViewById(2131428365);
                catchUpHolder.title = titleView;

                TextView descriptionView = (TextView) view.findViewById(2131428366);
                catchUpHolder.description = descriptionView;

                ImageView archiveIcon = (ImageView) view.findViewById(2131427518);
                catchUpHolder.archiveIcon = archiveIcon;
                return catchUpHolder;
            }
            case 4: {
                View view = FragmentTransactionHelper.inflate(parent, 2131624061, parent, false);
                ChannelRowHolder holder = new ChannelRowHolder(view);

                TextView nameView = view.findViewById(2131428356);
                holder.name = nameView;

                TextView numView = view.findViewById(2131428360);
                holder.num = numView;

                ImageView iconView = view.findViewById(2131427809);
                holder.icon = iconView;

                ImageView logoView = view.findViewById(2131427826);
                holder.logo = logoView;

                ImageView favoriteIcon = view.findViewById(2131427819);
                holder.favoriteIcon = favoriteIcon;

                ImageView archiveIcon = view.findViewById(2131427807);
                holder.archiveIcon = archiveIcon;

                ImageView lockIcon = view.findViewById(2131427825);
                holder.lockIcon = lockIcon;
                return holder;
            }
            case 5: {
                View view = FragmentTransactionHelper.inflate(parent, 2131624064, parent, false);
                SeasonHolder seasonHolder = new SeasonHolder(view);

                TextView nameView = (TextView) view.findViewById(2131428356);
                seasonHolder.name = nameView;
                return seasonHolder;
            }
            default:
                // media3's playback-speed list, in library-copies/app/listeners/MultiTypeAdapter.java
                throw new IllegalArgumentException("viewType " + viewType);
        }
    }

    public void bindCardFocus(TextItemHolder textItemHolder, int position, boolean hasFocus) {
        View view = textItemHolder.itemView;
        if (hasFocus) {
            String groupName = (String) ((List) this.items).get(position);
            ((ItemSelectionHandler) this.host).onItemAction(groupName, position, Boolean.FALSE, Boolean.FALSE);
            view.setBackgroundResource(2131231130);
        } else {
            view.setBackgroundResource(2131099785);
        }
    }

    public void bindCatchupFocus(SubtitleViewHolder holder, int position, boolean hasFocus) {
        View itemView = holder.itemView;
        AppCompatActivity catchUpActivity = (CatchUpActivity) this.context;
        CatchupModel catchupModel = (CatchupModel) ((ArrayList) this.items).get(position);
        if (hasFocus) {
            ((ProgramBinder) this.host).onItemFocused(catchupModel, position, Boolean.FALSE);
            itemView.setBackgroundResource(2131099785);
        } else {
            itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
        if (position == this.selectedIndex) {
            holder.subtitle.setTextColor(catchUpActivity.getResources().getColor(2131100414));
        } else {
            holder.subtitle.setTextColor(catchUpActivity.getResources().getColor(2131100413));
        }
    }

    public void bindSeasonFocus(SeasonHolder holder, int position, boolean hasFocus) {
        int color;
        View itemView = holder.itemView;
        AppCompatActivity seasonActivity = (SeasonActivity) this.context;
        if (hasFocus) {
            Season season = (Season) ((List) this.items).get(position);
            ((SeasonPresenter) this.host).onItemFocused(season, position, Boolean.FALSE);
            itemView.setBackgroundResource(2131099785);
        } else {
            itemView.setBackgroundResource(2131100409);
        }
        if (position == this.selectedIndex) {
            color = 2131100414;
        } else {
            color = 2131100413;
        }
        holder.name.setTextColor(seasonActivity.getResources().getColor(color));
    }

    public void updateSelection(int position) {
        int previous = this.selectedIndex;
        this.selectedIndex = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    public MultiTypeAdapter(AppCompatActivity activity, List channels, int selectedIndex, ChannelFocusListener listener) {
        super();
        this.viewType = 4;
        this.context = activity;
        this.items = channels;
        this.selectedIndex = selectedIndex;
        this.host = listener;
    }

    public void setItemsAndSelection(int selectedIndex, List items) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void refreshSelection(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}

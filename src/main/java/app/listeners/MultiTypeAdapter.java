/*
 * A single adapter serves six list types chosen by the final viewType: groups, catch-up days,
 * movie credits, catch-up programmes, channels and seasons. Each type reuses the untyped fields
 * context, items and host with its own meaning; type 2 swaps context and items, holding the credit
 * list in context and the activity in items. selectedIndex marks the chosen row for styling,
 * updateSelection redraws just the old and new rows, and setItemsAndSelection and refreshSelection
 * redraw everything. Every bind installs fresh click, focus and sometimes long-click listeners,
 * and types 0, 1 and 5 also apply the current focus look at once through their bind*Focus method.
 */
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
import com.elsatec.player.R;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // Picks the list this adapter serves: 0 groups, 1 catch-up days, 2 movie credits,
    // 3 catch-up programmes, 4 channels, 5 seasons, anything else option labels.
    public final int viewType;
    /**
     * An activity or Context for most types, the credit ArrayList for type 2, and a String array
     * of labels for any other type.
     */
    public Object context;
    /**
     * The row data list, except in type 2 where it holds the MovieCreditActivity.
     */
    public Object items;
    /**
     * Index of the chosen row; updateSelection treats -1 as none, and the int constructor leaves
     * it at 0.
     */
    public int selectedIndex;
    /**
     * Cast per type: ItemSelectionHandler for 0, ProgramBinder for 1 and for 3 via
     * FocusHighlightListener, MovieCreditCallback for 2, ChannelFocusListener for 4 and
     * SeasonPresenter for 5.
     */
    public Object host;

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                // Type 0 has no null check, so items must be set before the RecyclerView asks for
                // a count.
                return ((List) this.items).size();
            case 1:
                ArrayList days = (ArrayList) this.items;
                return days == null ? 0 : days.size();
            case 2:
                // Type 2 counts context because that field holds its credit list.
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
        // Only type 0 uses the position as its id; other types return RecyclerView.Adapter's
        // default, NO_ID.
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
                // Listeners are replaced on each bind so they carry this row's position and text,
                // and the focus look is applied right away for views that are recycled while
                // already focused.
                view.setOnFocusChangeListener(new FocusChangeHandler(this, textItemHolder, position, 0));
                bindCardFocus(textItemHolder, position, view.isFocused());
                view.setOnClickListener(new ItemClickListener(this, position, text, 0));
                view.setOnLongClickListener(new ItemLongClickListener(this, text, position, 0));
                // Row 0 always uses the normal colour; any other row turns to the selected colour
                // only when it equals selectedIndex, so selectedIndex 3 colours row 3 and
                // selectedIndex 0 colours nothing.
                if (this.selectedIndex != position || position == 0) {
                    textColor = R.color.item_text_normal;
                } else {
                    textColor = R.color.item_text_selected;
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
                movieCreditHolder.progress.setVisibility(View.GONE);

                AppCompatActivity activity = (MovieCreditActivity) this.items;
                // The poster address is the shared prefix joined directly to the credit's poster
                // path, with no separator added.
                String posterUrl = AdultCategoryRegistry.imageBaseUrl + movie.getPoster_path();

                RoundedImageView backdrop = movieCreditHolder.backdrop;
                ImageLoader.load(activity, movieCreditHolder.poster, posterUrl, backdrop);

                View itemView = movieCreditHolder.itemView;
                itemView.setOnClickListener(new ItemClickListener(this, position, movie, 6));
                // Focus for credit cards goes through MovieFocusListener rather than the
                // bind*Focus helpers.
                itemView.setOnFocusChangeListener(new MovieFocusListener(this, movieCreditHolder, movie, position));

                // Binding the selected credit draws it full size with the selected colour and also
                // calls showMovie, so each rebind of that row, including one from updateSelection,
                // shows the movie again; other credits shrink to 95%.
                if (this.selectedIndex == position) {
                    itemView.setBackgroundResource(R.drawable.rounded_media_selected);
                    titleView.setTextColor(activity.getResources().getColor(R.color.card_title_selected));
                    titleView.setSelected(true);
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                    ((MovieCreditCallback) this.host).activity.showMovie(movie);
                } else {
                    itemView.setBackgroundResource(R.drawable.rounded_media);
                    titleView.setTextColor(activity.getResources().getColor(R.color.item_text_normal));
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
                titleView.setText(AppInitializer.decodeEpgText(catchUpEpg.getTitle()));
                // Start times are in seconds; widening to long before multiplying by 1000 avoids
                // int overflow, since 1,700,000,000 × 1000 is far beyond the int range.
                catchUpHolder.time.setText(AppInitializer.formatTime(((long)catchUpEpg.getStart_timestamp()) * 1000, (CatchUpActivity) this.context));
                // Only a has_archive value of exactly 1 shows the archive icon.
                if (catchUpEpg.getHas_archive() == 1) {
                    archiveIcon.setVisibility(View.VISIBLE);
                } else {
                    archiveIcon.setVisibility(View.GONE);
                }
                if (this.selectedIndex == position) {
                    selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    selectedIndicator.setVisibility(View.GONE);
                }
                // Kind 3 expands the programme description on focus and hides it again on focus
                // loss.
                itemView.setOnFocusChangeListener(new FocusHighlightListener(this, catchUpEpg, position, catchUpHolder, 3));
                itemView.setOnClickListener(new ItemClickListener(this, position, catchUpEpg, 9));
                // Each bind resets the background to transparent, so a recycled row does not keep
                // a previous row's selected_background.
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
                // The archive flag is a string here; "1" in any case shows the icon.
                if (channel.getTv_archive().equalsIgnoreCase("1")) {
                    archiveIcon.setVisibility(View.VISIBLE);
                } else {
                    archiveIcon.setVisibility(View.GONE);
                }
                ImageLoader.load(context, channelRowHolder.icon, channel.getStream_icon(), channelRowHolder.logo);

                itemView.setOnClickListener(new ItemClickListener(this, position, channel, 11));
                // The second constructor stores the holder before the model, which is the order
                // kind 5 expects.
                itemView.setOnFocusChangeListener(new FocusHighlightListener(this, channelRowHolder, channel, position, 5));
                itemView.setOnLongClickListener(new ItemLongClickListener(this, channel, position, 1));
                // Only the selected channel's name uses the selected colour; the others are reset
                // so recycled rows lose it.
                if (this.selectedIndex == position) {
                    nameView.setTextColor(context.getResources().getColor(R.color.item_text_selected));
                } else {
                    nameView.setTextColor(context.getResources().getColor(R.color.item_text_normal));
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
                // Season clicks use SelectionClickListener with only the position, not the model.
                itemView.setOnClickListener(new SelectionClickListener(this, position, 5));
                return;
            }
            // Any other viewType: media3's playback-speed list, in library-copies/app/listeners/MultiTypeAdapter.java
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // The layout and holder fields depend on viewType alone; itemType is ignored, and any type
        // outside 0 to 5 throws.
        switch (this.viewType) {
            case 0: {
                int layoutId = R.layout.item_group;
                int labelId = R.id.tv_name;
                View cardView = FragmentTransactionHelper.inflate(parent, layoutId, parent, false);
                TextItemHolder textItemViewHolder = new TextItemHolder(cardView);

                textItemViewHolder.label = cardView.findViewById(labelId);
                return textItemViewHolder;
            }
            case 1: {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.item_catchup_day, parent, false);
                SubtitleViewHolder subtitleViewHolder =  new SubtitleViewHolder(view);

                TextView titleView = view.findViewById(R.id.tv_day_title);
                subtitleViewHolder.title = titleView;

                TextView nameView = view.findViewById(R.id.tv_day_name);
                subtitleViewHolder.subtitle = nameView;
                return subtitleViewHolder;
            }
            case 2: {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.item_movie_credit, parent, false);
                MovieCreditHolder movieCreditHolder =  new MovieCreditHolder(view);

                movieCreditHolder.poster = view.findViewById(R.id.iv_credit_poster);
                // The backdrop is the RoundedImageView at iv_logo, the second target passed to
                // ImageLoader when binding.
                movieCreditHolder.backdrop = view.findViewById(R.id.iv_logo);

                TextView titleView = view.findViewById(R.id.tv_name);
                movieCreditHolder.title = titleView;

                movieCreditHolder.progress = view.findViewById(R.id.pb_credit_progress);
                return movieCreditHolder;
            }
            case 3: {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.item_catchup_program, parent, false);
                CatchUpHolder catchUpHolder = new CatchUpHolder(view);

                TextView timeView = view.findViewById(R.id.tv_program_time);
                catchUpHolder.time = timeView;

                TextView selectedView = view.findViewById(R.id.tv_selected);
                catchUpHolder.selectedIndicator = selectedView;

                TextView titleView = view.findViewById(R.id.tv_program_title);
                catchUpHolder.title = titleView;

                TextView descriptionView = view.findViewById(R.id.tv_program_description);
                catchUpHolder.description = descriptionView;

                ImageView archiveIcon = view.findViewById(R.id.iv_archive_program);
                catchUpHolder.archiveIcon = archiveIcon;
                return catchUpHolder;
            }
            case 4: {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.item_live_channel, parent, false);
                ChannelRowHolder holder = new ChannelRowHolder(view);

                TextView nameView = view.findViewById(R.id.tv_name);
                holder.name = nameView;

                TextView numView = view.findViewById(R.id.tv_num);
                holder.num = numView;

                ImageView iconView = view.findViewById(R.id.iv_channel_icon);
                holder.icon = iconView;

                ImageView logoView = view.findViewById(R.id.iv_logo);
                holder.logo = logoView;

                ImageView favoriteIcon = view.findViewById(R.id.iv_fav);
                holder.favoriteIcon = favoriteIcon;

                ImageView archiveIcon = view.findViewById(R.id.iv_archive);
                holder.archiveIcon = archiveIcon;

                ImageView lockIcon = view.findViewById(R.id.iv_lock);
                holder.lockIcon = lockIcon;
                return holder;
            }
            case 5: {
                View view = FragmentTransactionHelper.inflate(parent, R.layout.item_season, parent, false);
                SeasonHolder seasonHolder = new SeasonHolder(view);

                TextView nameView = view.findViewById(R.id.tv_name);
                seasonHolder.name = nameView;
                return seasonHolder;
            }
            default:
                // media3's playback-speed list, in library-copies/app/listeners/MultiTypeAdapter.java
                throw new IllegalArgumentException("viewType " + viewType);
        }
    }

    /**
     * Because onBindViewHolder calls this with the view's current focus, rebinding a focused group
     * row reports its name to ItemSelectionHandler again before highlighting it.
     */
    public void bindCardFocus(TextItemHolder textItemHolder, int position, boolean hasFocus) {
        View view = textItemHolder.itemView;
        if (hasFocus) {
            String groupName = (String) ((List) this.items).get(position);
            ((ItemSelectionHandler) this.host).onItemEvent(groupName, position, Boolean.FALSE, Boolean.FALSE);
            view.setBackgroundResource(R.drawable.selected_background);
        } else {
            view.setBackgroundResource(R.color.row_background);
        }
    }

    /**
     * Reads the day model even when the row is unfocused, so the position must be valid; the
     * subtitle colour follows selectedIndex regardless of focus.
     */
    public void bindCatchupFocus(SubtitleViewHolder holder, int position, boolean hasFocus) {
        View itemView = holder.itemView;
        AppCompatActivity catchUpActivity = (CatchUpActivity) this.context;
        CatchupModel catchupModel = (CatchupModel) ((ArrayList) this.items).get(position);
        if (hasFocus) {
            ((ProgramBinder) this.host).onItemFocused(catchupModel, position, Boolean.FALSE);
            itemView.setBackgroundResource(R.color.row_background);
        } else {
            // An alpha of 00 leaves the unfocused day row fully transparent.
            itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
        if (position == this.selectedIndex) {
            holder.subtitle.setTextColor(catchUpActivity.getResources().getColor(R.color.item_text_selected));
        } else {
            holder.subtitle.setTextColor(catchUpActivity.getResources().getColor(R.color.item_text_normal));
        }
    }

    /**
     * Focused seasons use row_background and unfocused ones row_background_dark; the presenter is
     * told only on focus gain, while the name colour follows selectedIndex either way.
     */
    public void bindSeasonFocus(SeasonHolder holder, int position, boolean hasFocus) {
        int color;
        View itemView = holder.itemView;
        AppCompatActivity seasonActivity = (SeasonActivity) this.context;
        if (hasFocus) {
            Season season = (Season) ((List) this.items).get(position);
            ((SeasonPresenter) this.host).onItemFocused(season, position, Boolean.FALSE);
            itemView.setBackgroundResource(R.color.row_background);
        } else {
            itemView.setBackgroundResource(R.color.row_background_dark);
        }
        if (position == this.selectedIndex) {
            color = R.color.item_text_selected;
        } else {
            color = R.color.item_text_normal;
        }
        holder.name.setTextColor(seasonActivity.getResources().getColor(color));
    }

    /**
     * Redraws just two rows: moving from 2 to 5 notifies rows 2 and 5; moving from -1 to 5
     * notifies only row 5.
     */
    public void updateSelection(int position) {
        int previous = this.selectedIndex;
        this.selectedIndex = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    /**
     * Leaves context, items, host and selectedIndex at their defaults, to be assigned through the
     * public fields.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Builds the channel list type, setting viewType to 4.
     */
    public MultiTypeAdapter(AppCompatActivity activity, List channels, int selectedIndex, ChannelFocusListener listener) {
        super();
        this.viewType = 4;
        this.context = activity;
        this.items = channels;
        this.selectedIndex = selectedIndex;
        this.host = listener;
    }

    /**
     * Stores the given list by reference and redraws every row, unlike updateSelection.
     */
    public void setItemsAndSelection(int selectedIndex, List items) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Changes only the selection but still redraws every row, whereas updateSelection touches two
     * rows.
     */
    public void refreshSelection(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}

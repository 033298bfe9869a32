package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import androidx.leanback.widget.ViewHolderTask;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.media.AppInitializer;

import com.elsatec.player.activities.CatchUpActivity;
import com.elsatec.player.activities.CatchUpPlayerActivity;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CatchupModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The catch-up screen's list callback: kind 0 for the day list, kind 1 for the programme list.
 * A focused or clicked day shows its programmes; a programme records its position, and a clicked
 * one plays from the channel's archive when the server has it archived (has_archive), else the
 * screen's message says there is nothing to show.
 */
public final class ProgramBinder {
    public final CatchUpActivity activity;
    public final int kind;

    public ProgramBinder(CatchUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onItemFocused(Object item, Integer position, Boolean isClick) {
        if (kind == 0) {
            activity.dateIndex = position;
            activity.dayEvents = ((CatchupModel) item).getEpgEvents();
            activity.programAdapter.items = activity.dayEvents;
            activity.programAdapter.notifyDataSetChanged();
            if (isClick) {
                activity.dateAdapter.updateSelection(position);
                // The programme list takes focus once the day's rows are laid out: a row focused
                // before would leave with the old rows and hand focus back to the day list.
                activity.programGrid.setSelectedPosition(0, new ViewHolderTask() {
                    @Override
                    public void run(RecyclerView.ViewHolder holder) {
                        holder.itemView.requestFocus();
                    }
                });
            }
        } else {
            activity.programIndex = position;
            if (isClick) {
                CatchUpEpg program = (CatchUpEpg) item;
                if (program.getHas_archive() == 1) {
                    Intent intent = new Intent(activity, CatchUpPlayerActivity.class);
                    intent.putExtra("url", archiveUrl(program));
                    intent.putExtra("title", AppInitializer.decodeEpgText(program.getTitle()));
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, activity.words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Xtream's archive of a programme: SERVER/timeshift/USER/PASSWORD/MINUTES/yyyy-MM-dd:HH-mm/STREAM_ID.FORMAT,
     * the start in the server's time as its EPG gives it ("start"), the length in minutes.
     */
    public String archiveUrl(CatchUpEpg program) {
        AccountManager settings = activity.settings;
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(AppInitializer.parseDate(program.getStart()));
        long minutes = (program.getStop_timestamp() - program.getStart_timestamp()) / 60;
        return settings.getBaseUrl() + "/timeshift/" + settings.getUsername() + "/" + settings.getPassword() + "/" + minutes + "/"
                + start + "/" + activity.channel.getStream_id() + "." + settings.getStreamFormat();
    }
}

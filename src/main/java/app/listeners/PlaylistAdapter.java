/*
 * Shows one row per playlist name and one final row labelled addLabel. Each row reports to the
 * presenter through onChoice, with false when it gains focus and true when it is clicked. The item
 * passed is the playlist, or null for the add row, and the position is the row index.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenters.CategoryPresenter;

import com.elsatec.player.R;
import com.elsatec.player.models.AppInfoModel;

import java.util.List;

/** The playlists of ChangePlaylistActivity by name, then a row that adds one; a row tells the presenter when focused or clicked. */
public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<AppInfoModel.UrlModel> data;
    public final String addLabel;
    public final CategoryPresenter presenter;

    public PlaylistAdapter(List<AppInfoModel.UrlModel> data, String addLabel, CategoryPresenter presenter) {
        this.data = data;
        this.addLabel = addLabel;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // The extra row is the add row; with an empty data list it is the only row, at position 0.
        // data must not be null.
        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past data.size() give a null item and the addLabel text.
        AppInfoModel.UrlModel item = position < data.size() ? data.get(position) : null;
        ((TextView) holder.itemView).setText(item != null ? item.getName() : addLabel);
        holder.itemView.setOnClickListener(v -> presenter.onChoice(item, position, true));
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                presenter.onChoice(item, position, false);
            }
        });
    }
}

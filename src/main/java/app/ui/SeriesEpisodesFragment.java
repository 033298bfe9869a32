/*
 * Builds the episode list in code as a bare RecyclerView, with no layout file. It fills an
 * EpisodeAdapter from the player in callbacks: its episodes, the current season, and the current
 * episode as the highlighted row. callbacks must be set before the view is created.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.listeners.EpisodeAdapter;
import app.livechannel.SeriesActionCallbacks;
import app.presenters.CategoryPresenter;

import com.elsatec.player.activities.mobile.SeriesMobilePlayer;

/** The episode list of the mobile series player (its episodesDialog); a pick goes through OptionCallback kind 2, BACK closes it (KeyHandler mode 2). */
public class SeriesEpisodesFragment extends BaseFragment {
    public SeriesActionCallbacks callbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        SeriesMobilePlayer player = callbacks.player;
        EpisodeAdapter adapter = new EpisodeAdapter(1);
        adapter.context = getContext();
        adapter.episodes = player.episodes;
        adapter.season = player.seasonPos;
        adapter.selectedPosition = player.episodeIndex;
        OptionCallback pick = new OptionCallback(this, 2);
        // The adapter's three-argument listener is narrowed to OptionCallback's two-argument
        // invoke, and the third argument is dropped, so pick gets every call whatever its value.
        adapter.listener = (CategoryPresenter) (item, position, isClick) -> pick.invoke(item, position);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The listener sits on the dialog itself, and Dialog consults it before dispatching the
        // key to its views.
        getDialog().setOnKeyListener(new KeyHandler(this, 2));
        return list;
    }
}

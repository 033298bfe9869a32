package app.ui;

import app.base.BaseFragment;
import app.livechannel.SeriesActionCallbacks;

/** The episode list of the mobile series player; a pick goes through ValueChangeHandler kind 2. */
public class SeriesEpisodesFragment extends BaseFragment {
    public SeriesActionCallbacks callbacks;
}

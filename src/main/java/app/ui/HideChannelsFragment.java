package app.ui;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.listeners.ChannelAdapter;

import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.view.LiveVerticalGridView;

import io.realm.RealmResults;

import java.util.List;

/**
 * The hide-channels dialog: the channels of the chosen category with a check box each, checked
 * unless the channel's name is in hiddenChannelNames (filled by ActionHandler kind 2).
 */
public class HideChannelsFragment extends DialogFragment {
    public int categoryPosition;
    public TextView categoryTitle;
    public TextView categoryName;
    public List<CategoryModel> categories;
    public boolean[] visibleStates;
    public RealmResults<EPGChannel> channels;
    public boolean guideMode;
    public List<String> hiddenChannelNames;
    public ChannelAdapter channelAdapter;
    public LiveVerticalGridView channelGrid;
}

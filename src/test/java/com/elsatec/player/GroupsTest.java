package com.elsatec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.ui.ChangeGroupFragment;
import app.ui.ChannelFragment;
import app.ui.ChannelSelectFragment;
import app.ui.GroupNameFragment;

import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.LiveActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's channel groups, from Live TV's category row 0 (AddGroupActivity) back to Live TV. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @ClassRule
    public static final ProviderStub provider = ContentLoadTest.provider;

    static AddGroupActivity openGroups(AppRun run, LiveActivity live) {
        LiveTvTest.clickRow(run, live.categoryGrid, 0);
        return (AddGroupActivity) run.current();
    }

    static Fragment dialog(AppRun run, AddGroupActivity groups, String tag) {
        run.idle(100);
        return groups.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Row 0 asks for a name; OK saves it. */
    static GroupNameFragment nameGroup(AppRun run, AddGroupActivity groups, String name) {
        LiveTvTest.clickRow(run, groups.groupListView, 0);
        GroupNameFragment dialog = (GroupNameFragment) dialog(run, groups, "fragment_group_name");
        dialog.groupNameInput.setText(name);
        dialog.okButton.performClick();
        run.idle(100);
        return dialog;
    }

    /** Opens the group at the row and its channel picker. */
    static ChannelFragment openPicker(AppRun run, AddGroupActivity groups, int row) {
        LiveTvTest.clickRow(run, groups.groupListView, row);
        groups.findViewById(R.id.add_channel_button).performClick();
        return (ChannelFragment) dialog(run, groups, "fragment_add_channel");
    }

    /** The back button; its result goes to Live TV as Android hands it on. */
    static LiveActivity backToLive(AppRun run, AddGroupActivity groups) {
        groups.findViewById(R.id.back_button).performClick();
        LiveActivity live = (LiveActivity) run.idle(100);
        shadowOf(live).receiveResult(groups.getIntent(), shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        run.idle(200);
        return live;
    }

    @Test
    public void aNamedGroupGetsTheChosenChannelsAndIsACategoryOfLiveTv() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        AddGroupActivity groups = openGroups(run, LiveMarksTest.openLive(run));
        GroupNameFragment empty = nameGroup(run, groups, "");
        assertEquals("an empty name is refused", List.of(), new AccountManager(groups).getGroupNames());
        assertNotNull(dialog(run, groups, "fragment_group_name"));
        empty.dismiss();
        nameGroup(run, groups, "Mine");
        assertEquals(List.of("Add group", "Favourites", "Mine"), groups.groupNames);

        // Its channels: the picker's category News, its second channel checked.
        ChannelFragment picker = openPicker(run, groups, 2);
        picker.firstMenuButton.performClick();
        RecyclerView categories = dialog(run, groups, "fragment_group_list").getView().findViewById(R.id.group_list_categories);
        LiveTvTest.clickRow(run, categories, 5);
        assertEquals("News", picker.categoryTitle.getText().toString());
        LiveTvTest.clickRow(run, picker.channelGrid, 1);
        picker.thirdMenuButton.performClick();
        run.idle(100);

        LiveActivity live = backToLive(run, groups);
        assertEquals("Mine", live.categories.get(5).getName());
        LiveTvTest.clickRow(run, live.categoryGrid, 5);
        assertEquals(List.of("Demo World"), LiveTvTest.names(live.channels));
    }

    @Test
    public void aGroupIsRenamedRefilledAndDeleted() throws Exception {
        AppRun run = ContentLoadTest.openPlaylist(ContentLoadTest.xtream(ProviderStub.PASSWORD));
        LiveActivity live = LiveMarksTest.openLive(run);
        AddGroupActivity groups = openGroups(run, live);
        nameGroup(run, groups, "Mine");
        // Its channels from the search: both sports channels, then one taken out from the names.
        ChannelFragment picker = openPicker(run, groups, 2);
        picker.secondMenuButton.performClick();
        ChannelSelectFragment search = (ChannelSelectFragment) dialog(run, groups, "fragment_channel_select");
        search.searchField.setText("sport");
        search.selectAllButton.performClick();
        search.filterButton.performClick();
        run.idle(100);
        LiveTvTest.clickRow(run, (RecyclerView) picker.excludedListView, 0);
        assertEquals("1/300", picker.countText.getText().toString());
        picker.thirdMenuButton.performClick();

        // A long press offers rename (row 0) and delete (row 1).
        groups.groupListView.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        ChangeGroupFragment change = (ChangeGroupFragment) dialog(run, groups, "fragment_rename");
        LiveTvTest.clickRow(run, change.recyclerView, 0);
        GroupNameFragment rename = (GroupNameFragment) dialog(run, groups, "fragment_group_name");
        assertEquals("Mine", rename.groupNameInput.getText().toString());
        rename.groupNameInput.setText("Sport");
        rename.okButton.performClick();
        live = backToLive(run, groups);
        LiveTvTest.clickRow(run, live.categoryGrid, 5);
        assertEquals("Sport", live.categories.get(5).getName());
        assertEquals(List.of("Demo Sport 2"), LiveTvTest.names(live.channels));

        groups = openGroups(run, live);
        groups.groupListView.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        change = (ChangeGroupFragment) dialog(run, groups, "fragment_rename");
        LiveTvTest.clickRow(run, change.recyclerView, 1);
        assertEquals(List.of("Add group", "Favourites"), groups.groupNames);
        live = backToLive(run, groups);
        assertEquals(List.of("add_group", "resume_id", "all_id", "fav_id", "lock_id", "1", "2", "3", "4"),
                live.categories.stream().map(c -> c.getId()).toList());
    }
}

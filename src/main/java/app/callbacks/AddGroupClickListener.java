/*
 * Handles clicks in AddGroupActivity, with the behaviour fixed by the mode given at construction.
 * Mode 0 toggles the add-channel dialog. If the fragment manager already holds a fragment tagged
 * fragment_add_channel, it is removed. Otherwise a ChannelFragment is built from the activity's
 * group name and mode, with a GroupListCallback that sends the chosen channels back to the
 * activity. Every other mode sets an OK result carrying is_changed=add_group and finishes the
 * activity.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elsatec.player.activities.AddGroupActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import app.helpers.FragmentTransactionHelper;
import app.ui.ChannelFragment;

/**
 * AddGroupClickListener — click actions of AddGroupActivity.
 *
 * mode 0: opens the add-channel dialog
 * any other mode: returns the result and closes the activity
 */
public final class AddGroupClickListener implements View.OnClickListener {

    public final int                mode;
    public final AddGroupActivity activity;

    public AddGroupClickListener(AddGroupActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0: // open the add-channel dialog
                AddGroupActivity addGroupActivity = this.activity;
                FragmentManager fragmentManager = addGroupActivity.getSupportFragmentManager();

                FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(
                        fragmentManager, fragmentManager);

                // Looking up by tag makes a second click close the open dialog instead of stacking
                // another one on top.
                Fragment fragment = fragmentManager.findFragmentByTag("fragment_add_channel");

                if (fragment != null) {
                    transaction.remove(fragment);
                    transaction.commit();
                } else {
                    String                 groupName  = addGroupActivity.groupName;
                    int                    groupMode = addGroupActivity.mode;
                    ChannelFragment channelFragment = new ChannelFragment();
                    channelFragment.groupName = groupName;
                    channelFragment.mode = groupMode;
                    // GroupListCallback holds the activity, so the names picked in the dialog are
                    // written back to this same screen.
                    channelFragment.callback  = new GroupListCallback(addGroupActivity);
                    channelFragment.show(fragmentManager, "fragment_add_channel");
                }
                break;


            default: // return the result and close
                Intent intent = new Intent();
                // LiveActivity starts AddGroupActivity through its activityLauncher (see
                // ChoiceCallback), so that launcher receives this extra with the OK result.
                intent.putExtra("is_changed", "add_group");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}

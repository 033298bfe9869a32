package app.callbacks;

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
                AddGroupActivity activity2 = this.activity;
                FragmentManager fragmentManager = activity2.getSupportFragmentManager();

                FragmentTransaction fragmentTransactionHelper = FragmentTransactionHelper.beginTransaction(
                        fragmentManager, fragmentManager);

                Fragment fragment = fragmentManager.findFragmentByTag("fragment_add_channel");

                if (fragment != null) {
                    fragmentTransactionHelper.remove(fragment);
                    fragmentTransactionHelper.commit();
                } else {
                    String                 str  = activity2.groupName;
                    int                    mode = activity2.mode;
                    ChannelFragment launch = new ChannelFragment();
                    launch.groupName = str;
                    launch.mode = mode;
                    launch.callback  = new GroupListCallback(activity2);
                    launch.show(fragmentManager, "fragment_add_channel");
                }
                break;


            default: // return the result and close
                AddGroupActivity activity3 = this.activity;
                Intent intent = new Intent();
                intent.putExtra("is_changed", "add_group");
                activity3.setResult(-1, intent);
                activity3.finish();
                break;
        }
    }
}

/*
 * Answers the PIN dialog for a locked category. The two failed outcomes only show a toast in the
 * chosen language. The right PIN starts the screen for the current content section through the
 * activity's launcher, passing the category's position.
 */
package actions;

import android.content.Intent;
import android.widget.Toast;

import app.ui.PinCallback;

import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;

import app.account.AccountStore;
import app.util.OneBased;

/**
 * The PIN dialog's answer for a locked category of the grid hub (CategoryActivity). As in the
 * other PIN callbacks: onSuccess = no PIN typed, onDismiss = wrong PIN, onCancel = right PIN, which
 * opens the category as CategoryClickListener does for an open one.
 */
public final class LockCallback implements PinCallback {
    public final CategoryActivity activity;
    public final CategoryModel category;
    public final int kind;
    public final boolean flag;

    public LockCallback(CategoryActivity activity, CategoryModel category, int kind, boolean flag) {
        this.activity = activity;
        this.category = category;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, activity.strings.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss() {
        Toast.makeText(activity, activity.strings.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        // The category's position, as CategoryActivity.indexOfCategory finds it in the activity;
        // each branch below hands it on.
        int pos = CategoryActivity.indexOfCategory(activity, category);
        int section = OneBased.ordinal(LTVApp.contentType);
        Intent intent;
        // Section 1 opens the movie list and 2 the series list, both with the position as the
        // "category_pos" extra; any other value opens the live channels.
        if (section == 1) {
            intent = new Intent(activity, MovieSecondActivity.class);
            intent.putExtra("category_pos", pos);
        } else if (section == 2) {
            intent = new Intent(activity, SeriesSecondActivity.class);
            intent.putExtra("category_pos", pos);
        } else {
            // The live screens get no position extra, so it is saved as the live category index
            // ("live_category_pos") before the launch.
            activity.settings.setCategoryIndex(pos);
            intent = new Intent(activity, AccountStore.isTvDevice(activity) ? LiveChannelActivity.class : LiveChannelMobileActivity.class);
            intent.putExtra("is_full", false);
        }
        activity.launcher.launch(intent);
    }
}

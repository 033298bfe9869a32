/*
 * Turns selection events on category rows into navigation from the category screen. The mode given
 * at construction picks the branch: 1 opens series, 0 opens movies, and any other value handles
 * live categories, which have an add-group entry, a lock entry and separate TV and mobile channel
 * screens. Every screen is opened through the activity's result launcher. When the selected flag
 * is false, only the row position is remembered in rowIndex.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.account.AccountStore;
import app.presenters.CategoryPresenter;
import androidx.activity.result.ActivityResultLauncher;

import com.elsatec.player.activities.AddGroupActivity;
import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.models.CategoryModel;

public final class CategoryClickListener implements CategoryPresenter {
    public final int mode;
    public final CategoryActivity activity;

    public CategoryClickListener(CategoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * selected is unboxed in every branch, so it must not be null.
     */
    @Override
    public final void onChoice(Object item, Integer pos, Boolean selected) {
        CategoryActivity activity = this.activity;
        CategoryModel category = (CategoryModel) item;
        switch (mode) {
            case 1: {
                if (selected) {
                    // Adult-named categories open the lock fragment only while the lock setting is
                    // on. Otherwise the row position is passed as category_pos to the next screen.
                    if (CategoryActivity.isAdultContent(
                            category.getName().toLowerCase()
                    ) && activity.settings.isLockEnabled()) {
                        activity.showLockFragment(category);
                    } else {
                        Intent intent = new Intent(
                                activity, SeriesSecondActivity.class);
                        intent.putExtra("category_pos", pos);
                        activity.launcher.launch(intent);
                    }
                } else {
                    activity.rowIndex = pos;
                }
                break;
            }
            case 0: {
                if (selected) {
                    if (CategoryActivity.isAdultContent(
                            category.getName().toLowerCase()
                    ) && activity.settings.isLockEnabled()) {
                        activity.showLockFragment(category);
                    } else {
                        Intent intent = new Intent(
                                activity, MovieSecondActivity.class);
                        intent.putExtra("category_pos", pos);
                        activity.launcher.launch(intent);
                    }
                } else {
                    activity.rowIndex = pos;
                }
                break;
            }
            default: {
                // Read once here because every live branch below launches through it.
                ActivityResultLauncher launcher = activity.launcher;

                if (selected) {
                    // In live mode, position 0 is always treated as the add-group entry, before
                    // any lock check and whatever its model holds.
                    if (pos == 0) {
                        launcher.launch(
                                new Intent(activity, AddGroupActivity.class)
                        );
                    } else if (activity.settings.isLockEnabled()) {
                        // With the lock on, adult-named categories and the lock_id entry are both
                        // intercepted; every other category goes on to open its channels.
                        if (
                                CategoryActivity.isAdultContent(
                                        category.getName().toLowerCase()
                                )
                                        || category.getId().equalsIgnoreCase("lock_id")
                        ) {
                            if (category.getId().equalsIgnoreCase("lock_id")) {
                                // The lock_id entry opens the lock fragment only if at least one
                                // channel is locked. With none locked, a short toast is shown and
                                // nothing opens.
                                if (activity.settings.getLockedChannels().size() > 0) {
                                    activity.showLockFragment(category);
                                } else {
                                    Toast.makeText(
                                                    activity,
                                                    activity.strings.getStr_no_lock_channels(),
                                                    Toast.LENGTH_SHORT
                                            )
                                            .show();
                                }
                            } else {
                                activity.showLockFragment(category);
                            }
                        } else {
                            // The chosen position is saved in settings before launching, since the
                            // channel screen's Intent carries only is_full=false.
                            activity.settings.setCategoryIndex(pos);

                            // TV devices get LiveChannelActivity and all others get
                            // LiveChannelMobileActivity; the unlocked branch below repeats this
                            // same choice.
                            if (AccountStore.isTvDevice(activity)) {
                                Intent intent = new Intent(
                                        activity, LiveChannelActivity.class);
                                intent.putExtra("is_full", false);
                                launcher.launch(intent);
                            } else {
                                Intent intent = new Intent(
                                        activity,
                                        LiveChannelMobileActivity.class
                                );
                                intent.putExtra("is_full", false);
                                launcher.launch(intent);
                            }
                        }
                    } else {
                        // With the lock off, no category is intercepted, not even lock_id, so
                        // every position after 0 opens channels.
                        activity.settings.setCategoryIndex(pos);

                        if (AccountStore.isTvDevice(activity)) {
                            Intent intent = new Intent(
                                    activity, LiveChannelActivity.class);
                            intent.putExtra("is_full", false);
                            launcher.launch(intent);
                        } else {
                            Intent intent = new Intent(
                                    activity,
                                    LiveChannelMobileActivity.class
                            );
                            intent.putExtra("is_full", false);
                            launcher.launch(intent);
                        }
                    }
                } else {
                    activity.rowIndex = pos;
                }
            }
        }
    }
}

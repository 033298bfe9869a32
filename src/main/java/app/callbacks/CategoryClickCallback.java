/*
 * Routes a category choice on CategoryActivity to the next screen. A focused choice records the
 * position. If the lock setting is on and the category counts as adult, it shows the lock
 * fragment. Otherwise it launches the movie, series or live-channel screen through the activity's
 * launcher, chosen by mode. An unfocused choice only records the row index. The live branch passes
 * the category through settings instead of an intent extra and picks the TV or mobile channel
 * screen by device type.
 */
package app.callbacks;

import android.content.Intent;

import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.LiveChannelActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeriesSecondActivity;
import com.elsatec.player.activities.mobile.LiveChannelMobileActivity;
import com.elsatec.player.models.CategoryModel;

import app.account.AccountStore;
import app.presenters.CategoryPresenter;

/// From Category page to (Movie|Series|Live channels), selected by mode 0, 1 or any other.
public final class CategoryClickCallback implements CategoryPresenter {

    /**
     * Mode 0 opens movies, 1 opens series, and any other value opens live channels; it is fixed at
     * construction.
     */
    public final int mode;
    public final CategoryActivity activity;

    public CategoryClickCallback(CategoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChoice(Object item, Integer index, Boolean focused) {
        final CategoryModel category = (CategoryModel) item;
        final CategoryActivity ctx = activity;

        // A true focused is treated as a selection and false as a row focus move; a null focused
        // throws on unboxing.
        if (focused) {
            ctx.savedPosition = index;
            // The name is lowercased before the adult check. Returning here means this call
            // launches no screen.
            if (CategoryActivity.isAdultContent(category.getName().toLowerCase()) && ctx.settings.isLockEnabled()) {
                ctx.showLockFragment(category);
                return;
            }
            switch (mode) {
                case 0: {
                    final Intent intent = new Intent(ctx, MovieSecondActivity.class);
                    // The extra holds the position computed by indexOfCategory, not the clicked
                    // index, which is kept separately in savedPosition.
                    intent.putExtra("category_pos", CategoryActivity.indexOfCategory(ctx, category));
                    ctx.launcher.launch(intent);
                    break;
                }
                case 1: {
                    final Intent intent = new Intent(ctx, SeriesSecondActivity.class);
                    intent.putExtra("category_pos", CategoryActivity.indexOfCategory(ctx, category));
                    ctx.launcher.launch(intent);
                    break;
                }
                default: {
                    // Live screens get the category index from settings rather than an extra, and
                    // it is written before either launch.
                    ctx.settings.setCategoryIndex(CategoryActivity.indexOfCategory(ctx, category));
                    if (AccountStore.isTvDevice(ctx)) {
                        final Intent intent = new Intent(ctx, LiveChannelActivity.class);
                        intent.putExtra("is_full", false);
                        ctx.launcher.launch(intent);
                    } else {
                        final Intent intent = new Intent(ctx, LiveChannelMobileActivity.class);
                        intent.putExtra("is_full", false);
                        ctx.launcher.launch(intent);
                    }
                    break;
                }
            }
        } else {
            // Only the row index is updated; nothing is launched.
            ctx.rowIndex = index;
        }
    }
}

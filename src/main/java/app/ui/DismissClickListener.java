/*
 * Click listener for AccountInfoFragment. Mode 0 dismisses that fragment itself; any other mode
 * dismisses the info dialog of the activity reached through its `parentFragment`, which must be
 * non-null.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AccountInfoFragment owner;

    public DismissClickListener(AccountInfoFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.owner.dismissInternal(false, false);
                return;
            default:
                this.owner.parentFragment.activity.infoDialog.dismissInternal(false, false);
                return;
        }
    }
}

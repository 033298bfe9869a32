/*
 * Click handler for the two buttons of OptionDialogFragment. Action 0 passes the dialog's
 * selectedIndex to its callback and then dismisses; every other action only dismisses.
 */
package app.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final OptionDialogFragment host;

    public DialogClickListener(OptionDialogFragment optionDialogFragment, int action) {
        this.action = action;
        this.host = optionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OptionDialogFragment optionDialogFragment = this.host;
                // The index is read at click time, so the callback gets whatever selectedIndex
                // holds then, not the value given to newInstance.
                optionDialogFragment.callback.saveChoice(optionDialogFragment.selectedIndex);
                optionDialogFragment.dismissInternal(false, false);
                return;
            default:
                OptionDialogFragment cancelledDialog = this.host;
                cancelledDialog.dismissInternal(false, false);
                return;
        }
    }
}

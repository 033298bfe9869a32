/*
 * Dialog button listener that cancels the dialog on any click; every kind value, unknown ones
 * included, takes the same cancel path, and the button index is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        switch (this.kind) {
            case 0 -> {
                dialogInterface.cancel();
            }
            case 1 -> {
                dialogInterface.cancel();
            }
            case 2 -> {
                dialogInterface.cancel();
            }
            default -> {
                dialogInterface.cancel();
            }
        }
    }

    public DialogCancelListener(int variant) {
        kind = variant;
    }
}

package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK of the "install external player" dialog (kind 0 MovieActivity, 2 MovieSecondActivity,
 * 3 SeasonActivity); position is the item the dialog was opened for.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int position;
    public final int kind;

    public DialogOkListener(Activity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package widgets;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog whose content view the caller sets (the "playlist uploaded" message). */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}

package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The back buttons of the screens: kind 0 is CatchUpActivity's, which answers its caller (LiveActivity)
 * with an empty "is_changed" as its BACK key does; kind 4 is SeasonActivity's, which just closes.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent intent = new Intent();
            intent.putExtra("is_changed", "");
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}

package app.callbacks;

import android.content.DialogInterface;

import com.elsatec.player.activities.MovieActivity;
import com.elsatec.player.activities.MovieInfoActivity;
import com.elsatec.player.activities.MovieSecondActivity;
import com.elsatec.player.activities.SeasonActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        switch (this.kind) {
            case 0 -> {
                int __tmp = MovieActivity.DEFAULT_INDEX;
                dialogInterface.cancel();
            }
            case 1 -> {
                int __tmp = MovieInfoActivity.DEFAULT_INDEX;
                dialogInterface.cancel();
            }
            case 2 -> {
                int __tmp = MovieSecondActivity.INITIAL_INDEX;
                dialogInterface.cancel();
            }
            default -> {
                int __tmp = SeasonActivity.INITIAL_INDEX;
                dialogInterface.cancel();
            }
        }
    }

    public DialogCancelListener(int i) {
        kind = i;
    }
}

/*
 * Dialog that reports a lost connection, with a message and a retry button. context and message
 * must be set before createView. message defaults to an empty string, so the body stays blank if
 * the caller sets nothing. The retry button gets a PlaylistDialogClickListener with code 7 and
 * takes focus, and dialog keys go to a PlaylistDialogKeyHandler with the same code.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.account.AccountStore;
import app.base.BaseFragment;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

public class NoConnectionFragment extends BaseFragment {
    public RetryListener retryListener;
    public String message;
    public TextView titleView;
    public Context context;
    public Button retryButton;
    public TextView messageView;
    public WordModels words;

    public NoConnectionFragment() {
        // A default WordModels keeps the field non-null until createView loads the real one for
        // the context.
        this.words = new WordModels();
        this.message = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setupDialog();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_no_connection, container, false);

        this.words = AccountStore.getWordModels(this.context);

        this.titleView = rootView.findViewById(R.id.ui_txt_no_connection);
        this.messageView = rootView.findViewById(R.id.txt_message);
        this.titleView.setText(this.words.getNo_connection());
        this.messageView.setText(this.message);

        this.retryButton = rootView.findViewById(R.id.txt_retry);
        this.retryButton.setText(this.words.getRetry());
        this.retryButton.setOnClickListener(new PlaylistDialogClickListener(7, this));
        // Focuses retry so it is the selected control when the dialog appears.
        this.retryButton.requestFocus();

        getDialog().setOnKeyListener(new PlaylistDialogKeyHandler(this, 7));

        return rootView;
    }
}

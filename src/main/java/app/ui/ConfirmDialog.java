/*
 * Shows a two-button question built by newInstance; the texts are plain fields, so a dialog made
 * without newInstance shows empty strings. The yes button calls listener.onExit and leaves the
 * dialog open, while the no button dismisses it first and then calls listener.onPlayNext. listener
 * must be set before either button is pressed.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseFragment;

import com.elsatec.player.R;

/** A yes/no question; the answer goes to listener. BACK closes it (PlaylistDialogKeyHandler mode 3). */
public class ConfirmDialog extends BaseFragment {
    public String title = "";
    public String message = "";
    public String yesLabel = "";
    public String noLabel = "";
    public ConfirmDialogListener listener;

    public static ConfirmDialog newInstance(String title, String message, String yesLabel, String noLabel) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.yesLabel = yesLabel;
        dialog.noLabel = noLabel;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the title is shown in the layout's own text view instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(title);
        ((TextView) view.findViewById(R.id.ui_txt_message)).setText(message);
        Button yes = view.findViewById(R.id.ui_btn_ok);
        Button no = view.findViewById(R.id.ui_btn_cancel);
        yes.setText(yesLabel);
        no.setText(noLabel);
        yes.setOnClickListener(v -> listener.onExit());
        no.setOnClickListener(v -> {
            dismiss();
            listener.onPlayNext();
        });
        // Yes starts with focus, so a confirm key press without moving first answers yes.
        yes.requestFocus();
        getDialog().setOnKeyListener(new PlaylistDialogKeyHandler(this, 3));
        return view;
    }
}

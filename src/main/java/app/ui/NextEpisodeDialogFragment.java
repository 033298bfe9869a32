/*
 * Builds a two-button dialog shown between episodes, with the title and message passed to
 * newInstance. The layout's OK button is relabelled Exit and its Cancel button Play Next. For the
 * last episode, Play Next is hidden and focus goes to Exit. Clicks on both buttons go to
 * NextEpisodeButtonListener, told apart by its second argument.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elsatec.player.R;

import app.base.BaseFragment;

public class NextEpisodeDialogFragment extends BaseFragment {
    public TextView titleLabel, messageLabel;
    public String title, message;
    public Button exitButton, playNextButton;
    public boolean isLastEpisode = false;

    public PlayNextListener listener;

    /**
     * Copies the three values straight into fields, which createView reads when the view is built.
     */
    public static NextEpisodeDialogFragment newInstance(String title, String message, boolean isLastEpisode) {
        NextEpisodeDialogFragment fragment = new NextEpisodeDialogFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.isLastEpisode = isLastEpisode;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_next_dialog, container, false);

        titleLabel = view.findViewById(R.id.titleLabel);
        messageLabel = view.findViewById(R.id.msgLabel);

        titleLabel.setText(title);
        messageLabel.setText(message);

        exitButton = view.findViewById(R.id.buttonOk);
        playNextButton = view.findViewById(R.id.buttonCancel);

        exitButton.setText("Exit");
        playNextButton.setText("Play Next");

        titleLabel.setAllCaps(true);

        // Focus is requested on a visible button so a D-pad user starts on it; when isLastEpisode
        // is false, Play Next takes focus.
        if (isLastEpisode) {
            playNextButton.setVisibility(View.GONE);
            exitButton.requestFocus();
        } else {
            playNextButton.requestFocus();
        }

        playNextButton.setOnClickListener(new NextEpisodeButtonListener(this, 0));

        exitButton.setOnClickListener(new NextEpisodeButtonListener(this, 1));

        return view;
    }
}

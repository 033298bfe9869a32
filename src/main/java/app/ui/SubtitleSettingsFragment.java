/*
 * Runs the subtitle settings dialog, with an enable toggle, rows that open a colour picker for
 * text or background, and buttons that step the font size. Values are read from AccountManager
 * when the view is built, and each change is written back at once. The colour rows open a
 * SubtitleColorFragment. Size limits depend on the device: TV devices step by 5 up to 1000, other
 * devices by 2 up to 60, and both have a floor of 6.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;

import app.helpers.FragmentTransactionHelper;

import app.player.engine.ValueCallback;

public class SubtitleSettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Supplied by the caller before showing and used to build AccountManager, load the word models
     * and check for a TV device; the colour dialog receives getContext() instead.
     */
    public Context context;

    public int fontSize;

    public boolean subtitlesEnabled = false;

    public TextView sizeLabel;
    public AccountManager preferenceStore;

    public TextView titleLabel, enableLabel, colorLabel, backgroundLabel, sizeValueLabel;
    public ConstraintLayout enableRow, colorRow, backgroundRow;

    public SwitchCompat enableSwitch;
    public ImageButton decreaseButton, increaseButton;

    public ImageView previewText, previewBackground;

    /**
     * Starting values only; createView overwrites all three according to the device type.
     */
    public int sizeStep = 5, minSize = 6, maxSize = 60;

    public WordModels wordModels = new WordModels();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subtitle_settings, container, false);
        preferenceStore = new AccountManager(context);
        wordModels = AccountStore.getWordModels(context);

        if (AccountStore.isTvDevice(context)) {
            sizeStep = 5;
            minSize = 6;
            maxSize = 1000;
        } else {
            sizeStep = 2;
            minSize = 6;
            maxSize = 60;
        }

        // fontSize and subtitlesEnabled copy the stored values; later edits change these fields
        // first and then write them back.
        fontSize = preferenceStore.getSubtitleSize();
        subtitlesEnabled = preferenceStore.isSubtitleEnabled();

        sizeLabel = view.findViewById(R.id.textViewSize);
        titleLabel = view.findViewById(R.id.textViewSubtileSettings);
        enableLabel = view.findViewById(R.id.textViewEnableSubtitle);
        colorLabel = view.findViewById(R.id.textViewSubtitleColor);
        backgroundLabel = view.findViewById(R.id.textViewSubtitleBackground);
        sizeValueLabel = view.findViewById(R.id.textViewSubtitleSize);

        enableRow = view.findViewById(R.id.buttonSubtitleEnable);
        colorRow = view.findViewById(R.id.buttonSubtitleColor);
        backgroundRow = view.findViewById(R.id.buttonSubtitleBackground);

        decreaseButton = view.findViewById(R.id.buttonDecrease);
        increaseButton = view.findViewById(R.id.buttonIncrease);

        previewText = view.findViewById(R.id.textView_siz);
        previewBackground = view.findViewById(R.id.imageViewBackground);

        enableSwitch = view.findViewById(R.id.switchEnableSubtitle);

        enableRow.setOnClickListener(this);
        colorRow.setOnClickListener(this);
        backgroundRow.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        sizeLabel.setText(wordModels.getSubtitel_size());
        titleLabel.setText(wordModels.getSubtitle_settings());
        enableLabel.setText(wordModels.getEnable_subtitles());
        colorLabel.setText(wordModels.getSubtitel_color());
        backgroundLabel.setText(wordModels.getSubtitel_background());
        sizeValueLabel.setText(fontSize + "pt");
        enableSwitch.setChecked(subtitlesEnabled);

        // The two image views act as swatches, one filled with the text colour and the other with
        // the background; Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        previewText.setBackgroundColor(Color.parseColor(preferenceStore.getSubtitleTextColor()));
        previewBackground.setBackgroundColor(Color.parseColor(preferenceStore.getSubtitleBackgroundColor()));


        return view;
    }

    /**
     * Acts as a toggle keyed on the tag fragment_subtitle_color. If a dialog with that tag exists,
     * it is removed through the helper transaction and no new one is shown. Otherwise a
     * SubtitleColorFragment is created for the chosen colour kind, given the host context and a
     * ValueCallback bound to this fragment, and shown under that tag.
     */
    public void openSubtitleColorDialog(boolean textColor) {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle_color");
        if (existing != null) {
            FragmentTransactionHelper.removeFragment(transaction, existing, false);
        } else {
            Context hostContext = getContext();
            SubtitleColorFragment subtitleColorDialog = new SubtitleColorFragment();
            subtitleColorDialog.context = hostContext;
            subtitleColorDialog.isTextColor = textColor;
            subtitleColorDialog.callback = new ValueCallback(6, this);
            subtitleColorDialog.show(fragmentManager, "fragment_subtitle_color");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.buttonSubtitleColor) {
            openSubtitleColorDialog(true);
        } else if (id == R.id.buttonSubtitleBackground) {
            openSubtitleColorDialog(false);
        } else if (id == R.id.buttonSubtitleEnable) {

            // The switch only mirrors the flag; the new value is written straight to the
            // subtitle_enable key and applied asynchronously.
            subtitlesEnabled = !subtitlesEnabled;
            enableSwitch.setChecked(subtitlesEnabled);
            AccountManager preferenceStore = this.preferenceStore;
            boolean enabled = subtitlesEnabled;
            SharedPreferences.Editor edit = preferenceStore.preferences.edit();
            edit.putBoolean("subtitle_enable", enabled);
            edit.apply();

        } else if (id == R.id.buttonDecrease) {
            // Steps down only while the result stays at or above minSize. Example on a phone: 8
            // becomes 6, and 6 stays because 6 is below 6 + 2; a stored 7 cannot be lowered at
            // all.
            if (fontSize >= minSize + sizeStep) {
                fontSize -= sizeStep;
                sizeValueLabel.setText(fontSize + "pt");
                preferenceStore.setSubtitleSize(fontSize);
            }
        } else if (id == R.id.buttonIncrease) {
            // Steps up only while the result stays at or below maxSize. Example on a phone: 58
            // becomes 60 and 59 stays; on a TV, 995 becomes 1000.
            if (fontSize <= maxSize - sizeStep) {
                fontSize += sizeStep;
                sizeValueLabel.setText(fontSize + "pt");
                preferenceStore.setSubtitleSize(fontSize);
            }
        }
    }
}

/*
 * Shows a five-column grid of subtitle colours in a dialog, for either the text or the background
 * depending on isTextColor. It reads the saved colour string from the PREF preferences, finds its
 * position in the matching string array, and gives the array and that position to an
 * OptionAdapter. A preview label is painted with the stored background, text colour and size.
 * Picks go to an OptionCallback bound to this fragment.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.callbacks.ChildSelectListener;
import app.listeners.OptionAdapter;

import app.player.engine.ValueCallback;

import com.elsatec.player.R;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;

public class SubtitleColorFragment extends BaseFragment {
    /**
     * Set by the caller before the dialog is shown; createView reads preferences and word models
     * through it and throws IllegalArgumentException when it is null.
     */
    public Context context;

    /**
     * Position of the saved colour within the array shown, or 0 when the saved value matches no
     * entry.
     */
    public int selectedIndex = 0;

    public WordModels wordModels = new WordModels();

    /**
     * True selects the text-colour array and preference key; false selects the background ones.
     */
    public boolean isTextColor = true;

    /**
     * Both arrays are loaded from resources in createView; the background list comes from the
     * subtitle_text_color_values array.
     */
    public String[] colorNames, backgroundColorNames;

    public TextView titleLabel, previewLabel;

    public LiveVerticalGridView colorGrid;

    public AccountManager preferenceStore;

    public ValueCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subtitle_color, container, false);

        preferenceStore = new AccountManager(context);
        wordModels = AccountStore.getWordModels(context);

        titleLabel = view.findViewById(R.id.textViewSubtileSettings);
        previewLabel = view.findViewById(R.id.textViewSample);
        colorGrid = view.findViewById(R.id.recycler_view_color);

        if (AccountStore.isTvDevice(context)) {
            colorGrid.setNumColumns(5);
            colorGrid.setLoop(false);
            colorGrid.setPreserveFocusAfterLayout(true);
            View[] selectedItem = new View[1];
            selectedItem[0] = null;
            colorGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(27, selectedItem));
        } else {
            colorGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
            colorGrid.setHasFixedSize(true);
        }

        if (isTextColor) {
            titleLabel.setText(wordModels.getSubtitel_color());
        } else {
            titleLabel.setText(wordModels.getSubtitel_background());
        }

        colorNames = getResources().getStringArray(R.array.subtitle_text_color_names);
        backgroundColorNames = getResources().getStringArray(R.array.subtitle_text_color_values);
        String savedColor;

        if (isTextColor) {
            Context context = this.context;
            String[] colors = colorNames;
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null");
            } else {

                SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                // The default is assigned before the read, so a failing getString, such as one
                // hitting a non-string value under the key, still leaves #ffffff.
                savedColor = "#ffffff";
                try {
                    savedColor = preferences.getString("subtitle_color", "#ffffff");

                } catch (Exception e) {
                }

                // Linear search that ignores case, and running off the end resets the index to 0.
                // Example: with a three-entry array and no match, the loop reaches index 3, stops
                // and selects entry 0.
                int length = colors.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        index = 0;
                        break;
                    } else if (savedColor.equalsIgnoreCase(colors[index])) {
                        break;
                    } else {
                        index++;
                    }
                }
                this.selectedIndex = index;
            }
        } else {
            Context context = this.context;
            String[] backgrounds = backgroundColorNames;
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                // Same lookup for the background, reading subtitle_bg_color with default
                // #00ffffff.
                String savedBackground = "#00ffffff";

                try {

                    savedBackground = preferences.getString("subtitle_bg_color", "#00ffffff");

                } catch (Exception e) {
                }

                int length = backgrounds.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        index = 0;
                        break;
                    } else if (savedBackground.equalsIgnoreCase(backgrounds[index])) {
                        break;
                    } else {
                        index++;
                    }
                }
                this.selectedIndex = index;
            }
        }

        // The preview reads its colours and size through AccountManager rather than using the
        // value found above. Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse, and the size is applied in points.
        previewLabel.setBackgroundColor(Color.parseColor(preferenceStore.getSubtitleBackgroundColor()));
        previewLabel.setTextColor(Color.parseColor(preferenceStore.getSubtitleTextColor()));
        previewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PT, preferenceStore.getSubtitleSize());
        String[] items = isTextColor ? colorNames : backgroundColorNames;

        // The adapter receives the array in use and the found position, so the saved colour starts
        // as its selected position.
        OptionAdapter adapter = new OptionAdapter(3);
        adapter.options = items;
        adapter.selectedPosition = selectedIndex;
        adapter.callback = new OptionCallback(this, 7);
        colorGrid.setAdapter(adapter);
        getDialog().setOnKeyListener(new KeyHandler(this, 10));

        return view;
    }
}

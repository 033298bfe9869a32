/*
 * Dialog that asks for a PIN. newInstance stores the expected value. createView caps the input at
 * 4 characters and gives the confirm button a ViewClickListener that receives this fragment with
 * code 5. callback is where the prompt's outcome is reported through PinCallback.
 */
package app.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.base.BaseFragment;
import app.livechannel.ViewClickListener;

import com.elsatec.player.R;

public class PinDialogFragment extends BaseFragment {
    public EditText pinInput;
    public PinCallback callback;
    public Button confirmButton;
    /**
     * Set only by newInstance; a fragment made with the plain constructor has null here.
     */
    public String expectedPin;

    public static PinDialogFragment newInstance(String pin) {
        PinDialogFragment pinDialogFragment = new PinDialogFragment();
        pinDialogFragment.expectedPin = pin;
        return pinDialogFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupDialog();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_pin, container, false);

        this.pinInput = rootView.findViewById(R.id.txt_pin);
        this.confirmButton = rootView.findViewById(R.id.txt_confirm);

        // setFilters replaces any filters set in the layout; typed or pasted text beyond 4
        // characters is cut off.
        this.pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        this.confirmButton.setOnClickListener(new ViewClickListener(5, this));

        return rootView;
    }
}

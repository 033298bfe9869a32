/*
 * Runs a dialog for changing the parental-control PIN, asking for the current PIN, a new one and a
 * confirmation, with every label taken from the word models. When the view is built, the current
 * PIN is read from AccountManager. PinTextWatcher then checks the current and confirmation fields
 * as the user types. When onResult receives a JSON object whose status is true, it stores the new
 * PIN in preferences, clears the fields and closes the dialog. In reduced mode only the
 * current-PIN field is shown.
 */
package app.ui;

import app.callbacks.SettingDialogCallback;
import app.dispatch.JsonCallback;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.WordModels;

import org.json.JSONObject;

public class ParentPasswordFragment extends BaseFragment implements JsonCallback {
    public SettingDialogCallback settingsSource;

    public TextView parentControlLabel, passwordLabel, netPasswordLabel, confirmLabel;
    public EditText passwordField, netPasswordField, confirmField;
    public Button okButton, cancelButton;

    /**
     * Created anew each time the view is built and refreshed before the stored PIN and MAC address
     * are read from it.
     */
    public AccountManager preferenceStore;

    /**
     * parentPassword holds the stored PIN that PinTextWatcher compares against; passwordKey joins
     * the MAC address and the app version with an underscore.
     */
    public String parentPassword = "", passwordKey = "";

    public WordModels wordModels = new WordModels();
    /**
     * When true, the new-PIN and confirm rows are hidden and the dialog asks only for the current
     * PIN.
     */
    public boolean reducedMode = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_parent_password, container, false);

        parentControlLabel = view.findViewById(R.id.textViewTitle);
        passwordLabel = view.findViewById(R.id.textViewPassword);
        netPasswordLabel = view.findViewById(R.id.textViewNetPass);
        confirmLabel = view.findViewById(R.id.textViewConfirmPass);
        passwordField = view.findViewById(R.id.editTextPasswordOld);
        netPasswordField = view.findViewById(R.id.editTextPasswordNet);
        confirmField = view.findViewById(R.id.editTextPasswordConfirm);
        okButton = view.findViewById(R.id.buttonOk);
        cancelButton = view.findViewById(R.id.buttonCancel);

        okButton.setOnClickListener(new ParentalLockClickListener(this, 0));
        cancelButton.setOnClickListener(new ParentalLockClickListener(this, 1));

        preferenceStore = new AccountManager(getContext());
        preferenceStore.refresh();
        parentPassword = preferenceStore.getPin();
        passwordKey = preferenceStore.getMacAddress() + "_" + (LTVApp.version);

        wordModels = AccountStore.getWordModels(getContext());

        parentControlLabel.setText(wordModels.getParent_control());
        passwordLabel.setText(wordModels.getPassword());
        netPasswordLabel.setText(wordModels.getNet_pass());
        confirmLabel.setText(wordModels.getConfirm_password());
        okButton.setText(wordModels.getOk());
        cancelButton.setText(wordModels.getCancel());

        passwordField.addTextChangedListener(new PinTextWatcher(this, 0));
        confirmField.addTextChangedListener(new PinTextWatcher(this, 1));
        getDialog().setOnKeyListener(new KeyHandler(this, 8));

        // The up and down focus links are set for each mode so that D-pad moves skip the hidden
        // rows: in reduced mode the current-PIN field goes down to OK, and OK and Cancel go up to
        // it.
        if (reducedMode) {
            netPasswordLabel.setVisibility(View.GONE);
            confirmLabel.setVisibility(View.GONE);
            netPasswordField.setVisibility(View.GONE);
            confirmField.setVisibility(View.GONE);
            cancelButton.setNextFocusUpId(R.id.editTextPasswordOld);
            okButton.setNextFocusUpId(R.id.editTextPasswordOld);
            passwordField.setNextFocusDownId(R.id.buttonOk);
        } else {
            passwordField.setNextFocusDownId(R.id.editTextPasswordNet);
            okButton.setNextFocusUpId(R.id.editTextPasswordConfirm);
            cancelButton.setNextFocusUpId(R.id.editTextPasswordConfirm);
            confirmField.setNextFocusDownId(R.id.buttonOk);
        }
        return view;
    }

    @Override
    public void onResult(JSONObject jsonObject, int id) {
        try {
            if (jsonObject != null) {
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    AccountManager prefs = preferenceStore;
                    String password = netPasswordField.getText().toString().trim();
                    SharedPreferences.Editor editor = prefs.preferences.edit();
                    editor.putString("parent_control", password);
                    editor.apply();

                    Toast.makeText(getContext(), wordModels.getParent_pass_changed(), Toast.LENGTH_SHORT).show();
                    passwordField.setText("");
                    netPasswordField.setText("");
                    confirmField.setText("");
                    dismissInternal(false, false);
                }
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Checks the parental PIN fields of a ParentPasswordFragment after each edit and sets an error
 * when the text fails. The mode given at construction picks the check: 0 tests the current PIN,
 * and any other value tests the confirmation. The before and during hooks do nothing in either
 * mode.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

public final class PinTextWatcher implements TextWatcher {
    public final int mode;
    public final ParentPasswordFragment owner;

    public PinTextWatcher(ParentPasswordFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        switch (mode) {
            case 0: {
                int length = editable.toString().length();
                ParentPasswordFragment owner = this.owner;

                // The comparison ignores case and starts only at four characters. Example: with
                // stored PIN 1234, typing 1235 flags an error, 123 does nothing, and any fifth
                // character always flags one.
                if (length == 4) {
                    if (!editable.toString().equalsIgnoreCase(owner.parentPassword)) {
                        owner.passwordField.setError(owner.wordModels.getPass_incorrect());
                    }
                } else if (editable.toString().length() > 4) {
                    owner.passwordField.setError(owner.wordModels.getPass_incorrect());
                }
                return;
            }

            default:
                // The confirmation is checked only at exactly four characters, against whatever
                // the new-PIN field holds at that moment.
                if (editable.toString().length() == 4) {

                    if (!editable.toString().equalsIgnoreCase(owner.netPasswordField.getText().toString())) {
                        owner.confirmField.setError(owner.wordModels.getConfirm_pass_not_matched());
                    }
                }
        }
    }

    private void onEditStepOne(int start, int before, int count, CharSequence s) {

    }

    private void onEditStepTwo(int start, int before, int count, CharSequence s) {

    }

    private void onEditStepThree(int start, int before, int count, CharSequence s) {

    }

    private void onEditStepFour(int start, int before, int count, CharSequence s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
                return;

            default:
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                return;

            default:
        }
    }
}

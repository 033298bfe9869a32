package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/** The common base of the app's dialog screens (account info, update): a DialogFragment whose view comes from createView. */
public class BaseFragment extends DialogFragment {

    /** The dialog's content view. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    /** The dialog style: a dialog without a title bar. */
    public void setupDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /** Closes the dialog, with state loss allowed when asked. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}

package app.base;

import androidx.fragment.app.DialogFragment;

/** The common base of the app's dialog screens (account info, update). */
public class BaseFragment extends DialogFragment {
}

package app.callbacks;

// Library copy, not built (see README, "library-copies/"). Kind 12 and the default kind of the
// merged TextChangeListener, lines unchanged: Material TextInputLayout's counter watcher and
// AppCompat SearchView's query watcher (their private fields under obfuscated names). The app never
// runs them; the app's watcher is src/main/java/app/callbacks/TextChangeListener.java.

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextChangeListener implements TextWatcher {
    public final int kind;
    public final Object target;

    @Override
    public final void afterTextChanged(Editable s) {
        int index = kind;
        switch (index) {
            case 12: {
                TextInputLayout textInputLayout = ((TextInputLayout) target);
                textInputLayout.t(
                        !(textInputLayout.F0), false
                );

                if (textInputLayout.s) {
                    textInputLayout.n(s);
                }
                if (textInputLayout.A) {
                    textInputLayout.u(s);
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(
            CharSequence s,
            int start, int before, int count
    ) {
        switch (kind) {
            default: {
                SearchView searchView = ((SearchView) target);
                searchView.g0 = searchView.x.getText();

                boolean isEmpty = TextUtils.isEmpty(searchView.g0);

                searchView.v(!isEmpty);

                int voiceVisibility;
                if (!searchView.f0
                        || searchView.V
                        || !isEmpty
                ) {
                    voiceVisibility = View.GONE;
                } else {
                    searchView.C.setVisibility(View.GONE);

                    voiceVisibility = View.VISIBLE;
                }

                searchView.E.setVisibility(voiceVisibility);
                searchView.r();
                searchView.u();

                s.toString();

                break;
            }
        }
    }
}

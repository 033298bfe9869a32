package app.callbacks;

// Library copy, not built (see README, "library-copies/"). Kinds 4 and 5 of the merged
// SortOrderSelectListener, lines unchanged: AppCompat's SearchView suggestion selection and
// ListPopupWindow's drop-down list. The app never runs them; the app's listener is
// src/main/java/app/callbacks/SortOrderSelectListener.java.

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import app.widget.DropDownList;
import app.widget.ListPopup;

public final class SortOrderSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    @Override
    public void onItemSelected(AdapterView parent, View view, int i, long id) {
                        if (this.kind != 4) {
                            ((SearchView) this.target).onItemSelected(i);
                            return;
                        } else if (i != -1) {
                            DropDownList popup = ((ListPopup) this.target).dropDownList;
                            if (popup != null) {
                                popup.setListSelectionHidden(false);
                            }
                            return;
                        }
    }
}

package app.ui;

import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

/** A several-choice language list (ValueChangeHandler kind 4, KeyHandler mode 4). */
public class LanguageFragment extends BaseFragment {
    public Object[] items;
    public List selectedItems = new ArrayList();
    public Button leftButton, centerButton, rightButton;
}

package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

/** The history lists to clear, marked through ValueChangeHandler kind 1. */
public class ClearHistoryDialog extends BaseFragment {
    public Object[] items;
    public List markedItems = new ArrayList();
}

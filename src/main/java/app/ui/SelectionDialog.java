package app.ui;

import java.util.List;

import app.base.BaseFragment;

import com.elsatec.player.activities.SettingActivity;

/** A one-choice settings list: the picked index (ValueChangeHandler kind 3) goes to callback. */
public class SelectionDialog extends BaseFragment {
    public SettingActivity host;
    public List options;
    public int selectedIndex;
    public Object callback;
    public String title;
}

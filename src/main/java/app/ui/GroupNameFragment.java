/*
 * Dialog fragment for entering a group name, prefilled when isEdit is true. The caller sets
 * groupName and isEdit before the view is built, because createView reads them only once.
 * createView fills the localized labels, loads the saved group names into groups, and gives the OK
 * and close buttons a GroupNameClickListener bound to this fragment, which tells them apart by the
 * last argument, 0 or 1.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;
import app.holders.GroupFormHolder;

import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;
import com.elsatec.player.R;

public class GroupNameFragment extends BaseFragment {
    public TextView titleText;
    public TextView groupNameLabel;
    public EditText groupNameInput;
    public Button okButton;
    public ImageButton closeButton;
    public AccountManager accountManager;
    public WordModels words;
    /**
     * Starts empty and is replaced by the stored group names when the view is built.
     */
    public List groups;
    public String groupName;
    public GroupFormHolder callback;
    public boolean isEdit;

    public GroupNameFragment() {
        this.groups = new ArrayList();
        this.isEdit = false;
    }

    @Override // DialogFragment.onCreate
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Override // BaseFragment.createView
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_group_name, container);
        this.accountManager = new AccountManager(getContext());
        this.words = AccountStore.getWordModels(getContext());
        this.closeButton = rootView.findViewById(R.id.ui_btn_close);
        this.titleText = rootView.findViewById(R.id.ui_txt_group_title);
        this.groupNameLabel = rootView.findViewById(R.id.ui_txt_group_label);
        // The text input uses the id tv_name, not an edit-style id.
        this.groupNameInput = rootView.findViewById(R.id.tv_name);
        this.okButton = rootView.findViewById(R.id.ui_btn_ok);
        this.titleText.setText(this.words.getStr_my_group());
        this.groupNameLabel.setText(this.words.getStr_group_name());
        this.okButton.setText(this.words.getOk());
        if (this.isEdit) {
            this.groupNameInput.setText(this.groupName);
        }
        // Loaded after the prefill, so the click listeners see the current saved names, not the
        // empty list from the constructor.
        this.groups = this.accountManager.getGroupNames();
        this.okButton.setOnClickListener(new GroupNameClickListener(this, 0));
        this.closeButton.setOnClickListener(new GroupNameClickListener(this, 1));
        // Focus starts on the input so the name can be typed at once.
        this.groupNameInput.requestFocus();
        return rootView;
    }
}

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

public class GroupNameFragment extends BaseFragment {
    public TextView titleText;
    public TextView groupNameLabel;
    public EditText groupNameInput;
    public Button okButton;
    public ImageButton closeButton;
    public AccountManager accountManager;
    public WordModels words;
    public List groups;
    public String groupName;
    public GroupFormHolder callback;
    public boolean isEdit;

    public GroupNameFragment() {
        this.groups = new ArrayList();
        this.isEdit = false;
    }

    @Override // d0.l_2
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupDialog();
    }

    @Override // d0.l_2
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624022, viewGroup);
        this.accountManager = new AccountManager(getContext());
        this.words = AccountStore.getWordModels(getContext());
        this.closeButton = inflate.findViewById(2131427477);
        this.titleText = inflate.findViewById(2131428311);
        this.groupNameLabel = inflate.findViewById(2131428361);
        this.groupNameInput = inflate.findViewById(2131428356);
        this.okButton = inflate.findViewById(2131427491);
        this.titleText.setText(this.words.getStr_my_group());
        this.groupNameLabel.setText(this.words.getStr_group_name());
        this.okButton.setText(this.words.getOk());
        if (this.isEdit) {
            this.groupNameInput.setText(this.groupName);
        }
        this.groups = this.accountManager.getGroupNames();
        this.okButton.setOnClickListener(new AddGroupClickListener(this, 0));
        this.closeButton.setOnClickListener(new AddGroupClickListener(this, 1));
        this.groupNameInput.requestFocus();
        return inflate;
    }

    public Context getHostContext() { return getContext(); }
}

/*
 * Builds the account information dialog: it inflates the layout, binds its text views, loads the
 * app info and login model through an AccountManager built on the hosting activity, and fills the
 * views from them. The login fields are blanked in direct-URL mode and otherwise filled from the
 * login model. The app's expiry date is parsed to milliseconds to choose the status caption. Label
 * captions come from word models kept in AccountStore. `activity` must be set before `createView`
 * runs, and `parentFragment` must be set before the pay button is clicked, because the click
 * listeners and loaders read them.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseFragment;
import app.callbacks.HomeResultCallback;
import app.media.AppInitializer;
import app.account.AccountManager;
import app.account.AccountStore;
import com.elsatec.player.R;
import com.elsatec.player.activities.HomeActivity;
import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.LoginModel;
import com.elsatec.player.models.WordModels;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountInfoFragment extends BaseFragment {

    /**
     * Created fresh in `createView` from `activity`, so it is null until the view has been built.
     */
    public AccountManager accountManager;
    public AppInfoModel appInfo;


    /**
     * Used to build the AccountManager, to load the word models and to gate the pay button; a null
     * value here reaches all three calls in `createView`.
     */
    public HomeActivity activity;
    /**
     * Read only by the pay button's listener (mode 1), which goes through it to dismiss the
     * activity's info dialog.
     */
    public HomeResultCallback parentFragment;

    public View activateContainer;

    public TextView accountText;
    public TextView usernameText;
    public TextView macAddressText;
    public TextView appStatusText;
    public TextView expireDateText;
    public TextView deviceKeyText;
    public TextView playlistExpireText;
    public TextView trialStatusText;
    public TextView statusLabelText;
    public TextView loginUsernameText;
    public TextView activeConnsText;
    public TextView maxConnsText;
    public TextView expDateText;
    public TextView expiredDateText;
    public TextView deviceKeyValueText;

    public Button payButton;


    /**
     * The default instance only lives until `createView` replaces it with the stored word models.
     */
    public WordModels accountModels = new WordModels();

    public LoginModel loginModel;


    /**
     * The pattern must match the string returned by `getExpiredDate`; any other format makes the
     * parse throw, which leaves `expiryMillis` at 0.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Epoch milliseconds of the app's expiry, or 0 when the date is missing or unparsable; it is
     * compared against the current time with a one-week margin.
     */
    public long expiryMillis = 0L;


    public AccountInfoFragment() {
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }




    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot returns the inflated tree unattached, so the dialog
        // machinery can place it.
        View view = inflater.inflate(R.layout.fragment_acc_info, container, false);

        accountText = view.findViewById(R.id.txt_account);
        usernameText = view.findViewById(R.id.txt_username);
        macAddressText = view.findViewById(R.id.txt_mac_address);
        appStatusText = view.findViewById(R.id.txt_app_stauts);
        expireDateText = view.findViewById(R.id.txt_expire_date);

        deviceKeyText = view.findViewById(R.id.txt_device_key);
        TextView playlistLabel =  view.findViewById(R.id.txt_playlist);
        TextView secondaryLabel = view.findViewById(2131428233);
        playlistExpireText = view.findViewById(R.id.txt_playlist_expire_date);

        activateContainer = view.findViewById(R.id.container_trial);
        loginUsernameText = view.findViewById(R.id.txt_username_account);
        statusLabelText = view.findViewById(R.id.txt_free_trial);
        trialStatusText = view.findViewById(R.id.txt_trial_status);
        expiredDateText = view.findViewById(R.id.txt_trial_expire_date);
        deviceKeyValueText = view.findViewById(R.id.txt_trial_device_key);
        activeConnsText = view.findViewById(R.id.txt_active_cons);
        maxConnsText = view.findViewById(R.id.txt_max_cons);
        expDateText = view.findViewById(R.id.txt_exp_date);

        // Mode 0 dismisses this fragment itself.
        activateContainer.setOnClickListener(new DismissClickListener(this, 0));
        payButton = view.findViewById(R.id.btn_pay);
        // Mode 1 dismisses the activity's info dialog instead of this fragment.
        payButton.setOnClickListener(new DismissClickListener(this, 1));

        accountManager = new AccountManager(activity);

        appInfo = accountManager.getAppInfo();


        loginModel = accountManager.getLoginModel();

        // In direct-URL mode the four login fields are cleared even if a login model exists; when
        // neither branch applies they keep whatever text the layout gave them.
        if (accountManager.isDirectUrl()) {

            loginUsernameText.setText("");
            activeConnsText.setText("");
            maxConnsText.setText("");
            expDateText.setText("");



        } else if (loginModel != null) {
                loginUsernameText.setText(loginModel.getUsername());
                activeConnsText.setText(loginModel.getActive_cons());
                maxConnsText.setText(loginModel.getMax_connections());
                // The raw expiry value is passed through `AppInitializer.formatDate` before
                // display, unlike the other login fields.
                expDateText.setText(AppInitializer.formatDate(loginModel.getExp_date()));
        }


        // A null date string or a null parse result also lands in the catch, because any Exception
        // resets the value to 0.
        try {
            Date date = dateFormat.parse(appInfo.getExpiredDate());
            expiryMillis = date.getTime();
        } catch (Exception e) {
            expiryMillis = 0L;
        }

        statusLabelText.setText(accountManager.getAccountStatus());


        // The constant 604800000 equals 7 × 24 × 60 × 60 × 1000, one week in ms. For example, an
        // expiry ten days ahead gives a difference above it and so "Activate". With `expiryMillis`
        // at 0 the difference is negative, so only `is_trial` equal to 2 or pay being disabled can
        // choose "Activate".
        if (appInfo.getIs_trial() == 2 || ((expiryMillis - new java.util.Date().getTime()) > 604800000L) || !appInfo.getTestingModel().isPayEnabled()) {


            trialStatusText.setText("Activate");
            payButton.setVisibility(View.GONE);

        } else {

            trialStatusText.setText("Free Trial");
            payButton.setVisibility(View.GONE);

        }





        // This check is separate from the trial test above and can hide the button regardless of
        // that result.
        if (AppInitializer.shouldHidePayment(activity)) {
            payButton.setVisibility(View.GONE);
        }
        // "unlimited" appears only when reading or showing the expiry date throws, not merely when
        // it is empty.
        try {

            expiredDateText.setText(appInfo.getExpiredDate());

        } catch (Exception e) {

            expiredDateText.setText("unlimited");

        }

        deviceKeyValueText.setText(appInfo.getDevice_key());


        // The labels below take their captions from these stored word models rather than from the
        // layout.
        accountModels = AccountStore.getWordModels(activity);




        // set text values of dynamic labels


        accountText.setText(accountModels.getAccount());
        usernameText.setText(accountModels.getUsername());
        macAddressText.setText(accountModels.getMac_address());
        expireDateText.setText(accountModels.getExpire_date());
        appStatusText.setText(accountModels.getApp_status());

        deviceKeyText.setText(accountModels.getDevice_key());
        playlistExpireText.setText(accountModels.getPlaylist_expire_date());
        // The caption is set even when the button is hidden, so showing it later needs no further
        // setup.
        payButton.setText(accountModels.getPay_with_google_pay());



        return view;
    }

}

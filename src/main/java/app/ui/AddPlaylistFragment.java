package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.WordModels;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.AccountManager;
import app.account.AccountStore;
import app.base.BaseFragment;
import app.dispatch.RequestPayload;
import app.helpers.FragmentTransactionHelper;
import app.player.loader.AdultCategoryRegistry;
import app.dispatch.JsonCallback;
import app.dispatch.RequestSender;
import app.media.AppInitializer;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class AddPlaylistFragment extends BaseFragment implements View.OnClickListener, JsonCallback {
    public AccountManager accountManager;
    public Context context;
    public WordModels words = new WordModels();
    public AppInfoModel appInfo;
    public List playlists = new ArrayList();
    public TextView titleText;
    public TextView macText;
    public TextView macLabel;
    public TextView playlistNameLabel;
    public TextView urlLabel;
    public EditText nameInput;
    public EditText urlInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public TextView usernameLabel;
    public TextView passwordLabel;
    public Button submitButton;
    public ImageButton closeButton;
    public Button xtreamButton;
    public Button m3uButton;
    public int editIndex = -1;
    public String playlistName = "";
    public String playlistType = "general";
    public String username = "";
    public String playlistId = "";
    public String playlistUrl = "";
    public boolean isXtream = false;
    public ActionListener actionListener;
    public String versionTag = "";

    @Override // d0.l_2
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131624023, viewGroup, false);
        this.accountManager = new AccountManager(getContext());
        this.words = AccountStore.getWordModels(getContext());
        this.appInfo = this.accountManager.getAppInfo();
        this.versionTag = this.accountManager.getAppType() + "_" + LTVApp.version;
        AppInfoModel appInfoModel = this.appInfo;
        if (appInfoModel != null) {
            this.playlists = appInfoModel.getResult();
        }
        this.closeButton = inflate.findViewById(2131427477);
        this.titleText = inflate.findViewById(2131428356);
        this.xtreamButton = inflate.findViewById(2131428313);
        this.m3uButton = inflate.findViewById(2131428312);
        this.macText = inflate.findViewById(2131428351);
        this.macLabel = inflate.findViewById(2131428231);
        this.playlistNameLabel = inflate.findViewById(2131428228);
        this.urlLabel = inflate.findViewById(2131428246);
        this.usernameLabel = inflate.findViewById(2131428247);
        this.passwordLabel = inflate.findViewById(2131428236);
        this.nameInput = inflate.findViewById(2131427642);
        this.urlInput = inflate.findViewById(2131427647);
        this.usernameInput = inflate.findViewById(2131427648);
        this.passwordInput = inflate.findViewById(2131427645);
        this.submitButton = inflate.findViewById(2131427473);
        this.closeButton.setOnClickListener(this);
        this.xtreamButton.setOnClickListener(this);
        this.m3uButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.titleText.setText(this.words.getAdd_playlist());
        this.xtreamButton.setText(this.words.getXtreme_codes());
        this.m3uButton.setText(this.words.getAdd_m3u());
        this.submitButton.setText(this.words.getAdd_playlist());
        this.macText.setText(this.accountManager.getMacAddress());
        this.macLabel.setText(this.words.getMac_address());
        this.playlistNameLabel.setText(this.words.getPlaylist_name());
        if (this.editIndex != -1) {
            if (((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl().contains("username")
                    && ((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl().contains("password")) {
                this.isXtream = true;
                try {
                    URL url = new URL(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl().replaceAll(" ", "").trim());
                    this.urlInput.setText(url.getProtocol() + "://" + url.getAuthority());
                } catch (Exception e) {
                    this.urlInput.setText("");
                }
                try {
                    this.usernameInput.setText(Uri.decode(new URL(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl().replaceAll(" ", "").trim())
                            .getQuery().split("&")[0].split("=")[1]));
                } catch (Exception e) {
                    this.usernameInput.setText("");
                }
                try {
                    this.passwordInput.setText(Uri.decode(new URL(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl().replaceAll(" ", "").trim())
                            .getQuery().split("&")[1].split("=")[1]));
                } catch (Exception e) {
                    this.passwordInput.setText("");
                }
            } else {
                this.isXtream = false;
                this.urlInput.setText(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl());
            }
            this.nameInput.setText(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getName());
            this.playlistId = ((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getId();
            this.submitButton.setText(this.words.getStr_update_playlist());
            this.titleText.setText(this.words.getStr_edit_playlist());
        }
        updateInputMode();
        getDialog().setOnKeyListener(new PlaylistDialogKeyHandler(this, 1));
        return inflate;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case 2131427473:
                submitPlaylist(this.playlistId);
                break;
            case 2131427477:
                dismissInternal(false, false);
                break;
            case 2131428312:
                this.isXtream = false;
                updateInputMode();
                break;
            default:
                if (view.getId() == 2131428313) {
                    this.isXtream = true;
                    updateInputMode();
                    break;
                }
                break;
        }
    }

    @Override // d0.l_2
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupDialog();
    }

    public final void updateInputMode() {
        if (this.isXtream) {
            this.urlLabel.setText(this.words.getPort());
            this.usernameLabel.setText(this.words.getUsername());
            this.passwordLabel.setText(this.words.getPassword());
            this.usernameLabel.setVisibility(0);
            this.passwordLabel.setVisibility(0);
            this.usernameInput.setVisibility(0);
            this.passwordInput.setVisibility(0);
            this.nameInput.setNextFocusDownId(2131427648);
            this.urlInput.setNextFocusDownId(2131427645);
            this.submitButton.setNextFocusUpId(2131427648);
            this.xtreamButton.requestFocus();
            return;
        }
        this.urlLabel.setText(this.words.getEnter_m3u());
        this.usernameLabel.setVisibility(8);
        this.passwordLabel.setVisibility(8);
        this.usernameInput.setVisibility(8);
        this.passwordInput.setVisibility(8);
        this.nameInput.setNextFocusDownId(2131427473);
        this.urlInput.setNextFocusDownId(2131427473);
        this.submitButton.setNextFocusUpId(2131427642);
        this.m3uButton.requestFocus();
    }

    public final void submitPlaylist(String str) {
        this.playlistType = "general";
        this.username = "";
        if (this.nameInput.getText().toString().isEmpty()) {
            this.playlistName = "Playlist" + (this.playlists.size() + 1);
            this.nameInput.setText(this.playlistName);
        }
        this.playlistName = this.nameInput.getText().toString();
        if (this.urlInput.getText().toString().isEmpty()) {
            Toast.makeText(this.context, this.words.getPut_m3u_link(), 0).show();
            return;
        }
        this.playlistUrl = this.urlInput.getText().toString().trim();
        if (this.isXtream) {
            this.playlistType = "general";
            if (this.usernameInput.getText().toString().isEmpty()) {
                Toast.makeText(this.context, this.words.getPut_username(), 0).show();
                return;
            }
            if (this.passwordInput.getText().toString().isEmpty()) {
                Toast.makeText(this.context, this.words.getPut_password(), 0).show();
                return;
            } else {
                this.username = this.usernameInput.getText().toString().trim();
                this.playlistUrl = (this.playlistUrl + "/get.php?username=" + Uri.encode(this.username) + "&password=" + Uri.encode(this.passwordInput.getText().toString().trim()) + "&output=ts&type=m3u_plus").trim();
            }
        }
        String lowerCase = this.accountManager.getMacAddress().toLowerCase();
        String str2 = this.playlistName;
        String str3 = this.playlistUrl;
        String str4 = this.playlistType;
        String appType = this.accountManager.getAppType();
        String str5 = LTVApp.version;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mac_address", lowerCase);
            jSONObject.put("playlist_id", str);
            jSONObject.put("playlist_name", str2);
            jSONObject.put("playlist_url", str3);
            jSONObject.put("playlist_type", str4);
            jSONObject.put("app_type", appType);
            jSONObject.put("version", str5);
        } catch (Exception unused) {
        }
        String trim = new String(Base64.encode(jSONObject.toString().getBytes(StandardCharsets.UTF_8), 0)).trim();
        // scramble the encoded payload before sending
        Random random = new Random();
        int nextInt = random.nextInt(20);
        int nextInt2 = random.nextInt(trim.length());
        if (nextInt2 > 42) {
            nextInt2 = 42;
        }
        String payload = new StringBuilder(new StringBuilder()
                .append(trim.substring(0, nextInt2)).append(RequestPayload.padding(nextInt))
                .append(trim.substring(nextInt2)).toString())
                .append(RequestPayload.marker(nextInt2))
                .append(RequestPayload.marker(nextInt)).toString();
        long currentTimeMillis = System.currentTimeMillis();
        String replaceAll = RequestPayload.hash(AppInitializer.getDeviceKey(getContext())
                + currentTimeMillis + (2 * currentTimeMillis)).replaceAll("[\\n\\r]", "");
        String replaceAll2 = RequestPayload.hash(
                AppInitializer.getDeviceKey(getContext()) + "___" + this.versionTag).replaceAll("[\\n\\r]", "");
        String replaceAll3 = RequestPayload.hash(AppInitializer.getDeviceKey(getContext())
                + "___" + this.versionTag + "__" + currentTimeMillis).replaceAll("[\\n\\r]", "");
        String replaceAll4 = RequestPayload.hash(AppInitializer.getDeviceKey(getContext())
                + currentTimeMillis).replaceAll("[\\n\\r]", "");
        String replaceAll5 = RequestPayload.hash(AppInitializer.getDeviceKey(getContext())).replaceAll("[\\n\\r]", "");
        String replaceAll6 = RequestPayload.md5(AppInitializer.getDeviceKey(getContext())).replaceAll("[\\n\\r]", "");
        RequestSender requestSender = new RequestSender(getContext(), 1000);
        JSONObject body = RequestPayload.body(payload);
        ArrayList arrayList = new ArrayList();
        arrayList.add(AdultCategoryRegistry.mainEndpoint);
        arrayList.add(AdultCategoryRegistry.altEndpoint);
        arrayList.add(AdultCategoryRegistry.backupEndpoint);
        requestSender.send(body, (String) arrayList.get(LTVApp.count),
                replaceAll, replaceAll2, replaceAll3, replaceAll4, replaceAll5, replaceAll6);
        requestSender.callback = this;
    }

    public final void showSuccessDialog() {
        Context context = getContext();
        String string = this.words.getStr_playlist_uploaded_successfully();
        String ok = this.words.getOk();
        String cancel = this.words.getCancel();
        app.livechannel.ChannelRepository channelRepository = new app.livechannel.ChannelRepository(8, this);
        widgets.ConfirmDialog dialog = new widgets.ConfirmDialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(2131624008);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button button = (Button) dialog.findViewById(2131427491);
        Button button2 = (Button) dialog.findViewById(2131427478);
        button.setText(ok);
        button2.setText(cancel);
        TextView view = (TextView) dialog.findViewById(2131428356);
        TextView view2 = (TextView) dialog.findViewById(2131428331);
        view2.setText(string);
        button.setOnClickListener(new widgets.DialogButtonListener(dialog, channelRepository, 0));
        button2.setOnClickListener(new widgets.DialogButtonListener(dialog, channelRepository, 1));
        button.requestFocus();
        dialog.show();
    }

    @Override // app.dispatch.JsonCallback
    public final void onResult(JSONObject jSONObject, int code) {
        if (jSONObject != null) {
            try {
                AppInfoModel.UrlModel urlModel = new AppInfoModel.UrlModel();
                urlModel.setId(jSONObject.getString("id"));
                urlModel.setName(jSONObject.getString("name").trim());
                urlModel.setUrl(jSONObject.getString("url").trim());
                int index = this.editIndex;
                if (index != -1) {
                    this.playlists.set(index, urlModel);
                } else {
                    this.playlists.add(urlModel);
                }
                this.appInfo.setResult(this.playlists);
                this.accountManager.saveAppInfo(this.appInfo);
                AppInitializer.setAppInfo(this.appInfo);
                showSuccessDialog();
            } catch (Exception unused) {
                onResult(null, code);
            }
        } else {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(fragmentManager, fragmentManager);
            Fragment existing = fragmentManager.findFragmentByTag("no_connection");
            if (existing != null) {
                FragmentTransactionHelper.removeFragment(transaction, existing, false);
                return;
            }
            Context ctx = getContext();
            String str = this.words.getCheck_internet();
            NoConnectionFragment noConnectionFragment = new NoConnectionFragment();
            noConnectionFragment.context = ctx;
            noConnectionFragment.message = str;
            noConnectionFragment.retryListener = new PlaylistRetryListener(5, this);
            noConnectionFragment.show(fragmentManager, "no_connection");
        }
    }

}

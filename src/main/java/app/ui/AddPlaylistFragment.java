/*
 * Dialog fragment that adds a playlist entry, or edits an existing one, either as a plain M3U link
 * or as an Xtream-style server address with username and password. createView loads the localized
 * words and the stored app info with its playlist list, wires the buttons, and prefills the fields
 * by parsing the stored URL when editIndex is set. The mode buttons flip isXtream, and
 * updateInputMode then shows or hides the credential fields. Submit validates the input, builds a
 * JSON body, Base64-encodes and rearranges it, derives six hashed values from the device key and
 * the time, and sends it to one of three endpoints. onResult stores the returned entry, persists
 * the app info and confirms success; a null result toggles a no-connection dialog instead.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.elsatec.player.R;

public class AddPlaylistFragment extends BaseFragment implements View.OnClickListener, JsonCallback {
    public AccountManager accountManager;
    public Context context;
    public WordModels words = new WordModels();
    public AppInfoModel appInfo;
    /**
     * Raw list of AppInfoModel.UrlModel entries taken from the stored app info; it stays empty
     * when no app info exists.
     */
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
    /**
     * -1 means add mode; any other value is an index into playlists. It must be set before
     * createView, because the prefill happens there and onResult replaces that slot.
     */
    public int editIndex = -1;
    public String playlistName = "";
    /**
     * Reset to "general" on every submit and sent as playlist_type; both modes use the same value.
     */
    public String playlistType = "general";
    public String username = "";
    /**
     * Empty for a new playlist; in edit mode it takes the stored entry's id and is sent as
     * playlist_id.
     */
    public String playlistId = "";
    public String playlistUrl = "";
    /**
     * Selects the credential form (true) or the single M3U link field (false).
     */
    public boolean isXtream = false;
    public ActionListener actionListener;
    /**
     * Combines app type and version, e.g. "<type>_<version>", and is mixed into two of the hashed
     * request values.
     */
    public String versionTag = "";

    @Override // BaseFragment.createView
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_add_playlist, container, false);
        this.accountManager = new AccountManager(getContext());
        this.words = AccountStore.getWordModels(getContext());
        this.appInfo = this.accountManager.getAppInfo();
        this.versionTag = this.accountManager.getAppType() + "_" + LTVApp.version;
        AppInfoModel appInfoModel = this.appInfo;
        // Without app info, playlists keeps its empty list, so the default name becomes
        // "Playlist1".
        if (appInfoModel != null) {
            this.playlists = appInfoModel.getResult();
        }
        this.closeButton = rootView.findViewById(R.id.ui_btn_close);
        this.titleText = rootView.findViewById(R.id.tv_name);
        this.xtreamButton = rootView.findViewById(R.id.ui_btn_xtream);
        this.m3uButton = rootView.findViewById(R.id.ui_btn_m3u);
        this.macText = rootView.findViewById(R.id.ui_txt_mac);
        this.macLabel = rootView.findViewById(R.id.ui_txt_mac_label);
        this.playlistNameLabel = rootView.findViewById(R.id.ui_txt_name_label);
        this.urlLabel = rootView.findViewById(R.id.ui_txt_url_label);
        this.usernameLabel = rootView.findViewById(R.id.ui_txt_username_label);
        this.passwordLabel = rootView.findViewById(R.id.ui_txt_password_label);
        this.nameInput = rootView.findViewById(R.id.ui_edit_name);
        this.urlInput = rootView.findViewById(R.id.ui_edit_url);
        this.usernameInput = rootView.findViewById(R.id.ui_edit_username);
        this.passwordInput = rootView.findViewById(R.id.ui_edit_password);
        this.submitButton = rootView.findViewById(R.id.ui_btn_submit);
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
        // Edit mode: the stored URL decides which form is prefilled.
        if (this.editIndex != -1) {
            // An entry counts as Xtream when its URL contains the substrings "username" and
            // "password" anywhere, not only as query keys.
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
                    // The username is taken as the value of the first query parameter, so it
                    // relies on the order that submitPlaylist writes. A missing query or '='
                    // throws and leaves the field empty.
                    this.usernameInput.setText(Uri.decode(new URL(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl().replaceAll(" ", "").trim())
                            .getQuery().split("&")[0].split("=")[1]));
                } catch (Exception e) {
                    this.usernameInput.setText("");
                }
                try {
                    // The password is taken as the value of the second query parameter; in the
                    // example above that is "b". Any parse failure clears the field.
                    this.passwordInput.setText(Uri.decode(new URL(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl().replaceAll(" ", "").trim())
                            .getQuery().split("&")[1].split("=")[1]));
                } catch (Exception e) {
                    this.passwordInput.setText("");
                }
            } else {
                this.isXtream = false;
                // For M3U entries the full stored URL is shown unchanged.
                this.urlInput.setText(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getUrl());
            }
            this.nameInput.setText(((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getName());
            this.playlistId = ((AppInfoModel.UrlModel) this.playlists.get(this.editIndex)).getId();
            this.submitButton.setText(this.words.getStr_update_playlist());
            this.titleText.setText(this.words.getStr_edit_playlist());
        }
        // Runs after the prefill so that the labels, visibility and focus chain match the isXtream
        // value chosen above.
        updateInputMode();
        // getDialog() must already exist here, which holds when the fragment is shown as a dialog.
        getDialog().setOnKeyListener(new PlaylistDialogKeyHandler(this, 1));
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_btn_submit:
                submitPlaylist(this.playlistId);
                break;
            case R.id.ui_btn_close:
                dismissInternal(false, false);
                break;
            case R.id.ui_btn_m3u:
                this.isXtream = false;
                updateInputMode();
                break;
            default:
                // The Xtream button is matched outside the switch cases; it sets the flag the same
                // way the M3U case clears it.
                if (view.getId() == R.id.ui_btn_xtream) {
                    this.isXtream = true;
                    updateInputMode();
                    break;
                }
                break;
        }
    }

    @Override // DialogFragment.onCreate
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog setup runs before the view is created.
        setupDialog();
    }

    /**
     * Xtream mode shows the credential fields and routes focus from name to username and from URL
     * to password. M3U mode hides them with GONE so that they take no space, and points focus
     * straight to submit. Either branch then focuses the mode button for that mode.
     */
    public final void updateInputMode() {
        if (this.isXtream) {
            this.urlLabel.setText(this.words.getPort());
            this.usernameLabel.setText(this.words.getUsername());
            this.passwordLabel.setText(this.words.getPassword());
            this.usernameLabel.setVisibility(View.VISIBLE);
            this.passwordLabel.setVisibility(View.VISIBLE);
            this.usernameInput.setVisibility(View.VISIBLE);
            this.passwordInput.setVisibility(View.VISIBLE);
            this.nameInput.setNextFocusDownId(R.id.ui_edit_username);
            this.urlInput.setNextFocusDownId(R.id.ui_edit_password);
            this.submitButton.setNextFocusUpId(R.id.ui_edit_username);
            this.xtreamButton.requestFocus();
            return;
        }
        this.urlLabel.setText(this.words.getEnter_m3u());
        this.usernameLabel.setVisibility(View.GONE);
        this.passwordLabel.setVisibility(View.GONE);
        this.usernameInput.setVisibility(View.GONE);
        this.passwordInput.setVisibility(View.GONE);
        this.nameInput.setNextFocusDownId(R.id.ui_btn_submit);
        this.urlInput.setNextFocusDownId(R.id.ui_btn_submit);
        this.submitButton.setNextFocusUpId(R.id.ui_edit_name);
        this.m3uButton.requestFocus();
    }

    /**
     * The argument becomes playlist_id: it is empty for a new entry and holds the stored id when
     * editing. Validation stops at the first empty required field with a toast, before anything is
     * sent.
     */
    public final void submitPlaylist(String str) {
        this.playlistType = "general";
        this.username = "";
        if (this.nameInput.getText().toString().isEmpty()) {
            // The default name counts the existing entries: with 2 playlists it becomes
            // "Playlist3". It is written back into the input, so the line below reads it again.
            this.playlistName = "Playlist" + (this.playlists.size() + 1);
            this.nameInput.setText(this.playlistName);
        }
        this.playlistName = this.nameInput.getText().toString();
        // A URL is required in both modes; in Xtream mode it is the server address.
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
                // Builds the same get.php URL that createView parses back, with username first and
                // password second. Uri.encode escapes the credentials, e.g. user "a b" becomes
                // username=a%20b, and createView's Uri.decode reverses that.
                this.playlistUrl = (this.playlistUrl + "/get.php?username=" + Uri.encode(this.username) + "&password=" + Uri.encode(this.passwordInput.getText().toString().trim()) + "&output=ts&type=m3u_plus").trim();
            }
        }
        // The MAC address is sent in lower case.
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
            // Any JSONException while filling the object is swallowed, so the body may be missing
            // fields rather than failing.
            jSONObject.put("version", str5);
        } catch (Exception unused) {
        }
        String trim = new String(Base64.encode(jSONObject.toString().getBytes(StandardCharsets.UTF_8), 0)).trim();
        // scramble the encoded payload before sending
        Random random = new Random();
        // A random count from 0 to 19 for the padding inserted into the encoded text.
        int nextInt = random.nextInt(20);
        // The insertion point lies in [0, length-1] and is capped at 42, so on long payloads the
        // padding always falls within the first 43 characters.
        int nextInt2 = random.nextInt(trim.length());
        if (nextInt2 > 42) {
            nextInt2 = 42;
        }
        // Example: for a 100-character encoding, a split at 30 and a count of 5, the result is the
        // first 30 characters, then padding(5), then the other 70, then marker(30) and marker(5)
        // appended at the end.
        String payload = new StringBuilder(new StringBuilder()
                .append(trim.substring(0, nextInt2)).append(RequestPayload.padding(nextInt))
                .append(trim.substring(nextInt2)).toString())
                .append(RequestPayload.marker(nextInt2))
                .append(RequestPayload.marker(nextInt)).toString();
        // One timestamp is read once and reused, so every time-based value below derives from the
        // same instant.
        long currentTimeMillis = System.currentTimeMillis();
        // Each hashed value combines the device key with some mix of the timestamp, its double and
        // versionTag; line breaks are removed from every result before sending.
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
        // LTVApp.count picks one of the three endpoints and must be 0 to 2, or get throws
        // IndexOutOfBoundsException.
        requestSender.send(body, (String) arrayList.get(LTVApp.count),
                replaceAll, replaceAll2, replaceAll3, replaceAll4, replaceAll5, replaceAll6);
        // The response reaches onResult through this callback field.
        requestSender.callback = this;
    }

    /**
     * Shows a confirmation dialog with localized OK and Cancel. Both buttons share one
     * DialogButtonListener setup, told apart by the last argument, 0 or 1.
     */
    public final void showSuccessDialog() {
        Context context = getContext();
        String message = this.words.getStr_playlist_uploaded_successfully();
        String ok = this.words.getOk();
        String cancel = this.words.getCancel();
        app.livechannel.ChannelRepository channelRepository = new app.livechannel.ChannelRepository(8, this);
        widgets.ConfirmDialog dialog = new widgets.ConfirmDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton = dialog.findViewById(R.id.ui_btn_ok);
        Button cancelButton = dialog.findViewById(R.id.ui_btn_cancel);
        okButton.setText(ok);
        cancelButton.setText(cancel);
        TextView titleView = dialog.findViewById(R.id.tv_name);
        TextView messageView = dialog.findViewById(R.id.ui_txt_message);
        messageView.setText(message);
        okButton.setOnClickListener(new widgets.DialogButtonListener(dialog, channelRepository, 0));
        cancelButton.setOnClickListener(new widgets.DialogButtonListener(dialog, channelRepository, 1));
        okButton.requestFocus();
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
                // Edit mode replaces the entry in its original slot; add mode appends, so new
                // playlists go to the end.
                if (index != -1) {
                    this.playlists.set(index, urlModel);
                } else {
                    this.playlists.add(urlModel);
                }
                // The updated list is saved to the account store and also pushed to
                // AppInitializer, so both hold the same app info.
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
            // When a "no_connection" dialog is already attached, this call removes it and returns
            // instead of showing a second one.
            if (existing != null) {
                FragmentTransactionHelper.removeFragment(transaction, existing, false);
                return;
            }
            Context ctx = getContext();
            String str = this.words.getCheck_internet();
            NoConnectionFragment noConnectionFragment = new NoConnectionFragment();
            noConnectionFragment.context = ctx;
            noConnectionFragment.message = str;
            // The retry listener is bound to this fragment, so a retry comes back here.
            noConnectionFragment.retryListener = new PlaylistRetryListener(5, this);
            noConnectionFragment.show(fragmentManager, "no_connection");
        }
    }

}

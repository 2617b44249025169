/*
 * Shows a dialog form that either adds a playlist or, when editIndex points into urlList, edits an
 * existing one, then submits it to a remote API. onCreateView loads the saved words and app info
 * and binds the portal spinner. It also wires the buttons and, in edit mode, splits the stored URL
 * back into server, username and password fields. The add button runs savePlaylist, which builds
 * the playlist URL from the selected portal and the credentials, encodes it with device data into
 * a padded Base64 JSON body and posts it with several hash headers. onResponse is called on this
 * object as the request's listener: it updates urlList and the saved app info, or shows a
 * no-connection dialog when the result is null.
 */
package app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.PanelUrl;
import com.flextv.livestore.apps.LTVApp;
import com.flextv.livestore.models.AppInfoModel;
import com.flextv.livestore.models.WordModels;
import com.glass.SpinnerHelper;
import com.viewer.dvmaxtv.app.R;

import dialog.SuccessDialog;
import data.AppPrefs;
import data.AppSettings;
import network.ApiRequest;
import utils.CryptoUtil;
import utils.PlaylistStore;
import config.ApiSettings;
import helpers.FragmentOps;
import handlers.ClickHandler;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class AddPlaylistFragment extends DialogFragment implements View.OnClickListener, ApiRequest.ResponseListener {
    public OnDoneListener callback;
    public static final int defaultIndex = 0;
    public AppPrefs userSession;
    public WordModels words = new WordModels();
    public AppInfoModel appInfo;
    public TextView titleText, macLabel, listNameLabel, urlLabel, usernameLabel, passwordLabel, macAddressText;
    public EditText nameInput, urlInput, usernameInput, passwordInput;
    public Button xtreamButton, m3uButton, addButton;
    public Spinner glassSpinner;
    public ImageButton backButton;
    public boolean isXtream = true;
    public List<AppInfoModel.UrlModel> urlList = new ArrayList<>();
    /**
     * Position in urlList of the playlist being edited; -1 means add mode, and any other value
     * must be a valid index, because onCreateView and onResponse call get and set with it
     * directly.
     */
    public int editIndex = -1;
    /**
     * Working values filled by savePlaylist; playlistId holds the id of the edited entry and is
     * sent as playlist_id, and it stays empty when adding.
     */
    public String playlistName = "", playlistType = "general", username = "", password = "", playlistId = "", playlistUrl = "";
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as editIndex
        // and urlList survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_playlist, container, false);

        // Words supply every visible label, and appInfo holds the saved playlists; if appInfo is
        // null, urlList stays the empty list created with the field.
        userSession = new AppPrefs(getContext());
        words = AppSettings.getWords(getContext());
        appInfo = userSession.getAppInfo();
        if (appInfo != null) urlList = appInfo.getResult();
        glassSpinner = view.findViewById(R.id.hax_servicespinner);

        // The spinner lists appInfo's portals and falls back to the saved playlist URLs when that
        // list is null or empty; savePlaylist repeats the same choice, so a spinner position maps
        // to the same list.
        List<AppInfoModel.UrlModel> portals = null;
        if (appInfo != null) { portals = appInfo.getPortals(); }
        if (portals == null || portals.size() <= 0) {
            portals = urlList; // fallback to urls if portals missing
        }
        SpinnerHelper.bind(getContext(), glassSpinner, portals);
        // Runs after bind so that, in edit mode, the spinner can be moved to the portal matching
        // the edited URL.
        glassFixServiceSpinner();
        backButton = view.findViewById(R.id.btn_back);
        titleText = view.findViewById(R.id.txt_name);
        xtreamButton = view.findViewById(R.id.txt_add_xc);
        m3uButton = view.findViewById(R.id.txt_add_m3u);
        macAddressText = view.findViewById(R.id.txt_mac_address);
        macLabel = view.findViewById(R.id.str_mac_address);
        listNameLabel = view.findViewById(R.id.str_list_name);
        urlLabel = view.findViewById(R.id.str_url);
        usernameLabel = view.findViewById(R.id.str_username);
        passwordLabel = view.findViewById(R.id.str_password);
        nameInput = view.findViewById(R.id.et_name);
        urlInput = view.findViewById(R.id.et_url);
        usernameInput = view.findViewById(R.id.et_username);
        passwordInput = view.findViewById(R.id.et_password);
        addButton = view.findViewById(R.id.btn_add);
        backButton.setOnClickListener(this);
        xtreamButton.setOnClickListener(this);
        m3uButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        titleText.setText(words.getAdd_playlist());
        xtreamButton.setText(words.getXtreme_codes());
        m3uButton.setText(words.getAdd_m3u());
        addButton.setText(words.getAdd_playlist());
        macAddressText.setText(userSession.getMacAddress());
        macLabel.setText(words.getMac_address());
        listNameLabel.setText(words.getPlaylist_name());


        // Edit mode: a stored URL that contains both the words username and password is split into
        // server, user and password fields, and any other URL is shown whole in the URL field.
        if (editIndex != -1) {
            if (
                 urlList.get(editIndex).getUrl().contains("username")
                 &&
                 urlList.get(editIndex).getUrl().contains("password")) {
                isXtream = true;
                String panelurl="";
                try{
                    URL aURL = new URL(urlList.get(editIndex).getUrl().replaceAll(" ","").trim());
                    panelurl = aURL.getProtocol() + "://" + aURL.getAuthority();
                }catch(Exception exp){}
                urlInput.setText(panelurl);
                String usernameValue="";
                try{
                    // The username is the URL-decoded value of the first query pair and the
                    // password is the value of the second, so the example above gives a and b; a
                    // missing pair is caught and leaves the field empty.
                    String query = new URL (urlList.get(editIndex).getUrl().replaceAll(" ","").trim()).getQuery();
                    String[]querys = query.split("&");
                    usernameValue = Uri.decode(querys[0].split("=")[1]);
                }catch(Exception exp){}
                usernameInput.setText(usernameValue);

                String passwordValue="";
                try{
                    String query = new URL (urlList.get(editIndex).getUrl().replaceAll(" ","").trim())
                            .getQuery();
                    String[]querys = query.split("&");
                    passwordValue = Uri.decode(querys[1].split("=")[1]);
                }catch(Exception exp){}
                passwordInput.setText(passwordValue);
            } else {
                isXtream = false;
                urlInput.setText(urlList.get(editIndex).getUrl());
            }
            nameInput.setText(urlList.get(editIndex).getName());
            // Kept so that the add button passes this id to savePlaylist as playlist_id.
            playlistId = urlList.get(editIndex).getId();
            addButton.setText(words.getStr_update_playlist());
            titleText.setText(words.getStr_edit_playlist());
        }
        updateInputVisibility();

        // Routes dialog key events to KeyListener with mode 0; requireDialog throws if the
        // fragment is not being shown as a dialog.
        requireDialog().setOnKeyListener(new KeyListener(this, 0));

        return view;
    }


    @Override
    public void onClick(View v) {
        // Back dismisses without saving, the two mode buttons set isXtream and redraw the inputs,
        // and add submits using playlistId, which is empty for a new entry.
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                return;
            case R.id.txt_add_xc:
                isXtream = true;
                updateInputVisibility();
                break;
            case R.id.txt_add_m3u:
                isXtream = false;
                updateInputVisibility();
                break;

            case R.id.btn_add:
                savePlaylist(playlistId);
                break;
        }

    }

    public void glassFixServiceSpinner() {
        // Returns quietly when any piece is missing: not editing, index out of range, null entry,
        // no app info, no portal list or no spinner. Unlike onCreateView, it uses only the portal
        // list, never the urlList fallback.
        if (editIndex < 0) return;
        if (urlList == null || editIndex >= urlList.size()) return;

        AppInfoModel.UrlModel item = urlList.get(editIndex);
        if (item == null) return;

        String editUrl = item.getUrl();

        if (appInfo == null) return;

        List<AppInfoModel.UrlModel> portalList = appInfo.getPortals();
        if (portalList == null) return;

        if (glassSpinner == null) return;

        SpinnerHelper.selectByUrl(glassSpinner, portalList, editUrl);
    }

    public void savePlaylist(String editId) {
        playlistType = "general";
        username = "";
        password = "";
        // An empty name falls back to the trimmed username, which is also written back into the
        // field; the name can still be empty if no username was typed.
        if (nameInput.getText().toString().isEmpty()) {
            playlistName = usernameInput.getText().toString().trim();
            nameInput.setText(playlistName);
        }
        playlistName = nameInput.getText().toString();


        // Starting base URL, passed with the spinner and list to SpinnerHelper.getSelectedUrl;
        // that call's result becomes the base of playlistUrl.
        String panelUrl = PanelUrl._panelUrl;

	// the selected portal URL, from:
	// 1) appInfo.getPortals() (preferred)
	// 2) urlList (fallback)
	List<AppInfoModel.UrlModel> portalList = null;
	if (appInfo != null) {
		portalList = appInfo.getPortals();
	}
	if (portalList == null || portalList.size() <= 0) {
		portalList = urlList;
	}
	panelUrl = SpinnerHelper.getSelectedUrl(glassSpinner, portalList, panelUrl);
	playlistUrl = panelUrl;

        // In credential mode both fields are required, and a toast names the first empty one
        // before returning without a request. The URL becomes base + /get.php with encoded
        // credentials and fixed output and type parameters, so a user named a b is sent as
        // username=a%20b.
        if (isXtream) {
            playlistType = "general";
            if (usernameInput.getText().toString().isEmpty()) {
                Toast.makeText(context, words.getPut_username(), Toast.LENGTH_SHORT).show();
                return;
            } else if (passwordInput.getText().toString().isEmpty()) {
                Toast.makeText(context, words.getPut_password(), Toast.LENGTH_SHORT).show();
                return;
            }
            username = usernameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            playlistUrl += "/get.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&output=ts&type=m3u_plus";
            playlistUrl = playlistUrl.trim();
        }

        // The body holds the lower-cased MAC, playlist id, name, URL and type, the app type and
        // the app version; a failing put is swallowed, and the fields added before it remain.
        final String mMacAddress = userSession.getMacAddress().toLowerCase();
        final String mPlaylistId = editId;
        final String mPlaylistName = playlistName;
        final String mPlaylistUrl = playlistUrl;
        final String mPlaylistType = playlistType;
        final String mAppType = userSession.getAppType();
        final String mVersion = LTVApp.version;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mac_address", mMacAddress);

            jsonObj.put("playlist_id", mPlaylistId);
            jsonObj.put("playlist_name", mPlaylistName);
            jsonObj.put("playlist_url", mPlaylistUrl);
            jsonObj.put("playlist_type", mPlaylistType);
            jsonObj.put("app_type", mAppType);
            jsonObj.put("version", mVersion);
        } catch (Exception e) {
        }

        byte[] data = jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        String base64 = new String(android.util.Base64.encode(data, android.util.Base64.DEFAULT)).trim();

        // randIndex (0 to 19) random characters from CryptoUtil.randomChars are spliced in at
        // rIndex, a random position below the Base64 length and capped at 42.
        // CryptoUtil.indexChars of both numbers is then appended. With rIndex 10 and randIndex 5,
        // five characters go after the tenth character, and the two index markers follow the end.
        int randIndex=new Random().nextInt(20);
        int rIndex=new Random().nextInt(base64.length());
        if(rIndex>42)rIndex=42;
        String rand1 = CryptoUtil.randomChars(randIndex);
        String base1 = base64.substring(0,rIndex);
        base64 = base1 + rand1 + base64.substring(rIndex);
        base64 += CryptoUtil.indexChars(rIndex) + CryptoUtil.indexChars(randIndex);

        // Each header value is a hash of PlaylistStore.deviceId combined with the current time,
        // the password or both; newlines are stripped so the values fit in a single header line,
        // and header_4_2 uses hashShort instead.
        long timeMillis=System.currentTimeMillis();
        final String signature = CryptoUtil.hash(PlaylistStore.deviceId(getContext()) + timeMillis + (2*timeMillis)).replaceAll("[\\n\\r]", "");
        final String ssource = PlaylistStore.deviceId(getContext()) + "___" + password;
        final String signature_ = CryptoUtil.hash(ssource).replaceAll("[\\n\\r]", "");
        final String SIG_2 = CryptoUtil.hash(PlaylistStore.deviceId(getContext()) + "___" + password + "__" + timeMillis).replaceAll("[\\n\\r]", "");
        final String sifs = PlaylistStore.deviceId(getContext()) + timeMillis;
        final String header_3  = CryptoUtil.hash(sifs).replaceAll("[\\n\\r]", "");
        final String ifsa = PlaylistStore.deviceId(getContext());
        final String header_4  = CryptoUtil.hash(ifsa).replaceAll("[\\n\\r]", "");
        final String header_4_2  = CryptoUtil.hashShort(ifsa).replaceAll("[\\n\\r]", "");

        // The endpoint is one of three configured paths picked by LTVApp.apiIndex, which must be
        // 0, 1 or 2.
        ApiRequest request = new ApiRequest(getContext(),1000);
        JSONObject postdata = CryptoUtil.toJson(base64);
        List<String> url_list = new ArrayList<>();
        url_list.add(ApiSettings.PATH_ONE);
        url_list.add(ApiSettings.PATH_TWO);
        url_list.add(ApiSettings.PATH_THREE);
        request.send(postdata, url_list.get(LTVApp.apiIndex), signature, signature_, SIG_2, header_3, header_4, header_4_2);
        request.listener = this;
    }

    /**
     * Shows the username and password rows, relabels the URL field with the port text and sets
     * focus order from name to username and from URL to password before focusing the first mode
     * button.
     */
    public void updateInputVisibility() {
        isXtream = true;
        urlLabel.setText(words.getPort());
        usernameLabel.setText(words.getUsername());
        passwordLabel.setText(words.getPassword());
        usernameLabel.setVisibility(View.VISIBLE);
        passwordLabel.setVisibility(View.VISIBLE);
        usernameInput.setVisibility(View.VISIBLE);
        passwordInput.setVisibility(View.VISIBLE);
        nameInput.setNextFocusDownId(R.id.et_username);
        urlInput.setNextFocusDownId(R.id.et_password);
        addButton.setNextFocusUpId(R.id.et_username);
        xtreamButton.requestFocus();
    }


    @Override
    public void onResponse(JSONObject result, int networkStatus) {
        // A non-null result must carry id, name and url strings. The new entry replaces the edited
        // position or is appended, the list is saved through AppPrefs and PlaylistStore, and a
        // success dialog opens. Any exception is swallowed, so nothing is shown.
        if (result != null) {
            try {
                AppInfoModel.UrlModel urlModel = new AppInfoModel.UrlModel();
                urlModel.setId(result.getString("id"));
                urlModel.setName(result.getString("name").trim());
                urlModel.setUrl(result.getString("url").trim());
                if (editIndex != -1) {
                    urlList.set(editIndex, urlModel);
                } else {
                    urlList.add(urlModel);
                }
                appInfo.setResult(urlList);
                userSession.saveAppInfo(appInfo);

                PlaylistStore.save(appInfo);
                new SuccessDialog(getContext(), words.getStr_playlist_uploaded_successfully(), words.getOk(), words.getCancel(), new SavedPlaylistListener(this)).show();
            } catch (Exception ignored) {
            }
        } else {
            // A null result is handled as a network failure: an existing no_connection fragment is
            // reattached through FragmentOps, and otherwise a new one is shown whose retry goes to
            // ClickHandler with code 12.
            FragmentManager activityFragmentManager = getParentFragmentManager();
            Fragment noConnectionFragment = activityFragmentManager.findFragmentByTag("no_connection");
            FragmentTransaction transaction = activityFragmentManager.beginTransaction();

             if (noConnectionFragment != null) {
                FragmentOps.attach(transaction, noConnectionFragment);
            } else {
                NoConnectionFragment networkFragment = NoConnectionFragment.newInstance(getContext(), words.getCheck_internet());
                networkFragment.retryListener = new ClickHandler(this, 12);
                networkFragment.show(activityFragmentManager, "no_connection");
            }
        }
    }

    public interface OnDoneListener {
        void onDone();
    }
}

/*
 * Shows the device's account details in a retained dialog: it reads app info and login data from
 * AppPrefs, fills the value fields, and works out the status text from the trial flag and the
 * expiry date. Labels come from the word set loaded by AppSettings.getWords. The public context
 * field is read during onCreateView but never assigned in this class, so the caller must set it
 * before the view is created. Taps are handed to BackClick and ClickListenerL with fixed integer
 * codes.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.flextv.livestore.models.AppInfoModel;
import com.flextv.livestore.models.LoginModel;
import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import clicks.BackClick;
import clicks.ClickListenerL;

import data.AppPrefs;
import data.AppSettings;

import utils.PlaylistStore;

public class AccountFragment extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public AccountListener listener;
    public WordModels wordModels = new WordModels();
    public TextView usernameLabel, macLabel, expireLabel, stateLabel, accountLabel, deviceKeyLabel, usernameValue, macValue, stateValue, expireValue, connectionsValue, maxConnectionsValue, playlistExpireLabel, playlistExpireValue, deviceKeyValue;
    public Button payButton;
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public AppPrefs appStorage;
    public AppInfoModel appInfo;
    public LoginModel loginModel;
    public View clickView;
    /**
     * Expiry time in epoch milliseconds, parsed from the app info; 0 when the date is missing or
     * can't be parsed.
     */
    public long milliseconds = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with the fields the caller set, across configuration changes
        // instead of recreating it.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        accountLabel = view.findViewById(R.id.str_account);
        usernameLabel = view.findViewById(R.id.str_username);
        macLabel = view.findViewById(R.id.str_mac);
        stateLabel = view.findViewById(R.id.str_state);
        expireLabel = view.findViewById(R.id.str_expire);
        deviceKeyLabel = view.findViewById(R.id.str_device_key);
        TextView connectionsLabel = view.findViewById(R.id.str_connections);
        TextView maxConnectionsLabel = view.findViewById(R.id.str_max_connections);
        playlistExpireLabel = view.findViewById(R.id.str_playlist_expire);
        clickView = view.findViewById(R.id.view_click);

        usernameValue = view.findViewById(R.id.txt_username);
        macValue = view.findViewById(R.id.txt_mac);
        stateValue = view.findViewById(R.id.txt_state);
        expireValue = view.findViewById(R.id.txt_expire);
        deviceKeyValue = view.findViewById(R.id.txt_device_key);
        connectionsValue = view.findViewById(R.id.txt_connections);
        maxConnectionsValue = view.findViewById(R.id.txt_max_connections);
        playlistExpireValue = view.findViewById(R.id.txt_playlist_expire);
        payButton = view.findViewById(R.id.btn_pay);
        clickView.setOnClickListener(new BackClick(this, 6));
        payButton.setOnClickListener(new ClickListenerL(this, 4));

        appStorage = new AppPrefs(context);
        appInfo = appStorage.getAppInfo();
        loginModel = appStorage.getLoginModel();
        // When login info must be hidden, the four login fields are blanked. When the login model
        // is null, they keep whatever text the layout gives them.
        if (appStorage.shouldHideLoginInfo()) {
            usernameValue.setText("");
            connectionsValue.setText("");
            maxConnectionsValue.setText("");
            playlistExpireValue.setText("");
        } else if (loginModel != null) {
            usernameValue.setText(loginModel.getUsername());
            connectionsValue.setText(loginModel.getActive_cons());
            maxConnectionsValue.setText(loginModel.getMax_connections());
            playlistExpireValue.setText(PlaylistStore.formatDate(loginModel.getExp_date()));
        }
        // A null or malformed date throws and leaves milliseconds at 0. The remaining time is then
        // negative, so the status falls to the trial branch unless is_trial is 2.
        try {
            milliseconds = simpleDateFormat.parse(appInfo.getExpiredDate()).getTime();
        } catch (Exception e) {
            milliseconds = 0;
        }
        macValue.setText(appStorage.getMacAddress());
        // more than seven days (in ms) left counts as activated
        if (appInfo.getIs_trial() == 2 || (milliseconds - new Date().getTime()) > 604800000L) {
            stateValue.setText("Activate");
            payButton.setVisibility(View.GONE);
        } else {
            payButton.setVisibility(View.GONE);
            stateValue.setText("Free Trial");
        }
        if (PlaylistStore.isPaymentHidden()) payButton.setVisibility(View.GONE);
        // "unlimited" is shown only if reading or setting the expiry text throws.
        try {
            expireValue.setText(appInfo.getExpiredDate());
        } catch (Exception e) {
            expireValue.setText("unlimited");
        }
        deviceKeyValue.setText(appInfo.getDevice_key());
        wordModels = AppSettings.getWords(context);
        accountLabel.setText(wordModels.getAccount());
        usernameLabel.setText(wordModels.getUsername());
        macLabel.setText(wordModels.getMac_address());
        expireLabel.setText(wordModels.getExpire_date());
        stateLabel.setText(wordModels.getApp_status());
        deviceKeyLabel.setText(wordModels.getDevice_key());
        playlistExpireLabel.setText(wordModels.getPlaylist_expire_date());
        // The button text is the localized pay text followed by the price in euros, e.g. price
        // 9.99 gives "...(€9.99)".
        payButton.setText(wordModels.getPay_with_google_pay() + "(\u20ac" + appInfo.getPrice() + ")");

        return view;
    }
    public interface AccountListener {
    }
}

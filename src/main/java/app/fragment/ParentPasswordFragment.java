/*
 * Sets or changes the parental-control password stored under "parent_control" in AppPrefs's
 * SharedPreferences. In setup mode only the first field is shown, and any entry of at least 4
 * characters is saved locally at once. In change mode, OK validates the three inputs and sends the
 * new password with the device MAC address through ApiRequest. onResponse saves the password
 * locally and closes the dialog only when the reply has status true. isSetupMode must be set
 * before onCreateView runs, because it decides both which fields are visible and how OK behaves.
 */
package app.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.flextv.livestore.apps.LTVApp;
import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import org.json.JSONObject;

import config.ApiSettings;
import network.ApiRequest;
import data.AppPrefs;
import data.AppSettings;

public class ParentPasswordFragment extends DialogFragment implements ApiRequest.ResponseListener {
    public TextView titleText, passwordLabel, newPasswordLabel, confirmLabel;
    public EditText passwordInput, newPasswordInput, confirmInput;
    public Button okButton, cancelButton;
    /**
     * Loaded from prefs in onCreateView. The text watcher on passwordInput compares typed text
     * against this value.
     */
    public String  storedPassword="";
    public String newPassword = "";
    public AppPrefs prefs;
    public WordModels words = new WordModels();
    public ParentPasswordListener listener;
    /**
     * Filled in onCreateView from the device id, an underscore and LTVApp.keySuffix.
     */
    public String prefKey = "";
    public boolean isSetupMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_parent, container, false);

        // Initialize UI components
        titleText = view.findViewById(R.id.txt_name);
        passwordLabel = view.findViewById(R.id.str_password);
        newPasswordLabel = view.findViewById(R.id.str_new_password);
        confirmLabel = view.findViewById(R.id.str_confirm_password);
        passwordInput = view.findViewById(R.id.et_password);
        newPasswordInput = view.findViewById(R.id.et_new_password);
        confirmInput = view.findViewById(R.id.et_confirm_password);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);


        // OK Button Clicked
        okButton.setOnClickListener(v -> {
            // In setup mode an empty field gets the enter-password error and fewer than 4
            // characters gets the incorrect error. For example, "12" is rejected, while "1234" and
            // "12345" are both saved.
            if (isSetupMode) {
                if (passwordInput.getText().toString().isEmpty()) {
                    passwordInput.setError(words.getEnter_password());
                    passwordInput.requestFocus();
                    return;
                }
                if (passwordInput.getText().toString().length() < 4) {
                    passwordInput.setError(words.getPass_incorrect());
                    passwordInput.requestFocus();
                    return;
                }
                // prefs is assigned further down in onCreateView, before the view is returned, so
                // it is already set by the time any click runs.
                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putString("parent_control", passwordInput.getText().toString());
                editor.apply();
                dismiss();
                return;
            }
            if(prefKey.equalsIgnoreCase(LTVApp.keySuffix)){

                dismiss();

                return;
            }

            // The isEmpty test is already covered by length < 4. Each of the three fields needs at
            // least 4 characters before the cross-field match is checked.
            if (passwordInput.getText().toString().isEmpty() || passwordInput.getText().toString().length() < 4) {
                passwordInput.setError(words.getPass_incorrect());
                passwordInput.requestFocus();
                return;
            }
            if (newPasswordInput.getText().toString().isEmpty() || newPasswordInput.getText().toString().length() < 4) {
                newPasswordInput.setError(words.getError_2());
                newPasswordInput.requestFocus();
                return;
            }
            if (confirmInput.getText().toString().isEmpty() || confirmInput.getText().toString().length() < 4) {
                confirmInput.setError(words.getError_2());
                confirmInput.requestFocus();
                return;
            }
            // This comparison is exact and case-sensitive, while the confirm watcher below ignores
            // case. So "Ab12" against "ab12" shows no live hint but is rejected here.
            if (!newPasswordInput.getText().toString().contentEquals(confirmInput.getText().toString())) {
                confirmInput.setError(words.getConfirm_pass_not_matched());
                confirmInput.requestFocus();
                return;
            }

            // The new password waits here, so the live check keeps comparing with the stored one.
            newPassword = newPasswordInput.getText().toString();
            // The panel is told first; onResponse stores the new password once it agrees.
            JSONObject body = new JSONObject();
            // Any exception while building the body, including one from a null MAC address, is
            // swallowed, and the request is still sent with whatever fields were added.
            try {
                body.put("mac_address", prefs.getMacAddress().toLowerCase());
                body.put("parent_password", newPassword);
            } catch (Exception e) {
            }
            // Request code 1001 is not checked in onResponse, which treats every reply as the
            // answer to this change.
            ApiRequest request = new ApiRequest(getContext(), 1001);
            request.listener = this;
            // LTVApp.apiIndex picks one of three paths, so any value outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException inside this click handler.
            request.send(body, new String[]{ApiSettings.PATH_ONE, ApiSettings.PATH_TWO, ApiSettings.PATH_THREE}[LTVApp.apiIndex]);
        });

        // Cancel Button Clicked
        cancelButton.setOnClickListener(v -> dismiss());

        // Load saved password
        prefs = new AppPrefs(getContext());
        prefs.init();
        storedPassword = prefs.getStoredPassword();

        // Build preference key
        prefKey = prefs.getDeviceId() + "_" + LTVApp.keySuffix;

         // Until this point words is the blank default from the field initializer. Labels are set
         // only after the localized set is loaded.
         words = AppSettings.getWords(getContext());

        titleText.setText(words.getParent_control());
        passwordLabel.setText(words.getPassword());
        newPasswordLabel.setText(words.getNet_pass());
        confirmLabel.setText(words.getConfirm_password());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The live hint compares at exactly 4 characters, ignoring case, and flags any
                // length above 4. With a stored value of "1234", "1235" and "12345" are flagged,
                // while "123" shows nothing.
                if ( editable.toString().length() == 4 ) {
                    if(!editable.toString().equalsIgnoreCase(storedPassword)) {
                        passwordInput.setError(words.getPass_incorrect());
                    }

                }else {
                    if (editable.toString().length() > 4) {
                        passwordInput.setError(words.getPass_incorrect());
                    }
                }
            }
        });
        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm hint appears only at exactly 4 characters, compared
                // case-insensitively with the current new-password text. Longer entries get no
                // hint until OK is pressed.
                if ( editable.toString().length() == 4 ) {
                    if(!editable.toString().equalsIgnoreCase(newPasswordInput.getText().toString())) {
                        confirmInput.setError(words.getConfirm_pass_not_matched());
                    }
                }
            }
        });
        // Back on key-down closes the dialog and is consumed. All other keys, and key-up events,
        // fall through to default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
            }
            return false;
        });

        // Setup mode hides the new and confirm rows, so the up and down focus links are rewired to
        // jump between the password field and the buttons. Otherwise focus runs from the password
        // field through the new and confirm fields to OK.
        if(isSetupMode)
        {
            newPasswordLabel.setVisibility(View.GONE);
            confirmLabel.setVisibility(View.GONE);
            newPasswordInput.setVisibility(View.GONE);
            confirmInput.setVisibility(View.GONE);

            cancelButton.setNextFocusUpId(R.id.et_password);
            okButton.setNextFocusUpId(R.id.et_password);
            passwordInput.setNextFocusDownId(R.id.btn_ok);
        }
        else {
            passwordInput.setNextFocusDownId(R.id.et_new_password);
            okButton.setNextFocusUpId(R.id.et_confirm_password);
            cancelButton.setNextFocusUpId(R.id.et_confirm_password);
            confirmInput.setNextFocusDownId(R.id.btn_ok);
        }
        return view;
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        try {
            // A null response or status false leaves the dialog open with no message. A reply
            // without a "status" field throws inside getBoolean, and that exception is caught and
            // ignored.
            if(response != null){
                boolean status = response.getBoolean("status");
                if(status){

                    // Update SharedPreferences
                    SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                    // newPassword holds the new-password text set by the last OK click that
                    // passed validation.
                    editor.putString("parent_control", newPassword);
                    editor.apply();
                    Toast.makeText(getContext(), words.getParent_pass_changed(), Toast.LENGTH_SHORT).show();

                    // Clear inputs
                    passwordInput.setText("");
                    newPasswordInput.setText("");
                    confirmInput.setText("");
                    dismiss();
                }
            }
        }catch (Exception e){

        }
    }

    public interface ParentPasswordListener {

    }

}

/*
 * Retained lock dialog with a password field capped at four characters and an OK button whose tap
 * goes to ClickListener with code 6. newInstance stores the given password on the instance, and
 * retaining the instance keeps it across configuration changes. PasswordListener declares three
 * callbacks for the caller to implement.
 */
package app.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.viewer.dvmaxtv.app.R;

import clicks.ClickListener;

public class PasswordFragment extends DialogFragment {
    public PasswordListener listener;

    public EditText passwordField;
    public Button okButton;

    public String password;

    public static PasswordFragment newInstance(String password) {
        PasswordFragment dialogFragment = new PasswordFragment();
        dialogFragment.password = password;
        return dialogFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock, container, false);

        passwordField = view.findViewById(R.id.et_pass);
        okButton = view.findViewById(R.id.btn_ok);
        // Input past the fourth character is rejected while typing.
        passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        okButton.setOnClickListener(new ClickListener(this, 6));

        return view;
    }

    public interface PasswordListener {
        void onPrimary();

        void onSecondary();

        void onTertiary();
    }
}

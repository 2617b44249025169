/*
 * Shows a no-connection dialog with a localized heading, a caller-supplied message and a Retry
 * button. Both Retry clicks and Back presses go to RetryListener.onRetry. newInstance stores the
 * Context and message, and onCreateView later uses that stored Context to load the localized
 * words. The dialog never closes itself, so the host must dismiss it.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import data.AppSettings;

public class NoConnectionFragment extends DialogFragment {
    public Context context;
    public String message;
    public WordModels words;
    public TextView noConnectionText, checkNetworkText;
    public Button retryButton;
    public RetryListener retryListener;

    /**
     * The Context given here is the one passed to AppSettings.getWords in onCreateView. A fragment
     * built only through the public constructor keeps context null.
     */
    public static NoConnectionFragment newInstance(Context context, String message) {
        NoConnectionFragment fragment = new NoConnectionFragment();
        fragment.context = context;
        fragment.message = message;
        return fragment;
    }
    /**
     * Defaults apply until onCreateView runs: an empty message and a blank WordModels, which is
     * replaced once the view is built.
     */
    public NoConnectionFragment() {
        words = new WordModels();
        message = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_no_connection, container, false);

        words = AppSettings.getWords(context);

        noConnectionText = rootView.findViewById(R.id.txt_no_connection);

        checkNetworkText = rootView.findViewById(R.id.txt_check_network);

        noConnectionText.setText(words.getNo_connection());

        // The message is shown as given, so the default leaves this line empty.
        checkNetworkText.setText(message);

        retryButton = rootView.findViewById(R.id.btn_retry);

        retryButton.setText(words.getRetry());

        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });

        // Retry takes the initial focus so a D-pad user can press it straight away.
        retryButton.requestFocus();

        // Back is always consumed, so it never closes the dialog. Only the down event reaches
        // onRetry when a listener is set, so one press retries once.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (retryListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    retryListener.onRetry();
                }
                return true;
            }
            // Keys other than Back return false, so the dialog's normal key handling still applies
            // to them.
            return false;
        });

        return rootView;
    }
    public interface RetryListener {
        void onRetry();
    }

}

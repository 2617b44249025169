/*
 * Shows an exit-or-play-next dialog built through newInstance, which stores the title, description
 * and hidePlayNext flag in fields before the dialog is shown. Button clicks are passed to the
 * ExitListener the host assigns to listener. Neither button dismisses the dialog itself.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.viewer.dvmaxtv.app.R;

public class ExitDialogFragment extends DialogFragment {
    public TextView titleText, descriptionText;
    public Button exitButton, playNextButton;
    public String title,description;
    public ExitListener listener;
    public boolean hidePlayNext = false;
    /**
     * Values go into plain fields rather than fragment arguments. setRetainInstance(true) in
     * onCreate keeps this instance, and so these fields, across configuration changes.
     */
    public static ExitDialogFragment newInstance(String title, String description,boolean hidePlayNext) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.title = title;
        fragment.description = description;
        fragment.hidePlayNext = hidePlayNext;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_exit, container, false);

        titleText = view.findViewById(R.id.txt_quit);
        descriptionText = view.findViewById(R.id.txt_description);

        titleText.setText(title);
        descriptionText.setText(description);
        exitButton = view.findViewById(R.id.btn_ok);
        playNextButton = view.findViewById(R.id.btn_cancel);
        // The button labels are fixed English strings and are not taken from WordModels.
        exitButton.setText("Exit");
        playNextButton.setText("Play Next");
        titleText.setAllCaps(true);
        // When Play Next is hidden, focus moves to Exit so the D-pad still has a starting point.
        // Otherwise Play Next gets the initial focus.
        if (hidePlayNext) {
            playNextButton.setVisibility(View.GONE);
            exitButton.requestFocus();
        } else {
            playNextButton.requestFocus();
        }

        // If no listener is set, a click on either button has no effect and the dialog stays open.
        playNextButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayNext();
            }
        });
        exitButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExit();
            }
        });

        return view;
    }


    public interface ExitListener {
        void onPlayNext();

        void onExit();
    }
}

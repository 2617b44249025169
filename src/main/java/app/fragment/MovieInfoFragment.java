/*
 * Shows a movie's name, description, resolution and image in a retained dialog. The four public
 * string fields have no factory, so the caller sets them before the view is created; onCreateView
 * only copies them into the views. The image is loaded through AppUtils.loadImage together with
 * the logo view.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.makeramen.roundedimageview.RoundedImageView;
import com.viewer.dvmaxtv.app.R;

import clicks.BackClick;

import common.AppUtils;

public class MovieInfoFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public String movieName, movieDescription, imageUrl, resolution;
    public TextView nameView, descriptionView, resolutionView;
    public ImageView logoView;
    public RoundedImageView movieImageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the caller-set strings across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_movie_info, container, false);

        nameView = view.findViewById(R.id.txt_name);
        descriptionView = view.findViewById(R.id.txt_description);
        resolutionView = view.findViewById(R.id.txt_resolution);
        logoView = view.findViewById(R.id.image_logo);
        movieImageView = view.findViewById(R.id.image_movie);
        // Tapping the backdrop view is handed to BackClick with code 12.
        view.findViewById(R.id.view_click).setOnClickListener(new BackClick(this, 12));

        nameView.setText(movieName);
        descriptionView.setText(movieDescription);
        resolutionView.setText(resolution);
        AppUtils.loadImage(getContext(), movieImageView, imageUrl, logoView);

        return view;
    }

}

/*
 * Shows a blurred dialog with the portal name as its title and a three-item menu of connect, edit
 * and delete entries. The caller sets context, portalName and listener on the fields before
 * showing it, and onCreateView reads context for the localized words, so it must be set first. The
 * blur is built by hand: a new controller over the activity's content view replaces the one the
 * BlurView already holds, with the window background drawn beneath it and a radius of 20.
 */
package app.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;

import adapter.PortalListAdapter;
import blur.BlurViewController;
import blur.ContextBlurAlgorithm;
import data.AppSettings;
import model.MenuEntry;
import clicks.BackClick;
import ui.MenuClickListener;

public class ConnectFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public BlurView blurView;
    public Context context;
    public ImageButton backButton;
    public RecyclerView menuList;
    public String portalName;
    public ArrayList<MenuEntry> menuItems;
    public WordModels words = new WordModels();
    public PortalMenuListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields set by the caller, such as context and
        // portalName, across a configuration change, since they are not kept in an arguments
        // bundle.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connect, container);
        words = AppSettings.getWords(context);
        menuItems = new ArrayList<>();
        // Entries are added in display order, and the second constructor argument runs 0, 1, 2 in
        // the same order as the rows.
        menuItems.add(new MenuEntry(words.getConnect(), 0, 0));
        menuItems.add(new MenuEntry(words.getEdit(), 1, 0));
        menuItems.add(new MenuEntry(words.getDelete(), 2, 0));
        ((TextView) rootView.findViewById(R.id.txt_portal_name)).setText(portalName);
        menuList = rootView.findViewById(R.id.recycler_view);
        backButton = rootView.findViewById(R.id.image_back);
        blurView = rootView.findViewById(R.id.blur_view);

        Window window = requireActivity().getWindow();
        View decorView = window.getDecorView();
        ViewGroup contentRoot = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        BlurViewController blurController = new BlurViewController(blurView, contentRoot, blurView.overlayColor);

        // The controller the view already holds is released before its reference is overwritten;
        // after the swap nothing here can reach it.
        blurView.blurController.release();
        blurView.blurController = blurController;
        blurController.frameBackground = windowBackground;

        blurController.algorithm = new ContextBlurAlgorithm(getContext());
        float radius = 20f;
        blurController.blurRadius = radius;
        blurController.setEnabled(true);
        blurController.configured = true;

        menuList.setAdapter(new PortalListAdapter(menuItems, new MenuClickListener(this, 9)));
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        backButton.setOnClickListener(new BackClick(this, 7));

        return rootView;
    }

    public interface PortalMenuListener {
        void onMenuSelected(MenuEntry entry);
    }

    @Override
    public final void onDestroyOptionsMenu() {}
}

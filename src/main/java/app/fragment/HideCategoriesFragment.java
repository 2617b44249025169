/*
 * Lets the user pick saved resume entries to clear, for movies (mode 1) or series (mode 2), and
 * rewrites the stored resume data when OK is pressed. onCreateView loads the stored list for the
 * mode into movieItems or seriesItems and fills categoryNames for the adapter. It also starts
 * selectedNames with every name, so nothing is cleared unless the user changes it. A checked row
 * means the entry will be cleared, and selectedNames holds the names to keep. On OK the kept
 * entries become the stored list and ResumeManager is updated in two passes. The caller must set
 * context and mode before the view is created.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.ResumeModel;
import com.flextv.livestore.models.ResumeSeriesModel;
import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.CategoryListAdapter;
import data.AppPrefs;
import data.AppSettings;
import data.ResumeManager;
import model.ResumeCallbacks;

public class HideCategoriesFragment extends DialogFragment implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;

    public Context context;
    public TextView headerView;
    public Button okButton, cancelButton, selectAllButton;
    public String[] categoryNames;
    public boolean[] checkedStates;
    public RecyclerView categoryList;
    public int mode;
    public CategoryListAdapter categoryAdapter;
    public List<ResumeModel> movieItems = new ArrayList<>();
    public List<ResumeSeriesModel> seriesItems = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();
    public AppPrefs settings;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hide_categories, container, false);
        headerView = rootView.findViewById(R.id.txt_header);
        categoryList = rootView.findViewById(R.id.recyclerGroups);
        okButton = rootView.findViewById(R.id.btn_ok);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        selectAllButton = rootView.findViewById(R.id.btn_all);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);

        settings = new AppPrefs(this.context);
        words = AppSettings.getWords(this.context);

        // Mode picks the header text: 0 for channels, 1 for movies, 2 for series; any other value
        // leaves the header as the layout sets it.
        switch (mode) {
            case 0:
                headerView.setText(words.getClear_channel_header());
                break;
            case 1:
                headerView.setText(words.getClear_movie_header());
                break;
            default:
                if (mode == 2) {
                    headerView.setText(words.getClear_series_header());
                    break;
                }
                break;
        }
        okButton.setText(words.getOk());
        selectAllButton.setText(words.getSelect_all());
        cancelButton.setText(words.getCancel());

        // Only modes 1 and 2 load data; for any other mode the lists, arrays and selectedNames
        // keep their earlier values.
        switch (mode) {
            case 1:
            selectedNames = new ArrayList();
            List<ResumeModel> fetchedMovies = settings.getResumeMovies();

            movieItems = fetchedMovies;
            // Both arrays are sized to the list, so index i in categoryNames and checkedStates
            // matches item i. A new boolean array starts all false, so every row begins unchecked
            // while every name is in selectedNames.
            categoryNames = new String[movieItems.size()];
            checkedStates = new boolean[movieItems.size()];
            for (int i3 = 0; i3 < movieItems.size(); i3++) {
                selectedNames.add(movieItems.get(i3).getName());

                categoryNames[i3] = movieItems.get(i3).getName();
            }
            break;
            case 2:
            selectedNames = new ArrayList();
            List<ResumeSeriesModel> fetchedSeries = settings.getResumeSeries();

            seriesItems = fetchedSeries;
            categoryNames = new String[seriesItems.size()];
            checkedStates = new boolean[seriesItems.size()];
            for (int i4 = 0; i4 < seriesItems.size(); i4++) {
                selectedNames.add(seriesItems.get(i4).getName());

                categoryNames[i4] = seriesItems.get(i4).getName();
            }
            break;
        }

        categoryAdapter = new CategoryListAdapter(categoryNames, checkedStates, new CategoryCheckListener(this, 0));
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryList.setHasFixedSize(true);
        categoryList.setAdapter(categoryAdapter);

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // The button toggles on the state of selectedNames. If it is empty (everything
                // marked for clearing), all rows are unchecked and every name goes back into the
                // keep list. Otherwise all rows are checked, the keep list is emptied and the
                // label flips to deselect all. With three names and none removed, one press
                // empties the list and a second press refills it with all three.
                if (selectedNames.size() == 0) {
                    categoryAdapter.setAllChecked(false);
                    selectedNames = new ArrayList();
                    selectedNames.addAll(Arrays.asList(categoryNames));
                    selectAllButton.setText(words.getSelect_all());
                    return;
                }
                categoryAdapter.setAllChecked(true);
                selectedNames = new ArrayList();
                selectAllButton.setText(words.getDeselect_all());
                return;
            case R.id.btn_cancel:
                dismiss();
                return;
            case R.id.btn_ok:
                // The dialog is closed first; the writes below still run because they work on the
                // fields and settings, not on the view.
                dismiss();
                switch (mode) {
                    case 1:
                    ArrayList<ResumeModel> keptMovies = new ArrayList<>();
                    // Each kept name is matched to the first loaded item whose name equals it
                    // ignoring case, so the order of keptMovies follows selectedNames. A name with
                    // no match adds nothing.
                    for (String name : selectedNames) {
                        for (ResumeModel movieItem : movieItems) {
                            if (name.equalsIgnoreCase(movieItem.getName())) {
                                keptMovies.add(movieItem);
                                break;
                            }
                        }
                    }
                    settings.setResumeMovies(keptMovies);
                    // Every loaded movie is first written as not resumable with position 0. Then
                    // the list just saved is read back, and each kept movie is written again with
                    // its stored position and progress. Reversing the two passes would clear the
                    // kept entries as well.
                    for (ResumeModel resumeModel : movieItems) {
                        ResumeManager.getInstance().saveMovieResume(resumeModel.getName(), resumeModel.getTmdb_id(), false, 0L, 0, ResumeCallbacks.MOVIES);
                    }
                    List<ResumeModel> fetchedMovies = settings.getResumeMovies();

                    if (fetchedMovies.size() > 0) {
                        for (ResumeModel resumeModel2 : fetchedMovies) {
                            ResumeManager.getInstance().saveMovieResume(resumeModel2.getName(), resumeModel2.getTmdb_id(), true, resumeModel2.getLast_position(), resumeModel2.getPro(), ResumeCallbacks.MOVIES);
                        }
                    }
                    return;
                    case 2:
                    ArrayList<ResumeSeriesModel> keptSeries = new ArrayList<>();
                    for (String str : selectedNames) {
                        for (ResumeSeriesModel seriesItem : seriesItems) {
                            if (str.equalsIgnoreCase(seriesItem.getName())) {
                                keptSeries.add(seriesItem);
                                break;
                            }
                        }
                    }
                    settings.setResumeSeries(keptSeries);
                    // These are the same two passes as for movies: every loaded series is reset
                    // with season and episode 0, then each series in the saved list is restored
                    // with its stored season and episode positions.
                    for (ResumeSeriesModel resumeSeriesModel : seriesItems) {
                        ResumeManager.getInstance().saveSeriesResume(resumeSeriesModel.getName(), false, 0, 0, ResumeCallbacks.SERIES);
                    }
                    for (ResumeSeriesModel resumeSeriesModel2 : settings.getResumeSeries()) {
                        ResumeManager.getInstance().saveSeriesResume(resumeSeriesModel2.getName(), true, resumeSeriesModel2.getSeason_pos(), resumeSeriesModel2.getEpisode_pos(), ResumeCallbacks.SERIES);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}

/*
 * Tests the list-style choosers: the resolution, subtitle track and sort pickers, and the
 * hide-categories screen that prunes saved resume lists. It also covers the channel search opened
 * from ChannelSelectFragment and the subtitle settings with their colour picker. Each test opens a
 * fragment through the inherited show helper, clicks rows via clickItem or item, and checks the
 * picked list, the prefs or the ResumeManager records. Child dialogs that a fragment opens are
 * found by their tags in the activity's fragment manager after idle.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;

import com.flextv.livestore.models.CategoryModel;
import com.flextv.livestore.models.EPGChannel;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.fragment.ChannelSelectFragment;
import app.fragment.HideCategoriesFragment;
import app.fragment.ResolutionFragment;
import app.fragment.SearchChannelFragment;
import app.fragment.SortFragment;
import app.fragment.SubtitleColorFragment;
import app.fragment.SubtitleSettingsFragment;
import app.fragment.SubtitleTrackFragment;
import data.AppPrefs;
import data.ResumeManager;
import material.MaterialRadioButton;

public class ListDialogsTest extends AppTest {
    /**
     * Indexes handed to the pickers' listeners through picked::add, kept in call order.
     */
    private final List<Integer> picked = new ArrayList<>();
    /**
     * Three labels shared by the pickers; only their positions matter to the asserts.
     */
    private final List<String> names = List.of("480p", "720p", "1080p");

    @Test
    public void resolutionMarksTheCurrentOneAndHandsOnAClick() {
        ResolutionFragment fragment = new ResolutionFragment();
        fragment.context = activity;
        fragment.resolutions = names;
        fragment.selectedIndex = 1;
        fragment.listener = picked::add;
        show(fragment, "resolution");
        // Row 1 matches selectedIndex, so it is the checked one, and its radio button is expected
        // to carry a tint list.
        MaterialRadioButton current = (MaterialRadioButton) item(fragment.groupList, 1);
        assertTrue(current.isChecked());
        assertFalse(((MaterialRadioButton) item(fragment.groupList, 0)).isChecked());
        assertNotNull(CompoundButtonCompat.getButtonTintList(current));
        // A row click is handed on at once as its index and closes the dialog, unlike
        // SortFragment, which waits for OK.
        clickItem(fragment.groupList, 2);
        assertEquals(List.of(2), picked);
        assertFalse(isShowing(fragment));
    }

    @Test
    public void subtitleTrackHandsOnAClick() {
        SubtitleTrackFragment fragment = show(SubtitleTrackFragment.newInstance(activity, names, 0, picked::add), "track");
        assertTrue(((MaterialRadioButton) item(fragment.trackList, 0)).isChecked());
        clickItem(fragment.trackList, 1);
        assertEquals(List.of(1), picked);
        assertFalse(isShowing(fragment));
    }

    @Test
    public void sortHandsOnTheClickedOrderOnOkOnly() {
        SortFragment fragment = show(SortFragment.newInstance(activity, names, 0, "Sort", picked::add), "sort");
        assertEquals("Sort", fragment.headerView.getText().toString());
        // Clicking a row only marks it, and the index reaches the listener on OK. Cancel then
        // closes the second dialog without a call, so picked still holds just 2.
        clickItem(fragment.recyclerView, 2);
        assertTrue(picked.isEmpty());
        fragment.okButton.performClick();
        idle();
        assertEquals(List.of(2), picked);
        assertFalse(isShowing(fragment));
        SortFragment cancelled = show(SortFragment.newInstance(activity, names, 1, "Sort", picked::add), "sort2");
        assertTrue(cancelled.cancelButton.getWidth() > 0);
        cancelled.cancelButton.performClick();
        idle();
        assertEquals(List.of(2), picked);
        assertFalse(isShowing(cancelled));
    }

    /**
     * Opens HideCategoriesFragment for a mode: the movie test uses 1 and the series test 2. The
     * tag includes the mode.
     */
    private HideCategoriesFragment hide(int mode) {
        HideCategoriesFragment fragment = new HideCategoriesFragment();
        fragment.context = activity;
        fragment.mode = mode;
        return show(fragment, "hide" + mode);
    }

    /**
     * Reads a raw resume record from ResumeManager's records, with null as the default for a
     * missing key.
     */
    private String record(String key) {
        return ResumeManager.getInstance().records.getString(key, null);
    }

    @Test
    public void hideMoviesKeepsTheUncheckedAndRewritesTheirResumeRecords() {
        AppPrefs settings = new AppPrefs(activity);
        // Two saved movies: A with a last_position of 500, and B with only a name and id.
        settings.setResumeMovies(List.of(new Gson().fromJson("{\"name\":\"A\",\"tmdb_id\":\"1\",\"last_position\":500,\"pro\":40}", com.flextv.livestore.models.ResumeModel.class),
                new Gson().fromJson("{\"name\":\"B\",\"tmdb_id\":\"2\"}", com.flextv.livestore.models.ResumeModel.class)));
        // A record for B is written first so its removal after OK can be seen.
        ResumeManager.getInstance().saveMovieResume("B", "2", true, 9L, 9, model.ResumeCallbacks.MOVIES);
        HideCategoriesFragment fragment = hide(1);
        assertTrue(fragment.selectAllButton.getWidth() > 0 && fragment.cancelButton.getWidth() > 0);
        // The first Select All press checks every row, leaving selectedNames empty and the label
        // reading Deselect All; the second press unchecks them all. selectedNames holds the
        // unchecked rows, which are the ones kept.
        fragment.selectAllButton.performClick();
        assertTrue(fragment.selectedNames.isEmpty());
        assertEquals("Deselect All", fragment.selectAllButton.getText().toString());
        fragment.selectAllButton.performClick();
        assertEquals(List.of("A", "B"), fragment.selectedNames);
        // Checking B marks it hidden, so only A stays in selectedNames.
        item(fragment.categoryList, 1).performClick();
        assertTrue(((CheckBox) item(fragment.categoryList, 1)).isChecked());
        assertEquals(List.of("A"), fragment.selectedNames);
        fragment.okButton.performClick();
        idle();

        // After OK the saved list keeps only A, B's record is gone, and A's record is rewritten
        // with its last_position of 500.
        assertEquals(1, settings.getResumeMovies().size());
        assertEquals("A", settings.getResumeMovies().get(0).getName());
        assertNull(record("movie_B"));
        assertTrue(record("movie_A").contains("\"last_position\":500"));
        assertFalse(isShowing(fragment));
    }

    @Test
    public void hideSeriesKeepsTheUncheckedAndRewritesTheirResumeRecords() {
        AppPrefs settings = new AppPrefs(activity);
        settings.setResumeSeries(List.of(new Gson().fromJson("{\"name\":\"S1\",\"season_pos\":2,\"episode_pos\":5}", com.flextv.livestore.models.ResumeSeriesModel.class),
                new Gson().fromJson("{\"name\":\"S2\"}", com.flextv.livestore.models.ResumeSeriesModel.class)));
        HideCategoriesFragment fragment = hide(2);
        // No Select All press is needed here: checking S1 alone hides it. OK then keeps S2 with a
        // record and removes S1's record.
        item(fragment.categoryList, 0).performClick();
        fragment.okButton.performClick();
        idle();
        assertEquals("S2", settings.getResumeSeries().get(0).getName());
        assertEquals(1, settings.getResumeSeries().size());
        assertNull(record("series_S1"));
        assertNotNull(record("series_S2"));
    }

    private static EPGChannel channel(String name) {
        EPGChannel channel = new EPGChannel();
        channel.name = name;
        return channel;
    }

    @Test
    public void searchFiltersChoosesAndHandsTheNamesBack() {
        CategoryModel category = new CategoryModel();
        // Two names contain BBC in different case, so the filter below must ignore case to find 2.
        category.channels = List.of(channel("BBC One"), channel("CNN"), channel("bbc Two"));
        ChannelSelectFragment select = new ChannelSelectFragment();
        select.channels = category.channels;
        select.categories = List.of(category);
        select.listKey = "favourites";
        show(select, "channel_select");
        // openSearch shows SearchChannelFragment, which is looked up by its tag after idle.
        select.openSearch();
        idle();
        SearchChannelFragment search = (SearchChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_search_channel");

        search.searchField.setText("BBC");
        assertEquals(2, search.channels.size());
        // allLayout selects every filtered channel and clearLayout empties the choice. Clicking
        // row 1 of the filtered grid then picks bbc Two, not CNN from the full list.
        search.allLayout.performClick();
        assertEquals(List.of("BBC One", "bbc Two"), search.selectedNames);
        search.clearLayout.performClick();
        assertTrue(search.selectedNames.isEmpty());
        clickItem(search.channelGrid, 1);
        assertEquals(List.of("bbc Two"), search.selectedNames);
        assertTrue(((CheckBox) item(search.channelGrid, 1)).isChecked());
        // Back closes the search and hands its choice back: the select screen's count text
        // changes, and the listKey pref receives the names as a JSON array.
        search.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();

        assertFalse(isShowing(search));
        assertEquals("1/300", select.countText.getText().toString());
        assertEquals("[\"bbc Two\"]", prefs().getString("favourites", null));
        assertTrue(select.selectedFlags[0]);
        assertFalse(select.selectedFlags[2]);
    }

    private SubtitleSettingsFragment subtitleSettings() {
        SubtitleSettingsFragment fragment = new SubtitleSettingsFragment();
        fragment.context = activity;
        return show(fragment, "subtitle");
    }

    /**
     * Sets fontSize directly so the next clicks start next to a bound.
     */
    private void setSize(SubtitleSettingsFragment fragment, int size) {
        fragment.fontSize = size;
    }

    @Test
    public void subtitleSizeMovesWithinItsBoundsOnPhoneAndTv() {
        SubtitleSettingsFragment phone = subtitleSettings();
        // One plus press stores the size in AppPrefs and shows it with a pt suffix.
        phone.plusButton.performClick();
        assertEquals(22, new AppPrefs(activity).getSubtitleSize());
        assertEquals("22pt", phone.sizeValue.getText().toString());
        // Phone bounds: two presses up from 58 stop at 60, and three down from 10 stop at 6.
        setSize(phone, 58);
        phone.plusButton.performClick();
        phone.plusButton.performClick();
        assertEquals(60, phone.fontSize);
        setSize(phone, 10);
        phone.minusButton.performClick();
        phone.minusButton.performClick();
        phone.minusButton.performClick();
        assertEquals(6, phone.fontSize);

        // The Robolectric shadow of UiModeManager switches to television mode before the next
        // fragment opens, so that fragment uses the TV range.
        shadowOf((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        SubtitleSettingsFragment tv = subtitleSettings();
        tv.plusButton.performClick();
        assertEquals(11, tv.fontSize);
        // On TV one step is 5, as 990 goes to 995, and the top is 1000, so two presses from 995
        // still give 1000.
        setSize(tv, 995);
        tv.plusButton.performClick();
        tv.plusButton.performClick();
        assertEquals(1000, tv.fontSize);
        setSize(tv, 990);
        tv.plusButton.performClick();
        assertEquals(995, tv.fontSize);

        // With #ff0000 stored, the colour grid marks position 3, the red entry chosen in the next
        // test, and also position 0.
        prefs().edit().putString("subtitle_color", "#ff0000").commit();
        tv.textColorLayout.performClick();
        idle();
        SubtitleColorFragment colors = (SubtitleColorFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_color");
        assertTrue(item(colors.colorGrid, 0).isSelected());
        assertFalse(item(colors.colorGrid, 1).isSelected());
        assertTrue(item(colors.colorGrid, 3).isSelected());
    }

    @Test
    public void subtitleEnableAndColoursAreStoredAndRepainted() {
        prefs().edit().putString("subtitle_color", "#FFFF00").commit();
        SubtitleSettingsFragment fragment = subtitleSettings();
        assertTrue(fragment.enableSwitch.isChecked());
        // The switch starts on; a click on the whole row turns it off and stores false.
        fragment.enableLayout.performClick();
        assertFalse(fragment.enableSwitch.isChecked());
        // Because the read defaults to true, this passes only if false was actually stored.
        assertFalse(prefs().getBoolean("subtitle_enable", true));

        fragment.textColorLayout.performClick();
        idle();
        // A second click while the colour picker is open still leaves a single
        // SubtitleColorFragment.
        fragment.textColorLayout.performClick();
        idle();
        SubtitleColorFragment colors = (SubtitleColorFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_color");
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SubtitleColorFragment).count());
        // The stored #FFFF00 selects position 2. Choosing position 3 stores #ff0000 and repaints
        // the text colour preview red.
        assertEquals(2, colors.selectedIndex);
        clickItem(colors.colorGrid, 3);
        assertEquals("#ff0000", prefs().getString("subtitle_color", null));
        assertEquals(Color.RED, ((ColorDrawable) fragment.subtitleColorImage.getBackground()).getColor());
        assertFalse(isShowing(colors));

        // The background row opens the same picker tag with isTextColor false, and Back closes it.
        fragment.backgroundColorLayout.performClick();
        idle();
        SubtitleColorFragment backgrounds = (SubtitleColorFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_color");
        assertFalse(backgrounds.isTextColor);
        backgrounds.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(isShowing(backgrounds));
    }
}

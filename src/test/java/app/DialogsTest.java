/*
 * Drives the app's small dialogs one test at a time. Each test sets a fragment's public fields or
 * stored prefs, opens it with the inherited show helper, then clicks buttons or list items or
 * sends key events. It then asserts on the views, the prefs and the shared calls list. Listeners
 * append a marker to calls, so asserting on that list checks both which callbacks fired and in
 * what order. Where a click should close a dialog, most tests run idle before asserting that
 * isShowing is false.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.viewer.dvmaxtv.app.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.fragment.AccountFragment;
import app.fragment.AddGroupFragment;
import app.fragment.ConnectFragment;
import app.fragment.ExitDialogFragment;
import app.fragment.MovieInfoFragment;
import app.fragment.NoConnectionFragment;
import app.fragment.PasswordFragment;
import app.fragment.RenameGroupFragment;
import data.AppPrefs;
import dialog.SuccessDialog;

public class DialogsTest extends AppTest {
    /**
     * Listener log shared by this class's tests; JUnit 4 builds a new instance for each test
     * method, so every test starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Writes app_info with an expired_date daysLeft days from today and opens a new
     * AccountFragment. The tag joins both arguments, e.g. account(2, -3) gives "account2-3", so
     * the several calls in one test use distinct tags.
     */
    private AccountFragment account(int isTrial, long daysLeft) {
        // daysLeft is a long, so the product stays in long range: 30 days adds 2,592,000,000 ms,
        // more than an int holds. A negative value gives a past date.
        String expires = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date(System.currentTimeMillis() + daysLeft * 86400000L));
        prefs().edit().putString("app_info", "{\"is_trial\":" + isTrial + ",\"expired_date\":\"" + expires + "\",\"device_key\":\"KEY\",\"price\":\"4.99\"}").commit();
        AccountFragment fragment = new AccountFragment();
        fragment.context = activity;
        return show(fragment, "account" + isTrial + daysLeft);
    }

    @Test
    public void accountShowsTheStoredAccountAndItsState() {
        // words supplies the translated account label and login_model the stored login. Its
        // exp_date 1767268800 is seconds since the epoch, noon UTC on 2026-01-01, the date
        // asserted for playlistExpireValue.
        prefs().edit().putString("words", "{\"account\":\"Konto\"}")
                .putString("login_model", "{\"username\":\"bob\",\"active_cons\":\"1\",\"max_connections\":\"2\",\"exp_date\":\"1767268800\"}").commit();
        // With is_trial 0 and 30 days left the state reads Activate. The later calls show that 0
        // with 3 days left reads Free Trial, and 2 with a date 3 days past reads Activate.
        AccountFragment fragment = account(0, 30);
        assertEquals("Activate", fragment.stateValue.getText().toString());
        assertEquals("bob", fragment.usernameValue.getText().toString());
        assertTrue(fragment.usernameValue.getWidth() > 0);
        assertEquals("2026-01-01", fragment.playlistExpireValue.getText().toString());
        assertEquals(new AppPrefs(activity).getMacAddress(), fragment.macValue.getText().toString());
        assertEquals("KEY", fragment.deviceKeyValue.getText().toString());
        assertEquals("Konto", fragment.accountLabel.getText().toString());
        // The price from app_info is shown with a euro sign, yet in this state the pay button is
        // expected to stay GONE.
        assertEquals("Pay(\u20ac4.99)", fragment.payButton.getText().toString());
        assertEquals(View.GONE, fragment.payButton.getVisibility());
        assertEquals("Free Trial", account(0, 3).stateValue.getText().toString());
        assertEquals("Activate", account(2, -3).stateValue.getText().toString());

        // With hide_login_info set the username is left empty, and a click on clickView is
        // expected to close the dialog.
        prefs().edit().putBoolean("hide_login_info", true).commit();
        AccountFragment hidden = account(0, 3);
        assertEquals("", hidden.usernameValue.getText().toString());
        hidden.clickView.performClick();
        idle();
        assertFalse(isShowing(hidden));
    }

    @Test
    public void addGroupRefusesEmptyAndKnownNamesAndStoresANewOne() {
        new AppPrefs(activity).setGroupNames(new ArrayList<>(List.of("Sports")));
        AddGroupFragment fragment = show(new AddGroupFragment(), "add_group");
        // An empty name and then a known one each set an error on nameInput and leave the dialog
        // open. Only the new name is saved, after the existing one, and it closes the dialog.
        fragment.okButton.performClick();
        assertEquals("Enter a group name", fragment.nameInput.getError().toString());
        fragment.nameInput.setText("Sports");
        fragment.okButton.performClick();
        assertEquals("This group already exists", fragment.nameInput.getError().toString());
        assertTrue(isShowing(fragment));
        fragment.nameInput.setText("News");
        fragment.okButton.performClick();
        idle();
        assertEquals(List.of("Sports", "News"), new AppPrefs(activity).getGroupNames());
        assertFalse(isShowing(fragment));
    }

    @Test
    public void renameGroupListsRenameAndDeleteAndBackCloses() {
        // With nothing else set up, the menu holds exactly two entries, Rename then Delete, and
        // the adapter reports the same count.
        RenameGroupFragment fragment = show(new RenameGroupFragment(), "rename");
        assertEquals("Rename", fragment.items.get(0).name);
        assertEquals("Delete", fragment.items.get(1).name);
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        fragment.backButton.performClick();
        idle();
        assertFalse(isShowing(fragment));
    }

    @Test
    public void connectOffersItsActionsOverTheBlurAndHandsOnTheChoice() {
        ConnectFragment fragment = new ConnectFragment();
        fragment.context = activity;
        fragment.portalName = "Portal";
        // The listener logs the chosen entry's name; clicking position 1 is expected to hand on
        // the entry named Edit and close the dialog.
        fragment.listener = entry -> calls.add(entry.name);
        show(fragment, "connect");
        assertEquals("Portal", ((TextView) fragment.getView().findViewById(R.id.txt_portal_name)).getText().toString());
        // configured and algorithm are the controller's own fields, so this checks that the
        // fragment set up its blur, not what it draws.
        assertTrue(fragment.blurView.blurController.configured);
        assertNotNull(fragment.blurView.blurController.algorithm);
        clickItem(fragment.menuList, 1);
        assertEquals(List.of("Edit"), calls);
        assertFalse(isShowing(fragment));
    }

    @Test
    public void exitButtonsReachTheListenerAndPlayNextCanBeHidden() {
        ExitDialogFragment.ExitListener listener = new ExitDialogFragment.ExitListener() {
            public void onPlayNext() { calls.add("next"); }
            public void onExit() { calls.add("exit"); }
        };
        // The third argument hides Play Next when true. With false the button is laid out, and
        // both buttons reach the listener in click order.
        ExitDialogFragment fragment = ExitDialogFragment.newInstance("Quit", "Leave?", false);
        fragment.listener = listener;
        show(fragment, "exit");
        assertTrue(fragment.playNextButton.getWidth() > 0);
        fragment.playNextButton.performClick();
        fragment.exitButton.performClick();
        assertEquals(List.of("next", "exit"), calls);
        assertEquals("Leave?", fragment.descriptionText.getText().toString());
        ExitDialogFragment hidden = show(ExitDialogFragment.newInstance("Quit", "Leave?", true), "exit2");
        assertEquals(View.GONE, hidden.playNextButton.getVisibility());
    }

    @Test
    public void movieInfoShowsTheMovieAndLoadsItsPoster() throws Exception {
        // A real 4x4 PNG in a temp file gives imageUrl a file: URI, so the poster loads from disk.
        File poster = File.createTempFile("poster", ".png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MovieInfoFragment fragment = new MovieInfoFragment();
        fragment.movieName = "Film";
        fragment.movieDescription = "About it";
        fragment.resolution = "1080p";
        fragment.imageUrl = poster.toURI().toString();
        show(fragment, "movie");
        assertEquals("Film", fragment.nameView.getText().toString());
        assertEquals("About it", fragment.descriptionView.getText().toString());
        assertEquals("1080p", fragment.resolutionView.getText().toString());
        // waitFor polls because the drawable is not expected to be set when show returns; once it
        // is, the logo is expected to be GONE.
        waitFor(() -> fragment.movieImageView.getDrawable() != null);
        assertNotNull(fragment.movieImageView.getDrawable());
        assertEquals(View.GONE, fragment.logoView.getVisibility());

        // Without an imageUrl the logo stays VISIBLE, and a click on view_click closes the dialog.
        MovieInfoFragment noPoster = new MovieInfoFragment();
        show(noPoster, "movie2");
        assertEquals(View.VISIBLE, noPoster.logoView.getVisibility());
        noPoster.getView().findViewById(R.id.view_click).performClick();
        idle();
        assertFalse(isShowing(noPoster));
    }

    @Test
    public void noConnectionRetryAndBackReachOnRetry() {
        // Both the retry button and a Back key press are expected to call retryListener, and Back
        // must leave the dialog open.
        NoConnectionFragment fragment = NoConnectionFragment.newInstance(activity, "Check it");
        fragment.retryListener = () -> calls.add("retry");
        show(fragment, "no_connection");
        assertEquals("Check it", fragment.checkNetworkText.getText().toString());
        fragment.retryButton.performClick();
        fragment.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("retry", "retry"), calls);
        assertTrue(isShowing(fragment));
    }

    @Test
    public void passwordIsCappedAtFourAndOkChecksIt() {
        // The stored password is 1234, and the field is expected to cut longer input to four
        // characters. A wrong entry calls onSecondary and keeps the dialog open; the right one
        // calls onPrimary and closes it; onTertiary never fires here.
        PasswordFragment fragment = PasswordFragment.newInstance("1234");
        fragment.listener = new PasswordFragment.PasswordListener() {
            public void onPrimary() { calls.add("right"); }
            public void onSecondary() { calls.add("wrong"); }
            public void onTertiary() { calls.add("third"); }
        };
        show(fragment, "lock");
        fragment.passwordField.setText("12345");
        assertEquals("1234", fragment.passwordField.getText().toString());
        fragment.passwordField.setText("9999");
        fragment.okButton.performClick();
        assertTrue(isShowing(fragment));
        fragment.passwordField.setText("1234");
        fragment.okButton.performClick();
        idle();
        assertEquals(List.of("wrong", "right"), calls);
        assertFalse(isShowing(fragment));
    }

    @Test
    public void successDialogShowsItsMessageAndHandsItselfToTheListener() {
        List<SuccessDialog> seen = new ArrayList<>();
        // SuccessDialog is built directly from the activity rather than opened through show. Each
        // button hands the dialog itself to the listener, which assertSame checks.
        SuccessDialog dialog = new SuccessDialog(activity, "Saved", "OK", "Cancel", new SuccessDialog.DialogListener() {
            public void onOk(SuccessDialog d) { calls.add("ok"); seen.add(d); }
            public void onCancel(SuccessDialog d) { calls.add("cancel"); seen.add(d); }
        });
        assertEquals("Saved", ((TextView) dialog.findViewById(R.id.txt_description)).getText().toString());
        dialog.okButton.performClick();
        dialog.cancelButton.performClick();
        assertEquals(List.of("ok", "cancel"), calls);
        assertSame(dialog, seen.get(0));
        assertSame(dialog, seen.get(1));
    }
}

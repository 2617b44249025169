/*
 * Drives AddPlaylistFragment against the local panel server and checks what reaches the stored app
 * info. Each test starts the panel process before and stops it after, seeds "app_info" in "PREF",
 * then opens the dialog over MainActivity as its callers do. The tests cover adding an Xtream
 * playlist on a picked portal, the no-connection dialog and its retry, editing a saved entry, and
 * the username and password checks.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.flextv.livestore.models.AppInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.fragment.AddPlaylistFragment;
import app.fragment.NoConnectionFragment;
import data.AppPrefs;
import dialog.SuccessDialog;

public class AddPlaylistTest extends AppTest {
    /**
     * Set by the fragment's callback; the first test checks it after OK.
     */
    private boolean done;

    @Before
    public void panelUp() throws Exception {
        startPanel();
    }

    @After
    public void panelDown() throws InterruptedException {
        // The second test stops and restarts the panel, so the field then holds the new process
        // and this still stops exactly one.
        stopPanel();
    }

    private AddPlaylistFragment open(String appInfo, int editIndex) {
        // commit rather than apply, so the value is written before the fragment opens and reads
        // it.
        prefs().edit().putString("app_info", appInfo).commit();
        AddPlaylistFragment fragment = new AddPlaylistFragment();
        fragment.context = activity;
        fragment.callback = () -> done = true;
        // -1 opens the dialog for a new playlist; 0 edits the first saved entry.
        fragment.editIndex = editIndex;
        return show(fragment, "add_playlist");
    }

    private SuccessDialog waitForSuccess() throws InterruptedException {
        // The success dialog appears only after the panel's answer reaches the main thread, so
        // this polls instead of idling once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        return (SuccessDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addsAnXtreamPlaylistOnThePickedPortal() throws Exception {
        AddPlaylistFragment fragment = open("{\"portals\":[{\"id\":\"p\",\"name\":\"Portal\",\"url\":\"http://portal.test:8080\"}]}", -1);
        // A positive width shows the dialog's layout has been measured and the button is really
        // laid out.
        assertTrue(fragment.m3uButton.getWidth() > 0);
        fragment.usernameInput.setText("bob");
        fragment.passwordInput.setText("secret");
        fragment.addButton.performClick();

        SuccessDialog success = waitForSuccess();
        assertTrue(success.cancelButton.getWidth() > 0);
        AppInfoModel.UrlModel saved = new AppPrefs(activity).getAppInfo().getResult().get(0);
        assertEquals("bob", saved.getName());
        // The saved URL is the portal's URL with the get.php query built from the typed username
        // and password.
        assertEquals("http://portal.test:8080/get.php?username=bob&password=secret&output=ts&type=m3u_plus", saved.getUrl());
        success.okButton.performClick();
        idle();
        assertTrue(done);
        assertFalse(isShowing(fragment));
    }

    @Test
    public void panelDownShowsNoConnectionAndRetrySendsAgain() throws Exception {
        AddPlaylistFragment fragment = open("{}", -1);
        fragment.usernameInput.setText("bob");
        fragment.passwordInput.setText("secret");
        // Stopping the panel before the click makes the request fail, which is what opens the
        // no-connection dialog.
        stopPanel();
        fragment.addButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("no_connection") != null);
        NoConnectionFragment noConnection = (NoConnectionFragment) activity.getSupportFragmentManager().findFragmentByTag("no_connection");
        assertTrue(isShowing(noConnection));

        // The panel is back before the retry, so the second send succeeds and only one entry is
        // saved overall.
        startPanel();
        noConnection.retryButton.performClick();
        waitForSuccess();
        assertFalse(isShowing(noConnection));
        assertEquals(1, new AppPrefs(activity).getAppInfo().getResult().size());
    }

    @Test
    public void editingFillsInTheSavedPlaylistAndReplacesIt() throws Exception {
        AddPlaylistFragment fragment = open("{\"result\":[{\"id\":\"7\",\"name\":\"Mine\",\"url\":\"http://host:8080/get.php?username=bob&password=secret&output=ts\"}]}", 0);
        // The saved URL is split back into its base, username and password fields.
        assertEquals("http://host:8080", fragment.urlInput.getText().toString());
        assertEquals("bob", fragment.usernameInput.getText().toString());
        assertEquals("secret", fragment.passwordInput.getText().toString());
        assertEquals("Mine", fragment.nameInput.getText().toString());

        fragment.passwordInput.setText("changed");
        fragment.addButton.performClick();
        waitForSuccess();
        AppInfoModel appInfo = new AppPrefs(activity).getAppInfo();
        assertEquals(1, appInfo.getResult().size());
        // The id 7 stays, showing the entry was replaced in place rather than added.
        assertEquals("7", appInfo.getResult().get(0).getId());
        assertTrue(appInfo.getResult().get(0).getUrl().contains("password=changed"));
    }

    @Test
    public void emptyUsernameOrPasswordSendsNothing() throws Exception {
        AddPlaylistFragment fragment = open("{}", -1);
        fragment.passwordInput.setText("secret");
        fragment.addButton.performClick();
        assertEquals("Please enter the username", ShadowToast.getTextOfLatestToast());
        fragment.usernameInput.setText("bob");
        fragment.passwordInput.setText("");
        fragment.addButton.performClick();
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        // Gives any request that was started by mistake time to answer before checking that no
        // success dialog appeared.
        Thread.sleep(300);
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        assertTrue(new AppPrefs(activity).getAppInfo().getResult().isEmpty());
        // Back closes the dialog without saving anything.
        fragment.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(isShowing(fragment));
    }
}

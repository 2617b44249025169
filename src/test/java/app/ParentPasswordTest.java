/*
 * Tests ParentPasswordFragment in two modes. In setup mode one field sets the parent_control pref.
 * In change mode the old, new and confirm fields are checked in turn, and the new password is
 * stored only after a successful panel response.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import app.fragment.ParentPasswordFragment;

public class ParentPasswordTest extends AppTest {
    /**
     * Sets isSetupMode before show, which chooses the form under test.
     */
    private ParentPasswordFragment open(boolean setupMode) {
        ParentPasswordFragment fragment = new ParentPasswordFragment();
        fragment.isSetupMode = setupMode;
        return show(fragment, "parent");
    }

    private String stored() {
        return prefs().getString("parent_control", null);
    }

    @Test
    public void setupRefusesEmptyAndShortAndStoresFourOrMore() {
        // An empty field and then a two-character one give different errors; five characters are
        // stored and close the dialog.
        ParentPasswordFragment fragment = open(true);
        assertTrue(fragment.cancelButton.getWidth() > 0);
        fragment.okButton.performClick();
        assertEquals("Enter a password", fragment.passwordInput.getError().toString());
        fragment.passwordInput.setText("12");
        fragment.okButton.performClick();
        assertEquals("Password incorrect", fragment.passwordInput.getError().toString());
        fragment.passwordInput.setText("12345");
        fragment.okButton.performClick();
        idle();
        assertEquals("12345", stored());
        assertFalse(isShowing(fragment));
    }

    @Test
    public void changeIsStoredOnlyAfterThePanelAgrees() throws Exception {
        // The panel is stopped in finally, so a failing assert does not leave it running for later
        // tests.
        startPanel();
        try {
            ParentPasswordFragment fragment = open(false);
            // The stored password is 0000 before any change.
            assertEquals("0000", stored());
            fragment.passwordInput.setText("0000");
            fragment.newPasswordInput.setText("4321");
            fragment.confirmInput.setText("4321");
            fragment.okButton.performClick();
            // The new value arrives only after the panel answers, so the test polls for it.
            waitFor(() -> "4321".equals(stored()));
            assertEquals("4321", stored());
            assertFalse(isShowing(fragment));
        } finally {
            stopPanel();
        }
        ParentPasswordFragment refused = open(false);
        refused.newPassword = "9999";
        // Calling onResponse directly, first with status false and then with null, must leave 4321
        // stored and the dialog open.
        refused.onResponse(new JSONObject("{\"status\":false}"), 1001);
        refused.onResponse(null, 1001);
        assertEquals("4321", stored());
        assertTrue(isShowing(refused));
    }

    @Test
    public void changeChecksTheFieldsInOrder() {
        ParentPasswordFragment fragment = open(false);
        // Each click fixes one more field: the old password is checked first, then the new one's
        // length, then the confirm match.
        fragment.passwordInput.setText("00");
        fragment.okButton.performClick();
        assertEquals("Password incorrect", fragment.passwordInput.getError().toString());
        fragment.passwordInput.setText("0000");
        fragment.newPasswordInput.setText("12");
        fragment.okButton.performClick();
        assertEquals("At least 4 characters", fragment.newPasswordInput.getError().toString());
        fragment.newPasswordInput.setText("1234");
        fragment.confirmInput.setText("12345");
        fragment.okButton.performClick();
        assertEquals("Passwords do not match", fragment.confirmInput.getError().toString());
        assertEquals("0000", stored());
    }
}

/*
 * Checks that the activity opens showing its add-playlist fragment, with the AppPrefs MAC address
 * written as six upper-case hex pairs joined by colons.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.viewer.dvmaxtv.app.R;

import org.junit.Test;

import data.AppPrefs;

public class StartTest extends AppTest {
    @Test
    public void startShowsAddPlaylistWithTheMacAddress() {
        assertTrue(isShowing(activity.addPlaylistFragment));
        TextView mac = activity.addPlaylistFragment.getView().findViewById(R.id.txt_mac_address);
        assertEquals(new AppPrefs(activity).getMacAddress(), mac.getText().toString());
        assertTrue(mac.getText().toString().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }
}

/*
 * Base for Robolectric tests: each test gets a freshly set-up MainActivity, and helpers open
 * dialogs, lay out lists, click items and run the main looper. Work from other threads, such as
 * panel answers, reaches the main looper only when it is idled, so waitFor alternates sleeping and
 * idling. The panel process sits in one static field, so startPanel and stopPanel must be called
 * in pairs.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** Starts the app as it starts itself, and opens dialogs over it the way their callers do. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;
    protected static Process panel;

    /** Starts the panel stand-in, stubs/panel_server.py, where the app's panel.url points. */
    protected static void startPanel() throws Exception {
        // The port comes from the same system property the app reads, so both sides agree; the
        // property must be set, or new URL throws.
        int port = new URL(System.getProperty("panel.url")).getPort();
        panel = new ProcessBuilder("python3", "stubs/panel_server.py", String.valueOf(port)).inheritIO().start();
        // Polls up to 250 times at 20 ms, about five seconds, until a connection on the port
        // succeeds.
        for (int i = 0; i < 250; i++) {
            try (Socket socket = new Socket("localhost", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(20);
            }
        }
        throw new IllegalStateException("the panel stand-in did not start");
    }

    protected static void stopPanel() throws InterruptedException {
        // waitFor lets the process exit fully before a later startPanel polls the same port.
        panel.destroy();
        panel.waitFor();
    }

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected SharedPreferences prefs() {
        return activity.getSharedPreferences("PREF", 0);
    }

    protected <T extends DialogFragment> T show(T fragment, String tag) {
        fragment.show(activity.getSupportFragmentManager(), tag);
        idle();
        return fragment;
    }

    protected static boolean isShowing(DialogFragment fragment) {
        return fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    /** The list's item view at position, laying the list out first. */
    protected static View item(RecyclerView list, int position) {
        // An exact 800 by 2000 layout gives the RecyclerView room to bind its first items; a
        // position outside that area has no view holder and makes this throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickItem(RecyclerView list, int position) {
        item(list, position).performClick();
        idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from another thread. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 500 rounds, about ten seconds; the caller's next assertion then
        // fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}

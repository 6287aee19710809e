/*
 * A Robolectric test that walks the app's screens in launch order and prints what each one shows.
 * It starts a local GameServer, sets its address in the app.server.urls system property, grants
 * the storage permission and opens the launcher activity. Each screen gets up to ten seconds to
 * start the next one; its texts are printed, then the next screen opens. The walk ends at the
 * first screen that starts nothing, and the server is stopped even when a step throws.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/**
 * The program's start (README, "Start"): the stand-in server comes up, the Application from the
 * manifest boots under Robolectric, the launcher screen opens and goes on as the app does, and
 * each screen's visible texts are printed. Run with: mvn -B -ntp -o test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        System.setProperty("app.server.urls", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Stand-in server: " + server.url() + "; application: " + app.getClass().getName());
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = open(intent);
            while (screen != null) {
                Activity current = screen;
                // A one-slot array lets the lambda store the started intent, since a lambda can
                // only read effectively final locals.
                Intent[] next = new Intent[1];
                // If the wait runs out, next[0] stays null and the loop ends after this screen is
                // printed.
                await(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
                // Printing after the wait shows the screen as it stood when it started the next
                // one or the time ran out.
                print(current);
                screen = next[0] == null ? null : open(next[0]);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper while the condition does not hold, up to ten seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 100 ms make the ten seconds; the condition is checked before each round,
        // so one that already holds returns at once.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView(), "  ");
        // Only the most recent dialog is printed, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog");
            texts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void texts(View view, String indent) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // A list is summed up as an item count, and its rows are still visited as children below.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

/*
 * Tests TinkerCrashHandler in two ways. writeCrashLog must append the stack trace to a per-day
 * file under the files directory. checkCrashLoop, once a patch counts as loaded, must report a
 * loop only on the third call.
 */
package app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import app.screen.AppHolder;
import com.tencent.tinker.entry.DefaultApplicationLike;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TinkerCrashHandlerTest {

    @Test
    public void crashIsAppendedToTheDaysLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TinkerCrashHandler().writeCrashLog(new IllegalStateException("boom"));
        // The expected file is files/logs/<today as yyyy_MM_dd>.log, formatted in the default
        // locale.
        String day = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "logs/" + day + ".log").toPath()));
        // The log header joins the version name and the patch code as written.
        assertTrue(log.contains("App Version: v2.3_Patch Code: 56"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void thirdEarlyCrashOfALoadedPatchCleansIt() {
        // A result intent as Tinker's loader leaves it after loading patch version "v1".
        Intent loaded = new Intent().putExtra("intent_return_code", 0)
                .putExtra("intent_patch_old_version", "v1").putExtra("intent_patch_new_version", "v1");
        // The result intent reports return code 0 with old and new versions both "v1", which lets
        // the handler see a loaded patch. 7 goes in as the tinker flags, and both start times are
        // now.
        AppHolder.applicationLike = new DefaultApplicationLike(RuntimeEnvironment.getApplication(), 7, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), loaded);
        TinkerCrashHandler handler = new TinkerCrashHandler();
        // Each call counts one crash against the loaded patch. The first two return false and the
        // third returns true.
        assertFalse(handler.checkCrashLoop());
        assertFalse(handler.checkCrashLoop());
        assertTrue(handler.checkCrashLoop());
    }
}

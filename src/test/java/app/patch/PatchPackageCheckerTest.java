/*
 * Runs PatchPackageChecker.patchCheck on minimal zip patches whose only entry is
 * assets/package_meta.txt. Memory and disk are faked to be large enough, so only the platform
 * entry and the stored failure count decide the result. The result is 0 to accept, -24 for a
 * platform other than "all", and -23 once the count for that md5 reaches 3.
 */
package app.patch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PatchPackageCheckerTest {

    /**
     * Writes the zip into the cache directory under the given name, replacing any earlier file of
     * that name, and returns its path. The meta text is encoded with the platform default charset.
     */
    private static String patch(Application app, String name, String meta) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("assets/package_meta.txt"));
            zip.write(meta.getBytes());
        }
        return file.getPath();
    }

    @Test
    public void patchNeedsPlatformAllAndFewerThanThreeFailures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A memory class of 64, plus a data directory of 100000 blocks with 50000 free and
        // available, keeps the memory and space checks from rejecting the patch.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(64);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        PatchPackageChecker checker = new PatchPackageChecker(app);

        assertEquals(-24, checker.patchCheck(patch(app, "a.apk", "platform=android"), "md5a"));
        assertEquals(0, checker.patchCheck(patch(app, "b.apk", "platform=all"), "md5b"));
        // The failure count is kept per md5 in the tinker_share_config preferences. Storing 3 for
        // md5b makes the same file fail its next check.
        app.getSharedPreferences("tinker_share_config", Context.MODE_MULTI_PROCESS).edit().putInt("md5b", 3).commit();
        assertEquals(-23, checker.patchCheck(patch(app, "b.apk", "platform=all"), "md5b"));
    }
}

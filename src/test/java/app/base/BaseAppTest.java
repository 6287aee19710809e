/*
 * Checks that the Application Robolectric builds from the manifest is a BaseApp that has set up
 * the utility library, the AppHolder application-like and Tinker. It also checks that the version
 * name and the cached player names were loaded.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.screen.AppHolder;
import app.settings.AppSession;
import app.util.AppDataCache;
import com.blankj.utilcode.util.Utils;
import com.tencent.tinker.lib.tinker.Tinker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    @Test
    public void manifestApplicationBootsTheApplicationLike() {
        // Every test boots a new Application; Tinker stays installed from the first one.
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        assertSame(app, Utils.getApp());
        assertSame(app, AppHolder.applicationLike.getApplication());
        assertTrue(Tinker.isTinkerInstalled());
        assertEquals("v2.3", AppSession.instance.getVersionName());
        // The player name list is already filled by start-up, before any test code runs.
        assertFalse(AppDataCache.instance.getPlayerNameList().isEmpty());
    }
}

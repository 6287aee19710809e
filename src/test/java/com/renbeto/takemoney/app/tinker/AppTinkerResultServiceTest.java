/*
 * Writes a one-byte file as a patch and reports a failed patch result for it to the service. It
 * then checks that the file has been deleted and that the home screen was started.
 */
package com.renbeto.takemoney.app.tinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.renbeto.takemoney.activity.LuckyNewMainActivity;
import com.tencent.tinker.lib.service.PatchResult;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTinkerResultServiceTest {

    @Test
    public void failedPatchIsDeletedAndHomeOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File patch = new File(app.getCacheDir(), "patch.apk");
        // A single byte is enough, since only the file's existence is checked.
        Files.write(patch.toPath(), new byte[] {1});
        PatchResult result = new PatchResult();
        result.isSuccess = false;
        result.rawPatchFilePath = patch.getPath();

        // onPatchResult is called directly on the service that setupService created, not delivered
        // through an intent.
        Robolectric.setupService(AppTinkerResultService.class).onPatchResult(result);

        assertFalse(patch.exists());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(LuckyNewMainActivity.class.getName(), home.getComponent().getClassName());
    }
}

/*
 * Serves a latest version of 9999 so that the start is told to force an update, then confirms the
 * upgrade dialog. It polls the started activities until the install intent for the downloaded APK
 * appears. It then checks that the progress reads 100%, that the intent is a VIEW of an APK, and
 * that no home screen was opened on the way.
 */
package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;


import com.crownvip88.pro.R;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.GameServer;

/** A force-update answer at the start: the start stops there, and the upgrade dialog downloads the stand-in's APK with progress, then asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("app.server.urls");
    }

    @Test
    public void confirmDownloadsTheApkAndAsksToInstallIt() throws Exception {
        server = GameServer.start();
        Robolectric.setupContentProvider(OkDownloadProvider.class); // the host creates it at start
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the download folder
        server.state.latestVersion = 9999;
        System.setProperty("app.server.urls", server.url());
        Activity splash = AppStartTest.launch();
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new version is out: please update.", ((TextView) dialog.findViewById(R.id.dialog_upgrade_desc_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_upgrade_confirm_tv).performClick();
        TextView progress = dialog.findViewById(R.id.dialog_upgrade_progress_show_tv);
        // One-element arrays let the polling lambda record what it saw, because a lambda cannot
        // assign to local variables.
        Intent[] install = new Intent[1];
        boolean[] home = new boolean[1];
        await(() -> {
            // getNextStartedActivity removes each intent it returns, so every intent has to be
            // classified in the same pass or it is lost. A home launch is folded in with OR, so a
            // later non-home intent cannot clear it.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && "application/vnd.android.package-archive".equals(started.getType())) install[0] = started;
            else if (started != null && started.getComponent() != null) home[0] |= LuckyNewMainActivity.class.getName().equals(started.getComponent().getClassName());
            return install[0] != null;
        });
        // Once the install intent exists, the download is expected to have reached its end, so the
        // progress text must read 100%.
        assertEquals("100%", progress.getText().toString());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The start stops at the forced update: the splash stays, no home opens.
        assertFalse(home[0]);
        assertFalse(splash.isFinishing());
    }
}

package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.crownvip88.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** A maintenance answer at the start opens the maintenance page; once it is over, retry goes back to the splash. */
@RunWith(RobolectricTestRunner.class)
public class SystemMaintenanceTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Cleared so that this stopped server's address does not carry over into later tests in
        // the same JVM.
        System.clearProperty("app.server.urls");
    }

    @Test
    public void maintenanceAtTheStartShowsItsEndAndRetryWhenOverRestarts() throws Exception {
        server = GameServer.start();
        // Set before the launch so that the start's first requests already go to this server.
        System.setProperty("app.server.urls", server.url());
        server.state.maintenance = true;
        server.state.maintenanceEnd = "2026-12-16 08:00";

        Activity splash = AppStartTest.launch();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. Polling goes on until a
        // started activity carries the maintenance action.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && "com.crownvip88.pro.action.MAINTAIN".equals(next[0].getAction()));
        SystemMaintenanceActivity page = Robolectric.buildActivity(SystemMaintenanceActivity.class, next[0]).setup().get();
        TextView desc = page.findViewById(R.id.base_refresh_empty_text_desc);
        assertEquals(page.getString(R.string.act_system_maintain_desc_ph, "2026-12-16 08:00"), desc.getText().toString());

        // Turned off before the tap, so the retry's request already sees the maintenance as over.
        server.state.maintenance = false;
        page.findViewById(R.id.base_refresh_empty_retry).performClick();
        await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}

package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppDataCache;
import app.view.ids.ViewIds;

import com.crownvip88.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import standin.State;

/** The profile's entries: notifications, settings (ringtone, language) and the stub screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndMessagesTest {
    /**
     * Stays null in the ringtone and stub tests, which start no server.
     */
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void notificationsListTheUsersMessages() throws Exception {
        // A message addressed to user 77, the logged-in user, so the list should show it.
        server = StandInSession.start();
        State.Message message = new State.Message();
        message.userId = 77;
        message.title = "Withdrawal paid";
        message.content = "Your withdrawal is paid.";
        server.state.messages.add(message);
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        // The single stored message must come back as a single row.
        await(() -> rows.getAdapter().getItemCount() == 1);

        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theRingtoneToggleIsSaved() {
        // The toggle is saved locally, so no server is started.
        StandInSession.appContext();
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View ringtone = page.findViewById(ViewIds.activity_settings_ringtone_tv);
        // Reads the current value first, so the test passes whichever value an earlier test left
        // behind.
        boolean before = AppDataCache.INSTANCE.isRingtoneOn();
        ringtone.performClick();

        // A single tap flips both the cached setting and the view's selected state.
        assertEquals(!before, AppDataCache.INSTANCE.isRingtoneOn());
        assertEquals(!before, ringtone.isSelected());
    }

    @Test
    public void aChosenLanguageIsSavedAndSentToTheServer() throws Exception {
        server = StandInSession.start();
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Opens the language dialog.
        page.findViewById(ViewIds.activity_settings_choose_language_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.dialog_language_set_rv);
        // Lays out the dialog's list so that its rows exist as views.
        languages.measure(0, 0);
        languages.layout(0, 0, 1000, 1000);
        // Picks the second row, index 1.
        languages.getChildAt(1).performClick();
        dialog.findViewById(R.id.dialog_language_set_ok_tv).performClick();
        // Waits until the server has recorded a language.
        await(() -> !server.state.languages.isEmpty());

        // Index 1 is the value saved for the second row.
        assertEquals(1, AppDataCache.INSTANCE.getLanguage());
        assertFalse(server.state.languages.isEmpty());
    }

    @Test
    public void theStubScreensOpenEmpty() {
        StandInSession.appContext();
        // Each stub screen must open without finishing itself.
        assertFalse(Robolectric.buildActivity(LanguageSettingsActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(PayConfirmStyle1Activity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(PayConfirmStyle2Activity.class).setup().get().isFinishing());
    }
}

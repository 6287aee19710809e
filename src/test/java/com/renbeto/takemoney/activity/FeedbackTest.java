package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static com.renbeto.takemoney.activity.StandInSession.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.view.ids.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.State;

/** My feedback: the list, a row's detail, and the form that the list's "Add" opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private FeedbackListActivity listWithOneAnswered() throws InterruptedException {
        server = StandInSession.start();
        State.Feedback answered = new State.Feedback();
        answered.userId = 77;
        answered.content = "The dice page froze once";
        answered.reply = "Fixed, thank you";
        // An entry with a reply, which the detail test reads back.
        answered.status = 1;
        server.state.feedbacks.add(answered);
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        await(() -> rows(list, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void aRowOpensItsDetailWithTheReply() throws Exception {
        FeedbackListActivity list = listWithOneAnswered();
        rows(list, ViewIds.base_content_recycler_view).getChildAt(0).performClick();

        // Robolectric records the intent instead of starting the activity; the detail is built
        // from it so that it keeps the row's extras.
        Intent next = shadowOf(list.getApplication()).getNextStartedActivity();
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, next).setup().get();
        TextView reply = detail.findViewById(ViewIds.activity_feedback_detail_reply_content_tv);
        assertEquals("Fixed, thank you", reply.getText().toString());
    }

    @Test
    public void addOpensTheFormWhoseFeedbackTheListThenShows() throws Exception {
        FeedbackListActivity list = listWithOneAnswered();
        list.getToolbarManager().getRightMenuView().performClick();
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        // The form is started for a result under request code 689.
        assertEquals(689, form.requestCode);

        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, form.intent).setup().get();
        EditText input = page.findViewById(ViewIds.adapter_feedback_header_input_et);
        input.setText("The chips don't add up after a win");
        page.findViewById(ViewIds.adapter_feedback_header_submit_tv).performClick();
        // Submission is asynchronous, so the test waits for the form to finish before checking the
        // result and the stored text.
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The stored text has a caret where the apostrophe was typed, and the new entry sits at
        // index 0, ahead of the seeded one.
        assertEquals("The chips don^t add up after a win", server.state.feedbacks.get(0).content);

        // The result is handed to the list by hand, and the list then reloads, going from one row
        // to two.
        shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, null);
        await(() -> rows(list, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 2);
        assertEquals(2, rows(list, ViewIds.base_content_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void theFormTakesElevenToFiveHundredCharacters() {
        // No server starts here; the form is only typed into.
        StandInSession.appContext();
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = page.findViewById(ViewIds.adapter_feedback_header_input_et);
        TextView submit = page.findViewById(ViewIds.adapter_feedback_header_submit_tv);

        // Ten characters keep submit disabled; eleven enable it.
        input.setText("0123456789");
        assertFalse(submit.isEnabled());
        input.setText("0123456789A");
        assertTrue(submit.isEnabled());
        // With 501 characters the field keeps 500, and a toast explains the limit.
        input.setText(new String(new char[501]).replace('\0', 'x'));
        assertEquals(500, input.getText().length());
        shadowOf(Looper.getMainLooper()).idle(); // the toast is posted
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Up to 500 characters can be entered.", toast.getText().toString());
    }
}

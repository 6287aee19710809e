package com.renbeto.takemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.crownvip88.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** The in-app web page, opened as a forbidden answer opens it (ResponseActionImpl). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static LoadWebPageActivity open(String url) {
        StandInSession.appContext();
        Intent intent = new Intent("com.crownvip88.pro.action.WEB_PAGE");
        intent.putExtra("intent_url_key", url);
        intent.putExtra("is_hide_activity_toolbar_nav", true);
        intent.putExtra("activity_title", "");
        return Robolectric.buildActivity(LoadWebPageActivity.class, intent).setup().get();
    }

    @Test
    public void thePageLoadsItsUrl() {
        // No server is started for this case, and Robolectric's web view only records the URL
        // without fetching it, so port 1 is never contacted.
        LoadWebPageActivity page = open("http://127.0.0.1:1/forbid/index.html");
        WebView web = page.findViewById(R.id.activity_load_page_web_view);
        assertEquals("http://127.0.0.1:1/forbid/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anEmptyUrlIsToldAndThePageCloses() {
        LoadWebPageActivity page = open("");
        assertEquals("url illegal.", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** Home "Activity" opens the page; back closes it, and so does the toolbar's arrow. */
    @Test
    public void thePageFromTheHomeClosesOnBackAndOnTheArrow() throws Exception {
        GameServer server = StandInSession.start();
        try {
            LoadWebPageActivity page = StandInSession.fromHome(R.id.activity_new_main_bottom_bar_item_activity_tv, LoadWebPageActivity.class);
            // Both a down and an up event are sent, because an Activity handles back when the key
            // is released.
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(page.isFinishing());

            // A fresh page is opened because the first one has finished.
            page = StandInSession.fromHome(R.id.activity_new_main_bottom_bar_item_activity_tv, LoadWebPageActivity.class);
            Toolbar bar = page.getToolbarManager().getToolbar();
            // The navigation arrow is found as the toolbar's ImageButton child and clicked.
            for (int i = 0; i < bar.getChildCount(); i++) {
                if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
            }
            assertTrue(page.isFinishing());
        } finally {
            // Stopped in finally so that the server goes down even when an assertion fails. This
            // test keeps the server in a local variable, not in a field cleared by an @After
            // method.
            server.stop();
        }
    }
}

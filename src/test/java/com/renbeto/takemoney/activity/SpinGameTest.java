package com.renbeto.takemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.util.AppDataCache;

import com.crownvip88.pro.R;
import com.google.gson.Gson;
import com.renbeto.common.entity.app.AppStartInitInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spin wheel of the home screen and the points-exchange page it opens when no spin is left. */
@RunWith(RobolectricTestRunner.class)
public class SpinGameTest {

    @Test
    public void pointsExchangeShowsTheContactTheTipsAndOpensService() {
        StandInSession.appContext();
        AppDataCache.INSTANCE.setAppStartInitInfo(new Gson().fromJson(
                "{\"OnlineUrl\":\"http://127.0.0.1:1/service/\",\"DataUrl\":\"http://127.0.0.1:1/data/\"}", AppStartInitInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsExchangedActivity.class);
        intent.putExtra("game_exchange_point_contact_number", "9000012345");
        PointsExchangedActivity page = Robolectric.buildActivity(PointsExchangedActivity.class, intent).setup().get();

        TextView contact = page.findViewById(R.id.activity_points_contact_number_tv);
        assertTrue(contact.getText().toString().endsWith("9000012345"));
        WebView tips = page.findViewById(R.id.activity_points_content_web_view);
        assertEquals("http://127.0.0.1:1/data/app/s_Exchange_tips.html", shadowOf(tips).getLastLoadedUrl());

        page.findViewById(R.id.activity_points_service_tv).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/service/", service.getStringExtra("intent_url_key"));
    }
}

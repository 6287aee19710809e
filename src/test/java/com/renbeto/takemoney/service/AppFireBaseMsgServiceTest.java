/*
 * Initializes Firebase with placeholder options and plants a Timber tree that collects messages.
 * It hands the service a receive intent carrying one data pair, then checks that exactly one log
 * line, holding that pair, was written.
 */
package com.renbeto.takemoney.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AppFireBaseMsgServiceTest {

    @Test
    public void dataMessageFromTheHostIsLogged() {
        // No Firebase project exists here: placeholder options stand for the host's configuration.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("placeholder").build());
        List<String> logged = new ArrayList<>();
        // Collecting in log() captures messages of every priority. The tree is uprooted in finally
        // so that it cannot collect the logs of later tests.
        Timber.Tree tree = new Timber.DebugTree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(tree);
        try {
            // google.message_id and from are taken as message metadata rather than data, so only
            // greeting remains in the logged map.
            Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("google.message_id", "m1").putExtra("from", "1").putExtra("greeting", "hello");
            Robolectric.setupService(AppFireBaseMsgService.class).handleIntent(intent);
        } finally {
            Timber.uproot(tree);
        }
        assertEquals(List.of("receive message = {greeting=hello}"), logged);
    }
}

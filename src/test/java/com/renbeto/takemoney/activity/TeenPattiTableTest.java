package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.UtilsKt;
import app.util.AppDataCache;
import app.util.UserSession;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.ProductPriceInfoItem;
import com.renbeto.common.entity.UserInfo;
import com.renbeto.takemoney.adapter.GameTableItemClickListener;
import com.renbeto.takemoney.app.PokerRes;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.State;

/** A Teen Patti table picked from the home's table list: limits, a new game, see, and a show that settles it. */
@RunWith(RobolectricTestRunner.class)
public class TeenPattiTableTest {
    private GameServer server;
    private ActivityController<ForecastFunction3Activity> table;

    @After
    public void stop() {
        // leaving the table stops its countdown, music and timers
        if (table != null) table.pause().stop().destroy();
        if (server != null) server.stop();
    }

    /** What a tap on a row's "play now" starts: the Beginner table of the stand-in (boot 10). */
    private static Intent pickTable() {
        Application app = RuntimeEnvironment.getApplication();
        new GameTableItemClickListener(app, new ProductPriceInfoItem("3001", "Beginner", "1280", "30", 10.0)).onClick(null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean faceUp(ForecastFunction3Activity game, Player player) {
        Set<Integer> shown = new HashSet<>();
        for (ImageView card : game.getPokerViews()) {
            if (card.getDrawable() != null) shown.add(shadowOf(card.getDrawable()).getCreatedFromResId());
        }
        return player.getPokerList().stream().allMatch(card -> shown.contains(PokerRes.INSTANCE.getCardResId(card)));
    }

    @Test
    public void onlyALoggedInNonGuestGetsATable() {
        StandInSession.appContext();
        UserSession.saveUserInfo(null);
        assertEquals(LoginActivity.class.getName(), pickTable().getComponent().getClassName());

        UserSession.saveUserInfo(new UserInfo("78", 1, 0, "guest78", "0", 0, ""));
        assertNull(pickTable());
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.guest_account_fun_tips), toast.getText().toString());
    }

    @Test
    public void aRoundIsDealtSeenAndSettledByAShow() throws Exception {
        server = StandInSession.start();
        State.Account me = server.state.accounts.stream().filter(a -> a.id == 77).findFirst().get();
        me.balance = 1000;
        // As the app's start leaves them: the robots' names
        AppDataCache.INSTANCE.setPlayerNameList(Arrays.asList("Asha", "Ravi", "Meera", "Kabir", "Isha", "Dev"));
        // The table's background music plays (Robolectric's player only needs to be told it can)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent table = pickTable();
        assertEquals(10.0, table.getDoubleExtra("game_boot_amount_key", 0), 0);
        this.table = Robolectric.buildActivity(ForecastFunction3Activity.class, table).setup();
        ForecastFunction3Activity game = this.table.get();

        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog limits = ShadowDialog.getLatestDialog();
        assertEquals("Beginner", ((TextView) limits.findViewById(R.id.dialog_patti_tips_title_tv)).getText().toString());
        limits.findViewById(R.id.dialog_patti_tips_ok_tv).performClick();

        // five seconds to the new game, then the cards are dealt and my see button is laid out
        await(() -> game.getSeeActionViewsMap().get(Player.Position.CENTER) != null);
        View seeButton = game.getSeeActionViewsMap().get(Player.Position.CENTER);
        for (int i = 0; i < 40 && seeButton.getParent() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(990.0, me.balance, 0);
        Player mine = Arrays.stream(game.players).filter(Player::isCurrentUser).findFirst().get();

        seeButton.findViewById(R.id.layout_see_button_tv).performClick();
        // the table's status poll may bring my cards before the see's answer turns them face up
        await(() -> !mine.getPokers().isEmpty() && faceUp(game, mine));
        assertTrue(faceUp(game, mine));

        // a show is a chaal that asks for the hands to be compared: the pot is paid, the table waits for the next round
        game.findViewById(R.id.act_patti_game_show_op_tv).performClick();
        await(() -> server.state.bets.stream().anyMatch(b -> b.userId == 77 && "30".equals(b.productCode) && b.status == 1));
        await(() -> mine.getAction() == null);
        String balance = "\u20b9" + UtilsKt.formatNumber(me.balance, 2);
        TextView balanceTv = game.findViewById(R.id.act_patti_game_balance_tv);
        await(() -> balance.equals(balanceTv.getText().toString()));
        assertEquals(balance, balanceTv.getText().toString());
    }
}

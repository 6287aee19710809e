package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppDataCache;
import app.view.ids.ViewIds;
import app.viewmodel.ProductViewModel;

import com.google.gson.Gson;
import com.renbeto.common.entity.ProductInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.GameServer;
import standin.State;

/** Opens a draw game as the home grid does (the product under "lucky_dice_product_info"), against the stand-in. */
final class DrawGame {
    private DrawGame() {
    }

    /** The home product of the stand-in, as its product list gives it (the draw day starts 06:31). */
    static ProductInfo product(GameServer server, String code) {
        State.Product product = server.state.products.stream().filter(p -> p.code.equals(code)).findFirst().get();
        LocalDateTime now = LocalDateTime.now();
        LocalDate day = now.getHour() * 60 + now.getMinute() < 6 * 60 + 31 ? now.toLocalDate().minusDays(1) : now.toLocalDate();
        long start = day.atStartOfDay(ZoneId.systemDefault()).plusMinutes(6 * 60 + 31).toEpochSecond();
        return product(product, product.closeSeconds, start);
    }

    static ProductInfo product(State.Product product, long closeSeconds, long firstBatch) {
        return new Gson().fromJson("{\"sProductCode\":\"" + product.code + "\",\"sName\":\"" + product.name
                + "\",\"iCloseTime\":" + closeSeconds + ",\"FirstBatch\":" + firstBatch + ",\"iFreq\":" + product.freq
                + ",\"iPeriodCount\":" + (int) (24 * 60 / product.freq) + "}", ProductInfo.class);
    }

    /** The game last opened; closed after each test so that its timers and animations end with it. */
    static ActivityController<?> opened;

    static void close() {
        if (opened != null) opened.pause().stop().destroy();
        opened = null;
    }

    static <T extends BaseLuckyGameActivity> T open(Class<T> game, ProductInfo product) throws InterruptedException {
        return open(game, new Intent(RuntimeEnvironment.getApplication(), game).putExtra("lucky_dice_product_info", product));
    }

    /** Opens the game with the intent that started it. */
    static <T extends BaseLuckyGameActivity> T open(Class<T> game, Intent intent) throws InterruptedException {
        // The games' sounds: short clips for the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AppDataCache.instance.setProductStore(new ProductViewModel(RuntimeEnvironment.getApplication()));
        // A draw that rolls over while a test picks and buys can leave the game showing the draw after
        // the dialog's, and confirming then asks first; in the draw's own second the closed draw still
        // counts as current. The game opens with the draw well ahead, past that second.
        ProductInfo product = (ProductInfo) intent.getSerializableExtra("lucky_dice_product_info");
        await(() -> product.getCountDownTimeSeconds() > product.getCloseTimeInSeconds() + 15
                && product.getCountDownTimeSeconds() < product.getBuyIntervalTimeInSeconds());
        opened = Robolectric.buildActivity(game, intent).setup();
        return game.cast(opened.get());
    }

    static RecyclerView laidOut(BaseLuckyGameActivity game, int id) throws InterruptedException {
        RecyclerView rows = game.findViewById(id);
        await(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    /** Taps buy once betting is open, types the stake for every item and returns the order dialog. */
    static Dialog buy(BaseLuckyGameActivity game, String stake) throws InterruptedException {
        // The countdown ticks once a second and the order takes a moment to arrive, while the stand-in
        // closes on the second: a bet is placed only with a few seconds of betting left.
        await(() -> game.closeTipsTv.getText().toString().equals(game.getString(com.crownvip88.pro.R.string.betting))
                && game.productInfo.getCountDownTimeSeconds() > game.productInfo.getCloseTimeInSeconds() + 3);
        game.findViewById(ViewIds.product_shop_buy_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.dialog_product_input_bet_et)).setText(stake);
        return dialog;
    }

    static View confirm(Dialog dialog) {
        return dialog.findViewById(ViewIds.dialog_product_order_confirm_tv);
    }
}

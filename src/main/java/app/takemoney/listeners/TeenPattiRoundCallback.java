/*
 * Drives the new-round countdown of the Teen Patti game: each tick rewrites the message text, and
 * finishing hides it, resets the round state and asks the presenter to start a new game with the
 * current players.
 */
package app.takemoney.listeners;

import android.view.View;
import android.widget.TextView;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.request.RequestTpGamePlayer;
import com.renbeto.takemoney.activity.ForecastFunction3Activity;
import com.renbeto.takemoney.mvp.presenter.TeenPattiPresenter;

import java.util.ArrayList;

import app.settings.TickListener;
import app.settings.UtilsKt;

import app.util.UserSession;

/**
 * 炸金花新局的游戏计时器
 */
public final class TeenPattiRoundCallback implements TickListener {
    public TeenPattiRoundCallback(ForecastFunction3Activity activity, TextView textView) {
        this.activity = activity;
        this.messageView = textView;
    }

    @Override
    public void onTick(long millis) {
        // The tick value is cast to int and fills the placeholder of the countdown message.
        this.messageView.setText(this.activity.getString(R.string.act_teen_patti_game_new_round_toast_1ph, (int) millis));
    }

    @Override
    public void onFinish() {
        this.messageView.setVisibility(View.GONE);
        this.activity.disposeStartCountdown();
        // Bet amount, seat sequence index and the doubled-chip flag are cleared before the request
        // is built, so the new round starts from zero.
        activity.betAmount = 0.0;
        activity.sequenceIndex = 0;
        activity.chipDoubled = false;
        Player[] players = activity.players;
        // Without players the round cannot start, so a failure toast is shown and no new-game
        // request is sent.
        if (players == null) {
            UtilsKt.showToastRes(R.string.act_teen_patti_init_failed_toast);
            return;
        }
        // One request entry is built per player, holding the seat's sequence index and the
        // nickname, in the order of the players array.
        ArrayList<RequestTpGamePlayer> list = new ArrayList<>(players.length);
        for (Player player : players) {
            list.add(new RequestTpGamePlayer(player.getPosition().getSequenceIndex(), player.getNickname()));
        }
        ((TeenPattiPresenter) activity.getPresenter()).startNewGame(list, activity.bootAmount, activity.productCode, activity.subCode, UserSession.getUserId());
    }

    public final ForecastFunction3Activity activity;
    public final TextView messageView;
}

/*
 * Runs the countdown before a lucky-cards round. Each tick shows the remaining count in the text
 * view. On finish, the listener changes the text view's visibility and cancels the start timer,
 * then turns the activity's players into request entries and asks the presenter to start a new
 * game with the product code and user id.
 */
package app.takemoney.listeners;

import android.widget.TextView;

import app.settings.TickListener;
import app.settings.UtilsKt;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.request.RequestTpGamePlayer;
import com.renbeto.takemoney.activity.LuckyCardsActivity;
import com.renbeto.takemoney.mvp.presenter.LuckyCardsPresenter;

import app.util.UserSession;

import java.util.ArrayList;

public final class LuckyCardsCallback implements TickListener {
     public final LuckyCardsActivity activity;
     public final TextView textView;

     public LuckyCardsCallback(LuckyCardsActivity activity, TextView textView) {
          this.activity = activity;
          this.textView = textView;
     }

     @Override
     public void onTick(long remaining) {
          // The remaining value is narrowed to int to fill the placeholder in the string resource.
          textView.setText(activity.getString(R.string.act_teen_patti_game_new_round_toast_1ph, (int)remaining));
     }

     @Override
     public void onFinish() {
          textView.setVisibility(8);
          activity.cancelStartGameTimer();
          LuckyCardsActivity gameActivity = activity;
          Player[] players = gameActivity.getPlayers();
          // With no player array no request can be built, so a toast is shown instead and no game
          // starts.
          if (players == null) {
               UtilsKt.showToastRes(R.string.act_teen_patti_init_failed_toast);
          } else {
               // Each request keeps the player's seat sequence index and nickname, in the same
               // order as the activity's array.
               ArrayList<RequestTpGamePlayer> requestPlayers = new ArrayList<>(players.length);
               for(Player player : players) {
                    RequestTpGamePlayer requestPlayer = new RequestTpGamePlayer(player.getPosition().getSequenceIndex(), player.getNickname());
                    requestPlayers.add(requestPlayer);
               }

               ((LuckyCardsPresenter) gameActivity.getPresenter()).startNewGame(requestPlayers, gameActivity.getProductCode(), UserSession.INSTANCE.getUserId());
          }

     }
}

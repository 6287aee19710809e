/*
 * Callbacks for the game screen, on top of BalanceCallback: desk limits, the current status with
 * its players, chips, a bet position and round details.
 */
package app.api;

import com.renbeto.common.entity.Chips;
import com.renbeto.common.entity.GameABResponsePlayer;
import com.renbeto.common.entity.GameABStatusInfo;
import com.renbeto.common.entity.GameDeskLimitInfo;
import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.RoundGameInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GameView extends BalanceCallback {

    void showDeskLimit(@NotNull GameDeskLimitInfo gameDeskLimitInfo);

    /**
     * Receives the desk status and its player list together in one call.
     */
    void showGameStatus(@NotNull GameABStatusInfo gameDeskInfo, @NotNull List<GameABResponsePlayer> players);

    void showChips(@NotNull Chips chips);

    void showPosition(@NotNull Player.Position position);

    void showRoundInfo(@NotNull RoundGameInfo roundGameInfo);
}

/*
 * Adds game-table callbacks to the balance callbacks, delivering the desk limit, round info, a
 * game action and the game status, all non-null.
 */
package app.api;

import com.renbeto.common.entity.GameDeskLimitInfo;
import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.RoundGameInfo;
import com.renbeto.common.entity.TpGameActionResponse;
import com.renbeto.common.entity.TpGameStatusInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GameTableView extends BalanceCallback {

    void showDeskLimit(@NotNull GameDeskLimitInfo body);

    void showRoundInfo(@NotNull RoundGameInfo info);

    void showGameAction(@NotNull TpGameActionResponse body, @NotNull Player self);

    /**
     * Status arrives with the full player list and the local player passed separately; the
     * wildcard lets callers pass a list of any Player subtype.
     */
    void showGameStatus(@NotNull TpGameStatusInfo body, @NotNull List<? extends Player> players, @NotNull Player self);

}

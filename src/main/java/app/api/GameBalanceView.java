/*
 * Callbacks for a screen that shows a game balance, a list of exchangeable coin items, and a
 * result message given as a title and content.
 */
package app.api;

import app.mvp.BaseView;

import com.renbeto.common.entity.home.ExchangeCoinItem;
import com.renbeto.common.entity.home.QueryGameBalanceResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GameBalanceView extends BaseView {

    void showGameBalance(@NotNull QueryGameBalanceResult queryGameBalanceResult);

    void showExchangeCoins(@NotNull List<ExchangeCoinItem> exchangeCoinItems);

    void showResult(@NotNull String title, @NotNull String content);
}

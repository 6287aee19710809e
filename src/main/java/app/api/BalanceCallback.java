/*
 * View contract for the two balance results, each delivered as a single object that is declared
 * non-null.
 */
package app.api;

import app.mvp.BaseView;
import com.renbeto.common.entity.QueryBalance;
import com.renbeto.common.entity.home.QueryGameBalanceResult;

import org.jetbrains.annotations.NotNull;

public interface BalanceCallback extends BaseView {
    void onBalance(@NotNull QueryBalance balance);

    void onGameBalance(@NotNull QueryGameBalanceResult game);
}

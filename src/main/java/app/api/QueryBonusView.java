/*
 * Signals success or failure of a bonus query, and must supply the non-null list of bonus results
 * when asked.
 */
package app.api;

import com.renbeto.common.entity.vip.QueryBonusResultItem;

import app.mvp.PresenterView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface QueryBonusView extends PresenterView {

    void onBonusLoaded();

    void onBonusFailed();

    @NotNull
    List<QueryBonusResultItem> getBonusResults();

}

/*
 * Contract built on PresenterView rather than BaseView. It delivers a VIP result, an upgrade level
 * and a list of bonus results.
 */
package app.api;

import app.mvp.PresenterView;
import com.renbeto.common.entity.vip.QueryBonusResultItem;
import com.renbeto.common.entity.vip.VipResult;
import com.renbeto.common.entity.vip.VipUpgradeLevel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface VipCallback extends PresenterView {
    void onVipResult(@NotNull VipResult result);

    void onVipUpgradeLevel(@NotNull VipUpgradeLevel info);

    void onBonusResults(@NotNull List<QueryBonusResultItem> results);
}

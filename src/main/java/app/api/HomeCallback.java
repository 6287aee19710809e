package app.api;

import com.renbeto.common.entity.DiscountDescInfo;
import com.renbeto.common.entity.ProductInfo;
import com.renbeto.common.entity.ProductPriceInfoItem;
import com.renbeto.common.entity.ProductResult;
import com.renbeto.common.entity.TpExtraTipInfo;
import com.renbeto.common.entity.UserInfo;
import com.renbeto.common.entity.app.ActionCheckResult;
import com.renbeto.common.entity.home.BannerItem;
import com.renbeto.common.entity.home.BonusCoinItem;
import com.renbeto.common.entity.home.NoticeMarqueeMsgItem;
import com.renbeto.common.entity.home.SmallGameItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BalanceCallback, matching HomeApi extending BalanceApi, so implementers must also handle
 * both balance results.
 */
public interface HomeCallback extends BalanceCallback {
    void onDiscountDesc(@NotNull DiscountDescInfo descInfo);

    /**
     * type is a plain int. Nothing in these files limits its range.
     */
    void onProductDetail(@NotNull ProductResult result, int type);

    /**
     * The tip info and its price list arrive together in one call, both non-null.
     */
    void onTpExtraTips(@NotNull TpExtraTipInfo tpExtraTipInfo, @NotNull List<ProductPriceInfoItem> list);

    void onUserInfo(@NotNull UserInfo info);

    void onActionCheck(@NotNull ActionCheckResult result);

    void onBonusCoins(@NotNull List<BonusCoinItem> list);

    void onSmallGames(@NotNull List<SmallGameItem> list);

    void onNoticeMarquee(@NotNull List<NoticeMarqueeMsgItem> list);

    void onBanners(@NotNull List<BannerItem> list);

    void onProductInfos(@NotNull List<ProductInfo> list);
}

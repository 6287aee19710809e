/*
 * View contract delivering share-profit info and a shared-reward detail, each as a single non-null
 * object.
 */
package app.api;

import app.mvp.BaseView;
import com.renbeto.common.entity.ShareProfitInfo;
import com.renbeto.common.entity.SharedRewardDetail;

import org.jetbrains.annotations.NotNull;

public interface ShareProfitCallback extends BaseView {
    void onShareProfitInfo(@NotNull ShareProfitInfo info);

    void onSharedRewardDetail(@NotNull SharedRewardDetail info);
}

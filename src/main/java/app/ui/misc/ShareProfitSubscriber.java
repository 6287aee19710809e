/*
 * Handles the result of a share-profit request and drives a loading dialog around it. When the
 * request is retainable, the constructor builds a transparent-backed loading dialog that
 * requestMore shows and onComplete or onError dismiss. A normal response first goes to handleRaw.
 * It then either opens the shared reward detail screen, when the returned info reports shared
 * profit, or shares an invite text built from the returned invite URL, or from the cached one for
 * non-object responses.
 */
package app.ui.misc;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.mvp.RequestPresenter;
import app.mvp.model.GameDataModel;
import app.settings.UtilsKt;
import app.ui.loading.BasePresenter2;
import app.util.AppDataCache;

import com.crownvip88.pro.R;
import com.renbeto.base.net.netparse.ResponseObjectWrapper;
import com.renbeto.base.net.netparse.ResponseWrapper;
import com.renbeto.common.entity.ShareProfitInfo;
import com.renbeto.takemoney.activity.SharedRewardDetailActivity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ShareProfitSubscriber extends BasePresenter2 {
    public final Activity activity;
    public final GameDataModel request;
    /**
     * hostActivity is the context for the dialog and the detail intent; activity starts that
     * intent and is used for sharing.
     */
    public final Activity hostActivity;
    public boolean showLoading;
    public Dialog loadingDialog;

    public ShareProfitSubscriber(Activity activity, GameDataModel request, Activity hostActivity, RequestPresenter presenter) {
        super(presenter);
        this.activity = activity;
        this.request = request;
        this.hostActivity = hostActivity;
        // The loading UI is decided once here; with a non-retainable request the dialog is never
        // built and every dialog step below is skipped.
        showLoading = request.isRetainable();
        if (showLoading) {
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_loading, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity, R.style.NormalDialog);
            builder.setView(view);
            Dialog create = builder.create();
            Window window = create.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            loadingDialog = create;
        }
    }

    @Override
    public void onComplete() {
        // Calls release on the inherited model first, then closes the dialog.
        model.release();
        if (showLoading) {
            Dialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void requestMore() {
        super.requestMore();
        if (showLoading) {
            Dialog dialog = loadingDialog;
            // Shows the dialog only if it exists and is not already showing, so repeated
            // requestMore calls never show it twice.
            if (dialog == null ? true : !dialog.isShowing()) {
                Dialog dialog2 = loadingDialog;
                if (dialog2 != null) {
                    dialog2.show();
                }
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable t) {
        super.onError(t);
        if (showLoading) {
            Dialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void handleResponse(@NotNull ResponseWrapper t) {
        // Interrupt statuses go only to the base handler, with no sharing or navigation.
        if (t.isInterruptResponseStatus()) {
            super.handleResponse(t);
            return;
        }
        handleRaw(request.getTag(), t, request.getData());
        if (t instanceof ResponseObjectWrapper) {
            Object responseObj = ((ResponseObjectWrapper) t).getResponseObj();
            // An object response holding anything other than ShareProfitInfo ends here with no
            // further action.
            if (responseObj instanceof ShareProfitInfo) {
                ShareProfitInfo shareProfitInfo = (ShareProfitInfo) responseObj;
                if (shareProfitInfo.hasSharedProfit()) {
                    Activity activity = this.activity;
                    Intent intent = new Intent(hostActivity, SharedRewardDetailActivity.class);
                    intent.putExtra("share_detail_info_key", (Serializable) responseObj);
                    activity.startActivity(intent);
                } else {
                    String shareText = AppDataCache.INSTANCE.getShareText(shareProfitInfo.getShareInviteUrl());
                    UtilsKt.shareText(activity, shareText);
                }
            }
        } else {
            UtilsKt.shareText(activity, AppDataCache.INSTANCE.getShareText(AppDataCache.INSTANCE.getInviteUrl()));
        }
    }

}

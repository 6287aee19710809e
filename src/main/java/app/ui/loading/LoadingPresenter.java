/*
 * Adds a loading dialog to the base presenter: built once from the model's context, shown when
 * requestMore runs during subscription, and dismissed on error or completion. Model release and
 * response handling stay with the base class.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.mvp.RequestPresenter;

import com.crownvip88.pro.R;

import org.jetbrains.annotations.NotNull;

public final class LoadingPresenter extends BasePresenter2 {
    public final Context context;

    public Dialog loadingDialog;

    public LoadingPresenter(@NotNull RequestPresenter model) {
        super(model);
        this.context = model.getContext();

        final Context context = this.context;
        // With no context no dialog is built, and every later dialog step is skipped by its null
        // check.
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.NormalDialog);
            builder.setView(view);
            final Dialog dialog = builder.create();

            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent window background so only the inflated layout shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            this.loadingDialog = dialog;
        }
    }

    // Error: dismiss the loading dialog after the base handling.
    @Override
    public void onError(@NotNull Throwable t) {
        super.onError(t);
        if (loadingDialog != null) {
            final Dialog dialog = loadingDialog;
            dialog.dismiss();
        }
    }

    @Override
    public void requestMore() {
        super.requestMore();

        final Dialog loadingDialog = this.loadingDialog;
        // Shows the dialog only when it exists and is not already showing; super.requestMore runs
        // first, so demand goes upstream before the dialog appears.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            final Dialog loadingDialog1 = this.loadingDialog;
            if (loadingDialog1 != null) {
                loadingDialog1.show();
            }
        }
    }

    // Completion: release the model and dismiss the loading dialog.
    @Override
    public void onComplete() {
        // Releases the model directly instead of calling super.onComplete, which performs the same
        // release.
        model.release();
        if (loadingDialog != null) {
            final Dialog dialog = loadingDialog;
            dialog.dismiss();
        }
    }
}

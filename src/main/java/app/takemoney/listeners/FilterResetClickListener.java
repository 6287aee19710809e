/*
 * Resets the order-records filter when clicked: the dialog's selections are cleared first, then
 * the activity's request parameters are reset, so the visible choices and the query state return
 * to their defaults together.
 */
package app.takemoney.listeners;

import android.view.View;

import com.renbeto.takemoney.activity.OrderRecordsActivity;
import com.renbeto.takemoney.activity.ClearSelectionsAction;

import java.util.List;

public final class FilterResetClickListener implements View.OnClickListener {
    public FilterResetClickListener(ClearSelectionsAction clearSelectionsAction, OrderRecordsActivity orderRecordsActivity, List list) {
        dialogCallback = clearSelectionsAction;
        activity = orderRecordsActivity;
    }

    @Override
    public final void onClick(View view) {
        dialogCallback.clearSelections();
        activity.getRequest().resetParams();
    }

    public final ClearSelectionsAction dialogCallback;
    public final OrderRecordsActivity activity;
}

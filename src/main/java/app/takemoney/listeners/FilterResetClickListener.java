package app.takemoney.listeners;

import android.view.View;

import com.renbeto.takemoney.activity.OrderRecordsActivity;
import com.renbeto.takemoney.activity.OrderRecordsActivity$showFilterDialog$2$2;

import java.util.List;

public final class FilterResetClickListener implements View.OnClickListener {
    public FilterResetClickListener(OrderRecordsActivity$showFilterDialog$2$2 orderRecordsActivity$showFilterDialog$2$2, OrderRecordsActivity orderRecordsActivity, List list) {
        dialogCallback = orderRecordsActivity$showFilterDialog$2$2;
        activity = orderRecordsActivity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog selections and the request params are reset together so that the radio
        // buttons and the query stay in step.
        dialogCallback.clearSelections();
        OrderRecordsActivity.getRequestBody(activity).resetParams();
    }

    public final OrderRecordsActivity$showFilterDialog$2$2 dialogCallback;
    public final OrderRecordsActivity activity;
}

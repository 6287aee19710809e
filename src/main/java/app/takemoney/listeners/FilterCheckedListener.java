/*
 * Turns the checked radio button of the order-records filter group into the activity's request
 * filters, then tells the dialog callback that a selection was made; the button's position in the
 * group decides the values.
 */
package app.takemoney.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.renbeto.takemoney.activity.OrderRecordsActivity;
import com.renbeto.takemoney.activity.ClearConditionHandler;

import java.util.List;

public final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public FilterCheckedListener(ClearConditionHandler clearConditionHandler, OrderRecordsActivity orderRecordsActivity, List list) {
        dialogCallback = clearConditionHandler;
        activity = orderRecordsActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        // Children are matched by id against checkId, and position i then picks the filter: 0 sets
        // order status 0 and clears win to null, 1 sets status 1 and win 1, 2 sets status 1 and
        // win 0, and any later position sets status 1 and leaves win unchanged.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean checked = child.getId() == checkId;
            if (checked) {
                boolean isFirst = (i == 0 ? 1 : 0) != 0;
                activity.getRequest().setOrderStatus(isFirst ? 0 : 1);
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            activity.getRequest().setWin(0);
                        }
                    } else {
                        activity.getRequest().setWin(1);
                    }
                } else {
                    activity.getRequest().setWin((Integer) null);
                }
                dialogCallback.applySelected(checked);
            }
        }
    }

    public final ClearConditionHandler dialogCallback;
    public final OrderRecordsActivity activity;
}

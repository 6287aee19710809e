/*
 * Shows each observed total in the activity's total label through a formatted string resource, and
 * enables the buy button only while the total is above zero.
 */
package app.takemoney.listeners;

import com.crownvip88.pro.R;
import com.renbeto.common.res.widget.SuperTextView;
import com.renbeto.takemoney.activity.ForecastFunction1Activity;

import app.view.ids.ViewIds;

import androidx.lifecycle.Observer;

public final class ForecastTotalObserver<T> implements Observer<T> {
    public ForecastTotalObserver(ForecastFunction1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T p2) {
        // The observed value is cast to Integer; a total of 0 still shows as 0 in the label but
        // disables the buy button.
        int total = ((Integer)p2);
        activity.totalAmountTv.setText(activity.getString(R.string.quick_choose_total_amount_rupee_ph, String.valueOf(total)));
        // 更新购买按钮信息
        ((SuperTextView)activity.findViewById(ViewIds.slideShopBuyTv)).setEnabled(total > 0);
    }

    public final ForecastFunction1Activity activity;
}

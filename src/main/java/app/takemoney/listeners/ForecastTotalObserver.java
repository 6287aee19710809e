package app.takemoney.listeners;

import com.crownvip88.pro.R;
import com.renbeto.common.res.widget.SuperTextView;
import com.renbeto.takemoney.activity.ForecastFunction1Activity;

import app.view.ids.ViewIds;

/**
 * Shows the running total in the total-amount label.
 */
public final class ForecastTotalObserver<T> implements a.n.q {
    public ForecastTotalObserver(ForecastFunction1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object p2) {
        int total = ((Integer)p2);
        activity.totalAmountTv.setText(activity.getString(R.string.quick_choose_total_amount_rupee_ph, String.valueOf(total)));
        // 更新购买按钮信息
        ((SuperTextView)activity.findCachedViewById(ViewIds.slideShopBuyTv)).setEnabled(activity.selectedCount > 0);
    }

    public final ForecastFunction1Activity activity;
}

/*
 * Turns a list of small-game items into the spin wheel's configuration. Only the first item is
 * used: its coin labels become the wheel's segments, and colors cycle through a resource array. It
 * also marks the given fragment active and sets its contact value.
 */
package app.spin;

import androidx.lifecycle.Observer;

import android.content.res.TypedArray;
import android.graphics.Color;

import app.view.ids.ViewIds;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.home.SmallGameItem;
import com.renbeto.common.res.widget.spin.view.WheelSurfView;
import com.renbeto.takemoney.fragment.SpinFragment;

import java.util.List;

public final class SpinDataObserver<T> implements Observer<T> {

    private final SpinFragment fragment;

    @Override
    public void onChanged(T t) {
        // This cast is unchecked, so any non-list value throws ClassCastException. A null or empty
        // list leaves the wheel and the fragment untouched.
        List<SmallGameItem> result = (List<SmallGameItem>) t;
        if (result != null && !result.isEmpty()) {
            SmallGameItem smallGame = result.get(0);

            String[] coins = smallGame.getCoinArray();
            if (coins != null) {
                fragment.isActive = true; //有数据表示当前转盘启用
                fragment.contactNumber = smallGame.getContactType();
                WheelSurfView wheel = (WheelSurfView) fragment.findCachedView(ViewIds.wheelSufView);
                WheelSurfView.Config config = new WheelSurfView.Config();
                config.count = coins.length;
                config.labels = coins;

                TypedArray ta;
                ta = fragment.getResources().obtainTypedArray(R.array.colors);
                int length = ta.length();
                int coinLen = coins.length;
                Integer[] colors = new Integer[coinLen];

                for (int i = 0; i < coinLen; i++) {
                    int color;
                    // With at least as many colors as coins, each coin gets its own color;
                    // otherwise the indices wrap, so 3 colors for 5 coins give 0, 1, 2, 0, 1.
                    if (length - coinLen >= 0) {
                        color = Color.parseColor(ta.getString(i));
                    } else {
                        color = Color.parseColor(ta.getString(i < length ? i : i % length));
                    }
                    colors[i] = color;
                }
                // Recycling hands the TypedArray back to the resources and must follow the last
                // getString.
                ta.recycle();
                config.colors = colors;
                wheel.setConfig(config);
            }
        }
    }

    public SpinDataObserver(SpinFragment fragment) {
        this.fragment = fragment;
    }
}

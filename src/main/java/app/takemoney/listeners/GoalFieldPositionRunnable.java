/*
 * Fills the activity's positionByNumber map, from each number's name to its horizontal position.
 * It walks the child views of the goal row and the miss row. Each child whose text equals a
 * setting's spec name gets an entry. Before layout these views report x of 0, so the map only
 * makes sense once the rows are laid out.
 */
package app.takemoney.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.ProductSettings;
import com.renbeto.takemoney.activity.LuckyGoalActivity;

import java.util.List;

public final class GoalFieldPositionRunnable implements Runnable {
    public final LuckyGoalActivity activity;
    public final List<ProductSettings> numbers;

    public GoalFieldPositionRunnable(LuckyGoalActivity activity, List<ProductSettings> numbers) {
        this.activity = activity;
        this.numbers = numbers;
    }

    @Override
    public void run() {
        // Each number's ball x is its view's x inside the laid-out goal or miss row.
        int[] containers = {R.id.activity_lucky_goal_goal_container_layout, R.id.activity_lucky_goal_miss_container_layout};
        // The goal row is read before the miss row. A name found in both rows keeps the miss row's
        // x, because the later put overwrites the earlier one.
        for (int containerId : containers) {
            ViewGroup container = activity.findViewById(containerId);
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                // Every child of both rows is cast to TextView.
                String specName = ((TextView) child).getText().toString();
                for (ProductSettings item : numbers) {
                    if (item.getSpecName().equals(specName)) {
                        // The x is the row's x plus the child's x inside the row. For example, a
                        // row at 40 with a child at 120 gives 160. Children that match no setting
                        // get no entry.
                        activity.getPositionByNumber().put(specName, container.getX() + child.getX());
                    }
                }
            }
        }
    }
}

/*
 * Passes a tap on a menu row to the adapter's item click callback with the row view, its position
 * and its item, ignoring taps that isFastClickAny reports as too quick.
 */
package app.ui.adapter2;

import android.view.View;

import app.settings.UtilsKt;

public final class SettingItemClickListener implements View.OnClickListener {
    public final DrawerMenuAdapter adapter;
    public final DrawerMenuAdapter.MenuItemViewHolder holder;
    /**
     * Captured when the row is bound, so it is the adapter position at bind time.
     */
    public final int position;
    public final SettingItem item;

    public SettingItemClickListener(DrawerMenuAdapter adapter, DrawerMenuAdapter.MenuItemViewHolder menuHolder, int index, SettingItem item) {
        this.adapter = adapter;
        this.holder = menuHolder;
        this.position = index;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // 忽略快速重复点击
        if (!UtilsKt.isFastClickAny()) {
            kotlin.jvm.functions.Function3 listener = adapter.getItemClickListener();
            // With no callback set, the tap is dropped.
            if (listener != null) {
                View itemView = holder.itemView;
                listener.invoke(itemView, position, item);
            }
        }
    }

}

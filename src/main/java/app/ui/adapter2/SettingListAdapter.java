/*
 * Binds settings rows in a RecyclerView, reusing the DrawerMenuAdapter holders and item list with
 * a settings look. Each bind sets the title color, then the background, arrow and divider by row
 * type, fills title and start icon, then shows a badge for type 3 or a VIP level for type 4. Last
 * it attaches a click listener and hides rows marked selected while no user id is present.
 */
package app.ui.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.UtilsKt;
import app.util.UserSession;

import com.crownvip88.pro.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SettingListAdapter extends DrawerMenuAdapter {

    public SettingListAdapter(@NotNull List<SettingItem> settingItems) {
        super(settingItems);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        CharSequence text;

        // Assumes every holder is a MenuItemViewHolder; the type-3 and type-4 branches cast it
        // further to BadgeViewHolder and VipDecoratorViewHolder, so the holder made for each type
        // must match or the cast throws.
        MenuItemViewHolder menuHolder = (MenuItemViewHolder) holder;

        Context context = menuHolder.itemView.getContext();
        CheckedTextView titleView = menuHolder.getTextView();
        if (titleView != null) {
            titleView.setTextColor(UtilsKt.getColor(context, R.color.black_161616));
        }

        // 某些项目的不同样式
        if (menuItems.get(position).type != 2) {
            menuHolder.itemView.setBackgroundResource(R.drawable.sel_item_press_gray_normal_white_bg);
            ImageView arrowView = menuHolder.arrowView;
            if (arrowView != null) {
                arrowView.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(arrowView, ColorStateList.valueOf(UtilsKt.getColor(context, R.color.gray_646464)));
            }

            View separatorView = menuHolder.dividerView;
            if (separatorView != null) {
                separatorView.setVisibility(View.VISIBLE);
            }
        } else {
            menuHolder.itemView.setBackgroundColor(UtilsKt.getColor(context, R.color.activity_profile_bg));
        }


        // 通用处理
        SettingItem item = menuItems.get(position);
        if (titleView != null) {
            titleView.setText(item.title);
            int sdkInt = Build.VERSION.SDK_INT;
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
        }

        if (item.type == 1 || item.type == 2) {

        } else if (item.type == 3) {
            BadgeViewHolder badgeHolder = (BadgeViewHolder) menuHolder;
            text = item.detail;
            // An empty detail hides the badge: detail "" gives GONE, while "3" makes the badge
            // visible showing 3.
            if (text.length() == 0) {
                badgeHolder.badgeView.setVisibility(View.GONE);
            } else {
                badgeHolder.badgeView.setVisibility(View.VISIBLE);
                badgeHolder.badgeView.setText(text);
            }
        } else if (item.type == 4) {
            VipDecoratorViewHolder vipHolder = (VipDecoratorViewHolder) menuHolder;
            text = item.subtitle;
            // Same rule with subtitle for the VIP level group: an empty subtitle hides the whole
            // group.
            if (text.length() == 0) {
                vipHolder.getVipLevelGroup().setVisibility(View.GONE);
            } else {
                vipHolder.getVipLevelGroup().setVisibility(View.VISIBLE);
                vipHolder.badgeTextView.setText(text);
            }
        }

        // 分割线不设置点击事件
        if(!(holder instanceof DrawerMenuAdapter.SeparatorViewHolder)) {
            menuHolder.itemView.setOnClickListener(new SettingItemClickListener(this, menuHolder, position, item));
        }
        // Visibility is set in both branches because holders are recycled and may still carry GONE
        // from an earlier row.
        if (item.selected) {
            View view = menuHolder.itemView;
            view.setVisibility(UserSession.INSTANCE.hasUserId() ? View.VISIBLE : View.GONE);
        } else {
            menuHolder.itemView.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Data for one row of the settings or drawer menu list: icon, title, a row type that picks the
 * binding style, and subtitle and detail texts that start empty.
 */
package app.ui.adapter2;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingItem {
    @Nullable
    public final Drawable icon;
    @NotNull
    public final String title;
    @NotNull
    public String subtitle;
    @NotNull
    public String detail;
    public final int type;
    /**
     * When true, SettingListAdapter shows the row only while a user id is present.
     */
    public boolean selected;

    // type 取默认值 1
    public SettingItem(Drawable icon, String title) {
        this(icon, title, 1);

    }

    public SettingItem(@Nullable Drawable icon, @NotNull String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.subtitle = "";
        this.detail = "";
    }

}

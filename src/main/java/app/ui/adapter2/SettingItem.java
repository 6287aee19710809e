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
    public boolean selected;

    // mask 第 3 位为 1 时 type 取默认值 1
    public SettingItem(Drawable icon, String title, int type, int mask) {
        this(icon, title, (mask & 4) != 0 ? 1: type);

    }

    public SettingItem(@Nullable Drawable icon, @NotNull String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.subtitle = "";
        this.detail = "";
    }

}

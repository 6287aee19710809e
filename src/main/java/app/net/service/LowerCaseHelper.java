package app.net.service;

import g.w;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LowerCaseHelper {
    @NotNull
    public static final LowerCaseHelper instance = new LowerCaseHelper();

    public final String stringToLowerCase(w source) {
        if (source != null) {
            String text = source.c;
            if (text != null) {
                return text.toLowerCase(Locale.getDefault());
            }
        }
        return null;
    }
}

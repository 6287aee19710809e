/*
 * Returns the lower-cased subtype of a media type, or null when the type is null; for example,
 * "application/JSON" gives "json". Case folding follows the default locale.
 */
package app.net.service;

import okhttp3.MediaType;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LowerCaseHelper {
    @NotNull
    public static final LowerCaseHelper instance = new LowerCaseHelper();

    public final String toLowerCase2(MediaType source) {
        if (source != null) {
            String text = source.subtype();
            if (text != null) {
                return text.toLowerCase(Locale.getDefault());
            }
        }
        return null;
    }
}

/*
 * Holds process-wide static state: the Tinker application wrapper that the crash handler reads, a
 * start flag and a saved default handler. All start as false or null.
 */
package app.screen;

import com.tencent.tinker.entry.ApplicationLike;

import org.jetbrains.annotations.NotNull;

public final class AppHolder {
    @NotNull
    public static final AppHolder INSTANCE = new AppHolder();

    public static boolean initialized = false;
    public static ApplicationLike applicationLike = null;
    public static Thread.UncaughtExceptionHandler defaultHandler = null;
}

/*
 * Runs three steps on an uncaught crash before forwarding it. First, it counts crashes soon after
 * start for each loaded patch version and removes the patch on the third. Second, it disables
 * Tinker when a crash traced to the bridge class named in handleXposedCrash carries a specific
 * class verification error. Third, it appends a device summary with stack traces to a daily log.
 * The patch steps read AppHolder.applicationLike and do nothing while it is null or no patch has
 * loaded.
 */
package app.crash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import app.screen.AppHolder;

import app.settings.UtilsKt;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.loader.TinkerRuntimeException;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.jetbrains.annotations.NotNull;

public final class TinkerCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured when this object is built, so it holds the default handler from before.
     * uncaughtException forwards to it, and forwards nowhere if it was null.
     */
    public Thread.UncaughtExceptionHandler exchandler = Thread.getDefaultUncaughtExceptionHandler();

    public final boolean checkCrashLoop() {
        ApplicationLike applicationLike = AppHolder.applicationLike;
        if (applicationLike == null || applicationLike.getApplication() == null || !TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
            return false;
        }

        // 进程启动不到10秒内崩溃时，累计当前补丁版本的崩溃次数
        boolean tinkerVerifyPassed = (SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime()) < 10000;

        // Example: a start at 1,000 ms and a crash at 8,500 ms elapsed gives 7,500, under 10,000,
        // so the crash counts. A crash at 12,000 ms returns false.
        if (tinkerVerifyPassed) {
            if (applicationLike.getApplication() == null) {
                throw new TinkerRuntimeException("tinkerApplication is null");
            }

            Intent tinkerResult = applicationLike.getTinkerResultIntent();
            String patchVersion = null;

            if (tinkerResult != null) {
                String oldVersion = ShareIntentUtil.getStringExtra(tinkerResult, "intent_patch_old_version");
                String newVersion = ShareIntentUtil.getStringExtra(tinkerResult, "intent_patch_new_version");
                boolean mainFlag = ShareTinkerInternals.isInMainProcess(applicationLike.getApplication());

                // Both versions must be present; the main process counts against the new patch
                // version, other processes against the old one.
                if (oldVersion != null && newVersion != null) {
                    patchVersion = mainFlag ? newVersion : oldVersion;
                }
            }

            if (ShareTinkerInternals.isNullOrNil(patchVersion)) {
                return false;
            }

            final String preference = "tinker_share_config";
            SharedPreferences sp = applicationLike.getApplication().getSharedPreferences(preference, Context.MODE_MULTI_PROCESS);

            // Counts are keyed by the version string and start from 0 when absent. The first two
            // early crashes store 1 and 2; the third reaches 3, removes the patch and returns true
            // without storing.
            int record = sp.getInt(patchVersion, 0) + 1;
            // 第三次启动后，如果还是连续10秒内出现错误，则直接恢复
            final int tinkerMaxRetyCount = 3;
            if (record >= tinkerMaxRetyCount) {
                TinkerApplicationHelper.cleanPatch(applicationLike);
                return true;
            } else {
                // commit writes synchronously, so the count is on disk before the process dies.
                sp.edit().putInt(patchVersion, record).commit();
            }
        }

        return false;
    }

    /**
     * Walks the throwable and its causes. Once a level has a frame whose class name contains the
     * bridge class, that level and every deeper cause are tested for the quoted
     * IllegalAccessError.
     */
    public final void handleXposedCrash(Throwable e) {
        ApplicationLike applicationLike = AppHolder.applicationLike;
        if (applicationLike == null || applicationLike.getApplication() == null || !TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
            return;
        }

        /**
         *  java.lang.IllegalAccessError: Class ref in pre-verified class resolved to unexpected
         *                               implementation de.robv.android.xposed.XposedBridge
         */
        Throwable throwable = e;
        boolean causedWithXposed = false;

        while (throwable != null) {
            // Scanning stops after the first match; deeper causes inherit the flag without needing
            // the frame themselves.
            if (!causedWithXposed) {
                for (StackTraceElement stackTraceElem : throwable.getStackTrace()) {
                    String className = stackTraceElem.getClassName();
                    if (className != null && StringsKt.contains(className, "de.robv.android.xposed.XposedBridge", false)) {
                        causedWithXposed = true;
                        break;
                    }
                }
            }

            if (causedWithXposed) {
                String msg = (throwable instanceof java.lang.IllegalAccessError) ? throwable.getMessage() : null;
                if (msg != null && StringsKt.contains(msg, "Class ref in pre-verified class resolved to unexpected implementation", false)) {
                    // Marks Tinker disabled, deletes the patch, then kills the app's other
                    // processes; only the first matching cause acts.
                    ShareTinkerInternals.setTinkerDisableWithSharedPreferences(applicationLike.getApplication());
                    TinkerApplicationHelper.cleanPatch(applicationLike);
                    ShareTinkerInternals.killAllOtherProcess(applicationLike.getApplication());
                    break;
                }
            }

            throwable = throwable.getCause();
        }
    }

    @Override
    public void uncaughtException(@NotNull Thread thread, @NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(thread, "t");
        Intrinsics.checkNotNullParameter(throwable, "e");

        // Each step runs regardless of the others: the crash-loop result is unused, and the log is
        // written even if the patch was just removed.
        checkCrashLoop();
        handleXposedCrash(throwable);
        writeCrashLog(throwable);

        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = exchandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Builds the entry in memory, then appends it to logs/<day>.log under the app's internal files
     * directory, giving one file per day.
     */
    public final void writeCrashLog(Throwable e) {
        final String dir = PathUtils.getInternalAppFilesPath() + "/logs/";
        // This is a day stamp only; it names the file and also heads each entry.
        final String time = UtilsKt.formatTime(System.currentTimeMillis(), "yyyy_MM_dd", false);
        final String fileName = Intrinsics.stringPlus(time, ".log");
        final StringWriter writer = new StringWriter();
        final PrintWriter pw = new PrintWriter(writer);
        // Dump extra info
        // App
        pw.print("App Version: ");
        pw.print("v2.3");
        pw.print('_');
        pw.println("Patch Code: 56");

        // Android
        pw.print(new StringBuilder("Android Version: ").append(Build.VERSION.RELEASE).toString());
        // Using print rather than println keeps the release and the SDK level on one line.
        pw.print('_');
        pw.println("Android SDK Int: " + Build.VERSION.SDK_INT);

        // 以下是手机的信息
        pw.println("Product: " + Build.MANUFACTURER);
        pw.println("Device: " + Build.DEVICE);
        pw.println("Model: " + Build.MODEL);
        pw.println("CPU ABI: " + Build.CPU_ABI);

        // 具体堆栈信息
        e.printStackTrace(pw);
        // printStackTrace already includes the Caused by sections, so this loop writes each cause
        // a second time.
        Throwable cause = e.getCause();

        // 还有内嵌异常
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(time).append("---------------------------------")
                .append('\n').append(writer.toString()).append('\n');

        pw.close();
        FileIOUtils.writeFileFromString(dir + fileName, stringBuffer.toString(), true);
    }

}

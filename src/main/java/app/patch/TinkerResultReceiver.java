/*
 * A patch reporter that Tinker notifies at each stage of applying a patch: service start, dex
 * optimization failure, exceptions, corrupted patch info, package and version check failures, type
 * extraction failures and the final result. Every override only forwards the same arguments to
 * DefaultPatchReporter, so behaviour matches the default. Custom handling can be added before or
 * after each super call without losing it.
 */
package app.patch;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TinkerResultReceiver extends DefaultPatchReporter {
    /**
     * The context reaches DefaultPatchReporter before the null check runs, since super must come
     * first.
     */
    public TinkerResultReceiver(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onPatchServiceStart(@Nullable Intent intent) {
        super.onPatchServiceStart(intent);
    }

    @Override
    public void onPatchDexOptFail(@Nullable File patchDirectory, @Nullable List dexFiles, @NotNull Throwable throwable) {
        // The parameter is named throwable, but the check reports it as t, so a failure message
        // names t.
        Intrinsics.checkNotNullParameter(throwable, "t");
        super.onPatchDexOptFail(patchDirectory, dexFiles, throwable);
    }

    @Override
    public void onPatchException(@Nullable File patchFile, @Nullable Throwable e) {
        super.onPatchException(patchFile, e);
    }

    @Override
    public void onPatchInfoCorrupted(@Nullable File patchFile, @Nullable String oldVersion, @Nullable String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
    }

    @Override
    public void onPatchPackageCheckFail(@Nullable File patchFile, int code) {
        super.onPatchPackageCheckFail(patchFile, code);
    }

    @Override
    public void onPatchResult(@Nullable File patchFile, boolean success, long millis) {
        super.onPatchResult(patchFile, success, millis);
    }

    @Override
    public void onPatchTypeExtractFail(@Nullable File patchFile, @Nullable File unsafeFile, @Nullable String patchMd5, int patchType) {
        super.onPatchTypeExtractFail(patchFile, unsafeFile, patchMd5, patchType);
    }

    @Override
    public void onPatchVersionCheckFail(@Nullable File patchFile, @Nullable SharePatchInfo oldPatchInfo, @Nullable String newPatchVersion) {
        super.onPatchVersionCheckFail(patchFile, oldPatchInfo, newPatchVersion);
    }
}

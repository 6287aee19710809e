/*
 * Forwards Android activity lifecycle callbacks into the shared ActivityTracker. Creation adds the
 * activity, resume makes it current, stop clears it only if it is still current, and destruction
 * removes it. The paused, save-state and started callbacks do nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityTracker.instance.addActivity(activity);
        // Timber formats the simple class name into the %s placeholder, for example MainActivity.
        Object[] args = new Object[1];
        String activityName = activity.getClass().getSimpleName();
        args[0] = activityName;
        Timber.d("onActivityCreated----->>>%s", args);
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        ActivityTracker.instance.removeActivity(activity);
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        ActivityTracker.instance.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        // When activity A starts activity B, Android resumes B before stopping A, so clearing
        // without this check would drop B as the current activity.
        if (Objects.equals(ActivityTracker.instance.getCurrentActivity(), activity)) {
            ActivityTracker.instance.setCurrentActivity((Activity) null);
        }
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
    }
}

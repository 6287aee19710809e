/*
 * Keeps a static list of open activities and the one currently shown, fed by
 * ActivityLifecycleTracker. The singleton instance only reads and writes these static fields, so
 * every caller shares one state.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityTracker {
    @NotNull
    public static final ActivityTracker instance = new ActivityTracker();

    /**
     * 存储所有已经打开的Activity
     */
    public static List<Activity> activities = new LinkedList<>();

    /**
     * 当前显示的Activity
     */
    public static Activity currentActivity;

    @Nullable
    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void finishAll() {
        Iterator<Activity> iterator = activities.iterator();

        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Removing through the iterator before finish() empties the list without a
            // ConcurrentModificationException; the later removeActivity call from
            // onActivityDestroyed then finds nothing to remove.
            iterator.remove();
            activity.finish();
        }
    }

    public final void setCurrentActivity(@Nullable Activity activity) {
        currentActivity = activity;
    }

    public final void attachApplication(@NotNull Application application) {
        // No setup is done here.
    }

    public final void addActivity(@NotNull Activity activity) {
        // The contains check keeps each activity listed once, even if its creation is reported
        // twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public final void clearAll() {
        activities.clear();
        currentActivity = null;
    }

    public final void removeActivity(@NotNull Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}

/*
 * Each overload passes its host to Glide.with and casts the result to the app's RequestManager.
 * The cast works because GeneratedAppGlideModuleImpl gives Glide a factory that builds that class.
 */
package app.glide.request;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Glide's generated entry point: each with() returns this app's RequestManager.
 */
public final class GlideApp {
    /**
     * The class has only static methods, so it is never instantiated.
     */
    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return (RequestManager) Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Activity activity) {
        return (RequestManager) Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull FragmentActivity activity) {
        return (RequestManager) Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        // A Fragment host ties the requests to that fragment's lifecycle, not the activity's.
        return (RequestManager) Glide.with(fragment);
    }
}

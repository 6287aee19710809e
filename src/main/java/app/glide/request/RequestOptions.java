package app.glide.request;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import b.e.a.n.g_2;
import b.e.a.n.i.i_2;
import b.e.a.r.e_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every override casts the superclass result to RequestOptions, so chained calls keep this type; a
 * result of another type would throw ClassCastException.
 */
public final class RequestOptions extends e_2 implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 b(boolean triggerChangeEvent) {
        return (RequestOptions) super.b(triggerChangeEvent);
    }

    @Override
    @NonNull
    public b.e.a.r.a_2 c() {
        // Sets F on this instance and returns the same object without calling the superclass.
        F = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 d() {
        return (RequestOptions) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 e() {
        return (RequestOptions) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 f() {
        return (RequestOptions) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (RequestOptions) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 b(@DrawableRes int placeholderId) {
        return (RequestOptions) super.b(placeholderId);
    }

    @Override
    @CheckResult
    public b.e.a.r.a_2 clone() {
        return (RequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public b.e.a.r.a_2 a(@NonNull i_2 diskCacheStrategy) {
        return (RequestOptions) super.a(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public b.e.a.r.a_2 a(@NonNull Priority priority) {
        return (RequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@DrawableRes int resourceId) {
        return (RequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(boolean theme) {
        return (RequestOptions) super.a(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@NonNull b.e.a.n.c_2 option, @NonNull Object value) {
        return (RequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(int width, int height) {
        return (RequestOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@NonNull Class<?> resourceClass) {
        return (RequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@NonNull b.e.a.n.b_2 signature) {
        return (RequestOptions) super.a(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (RequestOptions) super.a(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@NonNull b.e.a.r.a_2<?> other) {
        // Unlike the other overrides, this declares RequestOptions as its return type, so callers
        // need no cast.
        return (RequestOptions) super.a(other);
    }

    @NonNull
    @Override
    public b.e.a.r.a_2 a() {
        return (RequestOptions) super.a();
    }

    @CheckResult
    @NonNull
    @Override
    public b.e.a.r.a_2 a(@NonNull g_2 transformation) {
        // Passes true as the second argument of the two-argument overload instead of calling the
        // superclass method of the same signature.
        return (RequestOptions) a(transformation, true);
    }

}

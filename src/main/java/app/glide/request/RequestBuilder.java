package app.glide.request;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import b.e.a.h_2;
import b.e.a.i_2;
import b.e.a.n.g_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * Each override casts the superclass result back to RequestBuilder so the generic type survives
 * chaining; the cast fails if the superclass returns another type.
 */
public class RequestBuilder<TranscodeType> extends h_2 implements Cloneable {
    public RequestBuilder(@NonNull b.e.a.c_2 glide, @NonNull i_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 d() {
        return (RequestBuilder<TranscodeType>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 e() {
        return (RequestBuilder<TranscodeType>) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 f() {
        return (RequestBuilder<TranscodeType>) super.f();
    }

    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> dontAnimate() {
        // Disabling animation is stored as an option set to Boolean true, not as a separate field.
        return (RequestBuilder<TranscodeType>) a(b.e.a.n.k.g.i_2.b_4, Boolean.valueOf(true));
    }

    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> b(@Nullable b.e.a.r.d_2<TranscodeType> requestListener) {
        return (RequestBuilder<TranscodeType>) super.b(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 b(boolean triggerChangeEvent) {
        return (RequestBuilder<TranscodeType>) super.b(triggerChangeEvent);
    }


    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (RequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> b(@DrawableRes int placeholderId) {
        return (RequestBuilder<TranscodeType>) super.b(placeholderId);
    }


    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> clone() {
        return (RequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> a(@NonNull b.e.a.n.i.i_2 diskCacheStrategy) {
        return (RequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public b.e.a.r.a_2 a(@NonNull Priority priority) {
        return (RequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> a(@DrawableRes int resourceId) {
        return (RequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(boolean theme) {
        return (RequestBuilder<TranscodeType>) super.a(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@NonNull b.e.a.n.c_2 option, @NonNull Object value) {
        return (RequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(int width, int height) {
        return (RequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@NonNull Class<?> resourceClass) {
        return (RequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public b.e.a.r.a_2 a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (RequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public h_2 a_6(@NonNull b.e.a.r.a_2 other) {
        return (RequestBuilder<TranscodeType>) super.a_6(other);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> a(@NonNull b.e.a.n.b_2 signature) {
        return (RequestBuilder<TranscodeType>) super.a(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public b.e.a.r.a_2 a(@NonNull g_2 transformation) {
        return (RequestBuilder<TranscodeType>) a(transformation, true);
    }

    @CheckResult
    @NonNull
    @Override
    public h_2 a(@Nullable Object model) {
        // The model is stored on this builder itself, which is returned unchanged; R and X are
        // always set together.
        R = model;
        X = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public h_2 a(@Nullable String model) {
        // Same as the Object overload: the builder itself is changed and returned, not a copy.
        R = model;
        X = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public h_2 a(@Nullable File model) {
        // Same as the Object overload: the builder itself is changed and returned, not a copy.
        R = model;
        X = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public h_2 a(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (RequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public h_2 a(@Nullable b.e.a.r.d_2 listener) {
        // The superclass result is ignored, so the caller always gets this builder back.
        super.a(listener);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public b.e.a.r.a_2 a(@NonNull b.e.a.r.a_2 options) {
        // Routed through a_6 rather than super.a, so both entry points share one path.
        return (RequestBuilder<TranscodeType>) super.a_6(options);
    }
}

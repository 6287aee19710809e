/*
 * Final subclass of Glide's RequestOptions that re-declares the fluent option methods to return
 * this type, so chains stay typed as this class. Each method delegates to the superclass and casts
 * the result, and the class keeps no fields of its own. RequestManager in this package wraps any
 * other options into an instance of this class before storing them as defaults.
 */
package app.glide.request;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public RequestOptions onlyRetrieveFromCache(boolean triggerChangeEvent) {
        // The cast works only while the superclass returns this object or a copy with the same
        // runtime class; clone() below relies on the same rule.
        return (RequestOptions) super.onlyRetrieveFromCache(triggerChangeEvent);
    }

    /**
     * Once locked, the superclass rejects option changes on this instance unless autoClone() has
     * turned on copying.
     */
    @Override
    @NonNull
    public RequestOptions lock() {
        // Locks this instance and returns the same object.
        return (RequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerCrop() {
        return (RequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerInside() {
        return (RequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions circleCrop() {
        return (RequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Values between 0.0 and 1.0 scale the requested size; for example, 0.25 on a 400 x 400
        // target gives 100 x 100.
        return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@DrawableRes int placeholderId) {
        return (RequestOptions) super.placeholder(placeholderId);
    }

    @Override
    @CheckResult
    public RequestOptions clone() {
        // Returns a separate, unlocked copy, which is the way to change options after lock().
        return (RequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (RequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions priority(@NonNull Priority priority) {
        return (RequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions error(@DrawableRes int resourceId) {
        return (RequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions skipMemoryCache(boolean theme) {
        // true bypasses the memory cache; false keeps it in use.
        return (RequestOptions) super.skipMemoryCache(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> RequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Option values are keyed by the Option object, so setting the same option twice keeps the
        // second value.
        return (RequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        // Sizes are in pixels; override(300, 200) decodes to 300 x 200 whatever the target view
        // measures.
        return (RequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class<?> resourceClass) {
        return (RequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions signature(@NonNull Key signature) {
        return (RequestOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (RequestOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Merges the values set on other onto this instance, the way
        // RequestManager.setRequestOptions builds its wrapper.
        return (RequestOptions) super.apply(other);
    }

    @NonNull
    @Override
    public RequestOptions autoClone() {
        // Locks this instance and makes later option calls work on a copy instead of failing, so
        // shared defaults are not changed in place.
        return (RequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // The superclass method passes true as the second argument of its two-argument overload.
        return (RequestOptions) super.transform(transformation);
    }

}

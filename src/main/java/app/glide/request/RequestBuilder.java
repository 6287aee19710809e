/*
 * Subclass of Glide's request builder that re-declares the fluent option and load methods so each
 * returns this subclass's type. A chain such as load(url).centerCrop().override(100, 100)
 * therefore stays typed as this builder. Every override delegates to the superclass and casts its
 * result, and the class keeps no state of its own. RequestManager in this package creates these
 * builders through its as(...) method, which is what makes the casts there hold.
 */
package app.glide.request;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

public class RequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    public RequestBuilder(@NonNull Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> centerCrop() {
        // The cast holds only while the superclass returns this object or a copy with the same
        // runtime class; any other return type would make it throw ClassCastException.
        return (RequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> centerInside() {
        return (RequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> circleCrop() {
        return (RequestBuilder<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> dontAnimate() {
        // Not an override here: it sets GifOptions.DISABLE_ANIMATION to true through set(...)
        // below, so only GIF playback is affected and other settings stay as they were.
        return (RequestBuilder<TranscodeType>) set(GifOptions.DISABLE_ANIMATION, Boolean.valueOf(true));
    }

    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (RequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean triggerChangeEvent) {
        // Passing true limits the load to cached data; false restores normal loading.
        return (RequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(triggerChangeEvent);
    }


    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotated range is 0.0 to 1.0; for example, 0.5 with a 200 x 200 target requests a
        // 100 x 100 load.
        return (RequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        // placeholderId is a drawable resource id shown while the load runs.
        return (RequestBuilder<TranscodeType>) super.placeholder(placeholderId);
    }


    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> clone() {
        // Returns the superclass copy under this type, so a caller can change the copy without
        // affecting this builder.
        return (RequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (RequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (RequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (RequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean theme) {
        // true bypasses the memory cache for this request; false keeps it in use.
        return (RequestBuilder<TranscodeType>) super.skipMemoryCache(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> RequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // dontAnimate and any other method that calls set(...) goes through this override, so its
        // cast covers them too.
        return (RequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the decoded size in pixels; for example, override(300, 200) loads at 300 x 200
        // whatever the target view measures.
        return (RequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (RequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (RequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> other) {
        // Copies the values set on other onto this builder; where both have a value, other's value
        // is kept.
        return (RequestBuilder<TranscodeType>) super.apply(other);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        // The key becomes part of the request's cache identity; a key from
        // KeyCache.getOrCreateKey(str) lets requests for the same string reuse one key object.
        return (RequestBuilder<TranscodeType>) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (RequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        // The model is stored on this builder itself, which is returned unchanged; the model and
        // its is-set flag are always set together.
        return (RequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable String model) {
        return (RequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable File model) {
        return (RequestBuilder<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // resourceId may be a drawable or a raw resource id, as the annotations allow.
        return (RequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Calls the superclass for its effect but returns this builder itself rather than the
        // superclass result, so the caller keeps the same instance.
        super.addListener(listener);
        return this;
    }
}

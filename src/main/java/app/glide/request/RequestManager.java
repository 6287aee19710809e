/*
 * Subclass of Glide's request manager that makes every builder it hands out this package's
 * RequestBuilder, and every stored set of default options this package's RequestOptions. The load
 * overloads go through asDrawable(), which the superclass builds through the overridden as(...).
 * Each load therefore returns a fresh, typed builder with the model already set.
 */
package app.glide.request;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class RequestManager extends com.bumptech.glide.RequestManager {
    public RequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not yet this app's RequestOptions are wrapped into one first.
    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof RequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Wrapping applies the given options onto a new instance, so the value passed up is of
            // this package's type in both branches.
            super.setRequestOptions(new RequestOptions().apply(options));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder this manager hands out is this app's RequestBuilder, built from the fields
        // glide and context.
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Bitmap> asBitmap() {
        // The casts in asBitmap and asDrawable depend on the superclass getting its builder from
        // as(...) above.
        return (RequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Drawable> asDrawable() {
        return (RequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable String string) {
        // Relies on asDrawable() returning a RequestBuilder; the cast throws otherwise.
        return (RequestBuilder<Drawable>) asDrawable().load(string);
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable File file) {
        // Each call starts a new builder, so two loads from the same manager share no per-request
        // options.
        return (RequestBuilder<Drawable>) asDrawable().load(file);
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (RequestBuilder<Drawable>) asDrawable().load(resourceId);
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object object) {
        return (RequestBuilder<Drawable>) asDrawable().load(object);
    }
}

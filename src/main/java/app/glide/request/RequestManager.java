package app.glide.request;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import b.e.a.i_2;
import b.e.a.o.h_2;
import b.e.a.o.m;
import b.e.a.r.e_2;

import java.io.File;

public class RequestManager extends i_2 {
    public RequestManager(@NonNull b.e.a.c_2 glide, @NonNull h_2 lifecycle, @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not yet this app's RequestOptions are wrapped into one first.
    @Override
    public void a(@NonNull e_2 options) {
        // Passing options that are already RequestOptions skips the wrapping and avoids an extra
        // copy.
        if (options instanceof RequestOptions) {
            super.a(options);
        } else {
            super.a(new RequestOptions().a(options));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public b.e.a.h_2 a(@NonNull Class resourceClass) {
        // Every builder this manager hands out is this app's RequestBuilder, built from the fields
        // m and n.
        return new RequestBuilder<>(m, this, resourceClass, n);
    }

    @NonNull
    @Override
    @CheckResult
    public b.e.a.h_2 e() {
        return (RequestBuilder) super.e();
    }

    @NonNull
    @Override
    @CheckResult
    public b.e.a.h_2 f() {
        return (RequestBuilder) super.f();
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> a(@Nullable String string) {
        // Relies on f() returning a RequestBuilder; the cast throws otherwise.
        return (RequestBuilder<Drawable>) f().a(string);
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> a(@Nullable File file) {
        return (RequestBuilder<Drawable>) f().a(file);
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> a(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (RequestBuilder<Drawable>) f().a(resourceId);
    }

    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> a(@Nullable Object object) {
        return (RequestBuilder<Drawable>) f().a(object);
    }
}

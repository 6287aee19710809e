@file:JvmName("UtilsKt")

package app.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.glide.request.GlideApp
import app.glide.request.KeyCache
import app.glide.request.RequestManager
import app.net.service.ApiUrlConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

@JvmField
var lastClickTime: Long = 0
@JvmField
var lastClickId = -1

fun Long.formatTime(formatPattern: String, isSecond: Boolean = false): String {
    val format = SimpleDateFormat(formatPattern, Locale.getDefault())
    // SimpleDateFormat works in epoch milliseconds, so second values are scaled up first.
    val newTime = if (isSecond) {
        this * 1000
    } else {
        this
    }
    return format.format(newTime)
}

fun getColor(context: Context, @ColorRes resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resId)
}

fun Context.getXmlString(@StringRes resId: Int): String {
    return resources.getString(resId)
}

@JvmName("getXmlStringOf")
fun getXmlString(context: Context, @StringRes resId: Int): String = context.getXmlString(resId)

fun Context.getXmlStringArray(@ArrayRes resId: Int): Array<String> {
    return resources.getStringArray(resId)
}

@JvmName("getXmlStringArrayOf")
fun getXmlStringArray(context: Context, @ArrayRes resId: Int): Array<String> = context.getXmlStringArray(resId)

fun Int.dpToPxInt(): Int {
    // Truncates: 10 dp at density 2.75 is 27.5 px, giving 27.
    return toFloat().dpToPx().toInt()
}

fun Float.dpToPx(): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
    )
}

fun getLocalizedString(resId: Int): String {
    // Returns an empty string while no app context is set.
    return AppSession.instance.appContext?.getString(resId).orEmpty()
}

fun showToastRes(@StringRes strRes: Int) {
    showToast(getLocalizedString(strRes))
}

fun createTextDrawable(text: String, size: Float, color: Int, fixWidth: Int, fixHeight: Int = 0): Drawable {
    val textPaint = Paint()
    //设置TxtSize
    textPaint.textSize = size
    //设置Color
    textPaint.color = color
    textPaint.style = Paint.Style.FILL
    textPaint.textAlign = Paint.Align.LEFT
    val fm = textPaint.fontMetrics

    // Example: top -30 and bottom 8 give distance 38 and middle 19; without fixHeight the bitmap
    // is 19 px tall and the baseline sits at y = 19.
    val height = fm.top
    val bottom = fm.bottom
    val distance = Math.abs(height) + Math.abs(bottom)
    val middle = distance / 2

    val bitmap = Bitmap.createBitmap(fixWidth, if (fixHeight <= 0) middle.toInt() else fixHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)
    //绘制Text
    canvas.drawText(text, 0f, middle, textPaint)
    val drawable: Drawable = BitmapDrawable(Resources.getSystem(), bitmap)
    // Bounds are set so callers that draw it without sizing it get its intrinsic size.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    return drawable
}

fun Context.isSilentMode(): Boolean {
    val systemService = this.getSystemService(Context.AUDIO_SERVICE)
    // Vibrate counts as silent; if the service is not an AudioManager the result is false.
    if (systemService is AudioManager) {
        return systemService.ringerMode != AudioManager.RINGER_MODE_NORMAL //获取手机调音模式：静音/震动/普通
    }
    return false
}

// prepends the base url to a non-empty path
fun String.splicePathUrl(): String {
    // An empty path stays empty instead of turning into the bare base url.
    return if (!isEmpty()) {
        ApiUrlConfig.instance.getDataUrl() + this
    } else {
        this
    }
}

/**
 * Open a Url with installed apps
 */
fun openUrl(url: String) {
    try {
        val app = Utils.getApp()
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Needed to start an activity from a context that is not an Activity. Failures, such as no
        // app handling the url, are printed and swallowed.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(viewIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getFragmentColor(fragment: Fragment, @ColorRes resId: Int): Int {
    // Throws when the fragment has no context, such as after detach.
    return ContextCompat.getColor(fragment.context!!, resId)
}

fun showToast(msg: CharSequence) {
    val utils = ToastUtils.make()
    val application = Utils.getApp()
    utils.setBgColor(getColor(application, R.color.black_90))
    utils.setTextColor(Color.WHITE)
    utils.show(msg)
}

fun String.isNumeric(): Boolean {
    // Accepts an optional sign, digits, and an optional fraction with digits after the dot:
    // "-12.5" matches; "12.", ".5" and "1e3" do not.
    return length > 0 && this.matches(Regex("[-+]?[0-9]+([.][0-9]+)?"))
}

/**
 * Example: 3,725,000 ms is 3725 s, giving 01:02:05. Without hours the minutes wrap at 60, so the
 * same value gives 02:05. The pattern must not use more values than are passed.
 */
fun Long.formatDuration(formatPattern: String = "%1\$02d:%2\$02d:%3\$02d", millSecond: Boolean = true, hasHours: Boolean = true, hasMin: Boolean = true): String {
    val seconds = if (millSecond) this / 1000 else this
    return if (hasHours) {
        String.format(null, formatPattern, seconds / 60 / 60, seconds / 60 % 60, seconds % 60)
    } else if (hasMin) {
        String.format(null, formatPattern, seconds / 60 % 60, seconds % 60)
    } else {
        String.format(null, formatPattern, seconds % 60)
    }
}

fun Context.restartApp(durationToRestart: Boolean) {
    val intentRestart = this.packageManager.getLaunchIntentForPackage(packageName)
    intentRestart?.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    )
    // Without a launch intent nothing happens. Otherwise, when durationToRestart is true, the
    // process is killed right after the start is requested.
    if (intentRestart != null) {
        startActivity(intentRestart)
        if (durationToRestart) {
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }
}

// 0: English, 1: Hindi, other: system default
fun Context.matchLocal(environment: Int) {
    AppSession.instance.setEnvironment(environment)
    val newLocale = when (environment) {
        0 -> Locale.ENGLISH
        1 -> Locale("hi")
        else -> {
            Locale.getDefault()
        }
    }
    val res = resources
    val config = res.configuration
    // From API 24 the list also becomes the process default locale list; below that only this
    // configuration changes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val localeList = LocaleList(newLocale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
    } else {
        config.setLocale(newLocale)
    }

    val modified = createConfigurationContext(config)
    val appContext = object : ContextThemeWrapper(modified, R.style.Theme_AppCompat) {
        override fun applyOverrideConfiguration(configuration: Configuration?) {
            configuration?.setTo(config)
            super.applyOverrideConfiguration(configuration)
        }
    }
    // Strings read through getLocalizedString come from this context, so they follow the chosen
    // locale.
    AppSession.instance.setAppContext(appContext)
}


fun Context.startActivity(activityCls: Class<*>) {
    val intent = Intent(this, activityCls)
    startIntent(intent)
}

@JvmName("startActivityOf")
fun startActivity(context: Context, activityCls: Class<*>) = context.startActivity(activityCls)

fun startIntent(intent: Intent) {
    ActivityUtils.startActivity(intent)
}

// 获取清单文件标签内容
fun Context.getAppMetaData(key: String): String {
    val packageManager = this.packageManager
    var appMetaData = ""
    if (packageManager != null) {
        val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        if (info.metaData != null) {
            // Bundle.getString yields null for values that are not strings, such as numeric
            // meta-data, so those also read as empty.
            appMetaData = info.metaData.getString(key) ?: ""
        }
    }
    return appMetaData
}

fun Context.getChannelName(): String {
    return getAppMetaData("APP_CHANNEL")
}

/**
 * 调用系统分享对话框，分享文本数据
 * @param shareContent 分享文本内容
 */
fun Activity.shareText(shareContent: String) {
    val shareIntent = Intent()
    shareIntent.apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareContent)
        type = "text/plain"
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(Intent.createChooser(shareIntent, "share with:"))
}

@JvmName("shareTextOf")
fun shareText(activity: Activity, shareContent: String) = activity.shareText(shareContent)

fun Context.loadImage(url: Any?, targetView: ImageView, @DrawableRes placeholder: Int = -1, @DrawableRes error: Int = -1,
                      animate: Boolean = false, modifier: String? = null, requestListener: RequestListener<Drawable>? = null) {
    cancelLoadImage(targetView)
    val glide = when (this) {
        is FragmentActivity -> GlideApp.with(this)
        is Activity -> GlideApp.with(this)
        else -> {
            GlideApp.with(this)
        }
    }
    applyImageOptions(glide, url, animate, placeholder, error, targetView, modifier, requestListener)
}

fun Context.cancelLoadImage(cancelView: View) {
    when (this) {
        is FragmentActivity -> GlideApp.with(this).clear(cancelView)
        is Activity -> GlideApp.with(this).clear(cancelView)
        else -> {
            GlideApp.with(this).clear(cancelView)
        }
    }
}

fun Fragment.cancelLoadImage(cancelView: View) {
    GlideApp.with(this).clear(cancelView)
}

fun Context.loadRawImage(url: Any?, targetView: ImageView, modifier: String? = null, requestListener: RequestListener<Bitmap>? = null) {
    cancelLoadImage(targetView)
    val requestManager = GlideApp.with(this)
    loadBitmapRequest(requestManager, url, targetView, modifier, requestListener)
}

fun Fragment.loadRawImage(url: Any?, targetView: ImageView, modifier: String?, requestListener: RequestListener<Bitmap>?) {
    cancelLoadImage(targetView)
    val requestManager = GlideApp.with(this)
    loadBitmapRequest(requestManager, url, targetView, modifier, requestListener)
}


fun loadBitmapRequest(requestManager: com.bumptech.glide.RequestManager, url: Any?, imageView: ImageView, modifier: String?, requestListener: RequestListener<Bitmap>?) {
    val glideRequest = requestManager.asBitmap()
    val loadedRequest = if (url is String) {
        glideRequest.load(url)
    } else if (url is Int) {
        glideRequest.load(url)
    } else if (url is File) {
        glideRequest.load(url)
    } else {
        glideRequest.load(url)
    }

    (if (modifier.isNullOrEmpty()) loadedRequest else glideRequest.signature(KeyCache.instance.getOrCreateKey(modifier)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(requestListener)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                }
            })

}

fun applyImageOptions(requestManager: RequestManager, url: Any?, animate: Boolean, @DrawableRes placeholder: Int,
                      @DrawableRes error: Int, imageView: ImageView, modifier: String?, requestListener: RequestListener<Drawable>?) {
    // A null or empty url starts no request. The placeholder is shown, else the error image, else
    // the view is left as is; -1 means none.
    if (url == null || (url is String && url.isEmpty())) {
        if (placeholder != -1) {
            imageView.setImageResource(placeholder)
        } else if (error != -1) {
            imageView.setImageResource(error)
        }
        return
    }
    val request = if (url is String) {
        requestManager.load(url)
    } else if (url is Int) {
        requestManager.load(url)
    } else if (url is File) {
        requestManager.load(url)
    } else {
        requestManager.load(url)
    }

    var glide = if (modifier == null) request else request.signature(KeyCache.instance.getOrCreateKey(modifier))
    glide = if (animate) glide else request.dontAnimate()
    glide = if (placeholder != -1) request.placeholder(placeholder) else glide
    glide = if (error != -1) request.error(error) else glide
    glide.diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(imageView)
}

@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun LinearLayout.getGravityForAllApi(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        gravity
    } else {
        // below API 24 the gravity is read from the mGravity field by reflection
        val clazz: Class<*> = LinearLayout::class.java
        val gravityField = clazz.getDeclaredField("mGravity")
        gravityField.isAccessible = true
        gravityField.getInt(this)
    }
}

fun Double.formatNumber(maxFractionDigits: Int = 2): String {
    // Grouping and decimal separators follow the default locale: 1234.5678 gives "1,234.57" in an
    // English locale.
    val format = DecimalFormat().apply {
        isGroupingUsed = true
        maximumFractionDigits = maxFractionDigits
    }
    return format.format(this)
}

/**
 * A repeat of the same id within 1000 ms counts as fast and does not move the window, so the
 * window runs from the last accepted click. A different id is never fast.
 */
fun isFastClick(id: Int): Boolean {
    if (System.currentTimeMillis() - lastClickTime < 1000 && id == lastClickId) {
        return true
    }
    lastClickTime = System.currentTimeMillis()
    lastClickId = id
    return false
}

/**
 * -1 is also the initial lastClickId, so this shares one window with isFastClick(-1).
 */
fun isFastClickAny(): Boolean {
    return isFastClick(-1)
}

fun interval(period: Long, unit: TimeUnit = TimeUnit.MILLISECONDS, intervalAction: (Long) -> Unit): Disposable {
    return Flowable.interval(period, unit)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                intervalAction(it)
            })
}

/**
 * Each tick value n is reported as duration - n, and onFinish fires right after the tick that
 * reports 0.
 */
fun countdown(duration: Long, listener: TickListener): Disposable {
    return Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .take(duration + 1)
            .map(Function<Long, Long> {
                duration - it
            })
            .subscribe(Consumer<Long> {
                listener.onTick(it)
                if (it == 0L) listener.onFinish()
            })
}

/**
 * Colours the builder's text from start to its end, and hands back span for the caller to set over
 * the same range (the deposit success amount: a size span in the label's colour).
 */
fun SpannableStringBuilder.colorSpan(span: Any, start: Int, flags: Int, @ColorInt color: Int): Any {
    setSpan(ForegroundColorSpan(color), start, length, flags)
    return span
}

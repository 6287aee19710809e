/*
 * Centers a view vertically on the full screen by setting its top margin when run; for a screen
 * 1920 px tall and a view 600 px tall, the margin is 660.
 */
package app.util

import com.blankj.utilcode.util.Utils
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class ViewVerticalCenterer(private val contentView: View) : Runnable {

    override fun run() {

        //当前内容的高度
        val h = contentView.height
        // Height stays 0 before layout, so run this afterwards; the cast fails unless the params
        // are MarginLayoutParams.
        val marginLayoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val height: Int = if (null == wm) -1 else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val point = Point()
                wm.defaultDisplay.getRealSize(point)
                point.y
            } else {
                wm.defaultDisplay.height
            }
        }
        marginLayoutParams.topMargin = (height - h) / 2
        contentView.layoutParams = marginLayoutParams
    }

}

/*
 * OK button of the language dialog. It dismisses, then stores and sends the selected language if
 * it differs from currentIndex, which is the language read when the dialog opened. It then
 * restarts the app after 200 ms, unless the change is from unset (-1) to English (0).
 */
package com.renbeto.common.util

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.mvp.model.GameDataModel
import app.settings.restartApp
import app.util.AppDataCache
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.LanguageSetItem

class LanguageConfirmClickListener(private val dialog: Dialog, private val list: MutableList<LanguageSetItem>, private val currentIndex: Int, private val presenter: BasePresenter<*, *>, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val selectedItem = list.firstOrNull { it.isSelected }
        val index = selectedItem?.index
        // If no item is selected, nothing changes.
        index ?: return
        // 相同的语言不做修改
        if (currentIndex == index) return
        // For example, going from 0 to 1 saves 1 and restarts, while going from -1 to 0 saves 0
        // without restarting.
        AppDataCache.instance.setLanguage(index)
        GameDataModel(presenter).selectLanguage(index)
        // 默认(未设置)和英语不重启
        if (currentIndex == -1 && index == 0) return
        // The restart is posted to the main looper to run 200 ms later, rather than inside the
        // click.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                context.restartApp(true)
            }
        }, 200)
    }


}

package com.renbeto.takemoney.activity

import app.util.ext.shareText
import app.util.AppDataCache

class RandomQuitPlayerShareAction(
      private val activity: ForecastFunction3Activity
) : () -> Unit {
  /**
   * Shares the text from AppDataCache.getNetImageByName(), using the activity as context.
   */
  override fun invoke() = with(activity) { shareText(this, AppDataCache.getNetImageByName()) }
}

package com.renbeto.takemoney.activity

import app.settings.shareText
import app.util.AppDataCache

class ChangeAllPlayerAvatarInviteStatusShareAction(
      private val activity: ForecastFunction3Activity
) : () -> Unit {
  /**
   * Shares the invite text from AppDataCache.getShareText(), using the activity as context.
   */
  override fun invoke() = with(activity) { shareText(this, AppDataCache.instance.getShareText()) }
}

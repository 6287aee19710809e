/*
 * Gives a coordinate for step i of a row placed from a seat position, with steps spaced by base:
 * left seats start past the view's width plus offset, center shifts back 30% of size, right seats
 * start two sizes before offset.
 */
package com.renbeto.takemoney.activity

import android.view.View
import app.settings.dpToPx
import com.renbeto.common.entity.Player

class TargetViewXYFunction(
      private val position: Player.Position,
      private val view: View,
      private val offset: Int,
      private val size: Int
) : (Int) -> Float {
  override fun invoke(i: Int): Float {
    val base = 13f.dpToPx()
    return when (position) {
      // If base is 13, view width 100, offset 10 and i is 2: 26 + 110 + 13 = 149.
      Player.Position.LEFT_TOP, Player.Position.LEFT_BOTTOM -> base * i.toFloat() + (view.width + offset) + base
      Player.Position.CENTER -> base * i.toFloat() + offset - size * 0.3f
      Player.Position.RIGHT_BOTTOM, Player.Position.RIGHT_TOP -> base * i.toFloat() + (offset - size * 2f)
    }
  }
}

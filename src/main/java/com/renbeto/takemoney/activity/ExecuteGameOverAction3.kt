/*
 * Game-over sequence on the activity: after one second it may drop one packed, non-user player
 * from currentPlayers, then waits four more seconds and calls setupNewGame.
 */
package com.renbeto.takemoney.activity

import com.renbeto.common.entity.Player
import kotlinx.coroutines.delay

suspend fun ForecastFunction3Activity.executeGameOverAction3() {
  delay(1000L)
  val players = currentPlayers
  if (players != null) {
    val active = players.filter { it.action == Player.Action.PACKED && !it.isCurrentUser }
    // Needs at least two packed opponents; with zero or one, nothing is removed.
    if (active.size > 1) {
      // nextInt(2) yields 0 or 1, so removal happens about half the time.
      val rand = random.nextInt(2)
      if (rand == 1) {
        // Randomly removes one packed player from the table.
        val shown = active.random()
        // If no nickname matches, currentPlayers still gets a new array with the same players.
        val affected = players.find { it.nickname == shown.nickname }
        val newPlayers = players.toMutableList()
        if (affected != null) {
          val imageView = getAvatarViewByPosition(affected.position)
          imageView.setInviteAction(RandomQuitPlayerShareAction(this))
          newPlayers.remove(affected)
        }
        currentPlayers = newPlayers.toTypedArray()
      }
    }
  }
  delay(4000L)
  setupNewGame()
}

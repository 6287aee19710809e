/*
 * Plays a sound on soundPool at full volume and rate; returns stream ID, or 0 without pool.
 */
package com.renbeto.takemoney.activity

fun ForecastFunction3Activity.playSoundStream(sound: Int, loop: Boolean): Int {
  // Looping: priority 1, loop -1 (forever); otherwise priority 0, once.
  val stream1 = soundPool?.play(
        sound,
        1f,
        1f,
        if (loop) 1 else 0,
        if (loop) -1 else 0,
        1f) ?: 0
  val stream = stream1
  return stream
}

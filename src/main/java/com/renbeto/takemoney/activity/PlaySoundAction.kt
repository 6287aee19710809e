/*
 * Plays soundId on the activity's SoundPool, looping forever with priority 1 when looped, and
 * stores the stream id in playIdRef, or 0 without a pool.
 */
package com.renbeto.takemoney.activity

import kotlin.jvm.internal.Ref.IntRef

internal class PlaySoundAction(
    private val activity: LuckyCardsActivity,
    private val playIdRef: IntRef,
    private val looped: Boolean,
    private val soundId: Int) {

    fun invokeSuspend() {
        val streamId = activity.soundPool?.play(
            soundId, 1f, 1f,
            if (looped) 1 else 0, if (looped) -1 else 0, 1f)
        playIdRef.element = streamId ?: 0
    }

}

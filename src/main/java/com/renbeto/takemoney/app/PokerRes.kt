/*
 * Maps a card number from 1 to 52 to its drawable resource id, or to -1 when the number is outside
 * that range. The number first picks a suit by range. Its position within that suit then indexes
 * the suit's list of 13 drawables, ordered from rank 2 up to rank 14.
 */
package com.renbeto.takemoney.app

import com.crownvip88.pro.R

object PokerRes {
    /**
     * Example: x = 14 falls in HEART's 14..26, and (14 - 1) % 13 = 0 selects ic_heart2. x = 52
     * falls in DIAMOND, and 51 % 13 = 12 selects ic_diamand14. x = 0 or x = 53 matches no suit and
     * returns -1.
     */
    fun getCardResId(x: Int): Int {
        val y = PokerSuit.values().firstOrNull { x in it.range }
        return if (y != null) {
            val list = when (y) {
                PokerSuit.DIAMOND -> diamondResIds
                PokerSuit.CLUB -> clubResIds
                PokerSuit.HEART -> heartResIds
                PokerSuit.SPADES -> spadeResIds
            }
            // Each list has exactly cardsPerSuit entries and the index stays within 0..12, so
            // getOrNull finds an entry for every number a suit accepts.
            list.getOrNull((x - 1) % cardsPerSuit) ?: -1
        } else {
            -1
        }
    }

    private val deckRange = 1..52
    /**
     * 52 cards split across four suits gives 13.
     */
    private val cardsPerSuit = deckRange.count() / 4
    private val diamondResIds = listOf(
        R.drawable.ic_diamand2,
        R.drawable.ic_diamand3,
        R.drawable.ic_diamand4,
        R.drawable.ic_diamand5,
        R.drawable.ic_diamand6,
        R.drawable.ic_diamand7,
        R.drawable.ic_diamand8,
        R.drawable.ic_diamand9,
        R.drawable.ic_diamand10,
        R.drawable.ic_diamand11,
        R.drawable.ic_diamand12,
        R.drawable.ic_diamand13,
        R.drawable.ic_diamand14
    )
    private val clubResIds = listOf(
        R.drawable.ic_club2,
        R.drawable.ic_club3,
        R.drawable.ic_club4,
        R.drawable.ic_club5,
        R.drawable.ic_club6,
        R.drawable.ic_club7,
        R.drawable.ic_club8,
        R.drawable.ic_club9,
        R.drawable.ic_club10,
        R.drawable.ic_club11,
        R.drawable.ic_club12,
        R.drawable.ic_club13,
        R.drawable.ic_club14
    )
    private val heartResIds = listOf(
        R.drawable.ic_heart2,
        R.drawable.ic_heart3,
        R.drawable.ic_heart4,
        R.drawable.ic_heart5,
        R.drawable.ic_heart6,
        R.drawable.ic_heart7,
        R.drawable.ic_heart8,
        R.drawable.ic_heart9,
        R.drawable.ic_heart10,
        R.drawable.ic_heart11,
        R.drawable.ic_heart12,
        R.drawable.ic_heart13,
        R.drawable.ic_heart14
    )
    private val spadeResIds = listOf(
        R.drawable.ic_spade2,
        R.drawable.ic_spade3,
        R.drawable.ic_spade4,
        R.drawable.ic_spade5,
        R.drawable.ic_spade6,
        R.drawable.ic_spade7,
        R.drawable.ic_spade8,
        R.drawable.ic_spade9,
        R.drawable.ic_spade10,
        R.drawable.ic_spade11,
        R.drawable.ic_spade12,
        R.drawable.ic_spade13,
        R.drawable.ic_spade14
    )

    /**
     * The four ranges do not overlap and together cover 1..52, so firstOrNull finds at most one
     * suit and the order of declaration does not matter.
     */
    enum class PokerSuit(val range: IntRange) {
        DIAMOND(40..52), CLUB(27..39), HEART(14..26), SPADES(1..13)
    }
}

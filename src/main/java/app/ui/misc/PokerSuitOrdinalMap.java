/*
 * Maps each PokerSuit enum constant, by its ordinal, to a fixed case number from 1 to 4, so a
 * switch can branch on suits through this array; any ordinal not set here reads 0.
 */
package app.ui.misc;

import com.renbeto.takemoney.app.PokerRes;

public final class PokerSuitOrdinalMap {
    public static final int[] $SwitchMap$com$dbb$takemoney$app$PokerRes$PokerSuit = new int[PokerRes.PokerSuit.values().length];

    static {
        $SwitchMap$com$dbb$takemoney$app$PokerRes$PokerSuit[PokerRes.PokerSuit.DIAMOND.ordinal()] = 1;
        $SwitchMap$com$dbb$takemoney$app$PokerRes$PokerSuit[PokerRes.PokerSuit.CLUB.ordinal()] = 2;
        $SwitchMap$com$dbb$takemoney$app$PokerRes$PokerSuit[PokerRes.PokerSuit.HEART.ordinal()] = 3;
        $SwitchMap$com$dbb$takemoney$app$PokerRes$PokerSuit[PokerRes.PokerSuit.SPADES.ordinal()] = 4;
    }
}

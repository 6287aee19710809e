/*
 * Compares two players by the sequence index of their seat position, boxing both as Integer and
 * handing them to a helper that returns the result.
 */
package app.takemoney.listeners;

import com.renbeto.common.entity.Player;

import java.util.Comparator;

/**
 * 按玩家的座位顺序排序
 */
public final class PlayerSeatComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return b.g.a.c.h0.i_2.a(Integer.valueOf(((Player)t).getPosition().getSequenceIndex()), Integer.valueOf(((Player)t2).getPosition().getSequenceIndex()));
    }
}

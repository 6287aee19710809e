/*
 * Orders players by the sequence index of their seat position in ascending order; the compared
 * values must be Player or the casts throw.
 */
package app.takemoney.listeners;

import com.renbeto.common.entity.Player;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PlayerPositionComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(Integer.valueOf(((Player)first).getPosition().getSequenceIndex()), Integer.valueOf(((Player)second).getPosition().getSequenceIndex()));
   }
}

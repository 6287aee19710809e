package com.renbeto.takemoney.activity

import com.renbeto.common.entity.Player

/**
 * Sorts Player.Position values by ascending sequenceIndex; any non-Position element throws
 * ClassCastException.
 */
class PositionSequenceComparator2<T> : Comparator<T> {
  override fun compare(first: T, second: T) =
      (first as Player.Position).sequenceIndex.compareTo((second as Player.Position).sequenceIndex)
}

/*
 * Orders product settings by product key in natural ascending order; compareValues places a null
 * key before any non-null key.
 */
package app.takemoney.listeners;

import com.renbeto.common.entity.ProductSettings;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ProductKeyComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues((Comparable) ((ProductSettings)first).getProductKey(), (Comparable) ((ProductSettings)second).getProductKey());
   }
}

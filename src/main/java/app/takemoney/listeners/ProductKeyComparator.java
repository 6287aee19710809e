package app.takemoney.listeners;

import com.renbeto.common.entity.ProductSettings;

import b.g.a.c.h0.i_2;

import java.util.Comparator;

public final class ProductKeyComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      // Elements must be ProductSettings and their product keys must be mutually Comparable.
      return i_2.a((Comparable) ((ProductSettings)first).getProductKey(), (Comparable) ((ProductSettings)second).getProductKey());
   }
}

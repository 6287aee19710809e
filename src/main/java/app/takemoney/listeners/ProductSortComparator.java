/*
 * Orders ProductInfo items by sortAsc from smallest to largest: values 3 and 5 give 3 - 5 = -2,
 * which puts the 3 first; callers share the single static instance.
 */
package app.takemoney.listeners;

import com.renbeto.common.entity.ProductInfo;

import java.util.Comparator;

public final class ProductSortComparator<T> implements Comparator {
    public static final ProductSortComparator instance = new ProductSortComparator<>();

    @Override
    public int compare(Object obj, Object obj2) {
        return ((ProductInfo)obj).getSortAsc() - ((ProductInfo)obj2).getSortAsc();
    }
}

/*
 * Holds up to three Class references as one composite key: equals compares the first two with
 * equals and the third with null allowed, and hashCode mixes the same three values, so equal keys
 * hash alike in hash-based maps. firstType and secondType must be set before the key is compared
 * or hashed, because both methods call them directly.
 */
package app.pool.keys;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Key made of two required classes and an optional third class.
 */
public class MultiClassKey {
    public Class<?> firstType;
    public Class<?> secondType;
    public Class<?> thirdType;

    public MultiClassKey() {}

    public MultiClassKey(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third
    ) {
        this.firstType = first;
        this.secondType = second;
        this.thirdType = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        MultiClassKey key = (MultiClassKey) o;

        if (!firstType.equals(key.firstType)) return false;
        if (!secondType.equals(key.secondType)) return false;
        if (!java.util.Objects.equals(thirdType, key.thirdType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = firstType.hashCode() * 31 + secondType.hashCode();
        // A null third class adds 0 here, matching equals, where two null thirds count as equal.
        result = result * 31 + (thirdType == null ? 0 : thirdType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + firstType
                + ", second=" + secondType
                + '}';
    }
}

package app.pool.factory;

import androidx.annotation.NonNull;

import java.util.List;

/** Empties a list before it goes back into FactoryPools' list pool. */
public final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
    @Override
    public void reset(@NonNull List<T> object) {
        object.clear();
    }
}

package app.pool.factory;

import java.util.ArrayList;
import java.util.List;

/** Makes the empty lists that FactoryPools' list pool hands out. */
public final class ListFactory<T> implements FactoryPools.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}

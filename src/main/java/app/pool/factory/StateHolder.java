package app.pool.factory;

/** Holds whether a Poolable object is in its pool. */
public abstract class StateHolder {

    public static final class FlagStateHolder extends StateHolder {
        public boolean pooled;
    }
}

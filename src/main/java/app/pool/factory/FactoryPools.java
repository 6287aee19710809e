package app.pool.factory;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

public final class FactoryPools {

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> createSimplePool(
            int size, @NonNull Factory<T> factory) {
        // The unchecked cast holds because the no-op resetter never touches its argument.
        return createPool(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * Creates a pool of List objects backed by a pool of size 20.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        int maxPoolSize = 20;
        Factory<List<T>> factory = new ListFactory<>();
        Resetter<List<T>> resetter = new ListResetter<>();
        return createPool(new Pools.SynchronizedPool<List<T>>(maxPoolSize), factory, resetter);
    }

    @NonNull
    public static <T> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new ResetPool<>(pool, factory, resetter);
    }

    /**
     * Wraps a pool: acquiring falls back to the factory when nothing is available, and releasing
     * resets the object first.
     */
    public static final class ResetPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResetPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                  @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the backing pool means no instance was available, so a new one is built.
            if (result == null) {
                result = factory.create();
                // The check keeps the message string from being built unless verbose logging is on
                // for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Poolable objects must return a FlagStateHolder here and in release, or the cast
            // throws ClassCastException.
            if (result instanceof Poolable) {
                ((StateHolder.FlagStateHolder) ((Poolable) result).getStateHolder()).pooled = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((StateHolder.FlagStateHolder) ((Poolable) instance).getStateHolder()).pooled = true;
            }
            // The pooled flag is set before reset, so the resetter already sees the object as
            // pooled.
            resetter.reset(instance);
            // Returns whatever the backing pool reports for taking the instance back.
            return pool.release(instance);
        }
    }

    /**
     * A callback that is called to create new instances of T for the pool when there are none
     * available.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * A callback that is called to reset objects before they are re-added to the pool.
     *
     * @param <T> The type of object being reset.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /** Pooled object that exposes the holder of its pooled state. */
    public interface Poolable {
        @NonNull
        StateHolder getStateHolder();
    }
}

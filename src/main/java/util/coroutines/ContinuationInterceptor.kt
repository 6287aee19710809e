package util.coroutines

import kotlin.SinceKotlin

/**
 * Its companion is the only key, so a context holds at most one interceptor.
 */
@SinceKotlin("1.3")
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

}

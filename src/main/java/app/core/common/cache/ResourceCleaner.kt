package app.core.common.cache

import app.glide.request.KeyCache

/**
 * Drops what the app cached for its images while the home screen ran.
 */
object ResourceCleaner {

    @JvmStatic
    fun clear() {
        KeyCache.cache.clear()
    }
}

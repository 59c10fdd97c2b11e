package net.belbetec.api.util

import net.belbetec.api.cache.ResponseCache
import net.belbetec.api.request.Common.BaseServerDA

/**
 * The cache is keyed by the formatted request URL, which getRequestString() gives; removal runs
 * only when an entry exists.
 */
fun BaseServerDA.removeFromCache(cache: ResponseCache) {
    val hash = getRequestString()
    if (cache.getResponse(hash) != null) {
        cache.removeResponse(hash)
    }
}

/**
 * A null argument always gives false, since the array holds no nulls.
 */
fun Array<String>.has(string: String?): Boolean {
    return contains(string)
}

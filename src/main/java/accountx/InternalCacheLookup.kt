package accountx

import okhttp3.internal.cache.InternalCache

object InternalCacheLookup : () -> InternalCache? {

    // The client does not expose its internal cache, so it is read through reflection.
    override fun invoke(): InternalCache? {
        return try {
            val declaredMethod = BoxHttpClient.client::class.java.getDeclaredMethod("internalCache").apply {
                isAccessible = true
            }
            // The value is kept in BoxHttpClient.cache, so a later failed lookup returns the last
            // value read.
            BoxHttpClient.cache = declaredMethod.invoke(BoxHttpClient.client) as InternalCache
            BoxHttpClient.cache
        } catch (e: Exception) {
            e.printStackTrace()
            BoxHttpClient.cache
        }
    }
}

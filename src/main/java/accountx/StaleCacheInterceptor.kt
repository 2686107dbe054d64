package accountx

import accountx.HttpUtils.closeQuietly
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object StaleCacheInterceptor : Interceptor {

    // Forces the cached copy while it is younger than the request's allowed age (in seconds).
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tag = request.tag()
        if (tag is HttpRequest && tag.forceCacheAge >= 0) {
            val internalCache = BoxHttpClient.internalCache
            val response: Response? = internalCache?.get(request)
            if (response != null) {
                val expires = response.sentRequestAtMillis()
                // Only the send time is needed, so the cached response is closed at once to
                // release the cache entry.
                response.closeQuietly()
                // abs also accepts timestamps ahead of the clock; e.g. forceCacheAge 60 allows
                // 60000 ms.
                if (abs(System.currentTimeMillis() - expires) < TimeUnit.SECONDS.toMillis(tag.forceCacheAge.toLong())) {
                    return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
                }
            }
        }
        return chain.proceed(request)
    }

}

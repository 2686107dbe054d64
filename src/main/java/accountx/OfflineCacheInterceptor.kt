/*
 * Turns failed network calls into fallbacks chosen by the HttpRequest tag's cache policy: first a
 * retry forcing the network, then a request forcing or limiting cache use. Each response that gets
 * replaced is closed before the new one is kept. When nothing at all came back, a built 504
 * response carrying the failure text is returned, so callers always receive a Response.
 */
package accountx

import accountx.HttpUtils.closeQuietly
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.Util
import okhttp3.internal.http.HttpDate
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

object OfflineCacheInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var failReason = "no response data!"
        // A thrown error becomes a null response, and its text is kept for the 504 built at the
        // end.
        var response = try {
            chain.proceed(request)
        } catch (th: Throwable) {
            failReason = th.toString()
            null
        }
        if (response == null || !response.isSuccessful) {
            // Requests without an HttpRequest tag get no fallback.
            val requestHttp = request.tag() as? HttpRequest
            if (requestHttp != null) {
                if (requestHttp.cachePolicy == HttpRequest.CachePolicy.NetworkCachePolicy) {
                    try {
                        // Only NetworkCachePolicy retries with FORCE_NETWORK; a failure here is
                        // ignored so the cache step still runs.
                        val networkResponse = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
                        if (networkResponse?.takeIf { it.isSuccessful } != null) {
                            response.closeQuietly()
                            response = networkResponse
                        } else {
                            networkResponse.closeQuietly()
                        }

                    } catch (ignored: Throwable) {
                        // ignored, the cache is tried next
                    }
                }
                if (response == null || !response.isSuccessful) {
                    val requestCacheControl = when {
                        // Redirect-following requests under NoCachePolicy or MemoryCachePolicy
                        // accept any cached copy regardless of age.
                        requestHttp.isFollowRedirects && (requestHttp.cachePolicy == HttpRequest.CachePolicy.NoCachePolicy || requestHttp.cachePolicy == HttpRequest.CachePolicy.MemoryCachePolicy) -> CacheControl.FORCE_CACHE
                        requestHttp.isCacheable && requestHttp.cachePolicy == HttpRequest.CachePolicy.MemoryCachePolicy -> {
                            CacheControl.Builder().apply {
                                // E.g. cacheMaxAge 300 accepts a cached copy up to 300 seconds
                                // stale.
                                if (requestHttp.cacheMaxAge >= 0) {
                                    // A negative cacheMaxAge adds no max-stale limit.
                                    maxStale(requestHttp.cacheMaxAge, TimeUnit.SECONDS)
                                }
                                noTransform()
                            }.build()
                        }
                        else -> null
                    }
                    if (requestCacheControl != null) {
                        val cacheRequest = request.newBuilder().cacheControl(requestCacheControl).build()
                        val cacheResponse = chain.proceed(cacheRequest)
                        // The cached copy wins only if it is successful; otherwise the earlier
                        // failed response is kept.
                        response = if (cacheResponse?.takeIf { it.isSuccessful } != null) {
                            response.closeQuietly()
                            cacheResponse
                        } else {
                            cacheResponse.closeQuietly()
                            response
                        }
                    }
                }
            }
        }
        // Only a null response reaches this fallback; an unsuccessful one is returned as is.
        return response ?: Response.Builder().request(request).protocol(Protocol.HTTP_1_1).header("Date", HttpDate.format(Date())).
                sentRequestAtMillis(System.currentTimeMillis()).receivedResponseAtMillis(System.currentTimeMillis()).body(Util.EMPTY_RESPONSE).code(504).
                message(failReason).build()
    }

}

/*
 * Copies a max-age set on the request onto the response's Cache-Control when the response lacks
 * one.
 */
package accountx

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

object CacheControlHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestControl = request.cacheControl()
        val response = chain.proceed(request)
        // OkHttp reports -1 when the request sets no max-age, so such responses return unchanged.
        return if (requestControl.maxAgeSeconds() >= 0) {
            val responseControl = response.cacheControl()
            when {
                responseControl.toString().isEmpty() ->
                    response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + requestControl.maxAgeSeconds()).build()
                // Existing directives without max-age keep their text and gain ", max-age=" with
                // the request's value.
                responseControl.maxAgeSeconds() < 0 ->
                    response.newBuilder().removeHeader("Pragma").header("Cache-Control", responseControl.toString() + ", max-age=" + requestControl.maxAgeSeconds()).build()
                else -> response
            }
        } else {
            response
        }
    }

}

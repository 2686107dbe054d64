/*
 * Wraps request or response bodies so that the progress task on an HttpRequest tag is reported
 * while bytes move. Requests without such a tag or task pass through unchanged.
 */
package accountx

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

object CacheBodyInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tag = request.tag()
        if (tag is HttpRequest) {
            val uploadListener = tag.progressTask
            if (uploadListener != null) {
                val requestBody = request.body()
                // A request with a body reports upload progress; a body-less request instead has
                // its response body wrapped.
                return if (requestBody != null) {
                    chain.proceed(request.newBuilder().method(request.method(), ProgressRequestBody(requestBody, uploadListener)).build())
                } else {
                    val response = chain.proceed(request)
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // The start offset from the Range header is passed with the body; a
                        // missing or malformed header gives 0.
                        response.newBuilder().body(ProgressResponseBody(responseBody, uploadListener, HttpUtils.parseRangeStart(request.header("Range")))).build()
                    } else {
                        response
                    }
                }
            }
        }
        return chain.proceed(request)
    }

}

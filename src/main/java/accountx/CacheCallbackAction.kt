/*
 * Forwards each status to the optional callback, first removing the request from BoxHttpClient
 * when the status is 7.
 */
package accountx

class CacheCallbackAction(
        private val cancelable: Boolean,
        private val request: HttpRequest,
        private val requestId: Int,
        private val callback: ((Int) -> Unit)?
) : (Int) -> Unit {

    override fun invoke(status: Int) {
        if (status == 7) {
            BoxHttpClient.removeRequest(requestId)
        }
        callback?.invoke(status)
    }

}

/*
 * Cancels the wrapped request in BoxHttpClient by its id and returns null.
 */
package accountx

class RemoveCacheAction(private val request: HttpRequest) : () -> Void? {

    override fun invoke(): Void? {
        BoxHttpClient.cancel(request.requestId)
        return null
    }

}

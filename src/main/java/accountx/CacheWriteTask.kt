/*
 * A request task that calls BoxHttpClient.fetchResponse with its requestId.
 */
package accountx

class CacheWriteTask : BoxHttpClient.RequestTask() {

    override fun run() {
        BoxHttpClient.fetchResponse(requestId)
    }

}

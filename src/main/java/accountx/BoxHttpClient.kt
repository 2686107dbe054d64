/*
 * Runs HttpRequest objects as scheduled tasks, either through one shared OkHttp client or by
 * reading file, content, asset and raw-resource URLs into synthetic Responses. get() registers the
 * request in requestList under its requestId and enqueues a RequestTask with BusyManager. When the
 * task runs, fetchResponse looks the request up again, applies its interceptor, builds cache
 * directives, loads and parses the response by the kind of the request body, and dispatches the
 * outcome. The client, its wrapped internal cache, the cookie jar and a second disk cache are
 * created lazily under a lock on the class. Removing an id from the registry cancels it: results
 * for missing ids are dropped.
 */
package accountx

import accountx.HttpRequest.CachePolicy
import accountx.HttpRequest.ResponseSource
import accountx.HttpRequest.UrlScheme
import accountx.HttpUtils.closeQuietly
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.SparseArray
import com.qihoo360.replugin.RePlugin
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.Util
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.cache.CacheStrategy
import okhttp3.internal.cache.InternalCache
import okhttp3.internal.http.HttpDate
import okhttp3.internal.http.RealResponseBody
import okio.Okio
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

object BoxHttpClient {
    private var sInitialized = false
    private var sOkHttpClient: OkHttpClient? = null
    private var sDiskCache: DiskCache? = null
    /**
     * Holds the CacheWrapper that createCache swaps into the client's Cache; it stays null when
     * that reflective swap does not happen.
     */
    private var sCache: InternalCache? = null
    private var sCookieJar: MemoryCookieJar? = null

    /**
     * Supplies the context and the cache directories and sizes read below; while its context is
     * null, every content, asset and resource URL answers 504 "sContext is null!".
     */
    private var config = BoxConfig(null, true)
    /**
     * Maps requestId to the live HttpRequest, and every access is synchronized on the array
     * itself. An id that is absent means the request was cancelled, so fetchResponse and
     * dispatchResult stop at that point.
     */
    private val requestList = SparseArray<HttpRequest>()

    /**
     * These four interceptors are shared by every client built here; buildClient adds the last
     * three of them as application interceptors and the first as the only network interceptor.
     */
    private val availableNetworkInterceptor = CacheControlHeaderInterceptor()
    private val availableCacheInterceptor = OfflineCacheInterceptor()
    private val forbiddenNetworkInterceptor = StaleCacheInterceptor()
    private val forbiddenCacheInterceptor = CacheBodyInterceptor()

    /**
     * Stores the request under its current requestId and returns it, so the id must already be
     * assigned, which prepareCall does. Storing a second request under the same id overwrites the
     * first, because SparseArray.put replaces the entry.
     */
    private fun storeRequestFor(request: HttpRequest): Int = request.requestId.also { storeRequest(request, it) }
    private fun findRequest(id: Int) = synchronized(requestList) { requestList.get(id) }
    private fun removeFromRegistry(id: Int) = synchronized(requestList) { requestList.remove(id)}
    private fun storeRequest(request: HttpRequest, id: Int): Int = id.also { synchronized(requestList) { requestList.put(id, request)} }

    /**
     * Builds a Response without any network access, and never throws: every failure becomes code
     * 504 with an explanatory message. The embedded Request gets an http URL from
     * HttpScheme.buildUrl because an OkHttp Request accepts only http or https URLs. A non-null
     * body (POST, PUT, DELETE or PATCH) turns the call into a write; otherwise the target is read.
     */
    private fun loadLocalResource(request: HttpRequest): Response {
        val requestBody = buildRequestBody(request)
        // The Date header and the sent and received times are all set to now, so the synthetic
        // response looks as if it had just arrived.
        val builder = Response.Builder().request(Request.Builder().url(UrlScheme.HttpScheme.buildUrl(request.url)).method(request.method.methodName, requestBody).build()).protocol(Protocol.HTTP_1_1).header("Date", HttpDate.format(Date())).sentRequestAtMillis(System.currentTimeMillis()).receivedResponseAtMillis(System.currentTimeMillis())
        //解析请求Scheme
        val scheme = UrlScheme.RESOLVER.resolve(request.url)
        when(scheme){
            UrlScheme.FileScheme -> {
                //本地文件读取
                val localFile = File(UrlScheme.FileScheme.stripScheme(request.url))
                try {
                    // With a body, the file is overwritten with the body bytes and the reply is
                    // the literal text "success" typed by the file's MIME type.
                    if(requestBody != null){
                        //写入文件
                        val sink = Okio.buffer(Okio.sink(localFile))
                        requestBody.writeTo(sink)
                        // Closing flushes the buffered sink, so the bytes reach the file before
                        // success is reported.
                        sink.close()
                        builder.body(ResponseBody.create(MediaType.parse(HttpUtils.getMimeType(localFile)), "success")).code(200).message("success")
                    }else if(!localFile.exists()){
                        builder.body(Util.EMPTY_RESPONSE).code(504).message("file not exist!")
                    }else{
                        //获取文件
                        builder.body(ResponseBody.create(MediaType.parse(HttpUtils.getMimeType(localFile)), localFile.length(), Okio.buffer(Okio.source(localFile)))).code(200).message("success")
                    }
                } catch (e: Exception) {
                    // This also catches failed writes, so a partial write is reported only as 504
                    // with the exception text.
                    builder.body(Util.EMPTY_RESPONSE).code(504).message("load file error!"+e.message)
                }
            }
            UrlScheme.ContentScheme -> {
                val context = config.context
                if(context != null){
                    try {
                        val uri = Uri.parse(request.url)
                        // Writes go through PluginProviderClient with the plugin context. The !!
                        // turns a null stream into a NullPointerException, which the catch below
                        // reports as 504.
                        val contentBuilder = if (requestBody != null) {
                            context.contentResolver
                            val output = PluginProviderClient.openOutputStream(RePlugin.getPluginContext(), uri)!!
                            val sink = Okio.buffer(Okio.sink(output))
                            requestBody.writeTo(sink)
                            sink.close()
                            builder.body(ResponseBody.create(null, "success")).code(200)
                        } else {
                            // URLs that start with the contacts URI are read as a contact photo;
                            // every other content URL is opened through PluginProviderClient. A
                            // null stream from either path throws and ends as 504.
                            val input = if (request.url.startsWith(HttpRequest.getContactsUri())) {
                                ContactsContract.Contacts.openContactPhotoInputStream(context.contentResolver, Uri.parse(request.url).let { uri })
                            } else {
                                context.contentResolver
                                PluginProviderClient.openInputStream(RePlugin.getPluginContext(), uri)
                            } ?: throw NullPointerException("content inputStream is null")
                            // A length of -1 marks the content length as unknown to the body's
                            // readers.
                            builder.body(RealResponseBody(null, -1L, Okio.buffer(Okio.source(input)))).code(200)
                        }
                        // code() returns the same Response.Builder, so this message applies to
                        // whichever branch ran.
                        contentBuilder.message("success")
                    } catch (e: Exception) {
                        builder.body(Util.EMPTY_RESPONSE).code(504).message("load content error!"+e.message)
                    }
                } else {
                    builder.body(Util.EMPTY_RESPONSE).code(504).message("sContext is null!")
                }
            }
            UrlScheme.AssetsScheme -> {
                //Asset数据读取
                val context = config.context
                if (context != null){
                    try {
                        val path = UrlScheme.AssetsScheme.stripScheme(request.url)
                        val inputStream = context.assets.open(path)
                        // The content length is taken from available() on the freshly opened asset
                        // stream, and the MIME type is guessed from the asset's file name.
                        builder.body(RealResponseBody(HttpUtils.getMimeTypeFromName(path), inputStream.available().toLong(), Okio.buffer(Okio.source(inputStream)))).code(200).message("success")
                    } catch (e: Exception) {
                        builder.body(Util.EMPTY_RESPONSE).code(504).message("load file error!"+e.message)
                    }
                } else {
                    builder.body(Util.EMPTY_RESPONSE).code(504).message("sContext is null!")
                }
            }
            UrlScheme.ResourceScheme -> {
                //资源文件读取
                val context = config.context
                if(context != null){
                    try {
                        // The text after the scheme must parse as an Int resource id; a
                        // non-numeric value throws NumberFormatException and is reported as 504
                        // "load file error!".
                        val id = UrlScheme.ResourceScheme.stripScheme(request.url).toInt()
                        val inputStream = context.resources.openRawResource(id)
                        builder.body(RealResponseBody(null, inputStream.available().toLong(), Okio.buffer(Okio.source(inputStream)))).code(200).message("success")
                    } catch (e: Exception) {
                        builder.body(Util.EMPTY_RESPONSE).code(504).message("load file error!"+e.message)
                    }
                } else {
                    builder.body(Util.EMPTY_RESPONSE).code(504).message("sContext is null!")
                }
            }
            else -> {
                // Any other scheme ends up here, but loadRequest only routes URLs that
                // isLocalScheme accepts.
                builder.body(Util.EMPTY_RESPONSE).code(504).message("Nonsupport Scheme!")
            }
        }
        return builder.build()
    }

    //带cacheKey的请求统一以tag地址读写缓存
    private class CacheWrapper(private val original: InternalCache) : InternalCache {
        override fun get(request: Request): Response? {
            val cacheRequest = (request.tag() as? HttpRequest)?.takeIf { !TextUtils.isEmpty(it.cacheKey) }
            if (cacheRequest != null){
                val innerRequest = request.newBuilder().url("http://tag.cache.url/tag?tag_cache=${cacheRequest.cacheKey}").build()
                // The hit is rebuilt around the caller's own Request, so the returned Response
                // never carries the synthetic URL.
                return original.get(innerRequest)?.newBuilder()?.request(request)?.build()
            }
            return original.get(request)
        }

        override fun put(response: Response): CacheRequest? {
            val cacheRequest = (response.request()?.tag() as? HttpRequest)?.takeIf { !TextUtils.isEmpty(it.cacheKey) }
            if (cacheRequest != null){
                return original.put(response.newBuilder().request(response.request().newBuilder().url("http://tag.cache.url/tag?tag_cache=${cacheRequest.cacheKey}").build()).build())
            }
            return original.put(response)
        }

        override fun trackConditionalCacheHit() {
            original.trackConditionalCacheHit()
        }

        override fun update(cached: Response, network: Response) {
            // Rewrites both responses to the same keyed URL, so the update reaches the entry that
            // put stored; this happens only when the network response has a request.
            val cacheRequest = (cached.request()?.tag() as? HttpRequest)?.takeIf { network.request() != null && !TextUtils.isEmpty(it.cacheKey) }
            if (cacheRequest != null){
                val url = "http://tag.cache.url/tag?tag_cache=${cacheRequest.cacheKey}"
                original.update(cached.newBuilder().request(cached.request().newBuilder().url(url).build()).build(), network.newBuilder().request(network.request().newBuilder().url(url).build()).build())
                return
            }
            original.update(cached, network)
        }

        override fun trackResponse(cacheStrategy: CacheStrategy) {
            original.trackResponse(cacheStrategy)
        }

        override fun remove(request: Request) {
            val cacheRequest = (request.tag() as? HttpRequest)?.takeIf { !TextUtils.isEmpty(it.cacheKey) }
            if (cacheRequest != null){
                original.remove(request.newBuilder().url("http://tag.cache.url/tag?tag_cache=${cacheRequest.cacheKey}").build())
                return
            }
            original.remove(request)
        }

    }

    /**
     * Collects the outcome of one fetchResponse run. errMsg starts as the HTTP status code and is
     * replaced by the exception text on failure; the listener sees it only when result is null.
     */
    private data class ResultHolder(val requestId: Int = 0,var from: ResponseSource = ResponseSource.FromNetwork,var headers: Headers? = null,var result: TaskResult? = null,var errMsg:String = "")

    private val activityLifecycleCallbacks = object :Application.ActivityLifecycleCallbacks{
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        /**
         * Only destruction acts: the activity's hashCode is used as the id for removeRequest,
         * which drops a DiskCache entry with that id.
         */
        override fun onActivityDestroyed(activity: Activity) = removeRequest(activity.hashCode())
    }

    private abstract class RequestTask():Runnable{
        /**
         * A notNull delegate, so reading the id before handleRequest assigns it throws
         * IllegalStateException; handleRequest assigns it before enqueueing.
         */
        var requestId: Int by Delegates.notNull()
    }

    fun isInitialized(): Boolean = sInitialized

    /**
     * Double-checked lazy creation under the class lock. The cache path is plain string
     * concatenation: cacheDir "/data/c/" plus cacheName "http" gives "/data/c/http", so cacheDir
     * needs its trailing separator.
     */
    private fun buildClient(): OkHttpClient {
        if(sOkHttpClient == null){
            synchronized(BoxHttpClient::class.java){
                if(sOkHttpClient == null){
                    val cacheDirFile = File(config.cacheDir + config.cacheName)
                    val cacheSize = config.cacheSize
                    // Application interceptors run in the order they are added, before the cache.
                    // The network interceptor runs only for calls that actually reach the network.
                    val client = OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(forbiddenCacheInterceptor)
                            .addInterceptor(forbiddenNetworkInterceptor)
                            .addInterceptor(availableCacheInterceptor)
                            .addNetworkInterceptor(availableNetworkInterceptor)
                            .cache(createCache(cacheDirFile, cacheSize))
                            .build()
                    sOkHttpClient = client
                }
            }
        }
        return sOkHttpClient!!
    }

    /**
     * Derives a client per request with newBuilder, which shares the base client's connection pool
     * and dispatcher. Timeouts are in milliseconds and apply only when positive: readTimeout 2500
     * means 2.5 s, while 0 keeps the base 10 s. If no override applies, the base client itself is
     * returned.
     */
    private fun clientFor(request: HttpRequest): OkHttpClient {
        val builder = buildClient().newBuilder()
        var changed = false
        if (request.connectTimeout > 0) {
            builder.connectTimeout(request.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            changed = true
        }
        if (request.readTimeout > 0) {
            builder.readTimeout(request.readTimeout.toLong(), TimeUnit.MILLISECONDS)
            changed = true
        }
        if (request.writeTimeout > 0) {
            builder.writeTimeout(request.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            changed = true
        }
        request.proxy?.let {
            builder.proxy(it)
            changed = true
        }
        val factory = request.sslSocketFactory
        if (factory != null) {
            // With a trust manager, the two-argument overload is used; without one, the factory
            // alone is passed.
            request.trustManager?.let { builder.sslSocketFactory(factory, it) } ?: builder.sslSocketFactory(factory)
            changed = true
        }
        val verifier = request.hostnameVerifier
        if (verifier != null) {
            builder.hostnameVerifier(verifier)
            changed = true
        }
        // The base client gets no cookie jar here, so cookies are kept and sent only for requests
        // that set useCookie. They all share one in-memory jar.
        if (request.useCookie) {
            builder.cookieJar(getCookieJar())
            changed = true
        }
        return if (changed) builder.build() else buildClient()
    }

    /**
     * Reflectively reads the declared field "a" of the Cache. If it holds an InternalCache, the
     * field is replaced with a CacheWrapper and recorded in sCache. If the lookup throws, the
     * trace is printed; in that case, or when the field holds another type, the unwrapped cache is
     * used and cacheKey sharing does not apply.
     */
    private fun createCache(cacheDirFile: File,cacheSize:Long):Cache{
        var cache =  Cache(cacheDirFile,cacheSize)
        //修改internalCache为绑定特定RequestTag的类型
        try{
            val field = Cache::class.java.getDeclaredField("a")
            field.isAccessible = true
            (field.get(cache) as? InternalCache)?.let {
                sCache = CacheWrapper(it)
                field.set(cache,sCache)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return cache
    }

    private fun getInternalCache():InternalCache? = sCache ?: synchronized(BoxHttpClient::class.java){
        sCache ?: run {
            buildClient()
            sCache
        }
    }

    /**
     * Lazily creates one jar under the class lock; every cookie-using client gets this same
     * instance.
     */
    private fun getCookieJar():MemoryCookieJar = sCookieJar ?: run {
        synchronized(BoxHttpClient::class.java){
            sCookieJar = sCookieJar ?: MemoryCookieJar()
        }
        sCookieJar!!
    }

    /**
     * A second cache built from cacheName2 and cacheSize2 with the same lazy locking as
     * buildClient; the code here uses it only in removeRequest.
     */
    private fun getDiskCache(): DiskCache {
        if (sDiskCache == null){
            synchronized(BoxHttpClient::class.java){
                if(sDiskCache == null){
                    sDiskCache = DiskCache(File(config.cacheDir+config.cacheName2), config.cacheSize2)
                }
            }
        }
        return sDiskCache!!
    }

    private fun isHttpScheme(request: HttpRequest):Boolean {
        val scheme = UrlScheme.RESOLVER.resolve(request.url)
        return scheme === UrlScheme.HttpScheme || scheme === UrlScheme.HttpsScheme
    }

    /**
     * The order matters. prepareCall assigns requestId first, then the runnable gets that id and
     * the request is stored, and only then is the task enqueued, so fetchResponse always finds the
     * entry unless it was cancelled first. The return value is whatever BusyManager.enqueue
     * returns.
     */
    private fun handleRequest(request: HttpRequest, task: RequestTask, tag: String, isCancelable: Boolean = true):Int{
        val taskConfigBuilder = prepareCall(request,isCancelable)
        taskConfigBuilder.setRunnable(task)
        task.requestId = storeRequestFor(request)
        return BusyManager.enqueue(taskConfigBuilder.build())
    }

    private fun prepareCall(request: HttpRequest,isCancelable: Boolean):TaskConfig.Builder {
        val taskId = request.taskInfo.id
        val callback = request.taskInfo.onFinish
        // requestId becomes the registry id; storeRequestFor, cancel and fetchResponse all key on
        // it. It must be set before handleRequest stores the request.
        request.requestId = taskId
        val taskConfig = request.taskInfo.scheduler.newBuilder(taskId)
        // Only cancelable http or https requests that do not skip the host limit are grouped by
        // host; local URLs never are.
        if(isCancelable && isHttpScheme(request) && !request.taskInfo.skipHostLimit)applyDispatcher(request.url,taskConfig)
        taskConfig.setCallback(CacheCallbackAction(isCancelable,request,taskId,callback))
        return taskConfig
    }

    /**
     * A URL that cannot be parsed, or that has no host, leaves the builder unchanged. Otherwise
     * the host's hashCode goes to setId and the dispatcher's per-host limit goes to setGroup; with
     * the dispatcher left at its default, that limit is 5.
     */
    private fun applyDispatcher(url: String?, builder: TaskConfig.Builder):TaskConfig.Builder {
        val httpUrl = try {
            HttpUrl.parse(url)
        } catch (e: Exception) {
            null
        }
        val host = httpUrl?.host()
        if(host != null) {
            val groupBuilder = builder.setId(host.hashCode())
            val dispatcher = buildClient().dispatcher()
            groupBuilder.setGroup(dispatcher.maxRequestsPerHost)
        }
        return builder
    }

    /**
     * Runs fetchResponse on the scheduler's thread with the id assigned in handleRequest.
     */
    operator fun get(boxRequest: BoxRequestBase):Int = handleRequest(boxRequest, object : RequestTask() {
        override fun run() {
            fetchResponse(requestId)
        }
    }, "get")

    /**
     * Only the four body methods get a body; GET, HEAD and the rest return null. Each body method
     * gets at least an empty body. Selection: non-empty params give multipart with the params plus
     * all parts; otherwise more than one part gives multipart; exactly one part is sent raw, so a
     * lone file goes out as its bare bytes with its MIME type.
     */
    private fun buildRequestBody(request: HttpRequest):RequestBody?{
        return when(request.method){
            HttpRequest.Method.PostMethod,HttpRequest.Method.PutMethod,HttpRequest.Method.DeleteMethod,HttpRequest.Method.PatchMethod -> {
                val multipartBodyList = ArrayList(request.parts)
                // Files that do not exist are dropped without notice.
                request.files?.takeIf { it.isNotEmpty() }?.filter { it.exists() }?.forEach { multipartBodyList.add(createFileBody(it)) }
                // headerMap entries become a url-encoded form part of the body, not HTTP headers.
                request.headerMap?.takeIf { it.isNotEmpty() }?.also { multipartBodyList.add(createFormBody(it)) }
                when {
                    !request.params.isNullOrEmpty() -> createMultipartBody(request.params, multipartBodyList)
                    multipartBodyList.size > 1 -> createMultipartBody(null, multipartBodyList)
                    multipartBodyList.size == 1 -> multipartBodyList[0]
                    else -> Util.EMPTY_REQUEST
                }
            }
            else -> null
        }
    }

    private fun createFileBody(file: File) = RequestBody.create(MediaType.parse(HttpUtils.getMimeType(file)), file)

    private fun createFormBody(map: Map<String,String>):RequestBody {
        val builder = FormBody.Builder()
        for ((key, value) in map) {
            builder.add(key, value)
        }
        return builder.build()
    }

    /**
     * String values become form fields and existing Files become file parts named by the file
     * name. Other value types and missing files are skipped. The listed bodies follow as unnamed
     * parts.
     */
    private fun createMultipartBody(formDataMap: Map<String,Any>?, list:List<RequestBody>?): RequestBody {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        if(formDataMap?.isNotEmpty() == true){
            for ((key, value) in formDataMap) {
                if (value is String) {
                    builder.addFormDataPart(key, value)
                } else if (value is File && value.exists()) {
                    val mimeType = HttpUtils.getMimeType(value)
                    builder.addFormDataPart(key, value.name, RequestBody.create(MediaType.parse(mimeType), value))
                }
            }
        }
        if(list?.isNotEmpty() == true){
            for (body in list) {
                builder.addPart(body)
            }
        }
        return builder.build()
    }

    private fun buildRequest(request: HttpRequest, cache: CacheControl?): Request?{
        if (request.url.startsWith("local_url://")) {
            return null
        }
        val builder = try {
            Request.Builder().url(request.url)
        }catch (e:Throwable){
            null
        } ?: return null
        builder.headers(request.headers)
        if (cache != null) {
            builder.cacheControl(cache)
        }
        //requestBody
        val requestBody = buildRequestBody(request)
        // Methods not listed here leave the builder at OkHttp's default of GET.
        when(request.method){
            HttpRequest.Method.PostMethod -> builder.post(requestBody)
            HttpRequest.Method.PutMethod -> builder.put(requestBody)
            HttpRequest.Method.DeleteMethod -> builder.delete(requestBody)
            HttpRequest.Method.PatchMethod -> builder.patch(requestBody)
            HttpRequest.Method.GetMethod -> builder.get()
            HttpRequest.Method.HeadMethod -> builder.head()
            else -> Unit
        }
        // The HttpRequest tag is what CacheWrapper reads to find the cacheKey.
        return builder.tag(request).build()
    }

    /**
     * Non-cacheable requests get noStore. Memory/Disk policies get noCache, forcing revalidation.
     * cacheMaxAge of 0 or more sets maxAge, so 0 means stale at once. Network/Default policies ask
     * for onlyIfCached with unlimited maxStale.
     */
    private fun buildCacheControl(request: HttpRequest): CacheControl {
        val builder = CacheControl.Builder()
        if(!request.isCacheable)builder.noStore()
        if(request.cachePolicy === CachePolicy.MemoryCachePolicy || request.cachePolicy === CachePolicy.DiskCachePolicy)builder.noCache()
        if(request.cacheMaxAge >= 0)builder.maxAge(request.cacheMaxAge,TimeUnit.SECONDS)
        // For example, DefaultCachePolicy with cacheMaxAge 60 yields maxAge 60, onlyIfCached and
        // maxStale Int.MAX_VALUE; a negative cacheMaxAge adds no maxAge.
        if(request.cachePolicy === CachePolicy.NetworkCachePolicy || request.cachePolicy === CachePolicy.DefaultCachePolicy) builder.onlyIfCached().maxStale(Int.MAX_VALUE,TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * Runs synchronously on the task thread. The Call is saved on the request before execute, so
     * cancel can abort it while it is in flight. Local schemes ignore cacheControl entirely.
     */
    private fun loadRequest(request: HttpRequest,cacheControl: CacheControl):Response{
        if(!isLocalScheme(request)){
            val newRequest = buildRequest(request, cacheControl) ?: throw IOException("params error")
            val call = clientFor(request).newCall(newRequest)
            request.call = call
            return call.execute()
        }
        return loadLocalResource(request)
    }

    fun cancelRequest(request: HttpRequest){
        cancel(request.requestId)
    }

    /**
     * Cancelling in BusyManager first stops a queued task from starting. Removing the registry
     * entry makes a running fetchResponse drop its result. Children are cancelled recursively by
     * their own requestId.
     */
    fun cancel(requestId:Int){
        BusyManager.cancel(requestId)
        val request = findRequest(requestId) ?: return
        removeFromRegistry(requestId)
        // A cancelled Call makes execute throw IOException inside fetchResponse. Its failure
        // dispatch then finds no registry entry, so no listener is notified.
        request.call?.cancel()
        for (child in request.children) {
            cancelRequest(child)
        }
    }

    /**
     * Chooses the result type by the class of request.body. string() and bytes() read the whole
     * body and close it. StreamTask hands over the live stream, and ResponseTask hands over the
     * unread Response, so the caller must close those. isCacheable is true only for cacheable
     * responses that came from the network.
     */
    private fun parseResponse(request: HttpRequest,response: Response, isCacheable:Boolean, holder: ResultHolder): TaskResult?{
        // A missing body gives a null result, which is reported to the listener as a failure.
        val responseBody = response.body() ?: return null
        val result :TaskResult?
        val task = request.body
        when(task){
            is JsonTask -> {
                val json = responseBody.string()
                val type = task.type
                // JSONObject is built directly; any other type goes through the task's gson. A
                // null from gson stores the raw content in errMsg.
                result = if (type == JSONObject::class.java) {
                    JsonTask.JsonResult(request.url,response.headers(),holder.from,JSONObject(json))
                } else {
                    val data = task.gson.fromJson<Any>(json, type)
                    if (data != null) {
                        JsonTask.JsonResult(request.url,response.headers(), holder.from, data)
                    } else {
                        holder.errMsg = "To json Error!content=$json"
                        null
                    }
                }
            }
            is StreamTask -> {
                val input = responseBody.byteStream()
                result = if (input != null) {
                    StreamTask.StreamResult(request.url,response.headers(), holder.from, input)
                } else {
                    null
                }
            }
            is ContentTask -> {
                val content = responseBody.string()
                result = if (content != null) {
                    ContentTask.ContentResult(request.url,response.headers(), holder.from, content)
                } else {
                    null
                }
            }
            is ByteArrayTask -> {
                val bytes = responseBody.bytes()
                result = if (bytes != null) {
                    ByteArrayTask.ByteArrayResult(request.url,response.headers(),holder.from,bytes)
                } else {
                    null
                }
            }
            is ResponseTask -> {
                result = ResponseTask.ResponseResult(request.url,response.headers(),holder.from,response)
            }
            else -> {
                if (isCacheable) {
                    // With no matching task kind, a cacheable body is still read to the end, so
                    // OkHttp finishes writing the cache entry; otherwise it is closed. The caller
                    // then gets a placeholder ContentResult.
                    responseBody.source().readAll(DrainSink())
                } else {
                    responseBody.close()
                }
                result = ContentTask.ContentResult(request.url,response.headers(), holder.from, "SuccessCall can not found!")
            }
        }
        return result
    }


    private fun isLocalScheme(request: HttpRequest):Boolean = UrlScheme.RESOLVER.resolve(request.url).let {
        it === UrlScheme.FileScheme || it === UrlScheme.ContentScheme || it === UrlScheme.AssetsScheme || it === UrlScheme.ResourceScheme
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> applyResultTransform(request: HttpRequest,key:String, result: T):T {
        if (!BusyManager.isMainThread) {
            val task = request.body
            if (task is BitmapKind) {
                if (result is Bitmap) {
                    return (task.transform?.invoke(key, result) ?: result) as T
                }
            } else if (task is BitmapLoadTask) {
                if (result is Bitmap) {
                    return (task.transform?.invoke(key, result) ?: result) as T
                }
            } else if (task is BitmapTask) {
                if (result is HashMap<*, *>) {
                    return (task.transform?.invoke(key, result as HashMap<String, Bitmap>) ?: result) as T
                }
            }
        }
        return result
    }

    /**
     * The request is re-read from the registry both before and after the blocking load, so a
     * cancel at any point suppresses delivery.
     */
    private fun fetchResponse(id:Int):TaskResult?{
        val request = findRequest(id) ?: return null
        val newRequest = interceptRequest(request)
        var response:Response? = null
        val resultHolder = ResultHolder(id)
        try {
            response = loadRequest(newRequest,buildCacheControl(newRequest))
            // A cancel during the load removed the entry; throwing here routes to the catch, whose
            // dispatch then finds nothing.
            val currentRequest = findRequest(id) ?: throw IOException("Canceled")
            // No network response means OkHttp answered from its cache, including conditional hits
            // whose network part was not kept.
            resultHolder.from = if(response.networkResponse() == null) ResponseSource.FromCache else ResponseSource.FromNetwork
            resultHolder.headers = response.headers()
            // For a 404 this is "404", which the listener receives because a failed response
            // yields no result.
            resultHolder.errMsg = response.code().toString()
            var result: TaskResult? = null
            if (response.isSuccessful) {
                result = parseResponse(currentRequest,response, currentRequest.isCacheable && response.networkResponse() != null, resultHolder)
            } else {
                response.closeQuietly()
            }
            if (result != null) {
                result = applyResultTransform(currentRequest,currentRequest.url,result)
            }
            resultHolder.result = result
            dispatchResult(resultHolder)
            return result
        } catch (e: Throwable) {
            response.closeQuietly()
            resultHolder.errMsg = e.toString()
            resultHolder.result = null
            dispatchResult(resultHolder)
        }
        return null
    }

    /**
     * If the interceptor returns a different HttpRequest, it takes over the original requestId and
     * replaces the registry entry, so later lookups and dispatch use the replacement. A null
     * result or the same instance keeps the original.
     */
    private fun interceptRequest(request: HttpRequest): HttpRequest {
        val mapper = request.interceptor ?: return request
        return mapper(request)?.let {
            if (it != request) {
                it.requestId = request.requestId
                storeRequestFor(it)
                it
            } else {
                request
            }
        } ?: request
    }

    private fun dispatchResult(resultHolder: ResultHolder) {
        // Looks the request up again at dispatch time, so cancelled ids are skipped and replaced
        // requests are notified.
        val request = findRequest(resultHolder.requestId)
        if (request != null) {
            notifyResult(request, resultHolder)
        }
    }

    private fun notifyResult(request: HttpRequest,resultHolder: ResultHolder) {
        val result = resultHolder.result
        if(result == null){
            val listener = request.listener
            if (listener != null) {
                // A BatchRequest reports the toString of its URL list; with a null or empty list
                // nothing is reported.
                val url = if(request is BatchRequest) request.urls?.takeIf { it.isNotEmpty() }?.toString() ?: return else request.url
                listener.addResult(ResultListener.MessageResult(url, resultHolder.headers, resultHolder.from, resultHolder.errMsg))
            }
            return
        }
        // For a batch, the key is the URL list, so the String cast below fails and requestHandler
        // is skipped; only handleResult runs.
        val key: Any = if(request is BatchRequest) request.urls?.takeIf { it.isNotEmpty() } ?: return else request.url
        (key as? String)?.let { url ->
            request.requestHandler?.invoke(url, result.from, result.headers)
        }
        request.body?.handleResult(result)
    }

    fun removeRequest(id:Int){
        // Checks the field directly, so a disk cache is never created just to remove an entry from
        // it.
        if(sDiskCache != null){
            getDiskCache().removeDiskEntry(id)
        }
    }
}

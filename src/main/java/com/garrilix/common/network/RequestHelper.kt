/*
 * Sends GET requests to the app's server. get builds the URL from baseUrl or an absolute path,
 * runs fetch on the IO dispatcher, and delivers the Outcome through a RequestCallback on the main
 * thread. A request counts as successful only when the HTTP status is 2xx and the body's code
 * equals CODE_OK. The lambda overload and getData wrap get, and cancle stops pending deliveries.
 * baseUrl is read from SpHelper on every request, so a newly stored value applies to later calls.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.ccy.RedListBean
import com.garrilix.common.bean.walk.CircleLotteryResultData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SpHelper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The client of the app's own server. */
class RequestHelper {

    /**
     * The outcome of one request, delivered on the main thread.
     */
    interface RequestCallback<T> {
        /**
         * code is CODE_OK; msg is the body's msg, or the HTTP reason phrase when the body has
         * none. data is the whole body parsed into the requested type.
         */
        fun onSuccess(data: T?, code: Int, msg: String?)

        /** The request failed. */
        fun onFailed(fromNet: Boolean, code: Int, msg: String?)
    }

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and Dispatchers.Main
     * makes every callback run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Sends a GET of [path] with the query [params] and parses the answer into [type].
     */
    fun <T> get(path: String, params: Map<String, String>, type: Class<T>, callback: RequestCallback<T>) {
        val url = buildUrl(path, params)
        scope.launch {
            // Only the network call leaves the main thread. If cancle runs while fetch is in
            // progress, withContext throws on return, so neither callback is called.
            val outcome = withContext(Dispatchers.IO) { fetch(url, type) }
            if (outcome.success) {
                callback.onSuccess(outcome.data, outcome.code, outcome.msg)
            } else {
                callback.onFailed(outcome.fromNet, outcome.code, outcome.msg)
            }
        }
    }

    /** GETs [path] as [get] does, with the answer to [onSuccess] and a failure's message to [onFailed]. */
    fun <T> get(path: String, params: Map<String, String>, type: Class<T>, onSuccess: (T?) -> Unit, onFailed: (String?) -> Unit) =
        get(path, params, type, object : RequestCallback<T> {
            // code and msg are dropped, and a success whose data is null still reaches onSuccess
            // with null.
            override fun onSuccess(data: T?, code: Int, msg: String?) = onSuccess(data)

            override fun onFailed(fromNet: Boolean, code: Int, msg: String?) = onFailed(msg)
        })

    /** GETs [path] and reads the answer's "data" as [type]: the value goes to [ok], else the code and message to [fail]. */
    fun <T> getData(path: String, params: Map<String, String>, type: Class<T>, ok: (T) -> Unit, fail: (Int, String?) -> Unit) =
        get(path, params, JsonObject::class.java, object : RequestCallback<JsonObject> {
            override fun onSuccess(data: JsonObject?, code: Int, msg: String?) {
                // A body without "data", with a JSON null there, or with a value that parses to
                // null goes to fail with the success code and message, for example (200, msg).
                val value = data?.get("data")?.let { gson.fromJson(it, type) }
                if (value != null) ok(value) else fail(code, msg)
            }

            override fun onFailed(fromNet: Boolean, code: Int, msg: String?) = fail(code, msg)
        })

    /**
     * Drops the requests under way: their callbacks are not called. The helper stays usable.
     */
    fun cancle() {
        // cancelChildren, unlike cancel, leaves the scope's own job active, so later get calls
        // still launch.
        scope.coroutineContext.cancelChildren()
    }

    private class Outcome<T>(
        val success: Boolean,
        val fromNet: Boolean,
        val code: Int,
        val msg: String?,
        val data: T? = null
    )

    private fun <T> fetch(url: String, type: Class<T>): Outcome<T> {
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                connectTimeout = TIMEOUT_MS
                readTimeout = TIMEOUT_MS
                // A redirect is not followed; its 3xx status is outside 200..299, so such a
                // request ends as a failure.
                instanceFollowRedirects = false
                setRequestProperty("Accept", "application/json")
            }
            val status = connection.responseCode
            // Error statuses carry their body in errorStream, which can be null. The body then
            // reads as empty, and the request fails as having no JSON answer.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            val json = parseObject(body)
                ?: return Outcome(false, true, status, "No JSON answer (HTTP $status)")
            val httpOk = status in 200..299
            // An HTTP error status never counts as success, whatever code the body carries.
            val code = json.get("code")?.asIntOrNull()?.takeIf { httpOk || it != CODE_OK } ?: status
            // responseMessage is the HTTP reason phrase and may itself be null.
            val msg = json.get("msg")?.asStringOrNull() ?: connection.responseMessage
            if (!httpOk || code != CODE_OK) {
                // fromNet is false here because the server answered with a readable JSON error.
                return Outcome(false, false, code, msg)
            }
            // The whole body, not only its data field, is parsed into type.
            return Outcome(true, false, code, msg, gson.fromJson(json, type))
        } catch (e: IOException) {
            // fromNet true with code -1 marks a transport failure such as no connection or a
            // timeout after TIMEOUT_MS.
            return Outcome(false, true, -1, e.message ?: e.javaClass.simpleName)
        } catch (e: RuntimeException) {
            // Gson reports a body that does not fit the bean class with unchecked exceptions.
            return Outcome(false, true, connection?.responseCodeOrNull() ?: -1, "Unreadable answer: ${e.message}")
        } finally {
            // Runs on every path, including the early returns, so each connection is released.
            connection?.disconnect()
        }
    }

    private fun parseObject(body: String): JsonObject? =
        try {
            // A body that is a JSON array, a bare primitive or malformed text gives null instead
            // of throwing.
            JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }

    private fun JsonElement.asStringOrNull(): String? =
        if (isJsonPrimitive) asString else null

    private fun JsonElement.asIntOrNull(): Int? =
        if (isJsonPrimitive && asJsonPrimitive.isNumber) asInt else asStringOrNull()?.toIntOrNull()

    private fun HttpURLConnection.responseCodeOrNull(): Int? =
        try {
            // Reading responseCode can throw again after a failed exchange; catching it keeps the
            // RuntimeException handler from throwing itself.
            responseCode
        } catch (e: IOException) {
            null
        }

    companion object {
        const val KEY_BASE_URL = "BASE_URL"
        /**
         * Used while no base URL is stored under KEY_BASE_URL.
         */
        const val DEFAULT_BASE_URL = "http://api.ydcd.example/"
        const val CODE_OK = 200

        /**
         * Applied to connecting and to reading separately, so one request can wait up to about 16
         * seconds before failing.
         */
        private const val TIMEOUT_MS = 8000

        private val gson = Gson()
        @JvmStatic
        var baseUrl: String
            get() = SpHelper.getString(KEY_BASE_URL, DEFAULT_BASE_URL)
            set(value) = SpHelper.putString(KEY_BASE_URL, value)

        private fun buildUrl(path: String, params: Map<String, String>): String {
            val absolute = path.startsWith("http://") || path.startsWith("https://")
            val url = if (absolute) path else baseUrl.trimEnd('/') + "/" + path.trimStart('/')
            if (params.isEmpty()) {
                return url
            }
            val query = params.entries.joinToString("&") { (key, value) ->
                URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
            }
            // Keys and values are form-encoded, so a space becomes +. A URL that already has a
            // query gets & instead of ?, so "list?page=1" with size=20 gives
            // "list?page=1&size=20".
            return url + (if ('?' in url) "&" else "?") + query
        }
    }
    /**
     * url may be a relative path or a full http(s) URL, and no query parameters are added.
     */
    fun requestRedList(url: String, callback: RequestCallback<RedListBean>) {
        get(url, emptyMap(), RedListBean::class.java, callback)
    }
    fun requestCircleLottery(url: String, callback: RequestCallback<CircleLotteryResultData>) {
        get(url, emptyMap(), CircleLotteryResultData::class.java, callback)
    }
}

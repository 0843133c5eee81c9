/*
 * Wraps one parsed Uri and offers read accessors for its parts plus methods that rebuild it with
 * added, removed or replaced query parameters and fragments. The string is parsed once at
 * construction; an empty or unparsable string leaves uri null, and every accessor then returns its
 * default ("", -1, null or an empty map) instead of failing. The mutating methods replace uri and
 * return it, so later reads see the new value. Overwriting a parameter is a chain: addParameter
 * calls updateParameter, which calls removeParameter and then appends the key again, so the key
 * moves to the end of the query.
 */
package net.sytador.qpost.util

import android.net.Uri
import android.os.Build
import android.text.TextUtils

import java.net.MalformedURLException
import java.net.URL
import java.util.Collections

class UriHelper(orgStrUri: String?) {
    /**
     * Renames the generated getter on the JVM so it does not clash with the explicit getUri method
     * below.
     */
    @get:JvmName("getUriProperty")
    var uri: Uri? = null
        private set
    fun getUri(): Uri? = uri

    init {
        if (!TextUtils.isEmpty(orgStrUri)) {
            try {
                uri = Uri.parse(orgStrUri)
            } catch (e: Exception) {
                uri = null
                e.printStackTrace()
            }

        }
    }

    val protocol: String?
        get() {
            var protocol: String? = ""
            if (uri != null) {
                protocol = uri!!.scheme
            }
            return protocol
        }

    val host: String?
        get() {
            var host: String? = ""
            if (uri != null) {
                host = uri!!.host
            }
            return host
        }

    val port: Int
        get() {
            var port = -1
            if (uri != null) {
                // Android's Uri reports -1 when the string has no explicit port.
                port = uri!!.port
            }
            return port
        }

    val defaultPort: Int
        get() {
            var defaultPort = -1
            if (uri != null) {
                try {
                    val url = URL(uri!!.toString())
                    defaultPort = url.defaultPort
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }

            }
            return defaultPort
        }

    val path: String?
        get() {
            var path: String? = ""
            if (uri != null) {
                path = uri!!.path
            }
            return path
        }

    val parametersString: String?
        get() {
            var parameter: String? = ""
            if (uri != null) {
                parameter = uri!!.query
            }
            return parameter
        }

    val anchor: String?
        get() {
            var anchor: String? = ""
            if (uri != null) {
                anchor = uri!!.fragment
            }
            return anchor
        }

    val parametersSet: Set<String>?
        get() {
            var result: Set<String>? = null
            if (uri != null) {
                // queryParameterNames exists from API 11 (HONEYCOMB); older devices use the
                // hand-written parser below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    result = uri!!.queryParameterNames
                } else {
                    result = getQueryParameterNames(uri!!)
                }
            }
            return result
        }

    val parametersMap: HashMap<String, String>
        get() {
            val result = HashMap<String, String>()

            if (uri != null) {
                try {
                    val parametersSet = this.parametersSet
                    val iterParameter = parametersSet!!.iterator()
                    while (iterParameter.hasNext()) {
                        val key = iterParameter.next()
                        // getQueryParameter returns the first decoded value, so a key repeated in
                        // the query keeps only its first value here.
                        result[key] = getParamterValue(key, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            return result
        }

    /**
     * Uri.getQueryParameterNames()는 API 11부터 지원되므로 그 이전 버전용으로 직접 구현함.
     */
    private fun getQueryParameterNames(uri: Uri): Set<String> {
        val query = uri.encodedQuery ?: return emptySet()

        val names = LinkedHashSet<String>()
        var start = 0
        do {
            // Example for "a=1&b&c=3": first pass end 3, separator 1, name "a"; second end 5, '='
            // found at 7 lies past end, so separator becomes 5 and name "b"; third end 9, name
            // "c"; start 10 stops the loop.
            var next = query.indexOf('&', start)
            val end = if (next == -1) query.length else next

            var separator = query.indexOf('=', start)
            if (separator > end || separator == -1) {
                separator = end
            }

            val name = query.substring(start, separator)
            names.add(Uri.decode(name))

            // Move start to the next parameter.
            start = end + 1
        } while (start < query.length)

        return Collections.unmodifiableSet(names)
    }

    fun getParamterValue(key: String, defualtValue: String): String {
        var value: String? = defualtValue
        try {
            if (uri != null && !TextUtils.isEmpty(key)) {
                value = uri!!.getQueryParameter(key)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null result means the key is absent, so the caller's default is returned.
        if (value == null)
            return defualtValue
        else
            return value
    }

    fun hasKey(key: String): Boolean {
        if (uri != null && !TextUtils.isEmpty(key)) {
            // A key present without a value, as in "?a&b=1" for "a", yields an empty string, not
            // null, so it still counts as present.
            if (uri!!.getQueryParameter(key) != null)
                return true
        }
        return false
    }

    @JvmOverloads
    fun addParameter(key: String, value: String?, overwrite: Boolean = true): Uri? {
        if (uri != null) {
            val dupliKey = hasKey(key)
            val uriBuilder = uri!!.buildUpon()

            // With overwrite false an existing key leaves uri untouched and the unchanged uri is
            // returned.
            if (dupliKey) {
                if (overwrite)
                    updateParameter(key, value)
            } else {
                uri = uriBuilder.appendQueryParameter(key, value).build()
            }
        }

        return uri
    }

    fun removeParameter(searchKey: String): Uri? {
        if (uri != null && !TextUtils.isEmpty(searchKey)) {
            val uriBuilder = uri!!.buildUpon()

            // The names and values are captured before uri is replaced, because both getters read
            // uri.
            val parameterSet = parametersSet
            val parameterMap = parametersMap

            // Query 초기화
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                uri = uriBuilder.clearQuery().build()
            } else {
                uri = clearQuery().build()
            }

            try {
                // 전달받은 query key 제외하고 재조립
                val iterParameter = parameterSet!!.iterator()
                while (iterParameter.hasNext()) {
                    val key = iterParameter.next()
                    if (key == searchKey) {
                        continue
                    }

                    var value: String? = parameterMap[key]
                    // Values come from parametersMap, so each remaining key is written back once
                    // with its first value.
                    uriBuilder.appendQueryParameter(key, value).build()
                }

                uri = uriBuilder.build()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return uri
    }

    fun addAnchor(anchor: String, overwrite: Boolean): Uri? {
        if (uri != null) {
            // The condition holds only when anchor is non-empty and overwrite is true.
            if (!TextUtils.isEmpty(anchor) && (TextUtils.isEmpty(anchor) || overwrite)) {
                uri = uri!!.buildUpon().fragment(anchor).build()
            }
        }
        return uri
    }

    fun hasAnchor(anchor: String): Boolean {
        if (uri != null) {
            val urlAnchor = uri!!.fragment
            if (!TextUtils.isEmpty(urlAnchor)) {
                // The comparison is exact and case-sensitive against the decoded fragment.
                if (urlAnchor == anchor)
                    return true
            }
        }

        return false
    }

    fun clearQuery(): Uri.Builder {
        // Requires uri to be non-null; the builder keeps scheme, authority, path and fragment and
        // drops the query.
        val builder = Uri.Builder()
        builder.scheme(uri!!.scheme)
                .path(uri!!.path)
                .authority(uri!!.authority)
                .fragment(uri!!.fragment)

        return builder
    }

    private fun updateParameter(key: String, value: String?): Uri? {
        if (uri != null && !TextUtils.isEmpty(key)) {
            // Removing first keeps a single copy of the key, which is then appended at the end
            // with the new value.
            removeParameter(key)

            uri = uri!!.buildUpon().appendQueryParameter(key, value).build()
        }
        return uri
    }
}

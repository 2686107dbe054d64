/*
 * Helpers for HTTP work: MIME lookup from files or names, control character escaping, quiet
 * closing, Range header parsing and a lazily built user agent.
 */
package accountx

import android.webkit.MimeTypeMap
import java.io.Closeable
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

object HttpUtils {

    private val UNICODE_ESCAPE_PATTERN = Pattern.compile("(\\\\u(\\p{XDigit}{4}))")
    /**
     * UserAgentProvider runs once, on the first read of userAgent.
     */
    private val userAgentLazy = lazy(UserAgentProvider)
    val userAgent: String by userAgentLazy

    fun getMimeType(file: File): String? {
        val name = when (!file.exists() || file.isDirectory) {
            true -> null
            false -> file.name
        }
        return getMimeTypeFromName(name)
    }

    fun escapeNonPrintable(value: String): String {
        val sb = StringBuilder()
        for (i in value.indices) {
            val c = value[i]
            if (c.toInt() <= 31 && c.toInt() != 9 || c.toInt() >= 127) {
                sb.append(String.format("\\u%04x", c.toInt()))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Any Throwable from close is swallowed; a null receiver does nothing.
     */
    fun Closeable?.closeQuietly() {
        try {
            this?.close()
        } catch (th: Throwable) {
        }
    }

    fun getFileExtension(name: String?): String? {
       return when {
            // The extension starts after the last dot, so "a.tar.gz" gives "gz".
            name.isNullOrEmpty() || name.endsWith(".") || !name.contains(".") -> null
            else -> name.substring(name.lastIndexOf(".") + 1).lowercase(Locale.US)
        }
    }

    fun getMimeTypeFromName(name: String?): String {
        val fileExtension = getFileExtension(name)
        return if (fileExtension != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension).run {
                // If the platform map has no type, only webp gets a built-in fallback.
                this ?: when (fileExtension.lowercase(Locale.getDefault())) {
                    "webp" -> "image/webp"
                    else -> null
                }
            }.run {
                this ?: ""
            }.let {
                when {
                    it.isNotEmpty() -> it
                    else -> "file/*"
                }
            }

        } else {
            "file/*"
        }
    }

    // Start offset of a "bytes=start-end" range header, 0 when absent or malformed.
    fun parseRangeStart(range: String?): Long {
        val value = if (range.isNullOrEmpty()) null else range
        return (value?.takeIf {
            it.startsWith("bytes=")
        }?.substring(6)?.split("-".toRegex())?.dropLastWhile {
            it.isEmpty()
        }?.takeIf {
            it.isNotEmpty()
        }?.get(0)?.run {
            try {
                this.toLong()
            } catch (e: Exception) {
                0L
            }
        } ?: 0)
    }
}

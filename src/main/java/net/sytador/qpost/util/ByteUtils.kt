package net.sytador.qpost.util

import java.nio.ByteBuffer

/**
 * Byte helpers of the message socket's frames; numbers are big-endian (network order).
 */
object ByteUtils {

    @JvmStatic
    fun intToByteArray(value: Int): ByteArray = ByteBuffer.allocate(4).putInt(value).array()

    @JvmStatic
    fun byteArrayToInt(bytes: ByteArray): Int = ByteBuffer.wrap(bytes, 0, 4).int

    @JvmStatic
    fun byteArrayToLong(bytes: ByteArray): Long = ByteBuffer.wrap(bytes, 0, 8).long

    @JvmStatic
    fun concat(vararg arrays: ByteArray?): ByteArray {
        val buffer = ByteBuffer.allocate(arrays.sumOf { it?.size ?: 0 })
        for (array in arrays) {
            if (array != null) buffer.put(array)
        }
        return buffer.array()
    }

    /** A frame as text for the log, its length bytes written as their number. */
    @JvmStatic
    fun byteArrayToString(buffer: ByteArray, lengthBytes: ByteArray): String {
        var at = -1
        for (i in 0..buffer.size - lengthBytes.size) {
            if (buffer.copyOfRange(i, i + lengthBytes.size).contentEquals(lengthBytes)) {
                at = i
                break
            }
        }
        if (at < 0) return String(buffer, Charsets.UTF_8)
        return String(buffer, 0, at, Charsets.UTF_8) + byteArrayToInt(lengthBytes) +
                String(buffer, at + lengthBytes.size, buffer.size - at - lengthBytes.size, Charsets.UTF_8)
    }
}

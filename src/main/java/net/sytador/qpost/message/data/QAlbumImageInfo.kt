/*
 * Holds one album image's key, text range, expand state and optional bitmap. Its type starts as
 * EMOTICON and can be set either from an ImageType or from a string matched by ImageType.search.
 */
package net.sytador.qpost.message.data

import android.graphics.Bitmap

import net.sytador.qpost.album.ContentsUtils

class QAlbumImageInfo {
    /**
     * The renamed JVM accessors keep this property's generated getKey and setKey from clashing
     * with the explicit methods below.
     */
    @get:JvmName("getKeyProperty") @set:JvmName("setKeyProperty")
    var key: String = ""
    fun getKey(): String = key
    fun setKey(key: String) { this.key = key }
    var name: String? = null
    var end = 0
    var start = 0
    var isExpand = false
    var secretMessage: String? = null
    private var type: ImageType
    var imageBitmap: Bitmap? = null

    init {
        type = ImageType.EMOTICON
    }

    fun getType(): ImageType {
        return type
    }

    fun setType(type: ImageType) {
        this.type = type
    }

    @set:JvmName("setTypeStrProperty")
    var typeStr: String?
        get() = type.name
        set(imageTypeStr) {
            // A null string throws here because of !!.
            type = ImageType.search(imageTypeStr!!)
        }
    fun setTypeStr(typeStr: String?) { this.typeStr = typeStr }

    enum class ImageType(private val typeName: String) {
        EMOTICON("emoticon"), STICKER("sticker"), SECRETCON("secretcon");

        companion object {
            fun search(typeStr: String): ImageType {
                for (type in values()) {
                    if (typeStr == type.typeName) {
                        return type
                    }
                }
                // A name that matches no typeName falls back to STICKER, so "gif" yields STICKER.
                return STICKER
            }
        }
    }

    val filePath: String
        get() = ContentsUtils.getLocalFileRootFile().absolutePath + key + ".dat"
}

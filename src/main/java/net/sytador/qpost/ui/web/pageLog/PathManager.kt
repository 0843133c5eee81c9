/*
 * Singleton that finds the app-specific external PageLog and PageLog/Img directories and checks,
 * creates or deletes paths on disk. getInstance uses double-checked locking on a volatile field.
 * The first caller's Context is kept for the life of the process, and later calls ignore their
 * argument.
 */
package net.sytador.qpost.ui.web.pageLog

import android.annotation.SuppressLint
import android.content.Context
import java.io.File

/**
 * PATH 관련 Manager
 */
class PathManager private constructor(private val mContext: Context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sInstance: PathManager? = null

        private const val FLODER_PAGE_LOG = "PageLog"
        private const val FLODER_PAGE_LOG_IMG = "PageLog/Img"

        fun getInstance(context: Context): PathManager? {
            if (sInstance == null) {
                synchronized(PathManager::class.java) {
                    if (sInstance == null) {
                        sInstance = PathManager(context)
                    }
                }
            }
            return sInstance
        }
    }

    /**
     * 디렉토리를 반환한다.
     *
     * @return String
     */
    fun getAllocatedPageLogDirPath(): String {
        val mediaStorageDir = mContext.getExternalFilesDir(FLODER_PAGE_LOG)
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws NullPointerException.
        return mediaStorageDir!!.absolutePath
    }

    fun getAllocatedPageLogImgDirPath(): String {
        val mediaStorageDir = mContext.getExternalFilesDir(FLODER_PAGE_LOG_IMG)
        return mediaStorageDir!!.absolutePath
    }

    /**
     * 주어진 PATH 가 있는 지 확인한다.
     */
    fun existsPath(path: String): Boolean {
        return File(path).exists()
    }

    /**
     * 주어진 PATH 에 디렉토리가 없으면 만든다.
     */
    fun makePathDir(path: String) {
        val file = File(path)
        if (!file.exists()) {
            // mkdir creates only the final path segment, so the parent must already exist; its
            // boolean result is discarded.
            file.mkdir()
        }
    }

    /**
     * 지정한 PATH 를 삭제한다.
     */
    fun deleteFile(imagePath: String) {
        val file = File(imagePath)
        file.delete()
    }

    fun deleteFiles() {
        val path = getAllocatedPageLogImgDirPath()
        val file = File(path)
        // File.delete removes a directory only when it is empty, and its boolean result is
        // discarded here.
        file.delete()
    }
}

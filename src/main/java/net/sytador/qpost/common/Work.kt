/*
 * Base for a job that computes in the background and delivers on a Handler, by default Veldaren's.
 * run calls inBack off the main thread, then posts onPost with the result after delayTime
 * milliseconds. If run is called on the main thread, it resubmits itself to the thread pool
 * instead, so run never calls inBack on the main thread.
 */
package net.sytador.qpost.common

import android.os.Handler
import android.os.Looper

import net.sytador.qpost.Veldaren

/**
 * background 작업
 * @param <Data>
 * @param <Result>
 */
abstract class Work<Data, Result> : WorkCallbacks<Data, Result>(), Runnable {
    private var delayTime = 0
    private var mHandler: Handler? = null
    val handler: Handler
        get() {
            if (mHandler == null) {
                mHandler = Veldaren.instance.handler
            }
            return mHandler!!
        }

    fun handler(handler: Handler): Work<*, *> {
        mHandler = handler
        return this
    }

    private var mData: Data? = null
    fun data(data: Data?): Work<*, *> {
        mData = data
        return this
    }

    open fun deleyTime(timemilli: Int): Work<*, *> {
        delayTime = timemilli
        return this
    }

    override fun run() {
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            val response = inBack(mData)
            handler.postDelayed({ onPost(response) }, delayTime.toLong())
        } else {
            // on the main thread: re-run this work on the thread pool
            val inst = Veldaren.instance
            inst?.threadPoolManager?.execute(this)
        }
    }
}

package net.sytador.qpost.util

import android.os.Handler
import android.os.Looper
import android.os.Message

/*
 * 메세지 중복 처리 방지 class(Multi image 업로드시 동기화를 위해)
 * 전송 순서에 대해서 동기화 처리를 해준다.
 * 각 항목별 순서에 대해서 동기화 해준다.
 * 핸들러에 담아서 메세지 별로 순차 실행해준다.
 *
 */
class MultiImageHandlerUtil(var totalCount : Int) {
    /**
     * Counts timer ticks; with the 100 ms repeat, 1800 ticks caps the wait at roughly three
     * minutes before giving up.
     */
    private var loopCount = 0
    /**
     * The arg1 value the next message must carry; messages are released strictly in arg1 order 0,
     * 1, 2 and so on.
     */
    private var runCount = 0
    private val loopMaxCount = 1800

    /**
     * The callback's return value comes from run(), and run() itself schedules the next tick, so
     * the loop stops when run() returns false.
     */
    private val _loop: Handler = Handler(Looper.getMainLooper(), Handler.Callback { run() })

    private val _handler = arrayListOf<Handler>()
    private val _message = arrayListOf<Message>()

    fun initMessageSyncOrder() {
        _loop.sendEmptyMessageDelayed(0, 1000)
    }

    fun add(handler: Handler, message: Message) {
        _handler.add(handler)
        _message.add(message)
    }

    fun run(): Boolean {
        loopCount++

        val handlers = ArrayList(_handler)
        val messages = ArrayList(_message)

        val count = messages.size
        for (i in 0 until count) {
            try {
                // At most one message is sent per tick; if no queued message has the expected
                // arg1, this tick sends nothing and waits.
                if (messages[i].arg1 == runCount) {
                    if (handlers.size > i) {
                        val handler = handlers[i]
                        handler.sendMessage(messages[i])
                        runCount++
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 종료 검사
        if (runCount >= totalCount || loopCount >= loopMaxCount) {
            return false
        }

        _loop.sendEmptyMessageDelayed(0, 100) // 0.1초 마다 동기화 반복

        return true
    }

}

/*
 * Single-subject bus where onClick forwards the given id string to callClick subscribers.
 */
package net.sytador.qpost

import io.reactivex.subjects.PublishSubject

object ClickEventBus {
    val callClick = PublishSubject.create<String>()

    fun onClick(id: String) {
        callClick.onNext(id)
    }
}

/*
 * Process-wide bus where onAction pushes START or FINISH to callAction subscribers. Nothing is
 * replayed to late subscribers.
 */
package net.sytador.qpost

import io.reactivex.subjects.PublishSubject

object ActivityEventBus {
    val callAction = PublishSubject.create<ACTION>()

    fun onAction(event: ACTION) {
        callAction.onNext(event)
    }

    enum class ACTION {
        START, FINISH
    }
}

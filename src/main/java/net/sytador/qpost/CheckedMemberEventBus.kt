/*
 * Single-subject bus where onCount passes its Int argument to count subscribers unchanged.
 */
package net.sytador.qpost

import io.reactivex.subjects.PublishSubject

object CheckedMemberEventBus {
    val count = PublishSubject.create<Int>()

    fun onCount(id: Int) {
        count.onNext(id)
    }
}

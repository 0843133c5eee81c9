/*
 * Two app-wide RxJava PublishSubjects; each on-method pushes an Int only to current subscribers,
 * without replay.
 */
package net.sytador.qpost.message.ui.square

import io.reactivex.subjects.PublishSubject

object StoreEventBus {

    val liveCast = PublishSubject.create<Int>()

    val closeDialog = PublishSubject.create<Int>()

    fun onLiveCast(event: Int) {
        liveCast.onNext(event)
    }

    fun onCloseDialog(event: Int) {
        closeDialog.onNext(event)
    }
}

/*
 * Single-subject bus where onContactsEvent forwards an event string to contactsEvent subscribers
 * as-is.
 */
package net.sytador.qpost

import io.reactivex.subjects.PublishSubject

object ContactsEventBus {
    val contactsEvent = PublishSubject.create<String>()

    fun onContactsEvent(event: String) {
        contactsEvent.onNext(event)
    }

}

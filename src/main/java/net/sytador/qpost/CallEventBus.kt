/*
 * Process-wide set of RxJava subjects for call events, call state, alerts, headset state and
 * keypad refresh, where each on-method emits onto one subject. PublishSubject keeps no history, so
 * a subscriber sees only emissions made after it subscribes.
 */
package net.sytador.qpost

import io.reactivex.subjects.PublishSubject

import net.sytador.qpost.call.CallManager
import net.gotev.sipservice.BroadcastEventEmitter

object CallEventBus {
    val callEvent = PublishSubject.create<BroadcastEventEmitter.BroadcastAction>()
    val callState = PublishSubject.create<CallManager.STATE>()
    val callAlert = PublishSubject.create<String>()
    val headsetState = PublishSubject.create<Int>()
    val keyRefresh = PublishSubject.create<String>()

    fun onCallEvent(event: BroadcastEventEmitter.BroadcastAction) {
        callEvent.onNext(event)
    }

    fun onCallStateChange(state: CallManager.STATE) {
        callState.onNext(state)
    }

    fun onCallAlert(state: String) {
        callAlert.onNext(state)
    }

    fun onHeadsetChange(state: Int) {
        headsetState.onNext(state)
    }

    /**
     * Takes no argument, so every emission on keyRefresh carries the same value and only its
     * arrival matters.
     */
    fun refreshKeypadBtn() {
        keyRefresh.onNext("")
    }
}

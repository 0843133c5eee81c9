/*
 * A single shared object holds PublishSubjects through which main-screen parts exchange events.
 * Each on… method pushes its argument into the matching subject. A PublishSubject does not replay,
 * so subscribers receive only events emitted after they subscribe.
 */
package net.sytador.qpost

import io.reactivex.subjects.PublishSubject

import net.sytador.qpost.main.MainActivity

object MainFragmentEventBus {
    val call: PublishSubject<MainActivity.MainFragmentType> = PublishSubject.create()
    val action: PublishSubject<Int> = PublishSubject.create()
    val search: PublishSubject<String> = PublishSubject.create()
    val hide: PublishSubject<Int> = PublishSubject.create()
    val resourceCnt: PublishSubject<ResourceUnit> = PublishSubject.create()
    val refresh: PublishSubject<Int> = PublishSubject.create()

    val tweetAlarmYn: PublishSubject<String> = PublishSubject.create()

    fun onCall(event: MainActivity.MainFragmentType) {
        call.onNext(event)
    }

    fun onAction(id: Int) {
        action.onNext(id)
    }

    fun onSearch(text: String) {
        search.onNext(text)
    }

    fun onHidKeyboard(id: Int) {
        hide.onNext(id)
    }

    fun onResourceControl(unit: ResourceUnit) {
        resourceCnt.onNext(unit)
    }

    /**
     * The value 0 carries no meaning; the emission itself is the refresh signal.
     */
    fun onRefresh() {
        refresh.onNext(0)
    }

    fun onTweetAlarmYn(roomYn: String) {
        tweetAlarmYn.onNext(roomYn)
    }

    /**
     * Pairs an id with an Int visibility value for resourceCnt subscribers.
     */
    class ResourceUnit (val id : Int, val visible : Int)
}

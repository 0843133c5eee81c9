/*
 * Screen for a call. onCreate inflates the incall layout, keeps the binding and then runs the
 * state switch for the current call state, which starts as CALLING. Each click handler takes the
 * tapped View. Ending a call moves the state to CALL_END, runs the switch again and then schedules
 * the activity to close through sendPost.
 */
package net.sytador.qpost.call

import android.util.Log
import android.view.View

import net.sytador.qpost.R
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CallModel

class CallActivity : ViewModelActivity() {


    /**
     *      * CALLING,
     *      * IN_CALL,
     *      * CALL_END
     */

    enum class CALLING_STATE {
        CALLING,
        IN_CALL,
        CALL_END
    }

    /**
     * Only changeCallState reads this value, so a change here takes effect only once that method
     * is called again.
     */
    private var callingSTATE: CALLING_STATE = CALLING_STATE.CALLING //CALLING, IN_CALL, CALL_END

    override fun onCreate() {
        viewBinding = setContentLayout(R.layout.incall)

        changeCallState()
    }

    private fun changeCallState() {
        when (callingSTATE) {
            CALLING_STATE.CALLING -> {

            }

            CALLING_STATE.IN_CALL -> {

            }

            CALLING_STATE.CALL_END -> {

            }
        }
    }


    override fun createViewModel() {
        createViewModel(CallModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }


    fun speakerClick(v: View) {

    }

    fun muteClick(v: View) {

        Log.e("TAG", "asdfasfd")
    }

    fun hiddenClick(v: View) {

    }

    fun dialClick(v: View) {

    }

    fun messageClick(v: View) {

    }

    fun inviteClick(v: View) {

    }

    fun finishCall(v: View) {

        callingSTATE = CALLING_STATE.CALL_END
        changeCallState()

        sendPost({
            finish()
        }, 2000);


    }
}

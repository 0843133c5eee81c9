/*
 * Shows the new-message indicator as soon as the animation starts rather than when it ends. End
 * and repeat events are ignored.
 */
package net.sytador.qpost.message.ui

import android.view.animation.Animation

class NewMessageAnimationListener(private val activity: ChattingActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        activity.chatModel.chatNewMessageModel.setNewMessageVisible(true)
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}

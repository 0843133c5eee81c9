/*
 * Caches the child views of one call-invite state row and drives an optional frame animation for
 * that row. View getters find their views by id under the row root once and reuse the result. The
 * animation path is setFrameAnimation, then startAnimation: the setter stops and drops any
 * previous animation and handler, creates a Handler only when running on the main thread, then
 * asks startAnimation to post the start.
 */
package net.sytador.qpost.call.data;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.GroupListViewWrapper;

public class CallInviteStateListViewWrapper extends GroupListViewWrapper {
	View base = null;

	TextView nameTextView = null;
	TextView numberTextView = null;
	
	RelativeLayout buttonsLayout = null;
	
	TextView StateTextView = null;
	Button veldarenButton = null;
	Button mobileButton = null;
	Button iqphoneButton = null;

	Button endButton = null;
	ImageView walkietalkieIcon = null;
	
	RelativeLayout buttonsLayoutForReady = null;
	CheckBox veldarenButtonForReady = null;
	CheckBox mobileButtonForReady = null;
	CheckBox iqpButtonForReady = null;
	
	/**
	 * Animation currently owned by this row; replaced and stopped by setFrameAnimation.
	 */
	AnimationDrawable mFrameAnimation = null;
	
	/**
	 * Main-thread Handler used to post the delayed animation start. It stays null when
	 * setFrameAnimation runs on a background thread.
	 */
	Handler handler = null;
	
	public CallInviteStateListViewWrapper(View base) {
		this.base = base;
	}

	public TextView getNameTextView() {
		if (nameTextView == null) {
			nameTextView = (TextView) base.findViewById(R.id.text_call_name);
		}
		return nameTextView;
	}

	public TextView getNumberTextView() {
		if (numberTextView == null) {
			numberTextView = (TextView) base.findViewById(R.id.text_call_number);
		}
		return numberTextView;
	}

	public RelativeLayout getButtonsLayout() {
		if (buttonsLayout == null) {
			buttonsLayout = (RelativeLayout) base.findViewById(R.id.buttons_layout);
		}
		return buttonsLayout;
	}

	public TextView getStateTextView() {
		if (StateTextView == null) {
			StateTextView = (TextView) base.findViewById(R.id.text_connected_state);
		}
		return StateTextView;
	}

	public Button getVeldarenButton() {
		if (veldarenButton == null) {
			veldarenButton = (Button) base.findViewById(R.id.button_veldaren);
		}
		return veldarenButton;
	}

	public Button getMobileButton() {
		if (mobileButton == null) {
			mobileButton = (Button) base.findViewById(R.id.button_mobile);
		}
		return mobileButton;
	}

	public Button getIQphoneButton() {
		if (iqphoneButton == null) {
			iqphoneButton = (Button) base.findViewById(R.id.button_iqphone);
		}
		return iqphoneButton;
	}
	
	public ImageView getWalkietalkieIcon() {
		if (walkietalkieIcon == null) {
			walkietalkieIcon = (ImageView) base.findViewById(R.id.icon_walkie_talkie);
		}
		return walkietalkieIcon;
	}
	
	public Button getEndButton() {
		if (endButton == null) {
			endButton = (Button) base.findViewById(R.id.btn_end_groupcall);
		}
		return endButton;
	}
	
	public AnimationDrawable getFrameAnimation() {
		return mFrameAnimation;
	}
	
	public void setFrameAnimation(AnimationDrawable frameAnimation) {
		// Stopping the old animation first keeps a recycled row from running two animations.
		if (mFrameAnimation != null) {
			mFrameAnimation.stop();
			mFrameAnimation = null;
		}
		// Clearing the handler forces the thread check below to run again for each new animation.
		if (handler != null)
			handler = null;
		mFrameAnimation = frameAnimation;
		
		// A Handler can only be created on the main thread here
		if(handler == null) {
			if(Looper.getMainLooper().getThread() == Thread.currentThread()) handler = new Handler();
		}
		// When called off the main thread, the handler is still null, so this call posts nothing
		// and the animation is not started.
		startAnimation();
	}
	
	public void startAnimation() {
		// Does nothing without a handler, so calling it before setFrameAnimation has no effect.
		if (handler != null) {
			// The start is deferred by 200 ms instead of being called directly. The runnable reads
			// mFrameAnimation when it runs, so it starts whichever animation is set at that
			// moment.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mFrameAnimation.start();
				}
			}, 200);
		}
	}
}

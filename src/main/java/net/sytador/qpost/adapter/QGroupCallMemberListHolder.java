/*
 * Holds the views of one group-call member row and runs that row's calling animation. The row's
 * views are looked up once in the constructor. setFrameAnimation replaces the current animation
 * and schedules the new one to start through a Handler.
 */
package net.sytador.qpost.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;

public class QGroupCallMemberListHolder extends RecyclerView.ViewHolder {

    TextView nameTextView = null;
    TextView numberTextView = null;
    RelativeLayout buttonsLayout = null;
    TextView stateTextView = null;
    Button veldarenButton = null;
    Button mobileButton = null;
    Button iQphoneButton = null;
    Button endButton = null;
    ImageView walkietalkieIcon = null;

    /**
     * These ready-state fields are not assigned in the constructor and stay null.
     */
    RelativeLayout buttonsLayoutForReady = null;
    CheckBox veldarenButtonForReady = null;
    CheckBox mobileButtonForReady = null;
    CheckBox iqpButtonForReady = null;

    // 애니메이션 동작에 필요한 변수들
    AnimationDrawable mFrameAnimation = null;

    /**
     * Created only when setFrameAnimation runs on the main thread, and rebuilt on each such call.
     */
    Handler handler = null;

    public QGroupCallMemberListHolder(View itemView) {
        super(itemView);

        nameTextView = (TextView)itemView.findViewById(R.id.text_call_name);
        numberTextView = (TextView)itemView.findViewById(R.id.text_call_number);
        buttonsLayout = (RelativeLayout) itemView.findViewById(R.id.buttons_layout);
        stateTextView = (TextView) itemView.findViewById(R.id.text_connected_state);
        veldarenButton = (Button) itemView.findViewById(R.id.button_veldaren);
        mobileButton = (Button) itemView.findViewById(R.id.button_mobile);
        iQphoneButton = (Button) itemView.findViewById(R.id.button_iqphone);


        walkietalkieIcon = (ImageView) itemView.findViewById(R.id.icon_walkie_talkie);
        endButton = (Button) itemView.findViewById(R.id.btn_end_groupcall);
    }


    public AnimationDrawable getFrameAnimation() {
        return mFrameAnimation;
    }

    /**
     * Stops and drops the running animation before storing the new one. If this is called off the
     * main thread, handler stays null and the animation is stored but never started.
     */
    public void setFrameAnimation(AnimationDrawable frameAnimation) {

        if (mFrameAnimation != null) {
            mFrameAnimation.stop();
            mFrameAnimation = null;
        }

        if (handler != null)
            handler = null;

        mFrameAnimation = frameAnimation;

        if (handler == null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            handler = new Handler();
        }

        startAnimation();

    }

    public void startAnimation() {

        if (handler != null) {
            // The runnable reads mFrameAnimation when it runs, 200 ms later. It starts whatever
            // animation is current then, or nothing if the field was cleared in between.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mFrameAnimation != null)
                        mFrameAnimation.start();
                }
            }, 200);
        }

    }
}

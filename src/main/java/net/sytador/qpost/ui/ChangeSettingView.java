/*
 * Shows a full-screen loading dialog with one of two looks: a blinking rocket with the site-change
 * message, or a bouncing balloon with the setting-change message. The isSiteView flag picks the
 * look, and it has to be set before onCreate runs, which for a Dialog happens on the first show.
 * Two cloud containers keep drifting because each of the four move animations starts its partner
 * when it ends: shake1 and shake3 on one container, shake2 and shake4 on the other. dismiss and
 * cancel both call clear, which stops every view animation and nulls the animation fields so a
 * later end callback cannot restart the cloud loop.
 */
package net.sytador.qpost.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.util.MultilangUtil;

public class ChangeSettingView extends Dialog {

    /**
     * Display width in pixels, read once in onCreate.
     */
    int screenwidth;
    ImageView engine;
    ImageView balloon;
    FrameLayout cloud01_04;
    FrameLayout cloud02_03;
    FrameLayout rocketContainer;
    Animation blink_animation;
    Animation bounce_animation;
    Animation shake1_animation;
    Animation shake2_animation;
    Animation shake3_animation;
    Animation shake4_animation;

    /**
     * False by default, so the balloon look shows unless isSiteView(true) is called first.
     */
    boolean isSiteView = false;

    public ChangeSettingView(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_change_setting);

        Resources res = getContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        screenwidth = dm.widthPixels;

        TextView tvMsg = (TextView) findViewById(R.id.setting_msg);
        engine = (ImageView) findViewById(R.id.engine);
        balloon = (ImageView) findViewById(R.id.balloon);
        rocketContainer = (FrameLayout) findViewById(R.id.rocket_container);
        cloud01_04 = (FrameLayout) findViewById(R.id.cloud01_04_container);
        cloud02_03 = (FrameLayout) findViewById(R.id.cloud02_03_container);

        // Animations are loaded from the application-wide Veldaren.instance context rather than
        // the dialog's context, and each load gives a separate Animation object.
        blink_animation = AnimationUtils.loadAnimation(Veldaren.instance, R.anim.blink);
        bounce_animation = AnimationUtils.loadAnimation(Veldaren.instance, R.anim.bounce_slow);

        // shake1 and shake3 alternate on the first cloud container, shake2 and shake4 on the second
        shake1_animation = AnimationUtils.loadAnimation(Veldaren.instance, R.anim.slow_move_left);
        // When shake1 ends, the first cloud container switches to shake3, and the shake3 listener
        // switches it back, so the alternation lasts as long as both fields stay non-null.
        shake1_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cloud01_04 != null) {
                    cloud01_04.clearAnimation();
                }
                // This null check on the partner animation is what ends the loop: clear sets every
                // shake field to null, so an end event after dismiss starts no new move.
                if (shake3_animation != null) {
                    cloud01_04.startAnimation(shake3_animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        shake3_animation = AnimationUtils.loadAnimation(Veldaren.instance, R.anim.slow_move_left3);
        shake3_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cloud01_04 != null) {
                    cloud01_04.clearAnimation();
                }
                if (shake1_animation != null) {
                    cloud01_04.startAnimation(shake1_animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shake2_animation = AnimationUtils.loadAnimation(Veldaren.instance, R.anim.slow_move_left2);
        // Same hand-off as shake1 and shake3, but for the second container with shake2 and shake4.
        shake2_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cloud02_03 != null) {
                    cloud02_03.clearAnimation();
                }
                if (shake4_animation != null) {
                    cloud02_03.startAnimation(shake4_animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shake4_animation = AnimationUtils.loadAnimation(Veldaren.instance, R.anim.slow_move_left4);
        shake4_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cloud02_03 != null) {
                    cloud02_03.clearAnimation();
                }
                if (shake2_animation != null) {
                    cloud02_03.startAnimation(shake2_animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Rocket look shows the rocket container, hides the balloon and blinks only the engine
        // image; the other branch shows the balloon and bounces it with the rocket hidden.
        if (isSiteView) {
            tvMsg.setText(MultilangUtil.getMultiLang(R.string.change_site_loading_msg));
            rocketContainer.setVisibility(View.VISIBLE);
            balloon.setVisibility(View.GONE);

            engine.startAnimation(blink_animation);
        } else {
            tvMsg.setText(MultilangUtil.getMultiLang(R.string.change_setting_loading_msg));
            rocketContainer.setVisibility(View.GONE);
            balloon.setVisibility(View.VISIBLE);
            balloon.startAnimation(bounce_animation);
        }

        // Both cloud loops start for either look, and only after all four listeners are attached,
        // so the first end event already has a partner to hand off to.
        cloud01_04.startAnimation(shake1_animation);
        cloud02_03.startAnimation(shake2_animation);
    }

    /**
     * Only stores the flag; the views are set up once in onCreate, so a call after the first show
     * changes nothing on screen.
     */
    public void isSiteView(boolean isSiteView) {
        this.isSiteView = isSiteView;
    }

    @Override
    public void dismiss() {
        // Animations are stopped before the dialog window goes away.
        clear();
        super.dismiss();
    }

    @Override
    public void cancel() {
        clear();
        super.cancel();
    }

    /**
     * Clears the four views first, then cancels each Animation object and drops its reference. The
     * null guards let this run twice; for example, Dialog.cancel calls dismiss, so a cancel
     * reaches clear once here and once through dismiss. It relies on the views found in onCreate.
     */
    private void clear() {
        engine.clearAnimation();
        balloon.clearAnimation();
        cloud01_04.clearAnimation();
        cloud02_03.clearAnimation();

        if (blink_animation != null) blink_animation.cancel();
        if (bounce_animation != null) bounce_animation.cancel();
        if (shake1_animation != null) shake1_animation.cancel();
        if (shake2_animation != null) shake2_animation.cancel();
        if (shake3_animation != null) shake3_animation.cancel();
        if (shake4_animation != null) shake4_animation.cancel();

        blink_animation = null;
        bounce_animation = null;
        shake1_animation = null;
        shake2_animation = null;
        shake3_animation = null;
        shake4_animation = null;
    }
}

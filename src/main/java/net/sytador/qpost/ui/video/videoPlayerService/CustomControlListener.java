/*
 * The controls hold no logic of their own. Each user action, from a like with its tap point to a
 * typed chat message, goes to the manager through one method, and the manager also supplies the
 * chat list's adapter.
 */
package net.sytador.qpost.ui.video.videoPlayerService;

import android.view.View;

/**
 * What the live cast player's controls ask of their manager (VideoPlayerManager).
 */
public interface CustomControlListener {
    void exitPlayer();

    void fullScreen();

    void likeBtnOnClick(View animationLayout, View likeView, int x, int y);

    void sendGift();

    void receiveCoupon();

    void goodsItemClick();

    void sendMsg(String msg);

    VideoPlayerMsgAdapter getMsgAdapter();

    void gotoStore();

    void gotoLogin();

    void showProfileDialog();

    void showLoginDialog();

    void shareVideo();
}

/*
 * Callbacks for scale with its delta, position, touch data and single taps.
 */
package net.sytador.qpost.ui.custom.gestureimageview;

public interface GestureImageViewListener {
    void onScale(float scale, float delta);

    void onPosition(float x, float y);

    void onTouch(GestureData gestureData);

    void onSingleClicked();
}

/*
 * Callbacks for the three choices of the image/video picker layout.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

public interface LiveCastCameraListener {
    void gotoGallery();
    void gotoVideoGallery();
    void cancel();
}

/*
 * Callback that receives the new scale factor whenever the whiteboard's scale changes.
 */
package net.sytador.qpost.ui.whiteboard;

public interface WhiteBoardScalerListener {
    void onScaleChange(float scale);
}

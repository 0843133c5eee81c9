/*
 * Callbacks that report new rectangles for the whole canvas and for the visible viewport.
 */
package net.sytador.qpost.ui.whiteboard;

import android.graphics.RectF;

public interface WhiteBoardScrollerListener {
    void onCanvasChanged(RectF newCanvasRect);
    void onViewPortChange(RectF newViewPortRect);
}

package net.sytador.qpost.view

import android.graphics.Path

import io.github.florent37.shapeofview.manager.ClipPathManager

/**
 * The clip of a message bubble (shapeOfView binding): the whole view, masked by the bubble drawable that
 * the binding sets, so the shape is drawn from a bitmap.
 */
class ShapeOfViewClipPathCreator : ClipPathManager.ClipPathCreator {

    override fun createClipPath(width: Int, height: Int): Path {
        val path = Path()
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        return path
    }

    override fun requiresBitmap(): Boolean {
        return true
    }
}

/*
 * Lets an implementer report whether swipe gestures should be handled.
 */
package net.sytador.qpost.common;

public interface SwipeTouchListener {
    boolean swipeEnable();
}

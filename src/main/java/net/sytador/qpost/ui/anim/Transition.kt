/*
 * Holds an animation drawable resource ID together with its duration.
 */
package net.sytador.qpost.ui.anim

data class Transition(val animDrawableId: Int, val duration: Int)

/*
 * Pairs two Int values, a drawable and a text, for one button.
 */
package net.sytador.qpost.model

class DrawableButton(val drawable: Int, val text: Int)

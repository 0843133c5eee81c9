/*
 * Immutable meeting record; all four values are required, and equality compares each one.
 */
package net.sytador.qpost.data

data class ZoomMeeting(
    val meeting_no: Int,
    val id: String,
    val name: String,
    val password: String
)

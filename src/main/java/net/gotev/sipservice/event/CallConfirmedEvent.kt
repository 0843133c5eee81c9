/*
 * Immutable event holding only the integer id of a confirmed call.
 */
package net.gotev.sipservice.event

class CallConfirmedEvent(val callId: Int)

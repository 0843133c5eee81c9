/*
 * Immutable event holding only the integer id of a disconnected call.
 */
package net.gotev.sipservice.event

class CallDisconnectEvent(val callId: Int)

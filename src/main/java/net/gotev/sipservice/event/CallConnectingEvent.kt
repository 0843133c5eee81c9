/*
 * Immutable event holding only the integer id of a connecting call.
 */
package net.gotev.sipservice.event

class CallConnectingEvent(val callId: Int)

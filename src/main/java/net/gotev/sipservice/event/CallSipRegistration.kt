/*
 * Event pairing a string call id with an integer registration state code.
 */
package net.gotev.sipservice.event

class CallSipRegistration(val callID: String, val stateCode: Int)

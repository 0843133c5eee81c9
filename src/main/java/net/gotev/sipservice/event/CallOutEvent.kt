/*
 * Event bundling an account id, an integer call id and a number string.
 */
package net.gotev.sipservice.event

class CallOutEvent(val accountID: String, val callID: Int, val number: String)

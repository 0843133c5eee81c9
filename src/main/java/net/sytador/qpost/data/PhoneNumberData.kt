/*
 * Holds a state and a number as mutable nullable properties, set from non-null constructor
 * arguments.
 */
package net.sytador.qpost.data

class PhoneNumberData(
        state: String,
        number: String
) {
    var state: String? = state
    var number: String? = number

    companion object {
        val FREECALL = "Freecall"
        val IQPHONE = "iqphone"
        val NUMBER = "Phone"
    }
}

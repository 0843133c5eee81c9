/*
 * Plain holder for a single nullable room_number string, null until set.
 */
package net.sytador.qpost.data

class SimpleData {
    var room_number: String? = null
}

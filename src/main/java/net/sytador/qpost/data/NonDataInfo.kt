/*
 * Holds one flag recording whether data exists; it starts false.
 */
package net.sytador.qpost.data

class NonDataInfo {

    var isDataExist: Boolean = false
}

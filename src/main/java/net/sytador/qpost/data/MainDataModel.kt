/*
 * Open subclass of JsonModel that adds no members of its own.
 */
package net.sytador.qpost.data

open class MainDataModel : JsonModel()

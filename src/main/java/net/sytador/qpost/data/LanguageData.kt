/*
 * Pairs a language code with the title shown for it.
 */
package net.sytador.qpost.data

class LanguageData(var code: String, var title: String)

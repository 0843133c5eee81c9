/*
 * Value holder for one agreement item; only index has a default.
 */
package net.sytador.qpost.data

data class AgreeInfoData(var type: Int, var index: Int = 0, var code: String?, var agreeText: String?, var isRequire : Boolean)

/*
 * Declares callbacks for opening a web page by code and reporting registration completion state.
 */
package net.sytador.qpost.ui.sign

import java.util.HashMap

interface RegistCompleteListener {
    fun startWeb(code: String)
    fun completeCheck(
        isAccessAgree: Boolean,
        emailCheckYn: String,
        accessStateMap: HashMap<String, String>?
    )
}

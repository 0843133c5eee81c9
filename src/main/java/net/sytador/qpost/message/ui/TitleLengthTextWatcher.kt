/*
 * Keeps the rename dialog's character counter current and enables saving only for names of 3 to 30
 * characters. Invalid lengths also switch the input's border to a red-stroke background.
 */
package net.sytador.qpost.message.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import net.sytador.qpost.R
import net.sytador.qpost.ui.component.BasicButtonView

internal class TitleLengthTextWatcher(private val lengthTv: TextView, private val inputTv: EditText, private val saveBtn: BasicButtonView) :
        TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        lengthTv.text = s?.length.toString() + "/30"
        // Both ends are inclusive: a 2-character name disables save with the red stroke, while 3
        // or 30 characters enable it. A null sequence counts as length 0.
        if ((s?.length ?: 0) >= 3 && (s?.length ?: 0) <= 30) {
            inputTv.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_4)
            saveBtn.isEnabled = true
        } else {
            inputTv.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_ff4141_rad_4)
            saveBtn.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}

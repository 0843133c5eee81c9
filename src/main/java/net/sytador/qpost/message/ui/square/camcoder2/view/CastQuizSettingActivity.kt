/*
 * Lets the user pick one quiz from a list supplied by the caller and returns the choice. onCreate
 * reads QUIZ_LIST and an optional SEL_QUIZ_SEQ_NO and preselects the matching entry. It then gives
 * the list to the view model and shows it through the CastQuizAdapter built as the binding
 * component. An observer on quizSelectData keeps quiz_select_text in step with the selection, and
 * onDone sends the selection back only when quizEnable is true.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastQuizSettingBinding
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

class CastQuizSettingActivity : ViewModelActivity() {
    lateinit var binding: CastQuizSettingBinding

    override fun createViewModel() {
        createViewModel(CastQuizSettingViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        // Casts viewModel, so the view model must already exist when this runs.
        createDataBindingComponent(CastQuizAdapter(viewModel as CastQuizSettingViewModel))
    }

    override fun onCreate() {
        binding = setContentLayout<CastQuizSettingBinding>(R.layout.cast_quiz_setting)
        binding.viewModel = viewModel as CastQuizSettingViewModel
        findViewById<HeaderView>(R.id.header_layout).setTitleText(MultilangUtil.getMultiLang(R.string.quiz_link))
        findViewById<HeaderView>(R.id.header_layout).setRightDoneBtn(MultilangUtil.getMultiLang(R.string.apply), "#6092ec")
        // The caller must supply QUIZ_LIST; a missing extra makes this cast throw.
        val list = intent.getSerializableExtra(QUIZ_LIST) as ArrayList<QuizSequenceData>
        if (intent.hasExtra(SEL_QUIZ_SEQ_NO)) {
            val quiz_seq = intent.getStringExtra(SEL_QUIZ_SEQ_NO)
            // Takes the first entry whose quiz_seq_no matches; with no match the selection is left
            // as it is.
            val data = list.firstOrNull { QUtil.safeEqual(quiz_seq, it.quiz_seq_no) }
            if (data != null) binding.viewModel!!.setItemClick(data)
        }
        binding.viewModel!!.setQuizList(list)
        val layoutMgr = LinearLayoutManager(this)
        layoutMgr.orientation = RecyclerView.VERTICAL
        binding.quizListView.layoutManager = layoutMgr
        // This is the same adapter instance made in createDataBindingComponent.
        binding.quizListView.adapter = bindingComponent as CastQuizAdapter
        binding.viewModel!!.quizSelectData.observe(this, { quizSequenceData ->
            if (quizSequenceData != null) {
                findViewById<TextView>(R.id.quiz_select_text).text = quizSequenceData.title
                // An entry with an empty quiz_seq_no gets the moredown drawable; any other
                // selection clears the drawables.
                if (TextUtils.isEmpty(quizSequenceData.quiz_seq_no)) {
                    findViewById<TextView>(R.id.quiz_select_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.moredown, 0)
                } else {
                    findViewById<TextView>(R.id.quiz_select_text).setCompoundDrawables(null, null, null, null)
                }
            }
        })
    }

    fun onDone(view: View) {
        val intent = Intent()
        // setResult keeps this Intent object, so the extra added below still reaches the caller on
        // finish().
        setResult(Activity.RESULT_OK, intent)
        // quizEnable must hold a value; when it is false the result carries no QUIZ_SEQ extra.
        if (binding.viewModel!!.quizEnable.value!!) {
            intent.putExtra(QUIZ_SEQ, binding.viewModel!!.quizSelectData.value)
        }
        finish()
    }


    companion object {
        /**
         * Extra keys shared with the caller for both the input and the result.
         */
        const val QUIZ_LIST = "quiz_list"
        const val SEL_QUIZ_SEQ_NO = "sel_quiz_seq_no"
        const val QUIZ_SEQ = "quiz_seq"
    }
}

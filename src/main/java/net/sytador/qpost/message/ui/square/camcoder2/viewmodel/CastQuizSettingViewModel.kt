/*
 * Keeps a selectable list of quiz sequences with a placeholder row at the top. Choosing an item
 * stores it, closes the list and enables the quiz only if the item has a sequence number.
 * Afterwards, the enable toggle works only while such a selection exists.
 */
package net.sytador.qpost.message.ui.square.camcoder2.viewmodel

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.viewmodel.ListModel

class CastQuizSettingViewModel : ListModel<QuizSequenceData>() {

    private val _quizEnable = MutableLiveData<Boolean>()
    var quizEnable: LiveData<Boolean> = _quizEnable

    private val _quizListVisible = MutableLiveData<Boolean>()
    var quizListVisible: LiveData<Boolean> = _quizListVisible

    private val _quizSelectData = MutableLiveData<QuizSequenceData>()
    var quizSelectData: LiveData<QuizSequenceData> = _quizSelectData

    override fun init() {
        _quizListVisible.value = false
    }

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * The data is appended first and the titled placeholder is inserted at index 0 afterwards, so
     * the placeholder always sits above the loaded items.
     */
    fun setQuizList(data: ArrayList<QuizSequenceData>) {
        addItem(data)
        val quizSequenceData = QuizSequenceData()
        quizSequenceData.title = MultilangUtil.getMultiLang(R.string.select_quiz_seq)
        addItem(0, quizSequenceData)
        notifyChange()
    }

    fun toggleQuizEnable(view: View) {
        val noQuiz = itemCount < 1 || _quizSelectData.value == null || _quizSelectData.value!!.quiz_seq_no.isEmpty()
        if (!noQuiz)
            _quizEnable.value = _quizEnable.value == false
    }

    /**
     * With at least one row the list can open; a null visibility becomes false, as in
     * toggleQuizEnable.
     */
    fun toggleListView(view: View) {
        if (itemCount >= 1)
            _quizListVisible.value = _quizListVisible.value == false
    }

    fun setItemClick(quizData: QuizSequenceData) {
        _quizSelectData.value = quizData
        notifyChange()
        _quizEnable.value = !TextUtils.isEmpty(quizData.quiz_seq_no)
        _quizListVisible.value = false
    }

}

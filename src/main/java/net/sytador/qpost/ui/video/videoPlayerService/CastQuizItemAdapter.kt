/*
 * Renders quiz answer choices as rows and styles each row from shared state: whether the quiz is
 * still open (isAbleQuiz), whether answers are being revealed (isAnswerCheck), which row is picked
 * (selectedPosition) and whether that pick was right (isCorrectAnswer). onBindViewHolder reads all
 * four for every row. A tap stores the position and redraws the whole list. setSelectedAnsSeq can
 * restore a pick from an answer seq. The setters only assign, so the caller must notify the
 * adapter before the rows change.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage
import net.sytador.qpost.util.QUtil

/**
 * The given list is kept by reference, so later changes by the caller appear after a notify.
 */
class CastQuizItemAdapter(datas: ArrayList<SquareDynamicMessage.AnsContents>) : RecyclerView.Adapter<CastQuizItemAdapter.CastQuizItemHolder>() {

    var datas = ArrayList<SquareDynamicMessage.AnsContents>()

    @JvmField
    var eventListener: CastQuizEventListener? = null
    fun setEventListener(listener: CastQuizEventListener?) {
        eventListener = listener
    }

    @JvmField
    var isAnswerCheck = false //정답확인
    fun setAnswerCheck(answerCheck: Boolean) {
        isAnswerCheck = answerCheck
    }
    /**
     * Set only by setSelectedAnsSeq, and read only while isAnswerCheck is true.
     */
    var isCorrectAnswer = false //정답여부
    @JvmField
    var isAbleQuiz = true //정답 선택 가능?
    fun setAbleQuiz(ableQuiz: Boolean) {
        isAbleQuiz = ableQuiz
    }
    /**
     * -1 means no row is picked.
     */
    var selectedPosition = -1 //정답 선택

    init {
        this.datas = datas
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastQuizItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cast_quiz_item, parent, false)
        return CastQuizItemHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: CastQuizItemHolder, position: Int) {
        val data = datas[position]
        // Holders are recycled, so the mark is hidden first and shown again only by the branches
        // that need it.
        holder.answerMark.visibility = View.GONE

        if (isAnswerCheck) {
            holder.root.isEnabled = false

            // After a correct pick, only the rows flagged by ansOk get the ok mark; the picked row
            // needs no separate style because it is one of them.
            if (isCorrectAnswer) {
                if (QUtil.safeEqualYn(data.ansOk)) {
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_stroke_apptheme_red_5)
                    holder.answerMark.visibility = View.VISIBLE
                    holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                } else {
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_rad_5)
                }

            } else {
                // Nothing was picked, so the correct answer is still revealed.
                if (selectedPosition == -1) {
                    if (QUtil.safeEqualYn(data.ansOk)) {
                        holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_stroke_apptheme_red_5)
                        holder.answerMark.visibility = View.VISIBLE
                        holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                    } else {
                        holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_rad_5)
                    }
                } else if (selectedPosition == position) {
                    // A wrong pick keeps the red frame and the not-ok mark, while the other rows
                    // still reveal the correct answer below.
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_ffeaea_stroke_ff4141_rad_5)
                    holder.answerMark.visibility = View.VISIBLE
                    holder.answerMark.setImageResource(R.drawable.icon_live_quiz_notok)
                } else {
                    if (QUtil.safeEqualYn(data.ansOk)) {
                        holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_stroke_apptheme_red_5)
                        holder.answerMark.visibility = View.VISIBLE
                        holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                    } else {
                        holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_rad_5)
                    }
                }
            }

        } else {
            // The quiz is closed without a reveal, so every row is greyed and disabled.
            if (!isAbleQuiz) {
                holder.root.isEnabled = false
                holder.root.setBackgroundResource(R.drawable.rounded_rect_solid_eeeeee_rad_5)
            } else {
                holder.root.isEnabled = true
                // While the quiz is open, only the picked row is highlighted, and it always gets
                // the ok mark, so correctness is not shown yet.
                if (selectedPosition == position) {
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_stroke_apptheme_red_5)
                    holder.answerMark.visibility = View.VISIBLE
                    holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                } else {
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_e6f6f2_rad_5)
                }
            }
        }

        holder.itemName.text = data.andDesc

        // Clicks have no effect while root is disabled. The listener hears the position before
        // selectedPosition changes, and notifyDataSetChanged rebinds every row so the captured
        // positions stay current.
        holder.root.setOnClickListener {
            eventListener?.selectItem(position)
            selectedPosition = position
            notifyDataSetChanged()
        }
    }


    //퀴즈 답과 유저가 선택한 답의 seq가 일치하는지 비교 후 반환
    fun setSelectedAnsSeq(ansSeq: String): Boolean {
        // Reset first so that an unmatched seq returns false; on no match, selectedPosition keeps
        // its old value.
        isCorrectAnswer = false
        for ((index, answer) in datas.withIndex()) {
            // The first row whose seq equals ansSeq wins. For seqs "a","b","c" and ansSeq "b",
            // selectedPosition becomes 1.
            if (TextUtils.equals(answer.ansSeq, ansSeq)) {
                isCorrectAnswer = QUtil.safeEqualYn(answer.ansOk)
                selectedPosition = index
                break
            }
        }
        return isCorrectAnswer
    }

    /**
     * Returns "" when nothing is picked (-1) or when the index is past the end of a shrunken list.
     */
    val currentAnswerSeq: String get() = if (selectedPosition >= 0 && selectedPosition < datas.size) datas[selectedPosition].ansSeq else ""


    inner class CastQuizItemHolder : RecyclerView.ViewHolder {

        val root: ConstraintLayout
        val itemName: TextView
        val answerMark: ImageView

        constructor(itemView: View) : super(itemView) {
            root = itemView.findViewById(R.id.root)
            itemName = itemView.findViewById(R.id.item_name)
            answerMark = itemView.findViewById(R.id.answer_mark_img)
        }

    }


    /**
     * Adapter positions are never -1, so by default selectItem reports true to onChangeAnswer.
     */
    interface CastQuizEventListener {
        /** A row was picked; by default it reports that an answer is now selected. */
        fun selectItem(position: Int) = onChangeAnswer(position != -1)
        fun onChangeAnswer(isSelected: Boolean) {}
    }
}

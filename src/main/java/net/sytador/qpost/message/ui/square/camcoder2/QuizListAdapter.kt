/*
 * Lists QuizSequenceData items in a RecyclerView, one row per item showing its title, and passes
 * row taps to an OnClickItem listener. setData replaces the whole list and redraws every row.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData

@Deprecated("")
class QuizListAdapter(var mContext: Context,
                      private var dataList: ArrayList<QuizSequenceData>,
                      var listener: OnClickItem) : RecyclerView.Adapter<QuizListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Inflating with a null parent means the layout params declared on the row root are not
        // applied.
        val root = LayoutInflater.from(mContext).inflate(R.layout.item_quiz, null)
        return Holder(root)
    }

    fun setData(list: ArrayList<QuizSequenceData>) {
        dataList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = dataList[position]
        // Each bind resets the tag and the click listener, so a recycled row reports the item now
        // at its position rather than the one it showed before.
        holder.root!!.tag = data
        holder.root!!.setOnClickListener { listener.onClickItem(data) }
        holder.quiz_title!!.text = data.title
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: View? = itemView.findViewById(R.id.base)
        var quiz_title: TextView? = itemView.findViewById(R.id.quiz_title)
    }

    interface OnClickItem {
        fun onClickItem(data: QuizSequenceData)
    }
}

/*
 * Draws the quiz choices in a RecyclerView, taking the items and their count from the settings
 * view model, which also holds the current selection. Each bind styles a row by its position. Row
 * 0 gets the moreup drawable and never a check mark, and the last row hides de_view. Any other row
 * shows the check image only when its quiz_seq_no equals the selected quiz's. The view model and
 * the row's item are then passed to the layout as data binding variables.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.ListModel

/**
 * getListModel hands the view model to BaseBindAdapter as its ListModel, so the list and the
 * selection that bind reads come from one object.
 */
class CastQuizAdapter(private val viewModel: CastQuizSettingViewModel) : BaseBindAdapter<CastQuizAdapter.ViewHolder, QuizSequenceData>() {
    override fun getListModel(): ListModel<QuizSequenceData> {
        return viewModel
    }

    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view property is set in both branches because holders are recycled; dropping an
         * else would let a reused row keep another row's color, divider or check mark.
         */
        fun bind(viewModel: CastQuizSettingViewModel, position: Int) {
            if (position == 0) {
                binding.root.findViewById<TextView>(R.id.quiz_title).setTextColor(Color.parseColor("#d0d0d0"))
            } else {
                binding.root.findViewById<TextView>(R.id.quiz_title).setTextColor(Color.parseColor("#303030"))
            }
            // With 5 items, only position 4 hides de_view; an empty list binds no rows at all.
            if (viewModel.itemCount - 1 == position) {
                binding.root.findViewById<View>(R.id.de_view).setVisibility(View.GONE)
            } else {
                binding.root.findViewById<View>(R.id.de_view).setVisibility(View.VISIBLE)
            }
            if (position == 0) {
                binding.root.findViewById<TextView>(R.id.quiz_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.moreup, 0)
                binding.root.findViewById<ImageView>(R.id.quiz_click).setVisibility(View.GONE)
            } else {
                binding.root.findViewById<TextView>(R.id.quiz_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                if (viewModel.quizSelectData.value != null) {
                    // Compares against this adapter's getItem; rows sharing one quiz_seq_no would
                    // all show the check.
                    if (viewModel.quizSelectData.value!!.quiz_seq_no == getItem(position).quiz_seq_no) {
                        binding.root.findViewById<ImageView>(R.id.quiz_click).setImageResource(R.drawable.check)
                        binding.root.findViewById<ImageView>(R.id.quiz_click).setVisibility(View.VISIBLE)
                    } else {
                        binding.root.findViewById<ImageView>(R.id.quiz_click).setVisibility(View.GONE)
                    }
                } else {
                    binding.root.findViewById<ImageView>(R.id.quiz_click).setVisibility(View.GONE)
                }
            }
            // data binding variable ids of the view model and the list item
            binding.setVariable(27, viewModel)
            binding.setVariable(24, viewModel.getItem(position))
            // Applies the bound values now instead of at the next frame, so the row is complete
            // when RecyclerView lays it out.
            binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The adapter itself is passed as the DataBindingComponent; attachToRoot is false because
        // RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.quiz_item, parent, false, this)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModel, position)

    }
}

/*
 * A RecyclerView for quiz answers that caps its height and spaces its rows. Every constructor adds
 * a decoration that leaves a 5dp gap below each item except the last. Measuring passes an AT_MOST
 * spec, so the list can be shorter than the cap but never taller.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 퀴즈 아이템 리스트 뷰
 */
class QuizItemRecyclerView : RecyclerView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // 하단 여백 넣어줄 decoration 사전 추가.
        addItemDecoration(RecyclerDecoration(dpToPixel(5f)))
    }

    // 높이를 최대 175dp로 제한.
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The incoming heightSpec is discarded, so even an EXACTLY spec from the parent is
        // replaced by the cap.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(dpToPixel(175f), MeasureSpec.AT_MOST))

    }

    private fun dpToPixel(dp: Float): Int {
        // The conversion truncates, so 5dp at density 2.75 gives 13 pixels, not 13.75.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }


    /**
     * 아이템 뷰의 여백 표시하기 위한 decoration
     */
    inner class RecyclerDecoration(var divHeight: Int) : ItemDecoration() {
        public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The last item gets no bottom gap, so spacing appears only between rows.
            if (parent.adapter != null &&
                    parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount -1) {
                outRect.bottom = divHeight
            }
        }
    }
}

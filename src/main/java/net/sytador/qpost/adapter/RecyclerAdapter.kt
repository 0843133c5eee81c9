/*
 * Generic RecyclerView adapter base that keeps one list of items and places optional header,
 * footer, empty, section and child rows over it by position. setData and the add and remove
 * methods change the shared list and recompute listSize and lastPosition, which getItemCount and
 * getItemViewType then read; none of them notify RecyclerView, so callers must refresh it.
 * getItemViewType maps a position to an ITEM_TYPE ordinal, getView inflates the matching layout
 * through data binding, and onBindViewHolder fills the built-in empty and header texts itself and
 * hands every other row to the subclass's onBindHolder. Subclasses can override contains, isChild
 * and updateSection to mark section and child rows.
 */
package net.sytador.qpost.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.R
import net.sytador.qpost.view.CommonBindingComponent

abstract class RecyclerAdapter<VH : RecyclerHolder, E> : RecyclerView.Adapter<VH>, View.OnClickListener, View.OnLongClickListener {
    /**
     * Backing list; setData keeps the caller's list by reference, so the add and remove methods
     * change that same list.
     */
    private var mData: ArrayList<E>? = null
    private var mGridID = 0
    private var mRowID: Int = 0
    protected var childLayoutID: Int = 0
    private var headerLayoutID: Int = 0
    private var headerLayoutView: View? = null
    private var footerLayoutID: Int = 0
    private var emptyLayoutID: Int = 0
    protected var sectionLayoutID: Int = 0
    /**
     * Adapter position that getItemViewType reports as FOOTER; setData derives it from listSize
     * and footerSizeup.
     */
    private var lastPosition: Int = 0
    private var listSize: Int = 0
    private var mOnClickListener: View.OnClickListener? = null
    private var mOnLongClickListener: View.OnLongClickListener? = null
    /**
     * When true the header takes an extra slot in getItemCount and getItem shifts indexes by one;
     * getItemViewType still types position 0 as HEADER either way.
     */
    protected var headerSizeup: Boolean = false
    private var footerSizeup: Boolean = false
    private var headerStr: String? = null
    private var emptyStr: String? = null
    val context: Context

    enum class ITEM_TYPE {
        DATA, EMPTY, HEADER, FOOTER, SECTION, CHILD;


        companion object {

            /**
             * Reverses ordinal(): any value that matches no other ordinal, including out-of-range
             * ints, falls back to DATA.
             */
            fun getType(viewType: Int): ITEM_TYPE {

                return if (EMPTY.ordinal == viewType)
                    EMPTY
                else if (HEADER.ordinal == viewType)
                    HEADER
                else if (FOOTER.ordinal == viewType)
                    FOOTER
                else if (SECTION.ordinal == viewType)
                    SECTION
                else if (CHILD.ordinal == viewType)
                    CHILD
                else
                    DATA
            }
        }
    }


    val allItems: ArrayList<E>?
        get() = mData

        /*해당 viewType 에 맞는 Layout 으로 Holder View 를 생성하여 반환*/
    fun getView(parent: ViewGroup, viewType: Int): View {
        var dataBinding: ViewDataBinding?

        val type = ITEM_TYPE.getType(viewType)
        // Each type inflates its own layout ID with CommonBindingComponent and runs pending
        // bindings at once, so a type's layout ID must be set before getItemViewType can return
        // that type.
        when (type) {
            RecyclerAdapter.ITEM_TYPE.CHILD -> {
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), childLayoutID, parent, false, CommonBindingComponent())
                dataBinding.executePendingBindings()
                return dataBinding.root
            }
            RecyclerAdapter.ITEM_TYPE.DATA -> {
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), mRowID, parent, false, CommonBindingComponent())
                dataBinding.executePendingBindings()
                return dataBinding.root
            }
            RecyclerAdapter.ITEM_TYPE.EMPTY -> {
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), emptyLayoutID, parent, false, CommonBindingComponent())
                dataBinding.executePendingBindings()
                return dataBinding.root
            }
            RecyclerAdapter.ITEM_TYPE.FOOTER -> {
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), footerLayoutID, parent, false, CommonBindingComponent())
                dataBinding.executePendingBindings()
                return dataBinding.root
            }
            RecyclerAdapter.ITEM_TYPE.HEADER -> {
                // A header View given through setHeader(View) wins over headerLayoutID and is
                // returned as the same instance every time instead of being inflated.
                val view = headerLayoutView
                if (view != null) {
                    return view
                } else {
                    dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), headerLayoutID, parent, false, CommonBindingComponent())
                    dataBinding.executePendingBindings()
                    return dataBinding.root
                }
            }
            RecyclerAdapter.ITEM_TYPE.SECTION -> {
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), sectionLayoutID, parent, false, CommonBindingComponent())
                dataBinding.executePendingBindings()
                return dataBinding.root
            }
            else -> {
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), mRowID, parent, false, CommonBindingComponent())
                dataBinding.executePendingBindings()
                return dataBinding.root
            }
        }
    }

    interface onScrollListener {
        fun onScollEnd()
    }

    constructor(context: Context, layoutID: Int) {
        this.context = context
        this.mRowID = layoutID
    }

    constructor(context: Context, layoutID: Int, data: ArrayList<E>) {
        this.context = context
        this.mRowID = layoutID
        setData(data)
    }

    fun setData(data: ArrayList<E>) {
        mData = data
        if (mData != null) {
            if (mData!!.size > 0) {
                listSize = mData!!.size
                // With footerSizeup the footer takes the extra slot after the data, otherwise it
                // takes the last data row: 5 items give lastPosition 5 with footerSizeup and 4
                // without.
                lastPosition = listSize - if (footerSizeup) 0 else 1
            } else {
                listSize = 0
                lastPosition = 0
            }
        } else {
            listSize = 0
            lastPosition = 0
        }
    }

    fun addAll(position: Int, data: ArrayList<E>) {
        if (mData != null) {
            // Inserted items shift later rows, so updateSection is given the start index and how
            // many items were added.
            mData!!.addAll(position, data)
            setData(mData!!)
            updateSection(position, data.size)
        } else {
            setData(data)
        }
    }

    fun addAll(data: ArrayList<E>) {
        if (mData != null) {
            // Appends at the end; unlike the positional overload it does not call updateSection.
            mData!!.addAll(mData!!.size, data)
            setData(mData!!)
        } else {
            setData(data)
        }
    }

    /**
     * RecycleView 의 어댑터 데이터를 지정한 Index 에 삽입
     * @param index            삽입할 Index
     * @param data            삽입될 데이터
     */
    fun add(index: Int, data: E) {
        if (mData != null) {
            mData!!.add(index, data)
            setData(mData!!)
            updateSection(index, 1)
        } else {
            // With no list yet, the item goes into a new list and index is ignored.
            mData = ArrayList()
            mData!!.add(data)
            setData(mData!!)
        }
    }

    fun add(data: E) {
        if (mData == null) mData = ArrayList()
        // Goes through add(index, data) so that appending also reaches updateSection with a count
        // of 1.
        add(mData!!.size, data)

    }

    /***
     * RecycleView 의 아이템 데이터 삭제
     * @param position            삭제할 Index
     * @param removeData    삭제될 리스트
     */
    fun remove(position: Int, removeData: ArrayList<E>) {
        if (mData != null) {
            // Only the size of removeData matters: that many items are removed one after another
            // at the same index, each removal pulling the next item into that index; its contents
            // are never compared.
            for (i in 0 until removeData.size) {
                mData!!.removeAt(position)
            }
            setData(mData!!)
            // A negative count tells updateSection that rows were removed.
            updateSection(position, removeData.size * -1)
        }
    }

    /*****
     * RecycleView 의 아이탬 데이터 삭제
     * @param position      삭제할 Index
     */
    fun removeItem(position: Int) {
        // Only the upper bound is checked, and updateSection is not called here.
        if (mData != null && mData!!.size > position) {
            mData!!.removeAt(position)
            setData(mData!!)
        }
    }

    /**
     * @param index    Index 에 위치한 데이터 리턴
     * @return        리스트의 데이터
     */
    fun getItem(index: Int): E? {
        if (mData != null) {
            // Converts an adapter position to a list index: with a counted header, position 3
            // reads mData[2].
            val position = if (headerSizeup) index - 1 else index
            return mData!![position]
        } else {
            return null
        }
    }


    /**
     * 인터페이스 RecyclerHolder의 고유 Custom View Holder 를 구성해준다.
     * getItemViewType() 를 통해서 ViewTyp 에 따른 View 처리를 해줘야 한다.
     */

    override fun onBindViewHolder(holder: VH, position: Int) {

        // Empty and header rows get their text written into fixed view IDs of the built-in
        // layouts, and a counted footer is left as inflated.
        if (holder.viewType == ITEM_TYPE.EMPTY.ordinal) {
            if (!TextUtils.isEmpty(emptyStr)) {
                val txt = holder.view.findViewById<View>(R.id.empty_message) as TextView
                txt.text = emptyStr
            }
        } else if (headerSizeup && holder.viewType == ITEM_TYPE.HEADER.ordinal) {
            // Header text is bound only when the header is counted, which setHeader(String) always
            // turns on.
            if (!TextUtils.isEmpty(headerStr)) {
                val txt = holder.view.findViewById<View>(R.id.service_message) as TextView
                txt.text = headerStr
            }
        } else if (footerSizeup && holder.viewType == ITEM_TYPE.FOOTER.ordinal) {
            // Footer 는 바인딩하지 않는다.
        } else {
            // The subclass receives the raw adapter position, so it must allow for a counted
            // header itself, for example through getItem.
            onBindHolder(holder, position)
        }
    }


    /**
     * 인터페이스 RecyclerHolder의 고유 Custom View Holder 를 구성해준다.
     * getItemViewType() 를 통해서 ViewTyp 에 따른 View 처리를 해줘야 한다.
     * @param holder            Empty, Header, Footer 가 아닌 경우에 대한 View Holder
     * @param position          바인딩할 위치
     */
    abstract fun onBindHolder(holder: VH, position: Int)


    override fun getItemCount(): Int {
        // Example: 5 items with both header and footer counted give 7; an empty list shows a
        // single empty row only when an empty layout is set.
        if (listSize > 0) {
            var size = listSize
            if (headerSizeup)
                size += 1
            if (footerSizeup)
                size += 1
            return size
        } else {
            return if (emptyLayoutID > 0) 1 else 0
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        mOnClickListener = onClickListener
    }

    fun setOnLongClickListener(onLongClickListener: View.OnLongClickListener) {
        mOnLongClickListener = onLongClickListener
    }

    /**
     * Forwards clicks to the listener stored by setOnClickListener; with none set the click is
     * dropped.
     */
    override fun onClick(v: View) {
        if (mOnClickListener != null) {
            mOnClickListener!!.onClick(v)
        }
    }

    override fun onLongClick(v: View): Boolean {
        if (mOnLongClickListener != null) {
            mOnLongClickListener!!.onLongClick(v)
        }
        // Always returns false, so the long click is not consumed even after the listener has run.
        return false
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in priority order: empty, header, footer, section, child, then data; the
        // first match wins, so a header at position 0 hides any section or child test there.
        if (emptyLayoutID != 0) {
            if (position == 0) {
                if (mData == null)
                    return ITEM_TYPE.EMPTY.ordinal
                if (mData!!.size == 0)
                    return ITEM_TYPE.EMPTY.ordinal
            }
        }

        // Position 0 is reported as HEADER whenever a header is set, whether or not headerSizeup
        // counts it.
        if (headerLayoutView != null) {
            if (position == 0)
                return ITEM_TYPE.HEADER.ordinal
        } else if (headerLayoutID != 0) {
            if (position == 0)
                return ITEM_TYPE.HEADER.ordinal
        }
        if (footerLayoutID != 0) {
            if (lastPosition == position) {
                return ITEM_TYPE.FOOTER.ordinal
            }
        }
        // contains and isChild return false by default, so SECTION and CHILD appear only when a
        // subclass overrides them.
        if (sectionLayoutID != 0) {
            if (contains(position))
                return ITEM_TYPE.SECTION.ordinal
        }

        return if (childLayoutID != 0) {
            if (isChild(position))
                ITEM_TYPE.CHILD.ordinal
            else
                ITEM_TYPE.DATA.ordinal
        } else {
            ITEM_TYPE.DATA.ordinal
        }
    }


    /**
     * Header View  설정
     * @param layoutId          Header 의 Layout ID
     * @param sizeUp            true 일 경우, 아이템 개수에 Header 를 포함.
     */
    fun setHeader(layoutId: Int, sizeUp: Boolean) {
        this.headerLayoutID = layoutId
        this.headerSizeup = sizeUp
    }

    fun setHeader(view: View, sizeUp: Boolean) {
        this.headerLayoutView = view
        this.headerSizeup = sizeUp
    }

    fun setFooter(layoutId: Int, sizeUp: Boolean) {
        this.footerLayoutID = layoutId
        this.footerSizeup = sizeUp
    }


    /**
     *  빈화면 View or Text 설정
     */
    fun setEmpty(layoutId: Int) {
        this.emptyLayoutID = layoutId
    }


    fun setEmpty(text: String) {
        // Uses the built-in empty_row layout, whose empty_message view onBindViewHolder fills with
        // this text.
        this.emptyLayoutID = R.layout.empty_row
        this.emptyStr = text
    }


    /**
     * 기본 Header View 에 Text 설정
     */
    fun setHeader(text: String) {
        // Uses the built-in header layout and forces headerSizeup, so the header both counts as an
        // item and gets its text bound.
        this.headerLayoutID = R.layout.simple_header_row
        this.headerSizeup = true
        this.headerStr = text
    }


    /**
     * 인터페이스 getItemViewType 의 viewType 과 비교하여 SECTION 일지 결정
     * @param position ViewType 가 SECTION 일 경우 처리를 위한 위치 정보
     */
    protected open operator fun contains(position: Int): Boolean {
        return false
    }

    /**
     * 인터페이스 getItemViewType 의 viewType 과 비교하여 Child 일지 결정
     * @param position ViewType 가 CHILD 일 경우 처리를 위한 위치 정보
     */
    protected open fun isChild(position: Int): Boolean {
        return false
    }


    /**
     * 현재 리스트에 SECTION 필드르 조정하고자 할때 사용
     * @param index     변경할 Index
     * @param dataSize     index 위치의 item 개수
     */
    protected open fun updateSection(index: Int, dataSize: Int) {

    }
}

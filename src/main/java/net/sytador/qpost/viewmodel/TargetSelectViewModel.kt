/*
 * Holds four TargetSelectAdapters, each over its own list model, and only selectedAdapter uses a
 * differ. init initialises the member, group and chat room models but not the selected one. It
 * also subscribes to CheckedMemberEventBus.count: each count resubmits a copy of
 * CheckedMemberManager's selectList and posts whether the selected strip shows. notifyChange
 * redraws whichever adapter setNotifyData picked last, which is chatRoomAdapter at the start.
 */
package net.sytador.qpost.viewmodel

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.CheckedMemberEventBus
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter

/**
 * View model of TargetSelectActivity: the friend, group and chat room lists it switches between,
 * the strip of selected members (shown while any is selected) and whether the group list shows.
 */
class TargetSelectViewModel : BaseViewModel() {

    /** A list adapter over listModel; with a differ, it shows the differ's list instead. */
    class TargetSelectAdapter<T>(val listModel: ListModel<T>, useDiffer: Boolean = false) : RecyclerView.Adapter<CommonBaseAdapter.ViewHolder>() {
        private val baseAdapter = CommonBaseAdapter(listModel)
        /**
         * Items count as the same only when they are the same object, and their contents as the
         * same when equals holds.
         */
        var diffUtil: AsyncListDiffer<T>? = if (useDiffer) AsyncListDiffer(this, object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem === newItem
            override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
        }) else null

        override fun getItemViewType(position: Int): Int = baseAdapter.getItemViewType(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonBaseAdapter.ViewHolder = baseAdapter.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: CommonBaseAdapter.ViewHolder, position: Int) {
            val differ = diffUtil
            // With a differ, the row is bound straight from the differ's list through holder.bind,
            // and listModel's own rows are not read. Without one, CommonBaseAdapter binds from
            // listModel.
            if (differ != null) holder.bind(listModel, position, differ.currentList[position]) else baseAdapter.onBindViewHolder(holder, position)
        }

        /**
         * The differ's currentList is never null, so with a differ an empty submitted list gives 0
         * rows rather than the base count.
         */
        override fun getItemCount(): Int = diffUtil?.currentList?.size ?: baseAdapter.itemCount
    }

    val memberSelectAdapter = TargetSelectAdapter(MemberViewModel())
    val groupAdapter = TargetSelectAdapter(GroupViewModel())
    val chatRoomAdapter = TargetSelectAdapter(ChatRoomViewModel())
    val selectedAdapter = TargetSelectAdapter(SelectedMemberViewModel(), true)

    /** The list the screen shows now. */
    var currentAdapter: TargetSelectAdapter<*> = chatRoomAdapter

    private val _groupListVisible = MutableLiveData<Boolean>()
    val groupListVisible: LiveData<Boolean> get() = _groupListVisible

    private val _selectedLayerVisible = MutableLiveData<Boolean>()
    val selectedLayerVisible: LiveData<Boolean> get() = _selectedLayerVisible

    override fun init() {
        memberSelectAdapter.listModel.init()
        groupAdapter.listModel.init()
        chatRoomAdapter.listModel.init()
        addDisposable(CheckedMemberEventBus.count.subscribe { count ->
            selectedAdapter.diffUtil?.submitList(ArrayList(CheckedMemberManager.getInstance().selectList))
            // postValue lets the count arrive from any thread, and a count of 0 hides the strip.
            _selectedLayerVisible.postValue(count > 0)
        })
    }

    fun groupListVisible(visible: Boolean) {
        _groupListVisible.value = visible
    }

    fun setNotifyData(adapter: TargetSelectAdapter<*>) {
        currentAdapter = adapter
    }

    override fun notifyChange() {
        currentAdapter.notifyDataSetChanged()
    }

    override fun onStop() {}

    override fun onBackPressed(): Boolean = true
}

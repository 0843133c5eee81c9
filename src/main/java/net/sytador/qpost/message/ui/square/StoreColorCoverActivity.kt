/*
 * Lets the user pick a store cover color from a fixed palette shown in a RecyclerView and hands
 * the choice back to the caller. onCreate gives the palette to StoreCoverModel, which the inner
 * adapter reads as its list model, and preselects the row matching an incoming "cover_color"
 * extra. Each ViewHolder compares its position with the model's clickItemPosition to draw the
 * highlight. The adapter takes the model and onCreate casts bindingComponent to the adapter, so
 * createViewModel and createDataBindingComponent must both run before onCreate.
 */
package net.sytador.qpost.message.ui.square

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.R
import net.sytador.qpost.databinding.StoreColorCoverLayoutBinding
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.ListModel
import net.sytador.qpost.viewmodel.StoreCoverModel

class StoreColorCoverActivity : ViewModelActivity() {

    val coverViewModel: StoreCoverModel
        get() = getViewModel() as StoreCoverModel
    /**
     * Row positions follow this order, and the incoming color is found by exact string match, so
     * "#BFD3F7" in upper case would not match and gives -1.
     */
    private val colorList = arrayListOf("#bfd3f7", "#a0b0fc", "#dfffd4", "#87d997", "#1bac8f",
        "#fff39b", "#efad81", "#f28e8e", "#db85ca", "#ffffff", "#979797")
    var binding: StoreColorCoverLayoutBinding? = null
    var roomNumber: String? = null
    var isIntoCoverActivity: Boolean = false

    override fun onCreate() {
        binding = setContentLayout(R.layout.store_color_cover_layout) as StoreColorCoverLayoutBinding
        binding!!.viewModel = getViewModel() as StoreCoverModel
        // The cast only holds because createDataBindingComponent installed a StoreCoverAdapter as
        // the binding component.
        binding!!.coverRecyclerview.adapter = bindingComponent as StoreCoverAdapter
        coverViewModel.itemList = colorList

        // With no extra, or a color not in the palette, the position stays -1, which no row has,
        // so no row is drawn as selected.
        var position = -1
        if (intent.hasExtra("cover_color"))
            position = colorList.indexOf(intent.getStringExtra("cover_color"))
        // Only the presence of this extra is checked; its value is never read.
        if (intent.hasExtra("is_cover_activity"))
            isIntoCoverActivity = true

        binding!!.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done))

        // Set after itemList so the position refers to the palette just assigned.
        coverViewModel.setClistkItemPosition(position)

        if (intent.hasExtra("room_number")) {
            roomNumber = intent.getStringExtra("room_number")
        }


    }

    override fun createViewModel() {
        createViewModel(StoreCoverModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(StoreCoverAdapter(coverViewModel))
    }

    inner class StoreCoverAdapter(private val viewModel: StoreCoverModel) : BaseBindAdapter<ViewHolder, String>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(viewModel, position, getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                    R.layout.store_cover_row, parent, false, this)
            return ViewHolder(binding)
        }

        override fun getListModel(): ListModel<String> {
            return viewModel
        }
    }


    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: StoreCoverModel, position: Int, data: String) {

            var isSelect = false
            // The null check keeps every row unselected before any choice has been made.
            if (viewModel.clickItemPosition.value != null && viewModel.clickItemPosition.value == position) {
                isSelect = true
            }
            itemView.findViewById<RelativeLayout>(R.id.color_layout).setBackgroundColor(QUtil.colorStringCheck(data))
            if (isSelect) {
                itemView.findViewById<RelativeLayout>(R.id.color_line_layout).setBackgroundResource(R.drawable.rounded_rect_6092ec_no_rad)
            } else {
                // Resource id 0 clears the highlight, which matters because recycled rows may
                // still carry it from an earlier bind.
                itemView.findViewById<RelativeLayout>(R.id.color_line_layout).setBackgroundResource(0)
            }

            // generated data binding variable ids
            binding.setVariable(27, viewModel)
            binding.setVariable(11, isSelect)
            binding.setVariable(21, position)
            binding.executePendingBindings()
        }
    }

    fun onDone(view: View) {

        // When opened from the cover screen the color goes straight back without a server call.
        if (isIntoCoverActivity) {
            val intent = Intent()
            intent.putExtra("cover_color", coverViewModel.getItem(coverViewModel.clickItemPosition.value!!))
            onBackPressed(intent)
            return
        }

        // Otherwise the server stores the choice as "COLOR:" plus the hex string, which requires
        // the "room_number" extra in this branch; both branches read clickItemPosition, so a row
        // must be selected.
        coverViewModel.addDisposable(APIClient.toServer().setLiveStoreHeaderImage(roomNumber!!, "COLOR:" +
                coverViewModel.getItem(coverViewModel.clickItemPosition.value!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result.isSuccessYN) {
                    val intent = Intent()
                    intent.putExtra("cover_color", coverViewModel.getItem(coverViewModel.clickItemPosition.value!!))
                    onBackPressed(intent)
                }
                // finish runs on failure as well, so the screen closes either way and returns the
                // color only when isSuccessYN is true.
                finish()
            })
    }

    override fun onCloseButtonClick(view: View) {
        finish()
    }
}

/*
 * Lets the user pick a photo, then narrow it down through two levels of categories before a search
 * page opens. onCreate fetches the categories and starts the photo picker at the same time. The
 * picked image arrives in onActivityResult, while the category adapter calls back into setCtgData,
 * changeText, changeAdapter and setGdlcData. selectedCtg is the shared state that tells which
 * level is showing, and the back key steps from sub-categories to the top list before it leaves
 * the screen.
 */
package net.sytador.qpost.main.search

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.CategoryActivityLayoutBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Image search: a picture from the gallery, then a category and its sub-category
 * (GetImageSearchCategories); the search page opens and the choice joins the image history, which
 * SearchActivity re-reads when SEARCH_IMG_HISTORY_CHANGE comes back true.
 */
class CategoryActivity : ViewModelActivity() {
    private lateinit var binding: CategoryActivityLayoutBinding
    private val mediaPicker = MediaPicker()
    /**
     * Kept so the top-level list can be rebuilt when the user backs out of a category.
     */
    private var ctgList: ArrayList<CategoriesInfo.Ctg_list> = ArrayList()
    /**
     * Null while the top-level list shows; set to the tapped category while its sub-categories
     * show.
     */
    private var selectedCtg: CategoriesInfo.Ctg_list? = null
    /**
     * Null until the picker returns a picture.
     */
    private var imgUrl: String? = null

    override fun onCreate() {
        binding = setContentLayout(R.layout.category_activity_layout) as CategoryActivityLayoutBinding
        binding.viewModel = viewModel as TempViewModel
        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(this)

        VeldarenAPI.requestToServerImageSearchCategories(object : APIListener<APIModel>() {
            override fun inBackground(model: APIModel?): APIModel? = model

            override fun onPostExcute(model: APIModel?) {
                // A null reply or missing data leaves an empty list, so the adapter never gets
                // null.
                val info = if (model != null) APIManager.getDataArray(model.resultData, CategoriesInfo::class.java) else null
                ctgList = info?.data?.ctg_lists ?: ArrayList()
                binding.categoryRecyclerView.adapter = CategoryItemAdapter(this@CategoryActivity, ctgList)
            }
        })

        mediaPicker.init(this)
        mediaPicker.start(MediaPicker.MediaConfig().setType(MediaPicker.MEDIA_TYPE.PHOTO).apply { isDirectGetPhoto = true })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request code is handled here; other results are ignored.
        if (requestCode != StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT.ordinal) return
        val picked = data?.getSerializableExtra("select_image_data") as GalleryDataInfo?
        if (resultCode != Activity.RESULT_OK || picked == null) {
            finish()
            return
        }
        imgUrl = picked.uriPath
        Glide.with(binding.searchImage).load(imgUrl).into(binding.searchImage)
    }

    /** A top category was tapped (isTop false: the list goes on to its sub-categories). */
    fun setCtgData(position: Int, isTop: Boolean) {
        // When isTop is true the selection is cleared and position is ignored, as onBackPressed
        // does with setCtgData(0, true).
        selectedCtg = if (isTop) null else ctgList[position]
    }

    fun changeText() {
        binding.disText.text = selectedCtg?.ctf_name ?: ""
        // The second row shows only while a category is selected.
        binding.secondLayout.visibility = if (selectedCtg == null) View.GONE else View.VISIBLE
    }

    fun changeAdapter(gdlcList: ArrayList<CategoriesInfo.Gdlc_list>?) {
        binding.categoryRecyclerView.adapter = CategoryItemAdapter(this, gdlcList ?: ArrayList(), false)
    }

    /** A sub-category was tapped: the search opens and the history keeps the choice. */
    fun setGdlcData(position: Int) {
        // Without a selected category the tap does nothing.
        val ctg = selectedCtg ?: return
        val history = SearchImageHistoryInfo().sharedModel
        history.add(imgUrl, ctg, ctg.gdlc_lists[position])
        history.setSharedModel()
        // The page opened uses the webUrl of the history's last entry, read right after add.
        StartActivityManager(this).activity(WebPageActivity::class.java)
                .putExtra("url", WebPageContents.checkFlowParam(history.arrImgHistory.last().webUrl, "", ""))
                .putExtra("is_back_action_use_history", true)
                .start()
        // The caller receives RESULT_OK with the flag set before the screen finishes.
        setResult(Activity.RESULT_OK, Intent().putExtra(SEARCH_IMG_HISTORY_CHANGE, true))
        finish()
    }

    override fun onBackPressed() {
        // While sub-categories show, back returns to the top list instead of closing.
        if (selectedCtg != null) {
            setCtgData(0, true)
            changeText()
            binding.categoryRecyclerView.adapter = CategoryItemAdapter(this, ctgList)
            return
        }
        super.onBackPressed()
    }

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    companion object {
        const val SEARCH_IMG_HISTORY_CHANGE = "SEARCH_IMG_HISTORY_CHANGE"
    }
}

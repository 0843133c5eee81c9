/*
 * Shows a paged guide whose content comes from the server: the activity requests guide info, then
 * downloads one shared background image, and only after that image loads does it set the page
 * count and attach the pager adapter. The inner adapter builds each page from the activity's
 * guideInfo, backImage, strLanguage and isShowed fields, choosing text and image by language and
 * position. The left and right buttons and the page-change listener keep the arrow visibility
 * matched to the current page, using SHOWN_GUIDE_CNT - 1 as the last index.
 */
package net.sytador.qpost.ui.qbox

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import java.util.Locale

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.GuideBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class GuideActivity : ViewModelActivity() {
    /**
     * Page count shared by the adapter, the right button and the page listener; it starts at 4 and
     * is replaced by the nation list size once the background image loads, so with 4 the right
     * arrow hides at index 3.
     */
    @JvmField
    var SHOWN_GUIDE_CNT = 4

    lateinit var binding: GuideBinding
    /**
     * Set only by the left button; the visibility checks read the pager's currentItem instead.
     */
    private var curreuntAdpaterPosition = 0
    /**
     * Language code of the current configuration, matched in the adapter against codes such as
     * "zh" and "ko"; any other code gets the English data.
     */
    internal var strLanguage: String? = null
    /**
     * When false, page 0 uses the adapter's prebuilt guideMainView; the stored preference sets it,
     * and a true "is_showed" extra can only turn it on, never off.
     */
    private var isShowed = false

    /**
     * Assigned before the adapter is created, so every page the adapter builds draws this bitmap.
     */
    internal var backImage: Bitmap? = null

    /**
     * Non-null by the time the adapter is attached, which the adapter's !! reads rely on.
     */
    internal var guideInfo: GuideInfo? = null

    override fun onCreate() {
        binding = setContentLayout(R.layout.guide) as GuideBinding
        binding.viewModel = getViewModel() as TempViewModel

        isShowed = SharedPreferenceManager.getInstance().showedGuide
        if (intent.getBooleanExtra("is_showed", false)) {
            isShowed = true
        }

        strLanguage = resources.configuration.locale.language

        // The pager gets its adapter only later, from the image-load callback started by this
        // request.
        askGuideForServer()

        //닫기버튼
        binding.closeBtn.setOnClickListener { onBackPressed() }

        // The guide opens on index 0, so there is nothing to the left.
        binding.guideLeftBtn.visibility = View.GONE
        binding.guideLeftBtn.setOnClickListener {
            // Moving back from index 2 sets the pager and stored position to 1 and shows the right
            // arrow; reaching 0 hides the left arrow.
            var currentItem = binding.pager.currentItem
            if (currentItem > 0) {
                curreuntAdpaterPosition = --currentItem
                binding.pager.setCurrentItem(currentItem)
                binding.guideRightBtn.visibility = View.VISIBLE
                if (currentItem == 0) {
                    binding.guideLeftBtn.visibility = View.GONE
                }
            } else if (currentItem == 0) {
                // At index 0 the pager is set to 0 again and no visibility changes.
                curreuntAdpaterPosition = currentItem
                binding.pager.setCurrentItem(currentItem)
            }
        }
        binding.guideRightBtn.setOnClickListener {
            // With 4 pages, pressing on index 2 moves to 3, which equals SHOWN_GUIDE_CNT - 1, so
            // the right arrow is hidden.
            val i = binding.pager.currentItem + 1
            binding.guideLeftBtn.visibility = View.VISIBLE
            binding.pager.setCurrentItem(i)
            if (i == SHOWN_GUIDE_CNT - 1) {
                binding.guideRightBtn.visibility = View.GONE
            }
        }

    }

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    private fun askGuideForServer() {

        // The progress indicator stays up until onPostExcute, which hides it whether or not data
        // arrived.
        getViewModel().showProgress()

        VeldarenAPI.requestToServerLive10Guide(object : APIListener<GuideInfo>() {
            override fun inBackground(response: APIModel?): GuideInfo? {
                // Returns the nested data of the parsed result only for a present, successful
                // response; otherwise null, which onPostExcute treats as nothing to show.
                if (response != null && response.isSuccessYN) {
                    val model: GuideInfo = APIManager.getDataArray(response.resultData, GuideInfo::class.java)
                    return model.data
                }
                return null
            }

            override fun onPostExcute(info: GuideInfo?) {
                getViewModel().hideProgress()

                if (info != null) {
                    guideInfo = info

                    // The pager is set up only in this load's completion callback, so if the
                    // background image fails or is cancelled no pages are attached.
                    ImageLoader.getInstance().loadImage(guideInfo!!.backgroundImage, object : ImageLoadingListener {
                        override fun onLoadingStarted(imageUri: String, view: View?) {}

                        override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {}

                        override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap) {
                            try {
                                backImage = loadedImage
                                // Set before the adapter is created so that getCount reports the
                                // nation list size from the start.
                                SHOWN_GUIDE_CNT = guideInfo!!.nationLists.size
                                binding.pager.adapter = PagerAdapterClass(applicationContext)
                                binding.pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                    override fun onPageScrollStateChanged(arg0: Int) {}

                                    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

                                    // Position 0 is checked first, so with a single page the left
                                    // arrow is hidden and the right one shown; middle pages show
                                    // both arrows.
                                    override fun onPageSelected(position: Int) {
                                        if (position == 0) {
                                            binding.guideLeftBtn.visibility = View.GONE
                                            binding.guideRightBtn.visibility = View.VISIBLE
                                        } else if (position == SHOWN_GUIDE_CNT - 1) {
                                            binding.guideLeftBtn.visibility = View.VISIBLE
                                            binding.guideRightBtn.visibility = View.GONE
                                        } else {
                                            binding.guideLeftBtn.visibility = View.VISIBLE
                                            binding.guideRightBtn.visibility = View.VISIBLE
                                        }
                                    }
                                })

                            } catch (e: Exception) {
                            }
                        }

                        override fun onLoadingCancelled(imageUri: String, view: View) {}
                    })


                }
            }

        })
    }

    /**
     * Holds no guide data itself; every page is built from the enclosing activity's fields at the
     * moment instantiateItem runs.
     */
    inner class PagerAdapterClass(c: Context) : PagerAdapter() {
        private val mInflater: LayoutInflater = LayoutInflater.from(c)
        /**
         * Inflated once per adapter and used for position 0 only while isShowed is false; other
         * positions inflate a fresh layout each time.
         */
        private val guideMainView: View = mInflater.inflate(R.layout.guide_view, null)

        override fun getCount(): Int {
            return SHOWN_GUIDE_CNT
        }

        override fun instantiateItem(pager: ViewGroup, position: Int): Any {
            var view = mInflater.inflate(R.layout.guide_view, null)

            if (!isShowed && position == 0) {
                view = guideMainView
            }

            val guideImg = view.findViewById<View>(R.id.page) as ImageView
            val guideTitle = view.findViewById<View>(R.id.guide_title_textview) as TextView
            val guideDetail = view.findViewById<View>(R.id.guide_detail_textview) as TextView
            val backView = view.findViewById<View>(R.id.back_view) as ImageView
            backView.scaleType = ImageView.ScaleType.FIT_XY
            backView.setImageBitmap(backImage)

            // "zh" splits on the default locale's country, with "HK" taking the zhhk data; "in"
            // takes the id data; any unmatched code takes the English data.
            val guideData: GuideInfo.GuideData = when {
                TextUtils.equals(strLanguage, "zh") -> {
                    if (QUtil.safeEqual(Locale.getDefault().country, "HK")) {
                        guideInfo!!.nationLists[position].zhhkGuideData
                    } else {
                        guideInfo!!.nationLists[position].zhGuideData
                    }
                }
                TextUtils.equals(strLanguage, "ja") -> {
                    guideInfo!!.nationLists[position].jaGuideData
                }
                TextUtils.equals(strLanguage, "ko") -> {
                    guideInfo!!.nationLists[position].koGuideData
                }
                TextUtils.equals(strLanguage, "in") -> {
                    guideInfo!!.nationLists[position].idGuideData
                }
                TextUtils.equals(strLanguage, "vi") -> {
                    guideInfo!!.nationLists[position].viGuideData
                }
                TextUtils.equals(strLanguage, "th") -> {
                    guideInfo!!.nationLists[position].thGuideData
                }
                TextUtils.equals(strLanguage, "ru") -> {
                    guideInfo!!.nationLists[position].ruGuideData
                }
                TextUtils.equals(strLanguage, "es") -> {
                    guideInfo!!.nationLists[position].esGuideData
                }
                else -> {
                    guideInfo!!.nationLists[position].enGuideData
                }
            }

            // 이미지
            ImageLoader.getInstance().displayImage(guideData.image, guideImg, Veldaren.universalDisplayImageOptions)

            // 텍스트
            if (!TextUtils.isEmpty(guideData.title)) {
                // Title and description are set only when non-empty, so an empty field leaves the
                // layout's own text in place.
                guideTitle.text = guideData.title
            }
            if (!TextUtils.isEmpty(guideData.desc)) {
                guideDetail.text = guideData.desc
            }

            // The view itself is returned as the page key, which isViewFromObject compares by
            // identity and destroyItem removes from the container.
            pager.addView(view, 0)

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(pager: View, obj: Any): Boolean {
            return pager === obj
        }

        /**
         * No pager state is saved or restored, so pages are always rebuilt from the activity's
         * fields.
         */
        override fun restoreState(arg0: Parcelable?, arg1: ClassLoader?) {}

        override fun saveState(): Parcelable? {
            return null
        }
    }
}

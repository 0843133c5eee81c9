/*
 * Drives a bottom-sheet dialog where the user picks one of two list types for a store tab. bind
 * wires the sheet's views once the dialog exists: it labels the options for shop-menu tabs, draws
 * the current choice with setTypeIcon and attaches the click handlers. Type clicks only change
 * info.listType in memory and redraw the views. The apply button sends the values to the server
 * through ChattingAPI, and TabTypeListener handles the reply. The TabInfo passed in is changed
 * directly, so the caller's object keeps a chosen listType even when the sheet is cancelled.
 */
package net.sytador.qpost.message.ui.square

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.viewmodel.BaseViewModel

class SetTabTypeBindListener(private val activity: LiveStoreSettingActivity, private val info: StoreInfo.TabInfo, private val viewModel: BaseViewModel) : CustomBottomSheetDialog.BindListener {


    /**
     * Builds a handler that selects type 1 by storing "CD". Only shop-menu tabs get their listType
     * changed; other tabs just redraw. bind creates a separate instance for each clickable view.
     */
    fun setType1OnClick(tabType1Title: TextView, tabType2Title: TextView, type1OnOff: ImageView, type2OnOff: ImageView): View.OnClickListener {
        return View.OnClickListener {
            if (StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)) {
                info.listType = "CD"
            }
            setTypeIcon(info, tabType1Title, tabType2Title, type1OnOff, type2OnOff)
        }
    }

    /**
     * Same as setType1OnClick, but stores "RW" to select type 2.
     */
    fun setType2OnClick(tabType1Title: TextView, tabType2Title: TextView, type1OnOff: ImageView, type2OnOff: ImageView): View.OnClickListener {
        return View.OnClickListener {
            if (StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)) {
                info.listType = "RW"
            }
            setTypeIcon(info, tabType1Title, tabType2Title, type1OnOff, type2OnOff)
        }
    }

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // The behavior belongs to the parent of root_view, the container the dialog wraps the
        // layout in. Because findViewById and window are force-unwrapped, bind must run after the
        // dialog's content view is set.
        val behavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View)
        bottomSheetDialog.window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation
        // Setting the peek height to the full screen height makes the sheet open at full height;
        // activity.screenSize must not be null here.
        behavior.peekHeight = activity.screenSize!!.y

        val closeBtn = bottomSheetDialog.findViewById<ImageView>(R.id.btn_close)
        val cancelBtn = bottomSheetDialog.findViewById<TextView>(R.id.cancel)
        val applyBtn = bottomSheetDialog.findViewById<TextView>(R.id.apply)
        val title = bottomSheetDialog.findViewById<TextView>(R.id.title)

        val tabType1Title = bottomSheetDialog.findViewById<TextView>(R.id.tab_type1_title)
        val tabType2Title = bottomSheetDialog.findViewById<TextView>(R.id.tab_type2_title)
        val tabType1Msg = bottomSheetDialog.findViewById<TextView>(R.id.tab_type1_msg)
        val tabType2Msg = bottomSheetDialog.findViewById<TextView>(R.id.tab_type2_msg)
        val type1OnOff = bottomSheetDialog.findViewById<ImageView>(R.id.type1_onoff)
        val type2OnOff = bottomSheetDialog.findViewById<ImageView>(R.id.type2_onoff)
        val menuSettingBtn = bottomSheetDialog.findViewById<TextView>(R.id.tab_menu_setting_btn)

        closeBtn!!.setOnClickListener { bottomSheetDialog.dismiss() }
        cancelBtn!!.setOnClickListener { bottomSheetDialog.dismiss() }

        // Option texts and the menu-setting button are set up only for shop-menu tabs; other tabs
        // keep the layout's defaults.
        if (StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)) {
            tabType1Title!!.text = MultilangUtil.getMultiLang(R.string.tab_booking_setting_type1_title)
            tabType2Title!!.text = MultilangUtil.getMultiLang(R.string.tab_booking_setting_type2_title)
            tabType1Msg!!.text = MultilangUtil.getMultiLang(R.string.tab_booking_setting_type1_msg)
            tabType2Msg!!.text = MultilangUtil.getMultiLang(R.string.tab_booking_setting_type2_msg)

            menuSettingBtn!!.setOnClickListener {
                // Opens the shop menu list page with a request code, so the result comes back to
                // the activity, and then closes this sheet.
                activity.gotoWebPage("/store.inc/mobile/live/livestore/openshopmenulist.aspx", "2", activity.storePageNo, StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)

                bottomSheetDialog.dismiss()
            }
        }

        // A non-empty default name takes precedence. For example, tabDefaultName "Menu" with
        // tabName "My shop" puts "Menu" into the title.
        val tabName = if (TextUtils.isEmpty(info.tabDefaultName)) info.tabName else info.tabDefaultName
        title!!.text = String.format(MultilangUtil.getMultiLang(R.string.tab_setting_title), tabName)

        // Draws the saved selection before any click. The unwraps here also give non-null views to
        // the listeners below.
        setTypeIcon(info, tabType1Title!!, tabType2Title!!, type1OnOff!!, type2OnOff!!)

        type1OnOff.setOnClickListener(setType1OnClick(tabType1Title, tabType2Title, type1OnOff, type2OnOff))
        tabType1Title.setOnClickListener(setType1OnClick(tabType1Title, tabType2Title, type1OnOff, type2OnOff))
        tabType1Msg!!.setOnClickListener(setType1OnClick(tabType1Title, tabType2Title, type1OnOff, type2OnOff))
        type2OnOff.setOnClickListener(setType2OnClick(tabType1Title, tabType2Title, type1OnOff, type2OnOff))
        tabType2Title.setOnClickListener(setType2OnClick(tabType1Title, tabType2Title, type1OnOff, type2OnOff))
        tabType2Msg!!.setOnClickListener(setType2OnClick(tabType1Title, tabType2Title, type1OnOff, type2OnOff))

        // The progress indicator is shown first. The request goes out only for shop-menu tabs and
        // carries the current listType, with empty strings and -1 in the middle positions.
        applyBtn!!.setOnClickListener {
            viewModel.showProgress()
            if (StoreInfo.TabInfo.TYPE.SHOP_MENU.`is`(info.type)) {
                ChattingAPI.setStoreTabSetting(
                    activity.storeInfo.roomNumber
                    , info.type, info.disp_option, info.tabDefaultName, "", "", "", -1, info.listType
                    , TabTypeListener(viewModel, activity, info, bottomSheetDialog))
            }
        }
    }

    // Highlights type 1 for "M"/"CD", type 2 for "S"/"RW"; otherwise leaves the views unchanged
    fun setTypeIcon(info: StoreInfo.TabInfo, tabType1Title: TextView, tabType2Title: TextView, type1OnOff: ImageView, type2OnOff: ImageView) {
        // Each branch tests reg_option first and then a non-empty listType. For example,
        // reg_option "S" with listType "CD" still matches this first branch through listType.
        if (info.reg_option == "M" || !TextUtils.isEmpty(info.listType) && info.listType == "CD") {
            tabType1Title.setTextColor(ContextCompat.getColor(Veldaren.getInstance()!!, R.color.app_theme_color))
            tabType2Title.setTextColor(Color.parseColor("#303030"))
            type1OnOff.setImageResource(R.drawable.shop_settings_btn_on)
            type2OnOff.setImageResource(R.drawable.shop_settings_btn_off)
        } else if (info.reg_option == "S" || !TextUtils.isEmpty(info.listType) && info.listType == "RW") {
            tabType1Title.setTextColor(Color.parseColor("#303030"))
            tabType2Title.setTextColor(ContextCompat.getColor(Veldaren.getInstance()!!, R.color.app_theme_color))
            type1OnOff.setImageResource(R.drawable.shop_settings_btn_off)
            type2OnOff.setImageResource(R.drawable.shop_settings_btn_on)
        }
    }
}

package net.sytador.qpost.message.ui.square

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.RecyclerAdapter
import net.sytador.qpost.adapter.RecyclerHolder
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.BottomSelectKindTwoDialogBinding
import net.sytador.qpost.databinding.StoreBinding
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.data.livesquare.SquareActionMessage
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.view.ViewModelActivity

class StoreActivity : ViewModelActivity() {

    lateinit var binding: StoreBinding

    @JvmField
    var storeInfo: StoreInfo? = null

    var customBottomSheetDialog: CustomBottomSheetDialog? = null
    var communityJoinBottomSheet: CustomBottomSheetDialog? = null


    fun postingComment(v: View?) {
        val customDialogBuilder = CustomDialog.Builder()
        customDialogBuilder
                .Type(CustomDialog.TYPE.CUSTOM)
                .setActivity(this@StoreActivity)
                .LayoutId(R.layout.posting_comment_dialog)
                .setCustomEditText(true)
                .EditTextString(v!!.tag as String)
                .EditTextMaxByte(200)
                .HintText(MultilangUtil.getMultiLang(R.string.input_comment_200))
                .ChangeTypePositiveClick(object : CustomDialog.CustomDialog_OnClickListener {
                    override fun onClick(view: View, str: String) {
                        VeldarenAPI.requestToServerSetLiveBoothComment(roomNo, str, PostingCommentListener(this@StoreActivity))

                        view.tag = ""
                        customDialogBuilder.setDisDismissListener(null)
                        viewModel.hideCustomDialog()
                    }
                })
                .dissmissEvent { di ->
                    v.tag = customDialogBuilder.getEditStr()

                    if (TextUtils.isEmpty(v.tag.toString()))
                        return@dissmissEvent;

                    val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                    dialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.comment_write_continue), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                        postingComment(v)

                        Handler().postDelayed({ dialog.dismiss() }, 50)
                    })

                    dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                        override fun bind(bottomSheetDialog: BottomSheetDialog) {
                            val rootView = bottomSheetDialog.findViewById<View>(R.id.root_view)
                            val bottomSheet = rootView!!.parent as View
                            BottomSheetBehavior.from<View>(bottomSheet)
                            bottomSheetDialog.setOnDismissListener {
                                v.tag = ""
                            }
                        }
                    })

                    viewModel.showBottomSheetDialog(dialog)
                }

        viewModel.showCustomDialog(customDialogBuilder)
    }

    fun onLeave(v: View?) {
        var custNo = DeviceInfo.instance.getCustNo()
        // The customer number is sent encrypted and URL-encoded
        if (!TextUtils.isEmpty(custNo)) {
            try {
                custNo = CryptDES.encrypt(custNo, "CHANGEME")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            custNo = StringUtil.sytadorUrlEncode(custNo)
        }

        val customDialogBuilder = CustomDialog.Builder()
        customDialogBuilder
                .Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.leave_community))
                .PositiveClick {
                    VeldarenAPI.requestToServerSetMyFollow(
                            this@StoreActivity.getCustNo(),
                            "N",
                            storeInfo!!.roomNumber,
                            custNo,
                            OnLeaveListener(this@StoreActivity))
                    viewModel.hideCustomDialog()
                }

        viewModel.showCustomDialog(customDialogBuilder)
    }

    fun moveStoreTab(tabValue: String?) {
        val position = getMovePosition(storeInfo, tabValue)
        onClickTab(position)

    }

    fun rlonOpenChangeView(v: View) {
        val viewModel = (QUtil.getSafeContext(v.context) as ViewModelActivity).viewModel

        binding.drawerLayout.closeDrawers()

        val storeDialogLayout = if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) R.layout.store_change_popup else R.layout.gallery_change_popup

        customBottomSheetDialog = CustomBottomSheetDialog(storeDialogLayout, null)
        customBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val dialog = bottomSheetDialog.window
                dialog!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) {
                    val changeNotice = bottomSheetDialog.findViewById<TextView>(R.id.change_notice)
                    val button = bottomSheetDialog.findViewById<TextView>(R.id.store_notice_button)
                    if (!QUtil.safeEqualYn(storeInfo!!.curator_yn)) {
                        changeNotice!!.visibility = View.VISIBLE
                        button!!.text = MultilangUtil.getMultiLang(R.string.change_notice_btn_text)
                    } else {
                        changeNotice!!.visibility = View.GONE
                        button!!.text = MultilangUtil.getMultiLang(R.string.change_button)
                    }
                }
            }
        })

        viewModel.showBottomSheetDialog(customBottomSheetDialog!!)
    }

    fun onCommunityJoinSheet(view: View) {
        if ((communityJoinBottomSheet != null) && communityJoinBottomSheet!!.isShowing)
            return

        val viewModel = (QUtil.getSafeContext(view.context) as ViewModelActivity).viewModel

        communityJoinBottomSheet = CustomBottomSheetDialog(R.layout.bottom_select_kind_two_dialog, null)
        communityJoinBottomSheet?.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = communityJoinBottomSheet!!.binding as BottomSelectKindTwoDialogBinding

                val bottomSheet = binding.rootView.parent as View
                BottomSheetBehavior.from<View>(bottomSheet).peekHeight = Veldaren.getInstance().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_two_select_height)

                val dialog = bottomSheetDialog.window
                dialog!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                binding.firstChoice.setOnClickListener {
                    storeInfo!!.follow_status = "N"
                    setServerFollowStatus(if (!QUtil.safeEqual(storeInfo!!.follow_status, "N")) "Y" else "N")

                    communityJoinBottomSheet!!.dismiss()
                }
                binding.secondChoice.setOnClickListener {
                    communityJoinBottomSheet!!.dismiss()
                }
            }
        });

        viewModel.showBottomSheetDialog(communityJoinBottomSheet!!)
    }

    override fun registReceiver() {
        Veldaren.getInstance().messageManager.setDynamicMessageCallBack { s ->
            try {
                if (s != null) {
                    val msgParser = MessageParser().message(s)

                    when (msgParser!!.messageType) {
                        MessageParser.MessageType.CAST_ACTION -> {
                            try {
                                var msgObj: SquareActionMessage? = SquareActionMessage()
                                msgObj = msgObj!!.get(s)
                                if (msgObj != null) {
                                    if (QUtil.safeEqual(msgObj.bstate, "0")) {
                                        if (VideoPlayerManager.getInstance().activity == null && VideoPlayerManager.getInstance() != null && VideoPlayerManager.getInstance().videoPlayerView != null) {
                                            VideoPlayerManager.getInstance().stopPlayService()
                                            VideoPlayerManager.getInstance().stopPlay()
                                            showCloseLiveCastView()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        super.registReceiver()
    }

    inner class StoreTabListAdapter(context: Context?, layoutID: Int, data: ArrayList<StoreInfo.TabInfo>) : RecyclerAdapter<StoreTabListAdapter.StoreTabListHolder, StoreInfo.TabInfo>(context!!, layoutID, data) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreTabListHolder {
            return StoreTabListHolder(getView(parent, viewType), viewType)
        }

        override fun onBindHolder(holder: StoreTabListHolder, position: Int) {
            val item = getItem(position)!!
            val tabName = item.tabName

            holder.tab.tag = item
            holder.tab.setOnClickListener { onClickTab(holder.tab) }
            holder.tabName.text = tabName
            holder.tabIcon.setImageResource(getTabIconDrawable(item))

            if ((tabPosition - 4) == position) {
                holder.tabName.isSelected = true
                holder.tabIcon.isSelected = true
            } else {
                holder.tabName.isSelected = false
                holder.tabIcon.isSelected = false
            }
        }

        inner class StoreTabListHolder(itemView: View, viewType: Int) : RecyclerHolder(itemView, viewType) {
            var tab: View
            var tabName: TextView
            var tabIcon: ImageView

            init {
                tab = itemView.findViewById(R.id.tab_layout)
                tabName = itemView.findViewById<View>(R.id.tab_name) as TextView
                tabIcon = itemView.findViewById<View>(R.id.tab_icon) as ImageView
            }

        }
    }

}

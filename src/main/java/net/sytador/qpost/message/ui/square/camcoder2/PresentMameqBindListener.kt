/*
 * Shows a bottom sheet where the user pages through a list of present items, picks a quantity and
 * sends it through the activity's present API. bind takes the sheet binding from the activity,
 * sizes the sheet and shows the first item, then wires the send, paging, plus/minus and layout
 * listeners. Those closures share the local variables position, count, tempDisCount and data:
 * paging writes them and send reads them. When the quantity is below the activity's viewer count,
 * send first asks for a distribution mode; otherwise it sends straight away as "NORMAL".
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.CastDialogPresentMameqBinding
import net.sytador.qpost.message.ui.square.camcoder2.data.PresentItemData
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

/**
 * Bind callback for the present sheet; a null item list is shown as the empty state, with sending
 * disabled.
 */
class PresentMameqBindListener(private val activity: LiveCastActivity, private val brandMonDatas: ArrayList<PresentItemData>?): CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // The binding is read from the activity's giftMameqBottomSheetDialog rather than from the
        // dialog passed in, so that dialog must already be set when bind runs.
        val binding: CastDialogPresentMameqBinding = activity.giftMameqBottomSheetDialog!!.binding as CastDialogPresentMameqBinding
        val view = bottomSheetDialog.findViewById<View>(R.id.root_view)!!
        val behavior = BottomSheetBehavior.from(view.parent as View)
        // Using the full screen height as the peek height makes the sheet open fully expanded.
        behavior.peekHeight = activity.screenSize.y

        val linearLayout = binding.dialogLayout
        activity.setDialogLayoutWidthSize(linearLayout, 0.5f)

        // position indexes the shown item, count is its parsed amount, and tempDisCount is the
        // upper bound used to validate the entered quantity; tempDisCount stays 0 for a null list
        // or an amount that is not positive.
        var position = 0
        var count = 0
        var tempDisCount = 0

        var data: PresentItemData? = null
        binding.sendBtn.setText(R.string.display)
        if (brandMonDatas == null) {
            binding.noMameqLayout.visibility = View.VISIBLE
            binding.sendBtn.isEnabled = false
        } else {
            // The first item is shown, so with several items the left arrow is hidden but keeps
            // its space; with a single item both arrows are removed.
            if (brandMonDatas.size > 1) {
                binding.moveLeft.visibility = View.INVISIBLE
            } else {
                binding.moveLeft.visibility = View.GONE
                binding.moveRight.visibility = View.GONE
            }
            // A non-null list must hold at least one item, because index 0 is read directly.
            data = brandMonDatas[position]
            try {
                // An amount that does not parse leaves count at 0, which takes the empty-state
                // branch below.
                count = data!!.amount.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            if (count > 0) {
                binding.sendBtn.isEnabled = true
                tempDisCount = count
            } else {
                binding.noMameqLayout.visibility = View.VISIBLE
                binding.sendBtn.isEnabled = false
            }

            // An empty image URL falls back to the bundled drawable instead of loading through
            // Glide.
            if (data!!.imageUrl.isNotEmpty()) {
                Glide.with(binding.brandmonImg)
                        .load(MediaManager.imageUrlCheck(data!!.imageUrl))
                        .into(binding.brandmonImg)
            } else {
                binding.brandmonImg.setImageResource(R.drawable.icon_live_mamebig)
            }
            binding.mameqCountText.text = data!!.title + " (" + count + ")"
        }

        // The starting quantity is the smaller of viewers and stock, e.g. 30 viewers and 12 items
        // gives 12, and 5 viewers gives 5.
        val minMameqCount = Math.min(activity.viewerCnt, tempDisCount)
        if (minMameqCount == 0) {
            binding.sendBtn.isEnabled = false
        }
        binding.itemCountEdit.setText(minMameqCount.toString()) // 팝업 열때 지정된 수량 보여줌.
        // Clamps the edit to the range 0..tempDisCount; the Boolean result of the same call gates
        // sending below.
        activity.checkEditMaxMinCnt(binding.itemCountEdit, 0, tempDisCount)

        binding.sendBtn.setOnClickListener {
            // Sending is refused with a toast when the device nation code is "QB".
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.cant_send_mameq_in_quube))
                return@setOnClickListener
            }

            if (!activity.checkEditMaxMinCnt(binding.itemCountEdit, 0, tempDisCount)) {
                return@setOnClickListener
            }

            // The sheet is dismissed before the count is read, so every branch below runs with the
            // sheet already closed.
            bottomSheetDialog.dismiss()
            val count = binding.itemCountEdit.text.toString()
            // Fewer items than viewers, e.g. 5 items for 20 viewers, opens a choice between
            // first-come ("DEFAULT") and random ("RANDOM") delivery; otherwise the items go out as
            // "NORMAL".
            if (count.toInt() < activity.viewerCnt) {
                val customDialog = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_SendMameQ__title))
                customDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_SendMameQ__btn_first_come), ContextCompat.getColor(activity.baseContext, R.color.app_theme_color)) {
                    data?.let { data ->
                        activity.callPresentGiftAPI(data.tid, count, "DEFAULT") // 정식
                        customDialog.dismiss()
                    }
                })
                customDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_SendMameQ__btn_random), ContextCompat.getColor(activity.baseContext, R.color.app_theme_color)) {
                    data?.let { data ->
                        activity.callPresentGiftAPI(data.tid, count, "RANDOM") // 랜덤
                        customDialog.dismiss()
                    }
                })
                customDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                        val textView = bottomSheetDialog.findViewById<TextView>(R.id.cast_popup_description_tv)!!
                        textView.setText(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_SendMameQ__desc_short_amount))
                    }
                })
                activity.viewModel.showBottomSheetDialog(customDialog)
            } else {
                // Reached only when count is at least viewerCnt, so "0" here means zero viewers;
                // nothing is sent in that case.
                if (QUtil.safeEqual(count, "0")) return@setOnClickListener
                data?.let { data ->
                    bottomSheetDialog.dismiss()
                    activity.callPresentGiftAPI(data.tid, count, "NORMAL")
                }
            }
        }

        binding.moveLeft.setOnClickListener {
            // The index is found again from the current data rather than taken from position;
            // arrow visibility keeps the result within the list.
            position = brandMonDatas!!.indexOfFirst { it == data } - 1
            data = brandMonDatas!![position]
            count = data!!.amount.toInt()
            tempDisCount = count

            if (data!!.imageUrl.isNotEmpty()) {
                Glide.with(binding.brandmonImg)
                        .load(MediaManager.imageUrlCheck(data!!.imageUrl))
                        .into(binding.brandmonImg)
            } else {
                binding.brandmonImg.setImageResource(R.drawable.icon_live_mamebig)
            }
            binding.mameqCountText.text = data!!.title + " (" + count + ")"
            // Paging resets the quantity to 0 and disables send, so the user must step the
            // quantity up again for the new item.
            binding.itemCountEdit.setText("0")
            binding.sendBtn.isEnabled = false

            // The left arrow hides at the first item and the right arrow returns whenever the end
            // has not been reached.
            if (position == 0) binding.moveLeft.visibility = View.INVISIBLE
            if (position != brandMonDatas.lastIndex) binding.moveRight.visibility = View.VISIBLE
        }
        binding.moveRight.setOnClickListener {
            position = brandMonDatas!!.indexOfFirst { it == data } + 1
            data = brandMonDatas!![position]
            count = data!!.amount.toInt()
            tempDisCount = count

            if (data!!.imageUrl.isNotEmpty()) {
                Glide.with(binding.brandmonImg)
                        .load(MediaManager.imageUrlCheck(data!!.imageUrl))
                        .into(binding.brandmonImg)
            } else {
                binding.brandmonImg.setImageResource(R.drawable.icon_live_mamebig)
            }
            binding.mameqCountText.text = data!!.title + " (" + count + ")"
            binding.itemCountEdit.setText("0")
            binding.sendBtn.isEnabled = false

            // This mirrors moveLeft: the left arrow returns away from index 0 and the right arrow
            // hides on the last item.
            if (position != 0) binding.moveLeft.visibility = View.VISIBLE
            if (position == brandMonDatas.lastIndex) binding.moveRight.visibility = View.INVISIBLE
        }

        binding.itemPlusImage.setOnClickListener {
            try {
                val curCount = binding.itemCountEdit.text.toString().toInt()
                // The plus button is capped by minMameqCount, which is fixed at bind time from the
                // first item and does not change when paging; moving from 0 to 1 enables send.
                if (curCount < minMameqCount) {
                    binding.itemCountEdit.setText((curCount + 1).toString())
                    if (curCount + 1 > 0) {
                        binding.sendBtn.isEnabled = true
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        binding.itemMinusImage.setOnClickListener {
            try {
                val curCount = binding.itemCountEdit.text.toString().toInt()
                // The minus button stops at 0, and reaching 0 disables send again.
                if (0 < curCount) {
                    binding.itemCountEdit.setText((curCount - 1).toString())
                    if (curCount - 1 == 0) {
                        binding.sendBtn.isEnabled = false
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }

        // Re-validates the entered count once the soft keyboard is closed
        binding.itemCountEdit.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.itemCountEdit.getWindowVisibleDisplayFrame(r)
            // The height difference is the root view's height minus the visible frame, which grows
            // while the keyboard is open; e.g. root 2000 and visible 1950 gives 50, which counts
            // as closed against the landscape threshold of 100.
            val heightDiff = binding.itemCountEdit.rootView.height - (r.bottom - r.top)
            // Portrait video uses a larger threshold of 300, so more of the screen may be covered
            // before the keyboard is treated as open.
            val delta = if (activity.video_portrait) 300 else 100
            if (heightDiff < delta) {
                // This runs on every layout pass while the keyboard is closed, clamping the edit
                // against the current item's tempDisCount.
                activity.checkEditMaxMinCnt(binding.itemCountEdit, 0, tempDisCount)
            }
        }

    }
}

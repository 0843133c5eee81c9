/*
 * Builds the list for the sticker album ordering screen from the album data shared in
 * MessageContentsLayout, lets the user drop albums, and saves the result on apply. init filters
 * and sorts the albums, then puts an empty StickerAlbum at index 0 as a header row. getItemType
 * gives that header its own layout, and apply strips it before renumbering. selectStickerAlbum
 * opens a bottom sheet whose remove button calls offStickerAlbum. That method collects the album
 * in offAlbumList, and apply later reports the collected albums to the server and deletes their
 * local folders.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.album.AlbumContentsManager
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostSearchMemberInfo
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.message.adapter.StickerDialogItemAdapter
import net.sytador.qpost.message.data.StickerAlbum
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import java.util.Collections

class StickerIndexSettingModel : ListModel<StickerAlbum>() {

    /**
     * offStickerAlbum adds to this list; apply joins the ids with commas, sends them with "Y", and
     * deletes the local folders if the server reports success.
     */
    var offAlbumList: ArrayList<StickerAlbum> = ArrayList() /* 제외할 앨범 리스트 */

    public override fun init() {
        val stickerAlbumList: ArrayList<StickerAlbum> = ArrayList()
        // Albums whose id appears here are skipped, even though they are still in
        // stickerAlbumList.
        val removeIdList: MutableList<String> = MessageContentsLayout.removeNationList
        // The check is on the map but the loop reads the list, so an empty map leaves only the
        // header row.
        if (MessageContentsLayout.stickerAlbumMap.isNotEmpty()) {
            for (album in MessageContentsLayout.stickerAlbumList) {
                // HISTORY albums are never offered for reordering.
                if (!removeIdList.contains(album.albumIdStr) && album.type != MessageContentsLayout.ALBUM_TYPE.HISTORY) {
                    stickerAlbumList.add(album)
                }
            }
        }
        // The list is sorted by stored position before the header is inserted, so the header stays
        // first.
        sort(stickerAlbumList)

        // This placeholder is the explanation row; apply removes index 0 on the assumption that it
        // is this entry.
        stickerAlbumList.add(0, StickerAlbum())
        this.setItemList(stickerAlbumList)
    }

    override fun pageExplain(): String? {
        return MultilangUtil.getMultiLang(R.string.explanation_for_change_sticker_order)
    }

    fun apply() {
        val list: ArrayList<StickerAlbum>? = getItemList()
        // Removes the header row so that numbering starts with the first real album.
        list?.removeAt(0)
        // Positions are 1-based in display order: three albums become 1, 2 and 3.
        var count = 1
        for (album in list!!) {
            album.position = count
            count++
        }

        StickerTable.updateAlbumPosition(list) /* 순서 변경된 스티커Table 저장 */

        if (offAlbumList.isNotEmpty()) {
            // A separator is added only once the string is non-empty, so albums "a" and "b" give
            // "a,b".
            var albumIds = ""
            for (album in offAlbumList) {
                if (!TextUtils.isEmpty(albumIds)) {
                    albumIds += ","
                }
                albumIds += album.albumIdStr
            }

            showProgress()
            // The request runs on the io scheduler, and the result is handled on the main thread,
            // where the progress and finish calls are made.
            val disposable = APIClient.toServer().SetStickerUseState(albumIds, "Y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { response: Response<*>? ->
                if (response!!.isSuccessYN) {
                    // Local folders are deleted only on server success; progress is hidden and the
                    // screen finishes either way.
                    for (album in offAlbumList) { //앨범 폴더 삭제
                        AlbumContentsManager.getInstance().deleteAlbum(album.albumIdStr, album.creatorQid, true)
                    }
                }
                hideProgress()
                finish()
            }
            // Registering the subscription lets the model dispose it with its other disposables.
            addDisposable(disposable)
        } else {
            // With no dropped albums, only the new positions are saved and no request is made.
            finish()
        }
    }

    /**
     * Sorts in place by ascending position and returns the same list; a null or empty list is
     * returned unchanged.
     */
    fun sort(list: ArrayList<StickerAlbum>?): ArrayList<StickerAlbum>? {
        if (list != null && list.size > 0) {
            val comparator = Comparator<StickerAlbum> { album1, album2 ->
                when {
                    album1.position < album2.position -> { -1 }
                    album1.position > album2.position -> { 1 }
                    else -> { 0 }
                }
            } as Comparator<StickerAlbum>

            // Collections.sort is stable, so albums with equal positions keep their relative
            // order.
            Collections.sort(list, comparator)
        }
        return list
    }

    /**
     * Nothing is persisted here; the album only leaves the visible list until apply sends
     * offAlbumList.
     */
    fun offStickerAlbum(album: StickerAlbum) {
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.selected_sticker_is_removed))
        offAlbumList.add(album)
        removeItem(album)
        notifyChange()
    }

    //스티커 앨범 정보 미니 뷰 보여주기
    fun selectStickerAlbum(album: StickerAlbum) {
        // An album with no images gets a toast instead of a dialog, which also ensures the
        // imageList!! below is safe.
        if (album.imageList != null && album.imageList!!.isNotEmpty()) {
            val dialog = CustomBottomSheetDialog(R.layout.sticker_select_item_layout, null)
            // Views are looked up inside bind because they exist only once the sheet's layout is
            // inflated.
            dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(dialog: BottomSheetDialog) {
                    val bottomSheet: View = dialog.findViewById(R.id.root_view)!!
                    // The peek height is set on the sheet's parent view, which carries the
                    // BottomSheetBehavior.
                    val behavior = BottomSheetBehavior.from(bottomSheet.parent as View)

                    behavior.peekHeight = Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.sticker_dialog_height)
                    dialog.window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                    val albumTitleImg = dialog.findViewById<ImageView>(R.id.album_title_img)
                    val albumTitleText = dialog.findViewById<TextView>(R.id.album_title_text)
                    val albumCreator = dialog.findViewById<TextView>(R.id.album_creator)
                    val albumItemList = dialog.findViewById<RecyclerView>(R.id.album_item_list)

                    val deleteBtn = dialog.findViewById<TextView>(R.id.remove_album_btn)
                    // Default albums cannot be removed, so their remove button is hidden.
                    if (album.checkDefaultContent()) {
                        deleteBtn?.visibility = View.GONE
                    } else {
                        deleteBtn?.visibility = View.VISIBLE
                    }

                    //닉네임을 받아오기 위한 작업
                    VeldarenAddrAPI.requestToServerUserInfo(null, null, album.creatorQid, object : APIListener<QpostSearchMemberInfo>() {
                        // Parses resultData into QpostSearchMemberInfo only when successYN is "Y";
                        // otherwise it returns null.
                        override fun inBackground(response: APIModel?): QpostSearchMemberInfo? {
                            var memberInfo: QpostSearchMemberInfo? = null

                            if (response != null && response.resultData != null && response.successYN == "Y") {
                                val gson = Gson()
                                memberInfo = gson.fromJson(response.resultData, QpostSearchMemberInfo::class.java)
                            }

                            return memberInfo
                        }

                        // Shows the first member's custNm; a null or empty result leaves the
                        // creator text as inflated.
                        override fun onPostExcute(memberInfo: QpostSearchMemberInfo?) {
                            if (memberInfo != null && memberInfo.data.size > 0) {
                                val data = memberInfo.data[0]
                                albumCreator?.text = data.custNm
                            }
                        }

                    })

                    // Default albums use a bundled drawable: one image for EMOTICON and another
                    // for every other type.
                    if (album.checkDefaultContent()) {
                        if (album.type == MessageContentsLayout.ALBUM_TYPE.EMOTICON) { //기본
                            albumTitleImg?.setImageResource(R.drawable.mame_emo1)
                        } else { //기본
                            albumTitleImg?.setImageResource(R.drawable.mame_emo2)
                        }
                    } else {//기본 스티커 아닌것
                        var file_key: String? = ""
                        if (QUtil.safeContains(album.albumImage, "http://") || QUtil.safeContains(album.albumImage, "https://")){
                            try {
                                // URL의 마지막 세 경로 조각으로 파일 키를 만든다
                                val image_paths = album.albumImage!!.split("/".toRegex())
                                var number = image_paths.size - 3
                                // With three or fewer pieces, the loop is skipped and file_key
                                // stays an empty string, not null.
                                if (image_paths.size > 3) {
                                    while (number < image_paths.size) {
                                        file_key = file_key + "/" + image_paths[number]
                                        number++
                                    }
                                }
                            } catch (e: Exception) {
                                // A failure while splitting falls back to the key built from the
                                // album's ids.
                                file_key = getFileKey(album)
                            }
                        } else {
                            file_key = getFileKey(album)
                        }


                        StickerLoader.loadStickerImage(file_key, albumTitleImg, 0, album.type!!.typeStr)
                    }

                    val adapter = StickerDialogItemAdapter(album.imageList!!)
                    albumItemList?.adapter = adapter
                    albumTitleText?.text = album.name

                    // This is the same view as deleteBtn, so for default albums the button is
                    // hidden and this click handler cannot fire.
                    val removeBtn = dialog.findViewById<TextView>(R.id.remove_album_btn)
                    removeBtn?.setOnClickListener {
                        offStickerAlbum(album) /* 스티커 앨범 삭제 */
                        dialog.dismiss()
                    }

                    val closeBtn = dialog.findViewById<TextView>(R.id.close_album_btn)
                    closeBtn?.setOnClickListener { dialog.dismiss() }
                }
            })

            showBottomSheetDialog(dialog)
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.not_installed_sticker))
        }
    }

    /**
     * Builds "/creatorQid/albumIdStr/albumImage", for example "/q1/a7/c.png"; it returns null if
     * any part is empty.
     */
    private fun getFileKey(album: StickerAlbum): String? {
        var file_key: String? = null
        if (!TextUtils.isEmpty(album.creatorQid) && !TextUtils.isEmpty(album.albumIdStr) && !TextUtils.isEmpty(album.albumImage)) {
            file_key = "/" + album.creatorQid + "/" + album.albumIdStr + "/" + album.albumImage
        }
        return file_key
    }

    override fun getItemType(position: Int): Int {
        // Row 0 is the explanation header added by init; every other row is an album.
        return if (position == 0) {
            R.layout.row_index_buddy_explain
        } else {
            R.layout.sticker_index_setting_row
        }
    }

    public override fun onStop() {}
    /**
     * onStop does nothing, and this method always returns true.
     */
    public override fun onBackPressed(): Boolean {
        return true
    }
}

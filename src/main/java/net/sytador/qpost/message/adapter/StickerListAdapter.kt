/*
 * Shows the contents of one sticker or emoticon album as a list of image rows. An album with no
 * images shows a single placeholder page: a download page, or an empty view for history.
 * getItemViewType returns a layout resource id, onCreateViewHolder inflates that id directly, and
 * onBindViewHolder branches on the same id. The download page runs a small state machine in
 * mCurrentDialogType. Button clicks and download callbacks move the state, and setView redraws the
 * holder for it. The finished state hands off to complete(), which refreshes either the adapter or
 * the owning layout. Tapping an image attaches a sticker or inserts an emoticon in a chat screen,
 * or selects it in a media sender screen.
 */
package net.sytador.qpost.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.album.AlbumContentsManager
import net.sytador.qpost.album.FileInstallManger
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.message.data.StickerAlbum
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.listener.AlbumDownLoadListener
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.ui.picture.customgallery.ui.SendMediaPagerActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.CommonBindingComponent

/**
 * The JvmName on the setter keeps the property setter from clashing on the JVM with the explicit
 * setData method below.
 */
class StickerListAdapter(private val mContext: Context?, private var stickerLayout: MessageContentsLayout?, @set:JvmName("setDataProperty") var data: StickerAlbum) : RecyclerView.Adapter<StickerListAdapter.ViewHolder>() {

    /**
     * This holds only the most recently inflated binding, because each onCreateViewHolder
     * overwrites it.
     */
    var binding: ViewDataBinding? = null
    //0 : 팝업메세지, 1 : 다운로드, 3:완료, 4: 취소팝업, 5: 에러팝업
    private var mCurrentDialogType: Int = 0

    /**
     * The second parameter is the view type, which here is already a layout id, so it is inflated
     * as is with CommonBindingComponent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layout: Int): ViewHolder {

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false, CommonBindingComponent())
        binding!!.executePendingBindings()

        return ViewHolder(binding!!.root)
    }

    /**
     * The result depends on the album, not the position. For example, a non-empty EMOTICON album
     * gives row_emoticon_image_view for every row, and an empty STICKER album gives
     * emoticon_download_page.
     */
    override fun getItemViewType(position: Int): Int {

        return if (data.getImageList() != null && data.getImageList()!!.isNotEmpty()) {

            if (data.type == MessageContentsLayout.ALBUM_TYPE.HISTORY) {
                R.layout.row_history_image_view

            } else if (data.type == MessageContentsLayout.ALBUM_TYPE.EMOTICON) {
                R.layout.row_emoticon_image_view

            } else {
                R.layout.row_sticker_image_view
            }

        } else {

            if (data.type != MessageContentsLayout.ALBUM_TYPE.HISTORY) {
                R.layout.emoticon_download_page

            } else {
                R.layout.history_empty_main_view
            }

        }

    }

    override fun getItemCount(): Int {

        // A null or empty list still counts as 1, so the placeholder page is the single item,
        // while a list of 12 images gives 12.
        var size = if (data.getImageList() != null) data.getImageList()!!.size else 0

        if (size <= 0) {
            size = 1
        }

        return size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // 목록이 없는 emoticon, download Page
        val viewType = getItemViewType(position)
        when (viewType) {
            R.layout.emoticon_download_page -> {
                // The state is shared by the whole adapter, and each bind resets it to the prompt
                // before setView at the end of this branch draws it.
                mCurrentDialogType = 0
                viewHolder.positiveButton?.setOnClickListener {

                    // A download starts only from the prompt or error state, and a click in state
                    // 4 confirms a cancel instead.
                    if (mCurrentDialogType == 0 || mCurrentDialogType == 5) {
                        mCurrentDialogType = 1
                        setView(viewHolder)

                        // Default content installs bundled raw data, which has only a completion
                        // callback. Other albums load by a key built as creatorQid/albumIdStr, for
                        // example "q1" and "7" give "q1/7".
                        if (data.checkDefaultContent()) { // default 컨텐츠의 경우
                            FileInstallManger.getInstance().downloadRawData {
                                mCurrentDialogType = 3
                                setView(viewHolder)
                            }

                        } else { // 기존 컨텐츠의 경우
                            // The holder's progress bar is handed to the loader, and this listener
                            // ignores progress values.
                            StickerLoader.requestContentsManager(mContext, data.creatorQid + "/" + data.albumIdStr, null, viewHolder.progressBar, object : AlbumDownLoadListener {
                                override fun onProgress(value: Int) {}

                                override fun onComplete() {
                                    // 다운로드 완료
                                    mCurrentDialogType = 3
                                    setView(viewHolder)
                                }

                                override fun onFail() {
                                    // Failure redraws the prompt layout with the internet-check
                                    // message, so the same positive button retries the download.
                                    mCurrentDialogType = 5 //show error dialog.
                                    setView(viewHolder)
                                }
                            })
                        }
                    } else if (mCurrentDialogType == 4) {
                        // 다운로드 취소 확인
                        cancel()
                        // Once the cancel is confirmed, the flow goes to state 3, which runs
                        // complete() just as a finished download does.
                        mCurrentDialogType = 3
                        setView(viewHolder)
                    }
                }

                // The negative button acts only in state 4, where it resumes the paused request by
                // its requestKey and returns to the progress view.
                viewHolder.negativeButton?.setOnClickListener {
                    if (mCurrentDialogType == 4) {
                        //다운로드 재개
                        AlbumContentsManager.getInstance().onResume(data.requestKey)
                        mCurrentDialogType = 1 //show progress dialog
                        setView(viewHolder)
                    }
                }
                setView(viewHolder)
            }

            R.layout.row_emoticon_image_view, R.layout.row_sticker_image_view -> {
                // The position indexes straight into the image list, and these layouts are chosen
                // only when that list is non-empty.
                val info = data.getImageList()!![position]
                var resourceImageView: ImageView? = viewHolder.stickerImage
                StickerLoader.loadStickerImage(info.stickerKey, resourceImageView, 2, info.type)

                resourceImageView?.tag = info
                //붙이기
                resourceImageView?.setOnClickListener(View.OnClickListener {
                    // The tap depends on the host screen type, and any other context ignores it.
                    if (mContext is ChattingActivity) {
                        var stickerListener = mContext.stickerListener

                        // Stickers go to the chat's sticker listener. Anything else is appended
                        // into the message field, and its use time is stored.
                        if (info.isType(MessageContentsLayout.ALBUM_TYPE.STICKER)) { //스티커
                            stickerListener?.setStickerLayout(info)

                        } else {
                            val editText = mContext.messageView as EditText
                            StickerLoader.appendEmoticon(editText, resourceImageView)
                            //이모티콘 사용시간 업데이트
                            StickerTable.updateEmoticonUseDt(info.imageID)
                        }

                    } else if (mContext is SendMediaPagerActivity) {
                        mContext.selectSticker(info)
                    }
                })
            }

            // History rows share one layout that holds two image views, and only the one matching
            // the item's type is shown.
            R.layout.row_history_image_view -> {
                //스티커목록
                val info = data.getImageList()!![position]
                var resourceImageView: ImageView? = null
                // EMOTICON items use the big image view and all other types use the sticker view.
                // The unused view is hidden, so a recycled holder cannot show both.
                if (info.isType(MessageContentsLayout.ALBUM_TYPE.EMOTICON)) { //큰이모티콘
                    resourceImageView = viewHolder.bigEmoImage
                    viewHolder.bigEmoImage!!.visibility = View.VISIBLE
                    viewHolder.stickerImage!!.visibility = View.GONE

                } else {
                    resourceImageView = viewHolder.stickerImage
                    viewHolder.stickerImage!!.visibility = View.VISIBLE
                    viewHolder.bigEmoImage!!.visibility = View.GONE
                }

                // The image loads into whichever view was chosen above, and the tap handling
                // matches the regular row branch.
                StickerLoader.loadStickerImage(info.stickerKey, resourceImageView, 2, info.type)
                resourceImageView?.tag = info

                //붙이기
                resourceImageView?.setOnClickListener(View.OnClickListener {
                    if (mContext is ChattingActivity) {
                        var stickerListener = mContext.stickerListener

                        if (info.isType(MessageContentsLayout.ALBUM_TYPE.STICKER)) { //스티커
                            stickerListener?.setStickerLayout(info)

                        } else {
                            val editText = mContext.messageView as EditText
                            StickerLoader.appendEmoticon(editText, resourceImageView)
                            //이모티콘 사용시간 업데이트
                            StickerTable.updateEmoticonUseDt(info.imageID)
                        }

                    } else if (mContext is SendMediaPagerActivity) {
                        mContext.selectSticker(info)
                    }
                })
            }
        }

    }

    /**
     * This swaps the album without notifying, so the caller must refresh the list afterwards.
     */
    fun setData(data: StickerAlbum) { this.data = data }

    /**
     * Each state decides which parts of the download page are visible and what the message and
     * positive button say.
     */
    fun setView(viewHolder: ViewHolder) {
        when (mCurrentDialogType) {
            // States 0 and 5 share one layout and differ only in the message text.
            0, 5 -> {
                if (mCurrentDialogType == 0) {
                    viewHolder.messageTextView?.text = MultilangUtil.getMultiLang(R.string.album_usage)
                } else {
                    viewHolder.messageTextView?.text = MultilangUtil.getMultiLang(R.string.please_check_internet)
                }
                viewHolder.buttonLayout?.visibility = View.VISIBLE
                viewHolder.progressLayout?.visibility = View.GONE
                viewHolder.negativeButton?.visibility = View.GONE
                viewHolder.positiveButton?.text = MultilangUtil.getMultiLang(R.string.download)
            }

            // Buttons are hidden while the progress area shows, and the positive button text is
            // left as it was.
            1 -> {
                viewHolder.messageTextView?.text = MultilangUtil.getMultiLang(R.string.album_usage)
                viewHolder.buttonLayout?.visibility = View.GONE
                viewHolder.progressLayout?.visibility = View.VISIBLE
            }

            // This state draws nothing itself and only triggers the refresh.
            3 -> {
                complete()
            }

            // This is a cancel confirmation with both buttons. OK cancels the download, and the
            // negative button resumes it.
            4 -> {
                viewHolder.messageTextView?.text = MultilangUtil.getMultiLang(R.string.cancel_download)
                viewHolder.buttonLayout?.visibility = View.VISIBLE
                viewHolder.progressLayout?.visibility = View.GONE
                viewHolder.negativeButton?.visibility = View.VISIBLE
                viewHolder.positiveButton?.text = MultilangUtil.getMultiLang(R.string.ok)
            }
        }
    }

    private fun cancel() {
        AlbumContentsManager.getInstance().onCancel(data.requestKey)
    }

    /**
     * With no layout, the adapter rebinds itself, so a downloaded album then yields image rows.
     * With a layout, that layout refreshes its page from the current data.
     */
    private fun complete() {
        if (stickerLayout == null) {
            notifyDataSetChanged()
        } else {
            stickerLayout?.refreshPage(data)
        }
    }

    /**
     * Every view id is looked up in each inflated layout, and ids missing from a given layout
     * leave their fields null.
     */
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var stickerImage: ImageView? = itemView.findViewById(R.id.sticker_image)
        internal var bigEmoImage: ImageView? = itemView.findViewById(R.id.emoticon_image)

        internal var buttonLayout: View? = itemView.findViewById(R.id.emoticon_pager_button_content_layout)
        internal var progressLayout: View? = itemView.findViewById(R.id.emoticon_pager_progress_content_layout)

        internal var messageTextView: TextView? = itemView.findViewById(R.id.emoticon_pager_main_textview)
        internal var positiveButton: Button? = itemView.findViewById(R.id.emoticon_pager_positive_button)
        internal var negativeButton: Button? = itemView.findViewById(R.id.emoticon_pager_negative_button)

        internal var progressBar: ProgressBar? = itemView.findViewById(R.id.emoticon_pager_progressbar)
    }
}

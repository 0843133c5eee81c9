/*
 * Builds the pages of a ViewPager for one emoticon album. There are three kinds of page: grid
 * pages of emoticons, stickers or secretcons cut from the album's image list, an empty-history
 * page, or a download page when an album other than History has no images. The constructor first
 * picks the page count and mode, then builds one navigation dot per page. instantiateItem inflates
 * the layout for the mode, fills numbered image slots and reports clicks to the hosting context
 * through listener interfaces. The download page is a small state machine kept in
 * mCurrentDialogType. Its buttons and the AlbumContentsManager download callbacks move it between
 * states.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.sytador.qpost.R;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.album.EmoticonManager.ALBUM_TYPE;
import net.sytador.qpost.database.table.EmoticonTable;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.EmoticonInfo;
import net.sytador.qpost.message.listener.AlbumDownLoadListener;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonListener;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.util.QUtil;

public class EmoticonPageAdapter extends PagerAdapter
{
    private static final String TAG = "EmoticonPageAdapter";

    
    /**
     * Images per page for each album type. getPageCount and instantiateItem both use these, so
     * each must equal the number of slots in that type's page layout.
     */
    private static final int COUNT_EMOTICON_CHILD = 20;
    private static final int COUNT_STICKER_CHILD = 8;
    private static final int COUNT_SECRETCON_CHILD = 8;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Tab icon handed to EmoticonManager.refreshPage when a download finishes.
     */
    private ImageView currentTabImageView;

    /**
     * Mode that selects the page layout. initPagerInfo always overwrites this default, choosing
     * DOWNLOAD for an empty album other than History.
     */
    private ALBUM_TYPE mCurrentType = ALBUM_TYPE.STICKER;
    private EmoticonInfo mEmoticonInfo;
    private ArrayList<EmoticonImageInfo> mEmoticonImageInfoList;
    private RelativeLayout mButtonLayout;
    private RelativeLayout mProgressLayout;
    private TextView mMessageTextView;
    private TextView mDownloadTextView;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private Button mProgressCancelButton;
    /**
     * Page count returned by getCount, and also the number of navigation dots.
     */
    private int mPageCount = 0;
    private ProgressBar mProgressBar;
    private RelativeLayout mEmoticonLayout;
    private LinearLayout mNaviLayout;
    /**
     * Drives repeated deletes while the emoticon delete button is held. It is replaced after each
     * release because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer mTimer = null;

    /**
     * Download page state, going by the case labels: 0 question, 1 downloading, 3 complete, 4
     * cancel prompt, 5 error.
     */
    private int mCurrentDialogType = 0;

    public EmoticonPageAdapter(Context context,RelativeLayout emoticonLayout, EmoticonInfo emoticonInfo,ImageView imageView){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.currentTabImageView = imageView;
        this.mEmoticonLayout = emoticonLayout;
        // initPagerInfo has to run first, because the dot count and visibility depend on
        // mPageCount and mCurrentType.
        initPagerInfo(emoticonInfo);
        setNaviLayout();
    }

    private void setNaviLayout() {
        if (mEmoticonLayout != null) {
            mNaviLayout = (LinearLayout) mEmoticonLayout.findViewById(R.id.emoticon_navi_layout);
            // Drops any dots already in the layout so the child count matches mPageCount.
            mNaviLayout.removeAllViews();
            if(mPageCount>0) {
                for (int i=0; i< mPageCount; i++) {
                    Button v = (Button) mInflater.inflate(R.layout.navi_btn, mNaviLayout, false);
                    mNaviLayout.addView(v,i);
                }
                // The first dot gets the selected drawable because page 0 is shown first. The
                // other dots keep their inflated background.
                mNaviLayout.getChildAt(0).setBackgroundResource(R.drawable.guide_navi_s_small);
            }

            // Dots are hidden for the download page, for an empty History album, and while
            // EmoticonManager reports the message option view as shown. They are visible
            // otherwise.
            if (mCurrentType == ALBUM_TYPE.DOWNLOAD) {
                mNaviLayout.setVisibility(View.GONE);
            } else if (QUtil.safeEqual(mEmoticonInfo.getAlbumName(), "History") &&
                                                                (mEmoticonImageInfoList == null || mEmoticonImageInfoList.size() == 0)) {
                mNaviLayout.setVisibility(View.GONE);
            } else if(!EmoticonManager.getInstance().isShowMessageOptionView()) {
                mNaviLayout.setVisibility(View.VISIBLE);
            } else {
                mNaviLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initPagerInfo(EmoticonInfo emoticonInfo) {
        this.mEmoticonInfo = emoticonInfo;
        mEmoticonImageInfoList = emoticonInfo.getImageList();
        // The page count uses the album's own type, so an album switched to DOWNLOAD below still
        // counts as one page.
        mPageCount = getPageCount(mEmoticonInfo.getImageList(),mEmoticonInfo.getType());
        // An empty History album keeps its own type so instantiateItem can show the empty-history
        // layout. Any other album with a null or empty list becomes DOWNLOAD.
        if (!QUtil.safeEqual(mEmoticonInfo.getAlbumName(), "History" ) && (mEmoticonImageInfoList == null || mEmoticonImageInfoList.size() == 0)) {
            mCurrentType = ALBUM_TYPE.DOWNLOAD;
        } else{
            mCurrentType = emoticonInfo.getType();
        }
    }

    /**
     * Ceiling division of the image count by the per-page size for the type. For example, 45
     * emoticons give 45/20 = 2, and the remainder 5 adds one page, for 3. Nine stickers give 2
     * pages, while exactly 8 give 1. A null or empty list, or any other type, returns 1, so the
     * pager always has at least one page.
     */
    private int getPageCount(ArrayList<EmoticonImageInfo> chatAlbumImageInfoList, ALBUM_TYPE chatAlbumType) {
        int totalSize = 0;
        int pageCount = 1;
        if(chatAlbumImageInfoList!=null){
            totalSize = chatAlbumImageInfoList.size();
        }
        if (totalSize > 0) {
            if(chatAlbumType == ALBUM_TYPE.EMOTICON){
                if (totalSize > COUNT_EMOTICON_CHILD) {
                    pageCount = totalSize / COUNT_EMOTICON_CHILD;
                    if (totalSize % COUNT_EMOTICON_CHILD > 0) {
                        pageCount += 1;
                    }
                }
            } else if(chatAlbumType == ALBUM_TYPE.STICKER) {
                if (totalSize > COUNT_STICKER_CHILD) {
                    pageCount = totalSize / COUNT_STICKER_CHILD;
                    if (totalSize % COUNT_STICKER_CHILD > 0) {
                        pageCount += 1;
                    }
                }
            } else if(chatAlbumType == ALBUM_TYPE.SECRETCON) {
                if (totalSize > COUNT_SECRETCON_CHILD) {
                    pageCount = totalSize / COUNT_SECRETCON_CHILD;
                    if (totalSize % COUNT_SECRETCON_CHILD > 0) {
                        pageCount += 1;
                    }
                }
            }
        }
        return pageCount;
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key object, so identity comparison
        // is enough.
        return arg0 == arg1;
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // The download layout is the default and stays chosen only when no branch below matches,
        // as in DOWNLOAD mode.
        int mainLayoutResId = R.layout.emoticon_download_page;
        int convertedPageSize = 0;
        int viewPagerResId = 0;
        // For an empty History album, only SECRETCON inflates the empty layout here so it can swap
        // in the secretcon message. Other types inflate the same layout below with its default
        // text.
        if(QUtil.safeEqual(mEmoticonInfo.getAlbumName(),"History") && (mEmoticonInfo.getImageList() == null || mEmoticonInfo.getImageList().size() == 0)) {
            mainLayoutResId = R.layout.history_empty_main_view;

            if(mCurrentType == ALBUM_TYPE.SECRETCON) {
                view = mInflater.inflate(mainLayoutResId, null);
                TextView recentlyTextView = (TextView) view.findViewById(R.id.empty_history_textivew);
                if(recentlyTextView != null) {
                    recentlyTextView.setText(R.string.secretcon_recently);
                }
            }
        } else if (mCurrentType == ALBUM_TYPE.EMOTICON) {
            mainLayoutResId = R.layout.emoticon_pager_main_view;
            viewPagerResId = R.id.emoticon_pager;
            convertedPageSize = COUNT_EMOTICON_CHILD;
        } else if (mCurrentType == ALBUM_TYPE.STICKER) {
            mainLayoutResId = R.layout.sticker_pager_main_view;
            viewPagerResId = R.id.sticker_pager;
            convertedPageSize = COUNT_STICKER_CHILD;
        } else if (mCurrentType == ALBUM_TYPE.SECRETCON) {
            mainLayoutResId = R.layout.secretcon_pager_main_view;
            viewPagerResId = R.id.secretcon_pager;
            convertedPageSize = COUNT_SECRETCON_CHILD;
        }

        if(view == null) {
            view = mInflater.inflate(mainLayoutResId, null);
        }

        if (mCurrentType == ALBUM_TYPE.EMOTICON || mCurrentType == ALBUM_TYPE.STICKER || mCurrentType == ALBUM_TYPE.SECRETCON) {
            if (mEmoticonImageInfoList != null && mEmoticonImageInfoList.size()>0) {
                LinearLayout page =(LinearLayout) view.findViewById(viewPagerResId);
                // Slice of the list for this page. For example, sticker page 2 covers indexes 16
                // up to 23.
                int start = (position * convertedPageSize);
                int max = start + convertedPageSize;

                // Every page except the last is full. The last page stops at the end of the list,
                // so with 45 emoticons page 2 fills only indexes 40 to 44 and leaves the rest of
                // its slots as inflated.
                if (position != mPageCount - 1) {
                    for (int i = start; i < max; i++) {
                        setImage(mEmoticonImageInfoList.get(i), getImageView(i, page, convertedPageSize));
                        if (mCurrentType == ALBUM_TYPE.SECRETCON) {
                            setText(mEmoticonImageInfoList.get(i), getTextView(i, page, convertedPageSize));
                        }
                    }
                } else {
                    for (int i = start; i < mEmoticonImageInfoList.size(); i++) {
                        setImage(mEmoticonImageInfoList.get(i), getImageView(i,page,convertedPageSize));
                        if (mCurrentType == ALBUM_TYPE.SECRETCON) {
                            setText(mEmoticonImageInfoList.get(i), getTextView(i,page,convertedPageSize));
                        }
                    }
                }
            }

            if (mCurrentType == ALBUM_TYPE.EMOTICON) {
                final Button deleteBtn = (Button) view.findViewById(R.id.btn_delete_emot);
                // A new Timer is created each time an emoticon page is built. The touch listener
                // reads the field when touched, so it always uses the newest Timer.
                mTimer = new Timer();
                if (deleteBtn != null) {
                    deleteBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(final View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // After a 1000 ms hold, deleteText runs every 100 ms on the
                                // Timer's thread until release.
                                mTimer.schedule(getTimerTask(v), 1000, 100);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Release deletes once more, then stops the repeats and prepares a
                                // fresh Timer. Returning false leaves the event to the button's
                                // normal handling.
                                deleteText(v);
                                mTimer.cancel();
                                mTimer = new Timer();
                            }
                            return false;
                        }
                    });
                }
            }
        } else if(mCurrentType == ALBUM_TYPE.DOWNLOAD) {
            initDownloadPage(view);
        }
        // The view added here is the same object returned as the key, which isViewFromObject and
        // destroyItem rely on.
        container.addView(view, 0);
        return view;
    }

    public void deleteText(View view){
        // Does nothing unless the context implements ChatUiListener. Both the release handler and
        // the repeating timer task call this.
        if (mContext != null && mContext instanceof ChatUiListener) {
            ChatUiListener chatUiListener = (ChatUiListener)mContext;
            chatUiListener.deleteText(view);
        }
    }

    /**
     * The returned task runs on the Timer's background thread, not the UI thread.
     */
    public TimerTask getTimerTask(final View view) {
        return new TimerTask() {
            @Override
            public void run() {
                deleteText(view);
            }
        };
    }

    /**
     * Finds a slot by adding its index within the page to the ID of the first slot, so the slot
     * IDs must be consecutive. For SECRETCON the offset doubles: item 11 with 8 per page is slot
     * 3, offset 6 from secretcon_1.
     */
    private ImageView getImageView(int i, LinearLayout page, int convertedPageSize) {
        int defaultId = 0;

        if (mCurrentType == ALBUM_TYPE.EMOTICON) {
            defaultId =  R.id.emoticon_1;
        } else if(mCurrentType == ALBUM_TYPE.STICKER) {
            defaultId = R.id.sticker_1;
        } else {
            defaultId = R.id.secretcon_1;
        }
        int position = i % convertedPageSize;

        if(mCurrentType == ALBUM_TYPE.SECRETCON) {
            position = position * 2;
        }

        int id = defaultId + position;

        ImageView view = (ImageView) page.findViewById(id);
        // Only filled slots are made visible. Slots past the end of the list keep their inflated
        // visibility.
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Called only in SECRETCON mode, and uses the same doubled offset, counted from
     * secretcon_text1.
     */
    private TextView getTextView(int i, LinearLayout page, int convertedPageSize) {
        int defaultId = 0;
        int position = i % convertedPageSize;
        if(mCurrentType == ALBUM_TYPE.SECRETCON) {
            defaultId = R.id.secretcon_text1;
            position = position * 2;
        }
        int id = defaultId + position;

        TextView view = (TextView) page.findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    private void setImage(EmoticonImageInfo emoticonImageInfo, final ImageView view) {
        // The EmoticonImageInfo loads its own image into the view. The tag keeps the info with the
        // view that is passed to appendEmoticon.
        emoticonImageInfo.setImage(mContext, view);
        view.setTag(emoticonImageInfo);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A click does nothing unless the context implements both ChatListener and
                // EmoticonListener.
                if (mContext instanceof ChatListener && mContext instanceof EmoticonListener) {
                    ChatUiListener chatUiListener = (ChatUiListener)mContext;
                    EmoticonListener emoticonListener = (EmoticonListener)mContext;

                    // Emoticons are appended to the message view and their use time is recorded in
                    // EmoticonTable. Stickers and secretcons instead open their own layout through
                    // EmoticonListener.
                    if (mCurrentType == ALBUM_TYPE.EMOTICON) {
                        if(chatUiListener.getMessageView() != null){
                            EmoticonTextChanger.appendEmoticon(chatUiListener.getMessageView(), view);
                        }
                        EmoticonTable.updateEmoticonUseDt(emoticonImageInfo.getImageID());
                    } else if(mCurrentType == ALBUM_TYPE.STICKER) {
                        emoticonListener.setIsShowStickerLayout(mContext, true, emoticonImageInfo);
                    } else{
                        emoticonListener.setIsShowSecretconLayout(mContext, true, emoticonImageInfo);
                    }
                }
            }
        });
    }

    private void setText(EmoticonImageInfo emoticonImageInfo, final TextView view) {
        view.setText(emoticonImageInfo.getImageName());
    }

    private void initDownloadPage(View view) {
        // Every newly inflated download page starts in the question state. The fields then point
        // at this page's views, so later changeView calls update the most recently built download
        // page.
        clearType();
        mButtonLayout = (RelativeLayout) view.findViewById(R.id.emoticon_pager_button_content_layout);
        mProgressLayout = (RelativeLayout) view.findViewById(R.id.emoticon_pager_progress_content_layout);
        mMessageTextView = (TextView) view.findViewById(R.id.emoticon_pager_main_textview);
        mDownloadTextView = (TextView) view.findViewById(R.id.emoticon_pager_progress_textview1);

        mPositiveButton = (Button) view.findViewById(R.id.emoticon_pager_positive_button);
        mNegativeButton = (Button) view.findViewById(R.id.emoticon_pager_negative_button);

        mProgressCancelButton = (Button) view.findViewById(R.id.emoticon_pager_progress_cancel_button);
        mProgressBar = (ProgressBar) view.findViewById(R.id.emoticon_pager_progressbar);
        setOnClickListener();
        setView();
    }

    private void startAlbumDownload() {
        // The request path is the creator qid and album id joined by a slash. The progress bar is
        // passed along for the manager to update. Completion moves to state 3, which refreshes the
        // tab. Failure moves to state 5, which offers a retry.
        EmoticonTextChanger.requestContentsManager(mContext, mEmoticonInfo.getCreatorQid() + "/" + mEmoticonInfo.getAlbumIdStr(), null, mProgressBar, new AlbumDownLoadListener(){
            @Override
            public void onComplete() {
                changeView(3);
            }

            @Override
            public void onFail() {
                changeView(5);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    private void setOnClickListener() {
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //물어보는 창에서의 positive버튼
                //cancel 창에서의 positive버튼
                if(mCurrentDialogType == 0 || mCurrentDialogType == 5) {
                    changeView(1);
                    startAlbumDownload();
                } else if(mCurrentDialogType == 4) {
                    cancel();
                    changeView(3);
                }
            }
        });

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //cancel 창에서의 negative버튼
                if(mCurrentDialogType == 4) {
                    // Declining the cancel resumes the paused request under the same request key
                    // and returns to the progress view.
                    AlbumContentsManager.getInstance().onResume(mEmoticonInfo.getRequestKey());
                    changeView(1);
                }
            }
        });

        mProgressCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress cancel button only pauses the request, so the cancel prompt can
                // still resume it or cancel it for good.
                AlbumContentsManager.getInstance().onPause(mEmoticonInfo.getRequestKey());
                changeView(4);
            }
        });
    }

    private void setView() {
        // The message text is updated first. State 3 changes no text or layout and only refreshes
        // the tab.
        setMessageText();
        switch(mCurrentDialogType) {
            case 0://QUESTION
                setQuestionView();
                break;
            case 1://download
                setProgressView();
                break;
            case 3://complete
                complete();
                break;
            case 4://CANCEL
                setCancelView();
                break;
            // The error state reuses the question layout, so its single positive button acts as a
            // retry, with the internet message shown.
            case 5://ERROR

                setQuestionView();
                break;
            default:
                break;
        }
    }

    private void setQuestionView() {
        mButtonLayout.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        // The question and error states offer a single action, so the negative button is hidden.
        mNegativeButton.setVisibility(View.GONE);
        mPositiveButton.setText(mContext.getString(R.string.download));
    }

    private void setProgressView() {
        mButtonLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    private void setCancelView() {
        mButtonLayout.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        // The cancel prompt shows both buttons. Positive, labelled ok, confirms the cancel and
        // negative resumes.
        mNegativeButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(mContext.getString(R.string.ok));
    }

    private void changeView(int changedType) {
        // Every button and download callback changes state through this method, so the text and
        // layout always match mCurrentDialogType.
        this.mCurrentDialogType = changedType;
        setView();
    }

    private void setMessageText() {
        switch (mCurrentDialogType) {
            case 0://QUESTION
                mMessageTextView.setText(mContext.getString(R.string.album_usage));
                break;
            case 1://download
                // While downloading, the usage text stays and the album name is shown in the
                // progress area when it is not null.
                mMessageTextView.setText(mContext.getString(R.string.album_usage));
                if(mEmoticonInfo.getAlbumName() != null) {
                    mDownloadTextView.setText(mEmoticonInfo.getAlbumName());
                }
                break;
            case 4://CANCEL
                mMessageTextView.setText(mContext.getString(R.string.cancel_download));
                break;
            case 5://ERROR
                mMessageTextView.setText(mContext.getString(R.string.please_check_internet));
                break;
            default:
                break;
        }
    }

    private void clearType() {
        mCurrentDialogType = 0;
    }

    private void cancel() {
        // Uses the album's request key, the same key passed to onPause and onResume.
        AlbumContentsManager.getInstance().onCancel(mEmoticonInfo.getRequestKey());
    }

    private void complete() {
        // Hands the tab icon and the album's own type, not DOWNLOAD, to
        // EmoticonManager.refreshPage.
        EmoticonManager.getInstance().refreshPage(currentTabImageView, mEmoticonInfo.getType());
    }

    /**
     * Removes the page view that instantiateItem returned as the key, treating the container as a
     * ViewPager.
     */
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    /**
     * This override and the three after it only delegate to PagerAdapter's default behavior.
     */
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    public Parcelable saveState() {
        return super.saveState();
    }

    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    /**
     * Returns the dot layout built by setNaviLayout, or null when the adapter was given no
     * emoticon layout.
     */
    public LinearLayout getNaviLayout() {
        return mNaviLayout;
    }
}

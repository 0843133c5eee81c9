/*
 * Shows a chat room's pictures one per page and lets the user share or save the picture on screen.
 * initData fills mImageUrlList with ChatImageInfo entries and picks the starting index mPosition
 * from the intent extras. In live-talk mode the entries come from a serialized message list or a
 * single img_url; in personal chat they are the room's PICTURE messages from the local message
 * table. initViewPager then binds that list to a MediaPagerAdapter and rebinds the share and save
 * buttons and the caption on every page change. In live-talk mode, dragging past either end
 * fetches more pictures from the server and adds them to the same list. The back and list buttons
 * finish with RESULT_OK, and the list button also returns the current picture's view sequence.
 */
package net.sytador.qpost.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import net.sytador.qpost.ClickEventBus;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.databinding.ChatPictureListActivityBinding;
import net.sytador.qpost.message.data.ChatImageInfo;
import net.sytador.qpost.message.data.ImageMessage;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.livesquare.SquareMessage;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.APIClient;
import net.sytador.qpost.server.api.Response;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPager;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPagerAdapter;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ShareTypeActivity;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Shows the pictures of a chat room in a pager.
 */
public class ChatPictureListActivity extends ViewModelActivity {
    /**
     * Limit passed to the live-forum image request, so each edge load adds at most this many
     * pictures.
     */
    private static final int LIVETALK_LOAD_NUMBER = 20;
    ChatPictureListActivityBinding binding;

    /**
     * Intent extra key; when true, pictures come from intent extras and the server instead of the
     * local message table.
     */
    public static final String PARAM_IS_LIVETALK = "is_livetalk";

    /**
     * Index of the first page shown. initData sets it when a message's msg_seq equals the
     * current_seq extra, and initViewPager mirrors it when the list is reversed; with no match it
     * stays 0.
     */
    private int mPosition = 0;
    /**
     * Backing list shared with the adapter. Server loads add entries at its front or end, so any
     * index into it can shift after a load.
     */
    private ArrayList<ChatImageInfo> mImageUrlList = new ArrayList<>();
    private MediaPagerAdapter mPictureAdapter;
    private boolean isLiveTalk = false;
    /**
     * Room number for edge loading, taken from the first store message that has one. While it is
     * empty, reaching an edge never calls the server.
     */
    private String storeRoomNo;
    /**
     * Allows only one edge request at a time: updateStoreImgToServer clears it, and the response
     * handler sets it back to true.
     */
    private boolean isUpdatePicture = true;
    private AlphaAnimation alphaInAnimation;
    private AlphaAnimation alphaOutAnimation;

    @Override
    public void onCreate() {
        // The binding must exist before initData runs, because initData sets click listeners and
        // texts on the bound views; initViewPager then relies on the list that initData built.
        binding = (ChatPictureListActivityBinding) setContentLayout(R.layout.chat_picture_list_activity);
        binding.setViewModel((TempViewModel) viewModel);

        initData();
        initViewPager();
        initAnimation();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    public ProgressBar getProgressBar() {
        return binding.progressbar;
    }

    private void initData() {
        // Becomes true once share and save are bound to a specific picture; while it is false, the
        // block at the end binds them to the img_url extra instead.
        boolean isGoImageDetail = false;
        if (getIntent() != null && getIntent().hasExtra(PARAM_IS_LIVETALK)) {
            isLiveTalk = getIntent().getBooleanExtra(PARAM_IS_LIVETALK, false);
        }

        // INVISIBLE hides the image-list button but keeps its space in the layout.
        if (getIntent() != null && getIntent().hasExtra("access_by_list")) {
            binding.imgList.setVisibility(View.INVISIBLE);
        }

        // Live/Share
        if (getIntent() != null && isLiveTalk) {
            // With current_seq present, the pages come from the serialized store_img_list extra;
            // if that extra is missing or null, the list stays empty and the loop adds nothing.
            if (getIntent().hasExtra("current_seq")) {

                ArrayList<MessageInfo> storePictureMessages = new ArrayList<>();
                if (getIntent().hasExtra("store_img_list")) {
                    if (getIntent().getSerializableExtra("store_img_list") != null) {
                        storePictureMessages = (ArrayList<MessageInfo>) getIntent().getSerializableExtra("store_img_list");
                    }
                }

                for (MessageInfo messageInfo : storePictureMessages) {
                    if (messageInfo != null) {
                        final ChatImageInfo chatImageInfo = new ChatImageInfo();
                        // As in the other branches, msg holds the thumbnail URL and sub_msg the
                        // full image URL.
                        chatImageInfo.setThumbnailImageUrl(messageInfo.getMsg());
                        chatImageInfo.setImageUrl(messageInfo.getSub_msg());
                        if (messageInfo.getMediaInfo() != null && messageInfo.getMediaInfo().getWebLink() != null) {
                            chatImageInfo.setImgLink(messageInfo.getMediaInfo().getWebLink());
                        }
                        if (messageInfo.getLocalCreate_dt() != null) {
                            // Formats the local creation time with a 12-hour "hh" hour field and
                            // no AM/PM marker.
                            chatImageInfo.setImgDate(QDateUtil.INSTANCE.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt(), "yyyy-MM-dd hh:mm"));
                        }
                        if (messageInfo.getSender_name() != null) {
                            chatImageInfo.setImgSenderName(messageInfo.getSender_name());
                        } else {
                            // A message without a sender name gets the user's own square pen name,
                            // or no name if that is empty.
                            VeldarenMyInfo veldarenMyInfo = Veldaren.instance.getMyInfo();
                            if (veldarenMyInfo != null) {
                                if (!TextUtils.isEmpty(veldarenMyInfo.getSquarePenName())) {
                                    chatImageInfo.setImgSenderName(veldarenMyInfo.getSquarePenName());
                                }
                            }
                        }
                        if (messageInfo.getMsg_no() != null) {
                            // msgNo is msg_seq cut to an int and later serves as the anchor for
                            // server paging; viewSeq keeps the msg_no string that goImageList
                            // returns. Both are set only when msg_no is non-null.
                            chatImageInfo.setMsgNo(Long.valueOf(messageInfo.getMsg_seq()).intValue());
                            chatImageInfo.setViewSeq(messageInfo.getMsg_no());
                        }
                        if (TextUtils.isEmpty(storeRoomNo)) {
                            storeRoomNo = messageInfo.getRoom_no();
                        }
                        chatImageInfo.setMedia_msg_width(messageInfo.getMedia_msg_width());
                        chatImageInfo.setMedia_msg_height(messageInfo.getMedia_msg_height());
                        mImageUrlList.add(chatImageInfo);

                        // The entry whose msg_seq matches becomes the start page, and the share
                        // and save buttons and the captions are bound to that entry.
                        long current_seq = getIntent().getExtras().getLong("current_seq");
                        if (messageInfo.getMsg_seq() == current_seq) {
                            mPosition = mImageUrlList.size() - 1;

                            binding.imgShareText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageMessage message = new ImageMessage(chatImageInfo.getImageUrl(), chatImageInfo.getThumbnailImageUrl(), chatImageInfo.getMedia_msg_width(), chatImageInfo.getMedia_msg_height());
                                    new ShareTypeActivity.Info().DeliveryMsg(message).start(view.getContext());
                                }
                            });
                            binding.imgSaveText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saves the thumbnail URL when it passes both checks on
                                    // "0-qt_100", and the full image URL otherwise.
                                    if (QUtil.isSafeEmptyCheck(chatImageInfo.getThumbnailImageUrl()) && QUtil.safeContains(chatImageInfo.getThumbnailImageUrl(), "0-qt_100")) {
                                        imageDownButtonClick(chatImageInfo.getThumbnailImageUrl());
                                    } else {
                                        imageDownButtonClick(chatImageInfo.getImageUrl());
                                    }
                                }
                            });
                            binding.imgSenderName.setText(chatImageInfo.getImgSenderName());
                            binding.imgDate.setText(chatImageInfo.getImgDate());
                        }


                    }
                }

            } else {

                // Without current_seq, one page is built from the img_url extra after
                // MediaManager.imageUrlCheck; it has no thumbnail, date or sender.
                String img_url = getIntent().getExtras().getString("img_url");
                img_url = MediaManager.imageUrlCheck(img_url);

                final ChatImageInfo chatImageInfo = new ChatImageInfo();
                chatImageInfo.setImageUrl(img_url);
                mImageUrlList.add(chatImageInfo);
                isGoImageDetail = true;

                binding.imgShareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageMessage message = new ImageMessage(chatImageInfo.getImageUrl(), chatImageInfo.getThumbnailImageUrl(), chatImageInfo.getMedia_msg_width(), chatImageInfo.getMedia_msg_height());
                        new ShareTypeActivity.Info().DeliveryMsg(message).start(view.getContext());
                    }
                });
                binding.imgSaveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageDownButtonClick(chatImageInfo.getImageUrl());
                    }
                });
            }
            // Personal Chat
        } else if (getIntent() != null && !isLiveTalk) {
            // Personal chat reads the room's picture messages from the local table. Only entries
            // whose data type is PICTURE are added, so a table index and a page index can differ.
            String room_no = getIntent().getExtras().getString("room_no");
            long current_seq = getIntent().getExtras().getLong("current_seq");

            ArrayList<MessageInfo> messageDataList = MessageTable.getPictureMessageList(room_no);

            if (messageDataList != null && messageDataList.size() > 0) {
                for (MessageInfo data : messageDataList) {

                    if (QUtil.safeEqual(data.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
                        final ChatImageInfo chatImageInfo = new ChatImageInfo();
                        chatImageInfo.setThumbnailImageUrl(data.getMsg());

                        String img_url = data.getSub_msg();
                        // Removes the ".s_400-w-fs_s" marker from the full image URL; for example
                        // "a.s_400-w-fs_s.jpg" becomes "a.jpg".
                        if (QUtil.safeContains(img_url, ".s_400-w-fs_s")) {
                            img_url = img_url.replace(".s_400-w-fs_s", "");
                        }
                        chatImageInfo.setImageUrl(img_url);

                        if (data.getMediaInfo() != null && data.getMediaInfo().getWebLink() != null) {
                            chatImageInfo.setImgLink(data.getMediaInfo().getWebLink());
                        }
                        if (data.getLocalCreate_dt() != null) {
                            chatImageInfo.setImgDate(QDateUtil.INSTANCE.getMillisecToStringDateLocale(data.getLocalCreate_dt(), "yyyy-MM-dd hh:mm"));
                        }
                        if (!TextUtils.isEmpty(data.getMsg_no())) {
                            chatImageInfo.setViewSeq(data.getMsg_no());
                        }

                        if (data.getSender_name() != null) {
                            chatImageInfo.setImgSenderName(data.getSender_name());
                        } else {
                            // Unlike live talk, the fallback name here is the user's customer name
                            // rather than the pen name.
                            VeldarenMyInfo veldarenMyInfo = Veldaren.instance.getMyInfo();
                            if (veldarenMyInfo != null) {
                                if (!TextUtils.isEmpty(veldarenMyInfo.getCustNm())) {
                                    chatImageInfo.setImgSenderName(veldarenMyInfo.getCustNm());
                                }
                            }
                        }
                        chatImageInfo.setMedia_msg_width(data.getMedia_msg_width());
                        chatImageInfo.setMedia_msg_height(data.getMedia_msg_height());

                        // Copies the version only for received messages that carry one.
                        if (data.getVersion() != null && data.isReceive()) {
                            chatImageInfo.setVersion(data.getVersion());
                        }
                        mImageUrlList.add(chatImageInfo);

                        // A match sets isGoImageDetail, so the img_url fallback below does not
                        // replace these button bindings.
                        if (data.getMsg_seq() == current_seq) {
                            isGoImageDetail = true;
                            mPosition = mImageUrlList.size() - 1;

                            binding.imgShareText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageMessage message = new ImageMessage(chatImageInfo.getImageUrl(), chatImageInfo.getThumbnailImageUrl(), chatImageInfo.getMedia_msg_width(), chatImageInfo.getMedia_msg_height());
                                    new ShareTypeActivity.Info().DeliveryMsg(message).start(view.getContext());
                                }
                            });

                            binding.imgSaveText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The full image URL is saved unless the thumbnail passes both
                                    // checks on "0-qt_110"; only then is the thumbnail saved.
                                    if (!QUtil.isSafeEmptyCheck(chatImageInfo.getThumbnailImageUrl()) || !QUtil.safeContains(chatImageInfo.getThumbnailImageUrl(), "0-qt_110")) {
                                        imageDownButtonClick(chatImageInfo.getImageUrl());
                                    } else {
                                        imageDownButtonClick(chatImageInfo.getThumbnailImageUrl());
                                    }
                                }
                            });

                            binding.imgSenderName.setText(chatImageInfo.getImgSenderName());
                            binding.imgDate.setText(chatImageInfo.getImgDate());
                        }
                    }
                }
            }
        } else {
            // Reached only without an intent; one entry with an empty URL gives the pager one
            // page.
            final ChatImageInfo chatImageInfo = new ChatImageInfo();
            chatImageInfo.setImageUrl("");
            mImageUrlList.add(chatImageInfo);
        }

        // Binds share and save to the img_url extra. Share builds the thumbnail URL by inserting
        // ".s_400-w-fs_s" before the last dot, so "p/a.jpg" becomes "p/a.s_400-w-fs_s.jpg", and
        // sends a width and height of 0.
        if (!isGoImageDetail) {
            final String profileOrgImageUrl = getIntent().getExtras().getString("img_url");
            binding.imgShareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String thumb_url = profileOrgImageUrl.substring(0, profileOrgImageUrl.lastIndexOf('.')) + ".s_400-w-fs_s" + profileOrgImageUrl.substring(profileOrgImageUrl.lastIndexOf('.'));
                    ImageMessage message = new ImageMessage(profileOrgImageUrl, thumb_url, 0, 0);
                    new ShareTypeActivity.Info().DeliveryMsg(message).start(QUtil.getSafeContext(view.getContext()));
                }
            });
            binding.imgSaveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageDownButtonClick(profileOrgImageUrl);
                }
            });
        }
    }

    private void initViewPager() {
        // Reverses the page order and mirrors the start index; for example, with 5 pages, index 1
        // becomes 4 - 1 = 3.
        if (getIntent().hasExtra("list_reverse")) {
            Collections.reverse(mImageUrlList);
            mPosition = (mImageUrlList.size() - 1) - mPosition;
        }

        // click event trigger
        viewModel.addDisposable(
                ClickEventBus.INSTANCE.getCallClick()
                        .subscribe(s -> {
                            // A "gesture" event on the click bus toggles the top menu and the
                            // bottom bar together; the subscription is held by the view model's
                            // disposables.
                            if (s != null && s.equals("gesture")) {
                                if (binding.messageImgTopMenuLayout.getVisibility() == View.VISIBLE) {
                                    binding.messageImgTopMenuLayout.setVisibility(View.GONE);
                                    binding.imgBottomLayout.setVisibility(View.GONE);
                                } else {
                                    binding.messageImgTopMenuLayout.setVisibility(View.VISIBLE);
                                    binding.imgBottomLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        })
        );

        // The adapter gets mImageUrlList itself, and later loads pass the same list back through
        // setImageList.
        mPictureAdapter = new MediaPagerAdapter(mImageUrlList);
        binding.imgViewpager.setAdapter(mPictureAdapter);

        // The page listener is added after this call, so the start page does not trigger it; that
        // page's buttons and captions were already set in initData.
        binding.imgViewpager.setCurrentItem(mPosition);
        binding.imgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Each selection rebinds share and save. The listeners capture the page index and
                // read mImageUrlList only when clicked, so an index captured before an edge load
                // can point to a different entry afterwards.
                binding.imgShareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatImageInfo chatImageInfo = mImageUrlList.get(position);
                        ImageMessage message = new ImageMessage(chatImageInfo.getImageUrl(), chatImageInfo.getThumbnailImageUrl(), chatImageInfo.getMedia_msg_width(), chatImageInfo.getMedia_msg_height());
                        new ShareTypeActivity.Info().DeliveryMsg(message).start(view.getContext());
                    }
                });
                binding.imgSaveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatImageInfo chatImageInfo = mImageUrlList.get(position);
                        // Uses the same "0-qt_110" choice as the personal-chat save, with the
                        // checks inverted and the branches swapped.
                        if (QUtil.isSafeEmptyCheck(chatImageInfo.getThumbnailImageUrl()) && QUtil.safeContains(chatImageInfo.getThumbnailImageUrl(), "0-qt_110")) {
                            imageDownButtonClick(chatImageInfo.getThumbnailImageUrl());
                        } else {
                            imageDownButtonClick(chatImageInfo.getImageUrl());
                        }
                    }
                });
                binding.imgSenderName.setText(mImageUrlList.get(position).getImgSenderName());
                binding.imgDate.setText(mImageUrlList.get(position).getImgDate());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (isLiveTalk) {
            // Added only in live talk. It records the scroll state and detects a drag that pushes
            // against the first or last page.
            binding.imgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (position == 0 || mPictureAdapter.getCount() - 1 == position) {
                        // At an edge page, a drag that reports zero offset means the user is
                        // pulling past the end. Page 0 loads earlier pictures ("B") and the last
                        // page loads later ones ("F"). With a single page, both requests are sent
                        // from the same callback.
                        if (isUpdatePicture && viewPagerScrollState == ViewPager.SCROLL_STATE_DRAGGING && (positionOffset == 0 && positionOffsetPixels == 0)) {
                            if (!TextUtils.isEmpty(storeRoomNo)) {
                                int msgNo = 0;
                                // guards against inconsistent data, e.g. index out of bounds
                                try {
                                    // The edge entry's msgNo anchors the server request; if the
                                    // lookup throws, the anchor stays 0.
                                    msgNo = mPictureAdapter.getMImageList().get(position).getMsgNo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (position == 0) {
                                    updateStoreImgToServer(msgNo, "B");
                                }
                                if (position == mPictureAdapter.getCount() - 1) {
                                    updateStoreImgToServer(msgNo, "F");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    viewPagerScrollState = state;
                }
            });
        }

        // The indicator is attached after the adapter is set so it reads the final page count.
        binding.imgIndicator.setViewPager(binding.imgViewpager);
    }

    public MediaPager getPager() {
        return this.binding.imgViewpager;
    }

    private void updateStoreImgToServer(int msgNo, String receiveType) {
        // Cleared before the request so further drags at the edge do not start duplicate loads.
        isUpdatePicture = false;
        // Share/Live - receiveType(B,F), msgNo, limit
        viewModel.addDisposable(
                APIClient.Companion.toServer().getLiveForumImageList(storeRoomNo, msgNo, receiveType, LIVETALK_LOAD_NUMBER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Response<ArrayList<SquareMessage>> response) -> {
                            if (response.isSuccessYN()) {
                                ArrayList<SquareMessage> responseData = response.getResponse();
                                if (responseData != null && responseData.size() > 0) {
                                    ArrayList<ChatImageInfo> addImageUrl = new ArrayList<>();
                                    for (int i = 0; i < responseData.size(); i++) {
                                        // Maps each server item the same way as initData but takes
                                        // msgNo from the response item. A missing sender name is
                                        // left unset, with no fallback to the user's own name.
                                        MessageInfo messageInfo = responseData.get(i).getQMessage().getMessage();
                                        ChatImageInfo chatImageInfo = new ChatImageInfo();
                                        chatImageInfo.setThumbnailImageUrl(messageInfo.getMsg());
                                        chatImageInfo.setImageUrl(messageInfo.getSub_msg());
                                        if (responseData.get(i).getMsgNo() != null) {
                                            int msgNoResponse = 0;
                                            // a malformed msgNo falls back to 0
                                            try {
                                                msgNoResponse = Integer.parseInt(responseData.get(i).getMsgNo());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            chatImageInfo.setMsgNo(msgNoResponse);
                                        }
                                        if (messageInfo.getMediaInfo() != null && messageInfo.getMediaInfo().getWebLink() != null) {
                                            chatImageInfo.setImgLink(messageInfo.getMediaInfo().getWebLink());
                                        }
                                        if (messageInfo.getLocalCreate_dt() != null) {
                                            chatImageInfo.setImgDate(QDateUtil.INSTANCE.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt(), "yyyy-MM-dd hh:mm"));
                                        }
                                        if (messageInfo.getSender_name() != null) {
                                            chatImageInfo.setImgSenderName(messageInfo.getSender_name());
                                        }
                                        addImageUrl.add(chatImageInfo);
                                    }

                                    // previous
                                    if (QUtil.safeEqual(receiveType, "B")) {
                                        // For "B", the new pictures are added at the front. The
                                        // pager jumps without animation to addImageUrl.size(), the
                                        // old first page's new index, then animates one page back;
                                        // for example, with 20 loaded it jumps to 20 and then
                                        // scrolls to 19.
                                        mImageUrlList.addAll(0, addImageUrl);
                                        mPictureAdapter.setImageList(mImageUrlList);

                                        binding.imgViewpager.setCurrentItem(addImageUrl.size(), false);
                                        binding.imgIndicator.setViewPager(binding.imgViewpager);
                                        binding.imgViewpager.setCurrentItem(addImageUrl.size() - 1);
                                        // next
                                    } else {
                                        // For "F", firstIndex is the old last index. With 10 pages
                                        // and 20 loaded, the pager stays on 9 without animation
                                        // and then animates to 10, the first new picture.
                                        int firstIndex = mImageUrlList.size() - 1;
                                        mImageUrlList.addAll(addImageUrl);
                                        mPictureAdapter.setImageList(mImageUrlList);

                                        binding.imgViewpager.setCurrentItem(firstIndex, false);
                                        binding.imgIndicator.setViewPager(binding.imgViewpager);
                                        binding.imgViewpager.setCurrentItem(firstIndex + 1);
                                    }
                                }
                            }
                            // Set back to true after any response reaches this handler, successful
                            // or not, including an empty result.
                            isUpdatePicture = true;
                        }));
    }

    /**
     * Last state reported by onPageScrollStateChanged; the initial 0 equals
     * ViewPager.SCROLL_STATE_IDLE.
     */
    private int viewPagerScrollState = 0;

    private void imageDownButtonClick(final String imageUrl) {
        final String confirmMsg = MultilangUtil.getMultiLang(R.string.download_complete);
        final String failMsg = MultilangUtil.getMultiLang(R.string.chat_pic_save_fail_alart);

        // Above API level 32 (S_V2), the media permission is checked; on older versions, the
        // storage permission. When isCheck returns true, the download starts at once. The
        // onGranted listener starts the same download, and a denial does nothing.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) ? Veldaren.PERMISSION.MEDIA.isCheck(this, new Veldaren.PermissionListener() {
            @Override
            public void onGranted() {
                new MediaPicker.DownloadImage()
                        .setLoading(binding.progressbar)
                        .setSuccessMsg(confirmMsg)
                        .setFailMsg(failMsg)
                        .execute(MediaManager.imageUrlCheck(imageUrl));
            }

            @Override
            public void onDenied() {

            }
        }) : Veldaren.PERMISSION.STORAGE.isCheck(this, new Veldaren.PermissionListener() {
            @Override
            public void onGranted() {
                new MediaPicker.DownloadImage()
                        .setLoading(binding.progressbar)
                        .setSuccessMsg(confirmMsg)
                        .setFailMsg(failMsg)
                        .execute(MediaManager.imageUrlCheck(imageUrl));
            }

            @Override
            public void onDenied() {
            }
        })) {
            // Downloads the normalized URL, shows the progress bar while it runs, and reports with
            // the localized success or failure message.
            new MediaPicker.DownloadImage()
                    .setLoading(binding.progressbar)
                    .setSuccessMsg(confirmMsg)
                    .setFailMsg(failMsg)
                    .execute(MediaManager.imageUrlCheck(imageUrl));
        }
    }

    private void initAnimation() {
        // Two 300 ms fades; when each ends, its listener sets both the top menu and the bottom bar
        // to VISIBLE or GONE.
        alphaInAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaOutAnimation = new AlphaAnimation(1.0f, 0.0f);

        alphaInAnimation.setDuration(300);
        alphaOutAnimation.setDuration(300);

        alphaInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.messageImgTopMenuLayout.setVisibility(View.VISIBLE);
                binding.imgBottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        alphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.messageImgTopMenuLayout.setVisibility(View.GONE);
                binding.imgBottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns the incoming intent unchanged as the RESULT_OK data.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    public void goImageList(View v) {
        // Reuses the incoming intent as the result and adds chat_image_list=true.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("chat_image_list", true);
        // chat_image_seq comes from the current page view's tag when that tag is a ChatImageInfo;
        // otherwise it is an empty string.
        if (mPictureAdapter.getPosView(binding.imgViewpager.getCurrentItem()) != null
                && mPictureAdapter.getPosView(binding.imgViewpager.getCurrentItem()).getTag() != null
                && mPictureAdapter.getPosView(binding.imgViewpager.getCurrentItem()).getTag() instanceof ChatImageInfo) {
            resultIntent.putExtra("chat_image_seq", ((ChatImageInfo) mPictureAdapter.getPosView(binding.imgViewpager.getCurrentItem()).getTag()).getViewSeq());
        } else {
            resultIntent.putExtra("chat_image_seq", "");
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}

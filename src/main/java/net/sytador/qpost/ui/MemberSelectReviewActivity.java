/*
 * Shows a review screen where the user previews a message or shared goods, adds a comment, may
 * swap the image, and returns the result to the caller as JSON. onCreate reads intent extras into
 * shareData and sets isShared, which picks the shared-goods or default layout and also the view
 * ids the lazy getters look up and cache, so it must be settled before any getter runs. initView
 * then fills that layout, and a forwarded link or local image is resolved asynchronously and
 * refreshes the preview. Sending finishes with a "share_data" extra, and closing finishes with a
 * "finish" extra.
 */
package net.sytador.qpost.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MetaInfo;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.ShareItemInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MamemonInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.PromotionMamegoActivity;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.CameraUtil;
import net.sytador.qpost.util.QUtil;

/**
 * Every finish path in this class sets RESULT_OK, so the caller tells a send from a close by the
 * extra it gets: "share_data" holds a ContentsMsgInfo as JSON, while "finish" only marks that the
 * screen was dismissed.
 */
public class MemberSelectReviewActivity extends Activity {

    /**
     * Scroll container of the default layout; the default comment box's touch listener scrolls it
     * to the bottom.
     */
    ScrollView scroll_view;
    /**
     * sharedLayout is shown when isShared is true; marketingLayout is made visible only by
     * onNextBtnClick in a promotion room, as a further settings step before sending.
     */
    ScrollView sharedLayout;
    ScrollView marketingLayout;
    RelativeLayout defaultLayout;
    /**
     * Read only by onMessageSend in a promotion room, to set the store-deal flag from the checked
     * button.
     */
    private RadioGroup radioGroup;

    /**
     * Filled from the "member_select_info" extra. Its delivery message becomes shareData, and
     * checkMataInfo writes fetched link meta info back into it.
     */
    MemberSelectActivity.Builder builde = null;
    /**
     * Starts as an empty MessageInfo and is replaced by each recognised extra in onCreate, so when
     * several extras are present the last one handled wins.
     */
    private MessageInfo shareData = new MessageInfo();
    /**
     * Set from the "gift_direct_msg" extra; its sender name and image fill the direct-gift notice.
     */
    private MessageInfo directGiftMsg = null;

    TextView msgDetail;
    EditText msgAddMsg;
    ImageView msgImage;
    ImageButton imageButton;
    TextView shareTitle;
    RelativeLayout sharePhotoLayer;
    ImageButton exitButton;
    LinearLayout alphaView;
    TextView nextButton;

    /**
     * URL of the last image that finished loading into the preview; it is set only together with
     * imageBitmap in upDateImageRes.
     */
    private String image = null;

    /**
     * Loaded preview bitmap, whose width and height become the image size string when sending; it
     * stays null until a load completes.
     */
    private Bitmap imageBitmap = null;

    /**
     * The default is overwritten in onCreate before initView or any view getter runs.
     */
    private boolean isShared = true;
    private boolean isPromotionRoom = false;

    private InputMethodManager imm;

    TextView moreItemBtn;
    View middleLine;
    RecyclerView shareItemRecyclerView;
    ShareItemAdapter shareItemAdapter;
    LinearLayout sharedItemLayout;

    RelativeLayout directNoticeView;
    PictureManager mPictureManager;


    /**
     * Chosen in PromotionMamegoActivity and returned through onActivityResult; it is used only
     * when isPromotionRoom is true.
     */
    private MamemonInfo selectedMameMon = null;
    TextView mamemonCount;
    ImageView mamemonImg;
    RelativeLayout mamemonLayout;
    LinearLayout mamemonSettingLayout;
    TextView mamemonName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_select_review_layout);

        // A missing or unparsable "share_data" extra leaves the empty MessageInfo in place,
        // because the exception is swallowed.
        try {
            if (getIntent().hasExtra("share_data")) {
                String albumShareJson = getIntent().getStringExtra("share_data");
                shareData = new MessageInfo.Builder().ContentsMessage(new ContentsMsgInfo().fromJson(albumShareJson)).build();
            }
        } catch (Exception e) {
        }

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // isShared is judged here, from the "share_data" payload only. Extras handled later
        // replace shareData but do not change which layout is used.
        if (shareData != null && shareData.getContentsMsgInfo() != null && shareData.getContentsMsgInfo().getShareItemInfo() != null)
            isShared = true;
        else
            isShared = false;


        // Stays false unless the extra is present and true.
        if (getIntent().hasExtra("fellow_marketing"))
            isPromotionRoom = getIntent().getBooleanExtra("fellow_marketing", false);


        try {
            if (getIntent().hasExtra("member_select_info")) {
                // The delivery message replaces any share_data payload parsed above.
                builde = (MemberSelectActivity.Builder) getIntent().getSerializableExtra("member_select_info");
                shareData = builde.getDeliveryMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // For a gift payload, the contents text is rebuilt from the gift detail string with
            // the item count and title, and the title bar switches to the gift title.
            if (getIntent().hasExtra("mameMon_param")) {
                String albumShareJson = getIntent().getStringExtra("mameMon_param");
                shareData = new MessageInfo.Builder().ContentsMessage(new ContentsMsgInfo().fromJson(albumShareJson)).build();
                String msg = String.format(getString(R.string.mamemon_gift_detail), shareData.getContentsMsgInfo().getMamemonInfo().getCount(), shareData.getContentsMsgInfo().getMamemonInfo().getTitle());
                shareData.getContentsMsgInfo().setContents(msg);
                getTitleView().setText(getResources().getString(R.string.send_gift_message_title));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A non-null direct gift shows the sender notice and a red title. A null payload falls
            // back to the gift or share-edit title, depending on which other extra came in.
            if (getIntent().hasExtra("gift_direct_msg")) {
                directGiftMsg = (MessageInfo) getIntent().getSerializableExtra("gift_direct_msg");

                if (directGiftMsg != null) {
                    initDirectGiftInfoView();
                    getTitleView().setText(getResources().getString(R.string.send_direct_gift_title));
                    getTitleView().setTextColor(Color.parseColor("#f93a3a"));
                } else {
                    if (getIntent().hasExtra("mameMon_param"))
                        getTitleView().setText(getResources().getString(R.string.send_gift_message_title));
                    else if (getIntent().hasExtra("share_data")) {
                        getTitleView().setText(getResources().getString(R.string.member_select_share_edit_title));
                    }
                }

            }
        } catch (Exception e) {
        }


        // Binds the shared PictureManager to this activity before initView, so the photo buttons
        // and onActivityResult route through an initialised manager.
        getPictureManager().init(MemberSelectReviewActivity.this, null);
        // Runs after every extra has been read, so the layout reflects the final shareData and
        // isShared.
        initView();

        try {
            // For a forwarded message, an explicit link is looked up first. Otherwise a message
            // containing "http" is scanned for links, and any other message is treated as a local
            // file path. For example, "/sdcard/a.jpg" is uploaded only if that file exists, and
            // the returned URL then replaces the preview image.
            if (builde != null) {
                if (builde.getDeliveryMsg() != null && builde.getDeliveryMsg().getLink() != null) {
                    checkMataInfo(builde.getDeliveryMsg().getLink());
                } else {
                    String messageOrImagePath = builde.getDeliveryMsg().getMsg();

                    if (QUtil.safeContains(messageOrImagePath, "http")) {
                        checkMataInfo(messageOrImagePath);
                    } else {
                        File bitmapFile = new File(messageOrImagePath);

                        if (bitmapFile.exists()) {
                            requestMobileAPIForImageUpload(bitmapFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Created lazily from the Veldaren singleton on first use and cached afterwards.
     */
    public PictureManager getPictureManager() {
        if (mPictureManager == null) {
            mPictureManager = Veldaren.getInstance().getPictureManager();
        }
        return mPictureManager;
    }

    /**
     * 알림 닫기 버튼
     *
     * @param view
     */
    public void onCloseoCheckBlockLayout(View view) {
        // Hides the direct-gift notice; if the notice was never bound, nothing happens.
        if (directNoticeView != null)
            directNoticeView.setVisibility(View.GONE);
    }

    /**
     * 닫기 버튼
     *
     * @param v
     */
    public void onDialogClose(View v) {
        // Reuses the back-key result, so the dialog close and the back key return the same
        // "finish" extra.
        onBackPressed();
    }

    /***
     * 초대 받았을 때
     * 초대 알림 내용 보여지게...
     */
    private void initDirectGiftInfoView() {
        // The notice appears only when EmoticonManager reports neither an empty layout bound nor
        // the keyboard showing; otherwise it is hidden.
        directNoticeView = (RelativeLayout) findViewById(R.id.direct_msg_notice_layout);
        if (!EmoticonManager.getInstance().isBindEmptyLayout()
                && !EmoticonManager.getInstance().isShowKeyboard()) {
            directNoticeView.setVisibility(View.VISIBLE);

            SYTADOR_ImageRoundedView imageView = (SYTADOR_ImageRoundedView) directNoticeView.findViewById(R.id.direct_msg_profile);
            TextView targetName = (TextView) directNoticeView.findViewById(R.id.direct_msg_target_name);

            String url = "";
            String sender_name = "";

            // Each value is taken only when QUtil.emptyCheck accepts it, so a missing sender image
            // or name leaves the empty-string default.
            if (directGiftMsg != null && QUtil.emptyCheck(directGiftMsg.getShopping_talk_sender_img()))
                url = directGiftMsg.getShopping_talk_sender_img();
            if (directGiftMsg != null && QUtil.emptyCheck(directGiftMsg.getSender_name()))
                sender_name = directGiftMsg.getSender_name();

            // An empty url shows the default profile drawable instead of starting a download.
            if (!TextUtils.isEmpty(url)) {
                PictureManager.imageDownLoader(url, imageView, R.drawable.img_shoppingtalk70);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                imageView.setImageResource(R.drawable.img_profile_118);
            }
            targetName.setText(sender_name);
        } else {
            directNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAlphaView().setVisibility(View.GONE);
        getSharePhotoLayer().setVisibility(View.GONE);
        getExitButton().setVisibility(View.GONE);
        getImageButton().setVisibility(View.VISIBLE);
    }

    /**
     * 백키 이벤트
     */
    @Override
    public void onBackPressed() {
        // Signals a plain dismissal: the result carries "finish" and no "share_data".
        Intent intent = new Intent();
        intent.putExtra("finish", "finish");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called once from onCreate and again after each successful meta-info lookup. The view getters
     * return cached views, so a rerun updates the same widgets.
     */
    private void initView() {

        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        sharedLayout = (ScrollView) findViewById(R.id.shared_view_layout);
        marketingLayout = (ScrollView) findViewById(R.id.fellow_marketing_setting_layout);
        defaultLayout = (RelativeLayout) findViewById(R.id.scroll_layout);
        radioGroup = (RadioGroup) findViewById(R.id.public_radio_group);

        mamemonCount = (TextView) findViewById(R.id.mamemon_count_text);
        mamemonImg = (ImageView) findViewById(R.id.mamemon_img);
        mamemonLayout = (RelativeLayout) findViewById(R.id.mamemon_layout);
        mamemonSettingLayout = (LinearLayout) findViewById(R.id.mamemonimg_setting_layout);
        mamemonName = (TextView) findViewById(R.id.mamemon_name);

        getSharePhotoLayer();
        getImageButton();

        getMsgAddMsg();
        getMsgImage();
        getMsgDetail();

        if (isShared) {
            // Shared-goods branch: the first item fills the header, and any further items go into
            // the recycler list.
            ShareItemInfo shareItemInfo = shareData.getContentsMsgInfo().getShareItemInfo();
            sharedLayout.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);

            TextView shareMsgPrice = (TextView) findViewById(R.id.shared_msg_price);
            TextView shareEtcItem = (TextView) findViewById(R.id.shared_etc_item);
            TextView shareItemPrice = (TextView) findViewById(R.id.share_item_price);
            TextView shareReferralPrice = (TextView) findViewById(R.id.share_referral_reward_price);
            moreItemBtn = (TextView) findViewById(R.id.shared_more_item);
            middleLine = findViewById(R.id.middle_line);
            sharedItemLayout = (LinearLayout) findViewById(R.id.shared_item_layout);
            if (shareItemInfo != null) {
                if (shareItemInfo.getShareItemList() != null) {
                    // Copies the list so that removing the first entry below leaves
                    // shareItemInfo's own list intact for sending.
                    ArrayList<ShareItemInfo.ShareItemList> shareItemLists = new ArrayList<>();
                    shareItemLists.addAll(shareItemInfo.getShareItemList());

                    // The first item supplies the header price, the detail text and the preview
                    // image.
                    shareMsgPrice.setText(shareItemLists.get(0).getPrice());
                    getMsgDetail().setText(shareItemLists.get(0).getGdInfo());
                    upDateImageRes(shareItemLists.get(0).getImgUrl());

                    // With more than one item, the header item is removed and the rest are listed.
                    // For example, 3 items give one header plus 2 rows, and the etc label is
                    // formatted with 2.
                    if (shareItemLists.size() > 1) {
                        shareItemRecyclerView = (RecyclerView) findViewById(R.id.item_recyclerview);
                        shareItemLists.remove(0);
                        shareItemAdapter = new ShareItemAdapter(this, R.layout.item_list_row, shareItemLists);
                        shareItemRecyclerView.setAdapter(shareItemAdapter);
                        shareItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        shareItemAdapter.setData(shareItemLists);
                        shareItemAdapter.notifyDataSetChanged();
                        shareEtcItem.setText(String.format(getString(R.string.etc_item), shareItemLists.size()));
                    } else {
                        // With a single item there is nothing extra to expand, so the more button,
                        // divider and etc label are hidden.
                        if (shareItemInfo.getShareItemList().size() == 1) {
                            moreItemBtn.setVisibility(View.GONE);
                            middleLine.setVisibility(View.GONE);
                            shareEtcItem.setVisibility(View.GONE);
                        } else {
                            moreItemBtn.setVisibility(View.GONE);
                            middleLine.setVisibility(View.GONE);
                            shareEtcItem.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // With no item list, the expand controls are hidden, but the totals below are
                    // still shown.
                    moreItemBtn.setVisibility(View.GONE);
                    middleLine.setVisibility(View.GONE);
                    shareEtcItem.setVisibility(View.GONE);
                }
                // Totals come from shareItemInfo itself, not from the per-item prices.
                shareItemPrice.setText(shareItemInfo.getTotalPrice());
                shareReferralPrice.setText(shareItemInfo.getTotalRefReward());
            }
        } else {
            // Default branch: shows the message's image and contents when QUtil.emptyCheck accepts
            // them, and any exception here is logged without blocking the layout switch.
            try {
                if (shareData != null && shareData.getContentsMsgInfo() != null) {
                    if (QUtil.emptyCheck(shareData.getContentsMsgInfo().getImg_url()))
                        upDateImageRes(shareData.getContentsMsgInfo().getImg_url());
                    if (QUtil.emptyCheck(shareData.getContentsMsgInfo().getContents())) {
                        getMsgDetail().setText(shareData.getContentsMsgInfo().getContents());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sharedLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles the extra-items list. The view's selected state is true while the list is collapsed,
     * and its label reads "more" in that state.
     */
    public void onMoreItem(View v) {
        if (sharedItemLayout != null && sharedItemLayout.getVisibility() == View.VISIBLE) {
            // Portrait uses GONE so the space collapses; landscape uses INVISIBLE so the list
            // keeps its space.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                sharedItemLayout.setVisibility(View.GONE);
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                sharedItemLayout.setVisibility(View.INVISIBLE);
            ((TextView) v).setText(getString(R.string.more));
            v.setSelected(true);
        } else {
            v.setSelected(false);
            ((TextView) v).setText(getString(R.string.secretcon_close));
            sharedItemLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Finds link-like substrings in path and requests meta info for each. A successful answer
     * becomes the new preview content.
     */
    private void checkMataInfo(String path) {
        // The alternatives match, in order: a scheme followed by "://" and a path, a bare host
        // ending in a listed top-level domain, a scheme with "://" alone, and a run of seven or
        // more digits or dashes starting with "+" or a digit.
        String patt = "([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)"//[http]
                + "|"
                + "(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)"//[www]
                + "(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?)"
                + ")"
                + "(\\s|$))"
                + "|"
                + "([a-zA-Z0-9.]+)://"//[http://]
                + "|"
                + "(\\+{1}|\\d)(\\d|\\-){6,}+";//[0-9]

        Pattern p = Pattern.compile(patt.toString());
        Matcher m = p.matcher(path);

        // Every match starts its own request. Responses can arrive in any order, and each
        // successful one overwrites the previous preview.
        while (m.find()) {
            String url = m.group();

            VeldarenAPI.requestToServerGetMetaInfo(url, "chat", new APIListener<MetaInfo>() {
                @Override
                protected MetaInfo inBackground(APIModel response) {
                    MetaInfo data = null;
                    // Only a successful response is parsed into MetaInfo; otherwise null is passed
                    // on and the preview is left as it was.
                    if (response != null && response.isSuccessYN()) {
                        data = APIManager.getData(response.getResultData(), MetaInfo.class);
                    }
                    return data;
                }

                @Override
                protected void onPostExcute(MetaInfo data) {
                    if (data != null) {
                        ContentsMsgInfo share = new ContentsMsgInfo();
                        share.setContents(data.title);
                        share.setImg_url(data.imgPath);

                        // Stores the fetched title and image as the delivery message's contents
                        // JSON, then rebuilds the view from it. builde is non-null here because
                        // onCreate calls this method only when builde is set.
                        builde.deliveryMsg.setContents_msg(share.toJson());

                        shareData = builde.deliveryMsg;
                        initView();
                    }
                }
            });
        }
    }

    /**
     * Loads imageUrl into the current preview ImageView. Only a completed load updates image and
     * imageBitmap; a failed or cancelled load keeps the previous values.
     */
    private void upDateImageRes(String imageUrl) {
        // The URL is normalised by PictureManager first, and the normalised form is what is stored
        // in image.
        final String img = PictureManager.imageUrlCheck(imageUrl);
        ImageLoader.getInstance().displayImage(img, getMsgImage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                Log.i("TAG", "onLoadingComplete");
                image = img;
                imageBitmap = bitmap;
                // Restores the camera button and hides the exit control once a new image is in
                // place.
                getExitButton().setVisibility(View.GONE);
                getImageButton().setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }


    /**
     * 보내기 (공유하기)
     *
     * @param v
     */
    public void onMessageSend(View v) {
        // Send from the promotion settings step. Nothing happens when the comment box is empty.
        final String addMsg = getMsgAddMsg().getText().toString();
        if (!TextUtils.isEmpty(addMsg)) {

            // Guards against a missing message or contents so the fields below have an object to
            // fill.
            if (shareData == null)
                shareData = new MessageInfo();

            ContentsMsgInfo contentsMsgInfo = shareData.getContentsMsgInfo();

            if (contentsMsgInfo == null) {
                contentsMsgInfo = new ContentsMsgInfo();
            }


            // When the loaded image differs from the stored URL, both the URL and the size are
            // replaced. For the same URL, the size is filled only when the stored width or height
            // is 0. For example, a 640 by 480 bitmap gives "640x480".
            if (imageBitmap != null) {
                if (!QUtil.safeEqual(contentsMsgInfo.getImg_url(), image)) {
                    contentsMsgInfo.setImg_url(image);
                    contentsMsgInfo.setImage_size(imageBitmap.getWidth() + "x" + imageBitmap.getHeight());
                } else {
                    if (contentsMsgInfo.getImg_height() == 0 || contentsMsgInfo.getImg_width() == 0) {
                        contentsMsgInfo.setImage_size(imageBitmap.getWidth() + "x" + imageBitmap.getHeight());
                    }
                }
            }

            // Stores the user's comment alongside the contents.
            if (QUtil.emptyCheck(getMsgAddMsg().getText().toString())) {
                contentsMsgInfo.setComment(addMsg);
            }

            // Joins every goods number with a trailing comma: items 101 and 202 give "101,202,".
            String gdListNo = "";
            VeldarenMyInfo myInfo = Veldaren.getInstance().getMyInfo(this);
            for (ShareItemInfo.ShareItemList shareList : contentsMsgInfo.getShareItemInfo().getShareItemList()) {
                gdListNo += shareList.getGdNo() + ",";
            }
            // The message text is built from the first item's info and price, with the reward
            // price added only when it is non-empty.
            ShareItemInfo.ShareItemList itemData = contentsMsgInfo.getShareItemInfo().getShareItemList().get(0);
            String mainTextString = itemData.getGdInfo() + "\n\n" + String.format(getString(R.string.item_price), itemData.getPrice() + "\n");
            if (!TextUtils.isEmpty(itemData.getRewardPrice()))
                mainTextString += "\n" + String.format(getString(R.string.reward_price), itemData.getRewardPrice() + "\n");
            // For more than one item, an etc line counts the rest; 3 items give a count of 2.
            if (contentsMsgInfo.getShareItemInfo().getShareItemList().size() > 1) {
                mainTextString += "\n" + String.format(getString(R.string.etc_item), contentsMsgInfo.getShareItemInfo().getShareItemList().size() - 1);
            }
            contentsMsgInfo.setContents(mainTextString);


            // Promotion extras: the gift count, id, button image and title are added only when a
            // gift was chosen. The store-deal flag is "Y" for the public button and "N" for the
            // private one, and it is left unchanged if neither is checked.
            if(isPromotionRoom) {
                if(selectedMameMon != null) {
                    contentsMsgInfo.setMamemonCount(String.valueOf(selectedMameMon.getCount()));
                    contentsMsgInfo.setMamemonTid(String.valueOf(selectedMameMon.getTid()));
                    contentsMsgInfo.setButton_img_url(selectedMameMon.getImg_url());
                    contentsMsgInfo.setContents_title(getResources().getString(R.string.mamemon_send_gift));
                }
                if (radioGroup.getCheckedRadioButtonId() == R.id.public_button)
                    contentsMsgInfo.setStoreDealYn("Y");
                else if (radioGroup.getCheckedRadioButtonId() == R.id.private_button)
                    contentsMsgInfo.setStoreDealYn("N");
            }

            final ContentsMsgInfo finalContentsMsgInfo = contentsMsgInfo;
            // Registers the goods list for the user's number. The result is delivered only after
            // the server answers with a non-empty result string; a null or empty answer leaves the
            // screen open.
            VeldarenAPI.requestToserverSetShareGoods(gdListNo, myInfo.getQphoneNo(), new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel response) {
                    return response;
                }

                @Override
                protected void onPostExcute(APIModel o) {
                    if (o != null && !TextUtils.isEmpty(o.getResultStr())) {
                        // Keeps only the digits of the result string, so "seq:123" yields "123".
                        String itemSeq = o.getResultStr().replaceAll("[^0-9]", "");

                        // Only a multi-item share gets a link page URL built from the nation's
                        // site and that sequence number.
                        if (finalContentsMsgInfo.getShareItemInfo().getShareItemList().size() > 1) {
                            String stringUrl = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + "/gmkt.INC/Mobile/SharedItem/Default.aspx" + "?" + "seq_no=" + itemSeq;
                            finalContentsMsgInfo.setContents_url(stringUrl);
                        }

                        Intent intent = new Intent();
                        intent.putExtra("share_data", finalContentsMsgInfo.toJson());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

        }
    }

    /**
     * Opens gift selection; its result comes back in onActivityResult under the
     * INTENT_PROMOTION_MAMEGO ordinal.
     */
    public void goMamemon(View v) {
        StartActivityManager.getInstance(this).activity(PromotionMamegoActivity.class)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_PROMOTION_MAMEGO.ordinal())
                .start();
    }

    /**
     * Converts dp to pixels with the display density; 24 dp at density 2.0 gives 48 px, with any
     * fraction truncated.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns the same "finish" result as the back key.
     */
    public void onCloseButtonClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("finish", "finish");
        setResult(RESULT_OK, intent);
        finish();
    }

    //상품 정보
    private TextView getMsgDetail() {
        // Lazy view getters: each looks up its view once, picking the shared or default id from
        // isShared, and returns the cached view afterwards.
        if (msgDetail == null) {
            if (isShared) {
                msgDetail = (TextView) findViewById(R.id.shared_msg_detail);
            } else {
                msgDetail = (TextView) findViewById(R.id.msg_detail);
            }
        }
        return msgDetail;
    }

    //상품 이미지
    private ImageView getMsgImage() {
        if (msgImage == null) {
            if (isShared) {
                msgImage = (ImageView) findViewById(R.id.shared_image);
            } else {
                msgImage = (ImageView) findViewById(R.id.msg_image);
            }
        }
        return msgImage;
    }

    //카메라
    private RelativeLayout getSharePhotoLayer() {
        // The photo menu layer, shared by both layouts.
        if (sharePhotoLayer == null) {
            sharePhotoLayer = (RelativeLayout) findViewById(R.id.share_photo_layer);
        }
        return sharePhotoLayer;
    }

    //카메라
    private ImageButton getImageButton() {
        // Camera button; its id depends on isShared.
        if (imageButton == null) {
            if (isShared) {
                imageButton = (ImageButton) findViewById(R.id.shared_image_button);
            } else {
                imageButton = (ImageButton) findViewById(R.id.image_button);
            }
        }
        return imageButton;
    }

    //상단 타이틀
    private TextView getTitleView() {
        // Title bar text; onCreate uses it before initView, which is fine because its id does not
        // depend on isShared.
        if (shareTitle == null) {
            shareTitle = (TextView) findViewById(R.id.title_text);
        }
        return shareTitle;
    }

    //카메라 엑시트 버튼
    private ImageButton getExitButton() {
        if (exitButton == null) {
            exitButton = (ImageButton) findViewById(R.id.share_exit_button);
        }
        return exitButton;
    }

    //전체적흐로 어둡계
    private LinearLayout getAlphaView() {
        if (alphaView == null) {
            alphaView = (LinearLayout) findViewById(R.id.alpha_view);
        }
        return alphaView;
    }

    //다음 버튼
    private TextView getNextBtn() {
        // The send button of whichever layout is active; its text color tracks whether a comment
        // has been typed.
        if (nextButton == null) {
            if (isShared) {
                nextButton = (TextView) findViewById(R.id.shared_next_button);
            } else {
                nextButton = (TextView) findViewById(R.id.share_button);
            }
        }
        return nextButton;
    }

    //에디트 박스
    private EditText getMsgAddMsg() {
        // Binds the comment box on first call and attaches its listeners only then, so they are
        // never added twice.
        if (msgAddMsg == null) {
            if (isShared) {
                msgAddMsg = (EditText) findViewById(R.id.shared_msg_add_msg);
                msgAddMsg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Makes the box focusable on touch and switches the window to resize mode,
                        // so the keyboard shrinks the layout instead of covering it.
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);

                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        // Action 1 is MotionEvent.ACTION_UP. After 300 ms the enclosing scroll
                        // view scrolls to its bottom so the box stays visible above the keyboard.
                        // The listener returns false, so the normal touch handling still runs.
                        if (1 == event.getAction()) {
                            sharedLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sharedLayout.smoothScrollTo(0, sharedLayout.getChildAt(0).getMeasuredHeight());
                                }
                            }, 300);
                        }
                        return false;
                    }
                });

            } else {
                msgAddMsg = (EditText) findViewById(R.id.msg_add_msg);
                msgAddMsg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        if (1 == event.getAction()) {
                            scroll_view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scroll_view.smoothScrollTo(0, scroll_view.getChildAt(0).getMeasuredHeight());
                                }
                            }, 300);
                        }
                        return false;
                    }
                });
            }
            // Switches the next button between two text colors as the comment becomes non-empty or
            // empty.
            msgAddMsg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        getNextBtn().setTextColor(Color.parseColor("#527ed7"));

                    } else {
                        getNextBtn().setTextColor(Color.parseColor("#ababab"));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        return msgAddMsg;
    }

    /**
     * 카메라 클릭 버튼
     *
     * @param view
     */
    public void onImageChangeButtonClick(View view) {

        // Toggles the photo menu. Opening waits 300 ms, so positions are read after the
        // keyboard-hide request; closing runs at once.
        int time = 0;
        if (getSharePhotoLayer().getVisibility() != View.VISIBLE) {
            time = 300;
        }
        // Uses the msgAddMsg field directly, which initView has already bound through
        // getMsgAddMsg.
        imm.hideSoftInputFromWindow(msgAddMsg.getWindowToken(), 0);
        getAlphaView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When open, it closes the overlay and restores the camera button. Otherwise it
                // dims the screen and places the exit button and menu relative to the camera
                // button before hiding that button.
                if (getSharePhotoLayer().getVisibility() == View.VISIBLE) {
                    getAlphaView().setVisibility(View.GONE);
                    getSharePhotoLayer().setVisibility(View.GONE);
                    getExitButton().setVisibility(View.GONE);
                    getImageButton().setVisibility(View.VISIBLE);
                } else {
                    getAlphaView().setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams paramsExit = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The exit button sits 24 dp above the camera button's top and at its left
                    // edge. Both positions are measured against the root view.
                    paramsExit.topMargin = getRelativeTop(getImageButton()) - dpToPixel(24);
                    paramsExit.leftMargin = getRelativeLeft(getImageButton());

                    getExitButton().setLayoutParams(paramsExit);
                    getExitButton().setVisibility(View.VISIBLE);
                    getImageButton().setVisibility(View.GONE);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The photo menu is placed 10 dp below the camera button's top.
                    params.topMargin = getRelativeTop(getImageButton()) + dpToPixel(10);

                    getSharePhotoLayer().setLayoutParams(params);
                    getSharePhotoLayer().setVisibility(View.VISIBLE);
                }
            }
        }, time);


    }

    /**
     * Adds up the view's top offsets through its parents until the child of the root. For example,
     * a button 40 px into a parent that sits 100 px from the root gives 140.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Same walk as getRelativeTop, summing left offsets.
     */
    private int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * 갤러리
     *
     * @param view
     */
    public void onChoosePhotoClick(View view) {
        // Starts album picking; the result returns under the PICTURE_MANAGER_TYPE_ALBUM ordinal.
        getPictureManager().pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_ALBUM.ordinal());
    }

    /**
     * 카메라
     *
     * @param view
     */
    public void onTakePhotoClick(View view) {
        // Starts the camera; the result returns under the PICTURE_MANAGER_TYPE_CAMERA ordinal.
        getPictureManager().pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CAMERA.ordinal());
    }

    /**
     * 다음와 공유하기로 분기 처리
     *
     * @param view
     */
    public void onNextBtnClick(View view) {
        // Nothing happens while the comment is empty. Otherwise the image and comment are applied
        // the same way as in onMessageSend before branching.
        final String addMsg = getMsgAddMsg().getText().toString();
        if (!TextUtils.isEmpty(addMsg)) {
            if (shareData == null)
                shareData = new MessageInfo();

            ContentsMsgInfo contentsMsgInfo = shareData.getContentsMsgInfo();

            if (contentsMsgInfo == null) {
                contentsMsgInfo = new ContentsMsgInfo();
            }


            if (imageBitmap != null) {
                if (!QUtil.safeEqual(contentsMsgInfo.getImg_url(), image)) {
                    contentsMsgInfo.setImg_url(image);
                    contentsMsgInfo.setImage_size(imageBitmap.getWidth() + "x" + imageBitmap.getHeight());
                } else {
                    if (contentsMsgInfo.getImg_height() == 0 || contentsMsgInfo.getImg_width() == 0) {
                        contentsMsgInfo.setImage_size(imageBitmap.getWidth() + "x" + imageBitmap.getHeight());
                    }
                }
            }

            if (QUtil.emptyCheck(getMsgAddMsg().getText().toString())) {
                contentsMsgInfo.setComment(addMsg);
            }

            // With goods, a promotion room moves to the marketing settings step and hides the
            // keyboard, while other rooms send at once. Without goods, the contents are returned
            // directly.
            if (contentsMsgInfo.getShareItemInfo() != null && contentsMsgInfo.getShareItemInfo().getShareItemList() != null && contentsMsgInfo.getShareItemInfo().getShareItemList().size() > 0) {
                if (isPromotionRoom) {
                    marketingLayout.setVisibility(View.VISIBLE);
                    defaultLayout.setVisibility(View.GONE);
                    sharedLayout.setVisibility(View.GONE);
                    try {
                        imm.hideSoftInputFromWindow(getMsgAddMsg().getWindowToken(), 0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The same send sequence as onMessageSend, without the promotion gift and
                    // store-deal fields.
                    String gdListNo = "";
                    VeldarenMyInfo myInfo = Veldaren.getInstance().getMyInfo(this);
                    for (ShareItemInfo.ShareItemList shareList : contentsMsgInfo.getShareItemInfo().getShareItemList()) {
                        gdListNo += shareList.getGdNo() + ",";
                    }
                    ShareItemInfo.ShareItemList itemData = contentsMsgInfo.getShareItemInfo().getShareItemList().get(0);
                    String mainTextString = itemData.getGdInfo() + "\n\n" + String.format(getString(R.string.item_price), itemData.getPrice() + "\n");
                    if (!TextUtils.isEmpty(itemData.getRewardPrice()))
                        mainTextString += "\n" + String.format(getString(R.string.reward_price), itemData.getRewardPrice() + "\n");
                    if (contentsMsgInfo.getShareItemInfo().getShareItemList().size() > 1) {
                        mainTextString += "\n" + String.format(getString(R.string.etc_item), contentsMsgInfo.getShareItemInfo().getShareItemList().size() - 1);
                    }
                    contentsMsgInfo.setContents(mainTextString);

                    final ContentsMsgInfo finalContentsMsgInfo = contentsMsgInfo;
                    VeldarenAPI.requestToserverSetShareGoods(gdListNo, myInfo.getQphoneNo(), new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel response) {
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel o) {
                            if (o != null && !TextUtils.isEmpty(o.getResultStr())) {
                                String itemSeq = o.getResultStr().replaceAll("[^0-9]", "");

                                if (finalContentsMsgInfo.getShareItemInfo().getShareItemList().size() > 1) {
                                    String stringUrl = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + "/gmkt.INC/Mobile/SharedItem/Default.aspx" + "?" + "seq_no=" + itemSeq;
                                    finalContentsMsgInfo.setContents_url(stringUrl);
                                }

                                Intent intent = new Intent();
                                intent.putExtra("share_data", finalContentsMsgInfo.toJson());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            } else {
                // Non-goods messages need no server call and are returned right away.
                Intent intent = new Intent();
                intent.putExtra("share_data", contentsMsgInfo.toJson());
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay is reset and the camera button image restored even when the user cancelled.
        getAlphaView().setVisibility(View.GONE);
        getSharePhotoLayer().setVisibility(View.GONE);
        getImageButton().setImageResource(R.drawable.btn_member_select_image_btn_selector);

        // Anything but RESULT_OK is ignored after the reset.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // requestCode is read as a SET_REQUEST_CODE ordinal, matching how the photo, album and
        // gift screens are started.
        StartActivityManager.SET_REQUEST_CODE managerResultCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
        switch (managerResultCode) {
            // The camera result is only handed to PictureManager with crop and mark modes off; no
            // upload starts here.
            case PICTURE_MANAGER_TYPE_CAMERA:
                getPictureManager().setIsCrop(false);
                getPictureManager().setIsMarkMode(false);
                getPictureManager().setResult(requestCode, resultCode, data);
                break;
            case PICTURE_MANAGER_TYPE_ALBUM: {
                getPictureManager().setIsCrop(false);
                getPictureManager().setIsMarkMode(false);
                getPictureManager().setResult(requestCode, resultCode, data);

                // The result's data is replaced with PictureManager's current image path, and that
                // file is what gets uploaded.
                data.setData(Uri.parse(getPictureManager().getCurrentImageUri().getPath()));

                if (data != null && data.getData() != null) {
                    final String path = data.getData().getPath();
                    File bitmapFile = new File(path);

                    // CameraUtil chooses the file to upload; the upload runs only when that file
                    // exists.
                    File file = CameraUtil.getUploadImageFile(this, bitmapFile, data);
                    if (file.exists()) {
                        requestMobileAPIForImageUpload(file);
                    }
                }
            }
            break;
            case PICTURE_MANAGER_TYPE_CUSTOM: {
                // Custom-picker results are read from PictureManager's custom intent rather than
                // from data.
                getPictureManager().setResult(requestCode, resultCode, data);

                Intent customIntent = getPictureManager().getCustomIntent();

                if (customIntent != null && customIntent.getData() != null) {
                    final String path = customIntent.getData().getPath();
                    File bitmapFile = new File(path);

                    File file = CameraUtil.getUploadImageFile(this, bitmapFile, customIntent);
                    if (file.exists()) {
                        requestMobileAPIForImageUpload(file);
                    }
                }
            }

            break;
            case INTENT_PROMOTION_MAMEGO:
                // Shows the chosen gift's count, name and image, and keeps it for sending. The
                // images are cached in memory and on disk, scaled exactly and decoded as RGB_565.
                if (data != null && data.hasExtra("selected_mamemon")) {
                    final DisplayImageOptions option = new DisplayImageOptions.Builder()
                            .resetViewBeforeLoading(true)
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
                    selectedMameMon = (MamemonInfo) data.getSerializableExtra("selected_mamemon");
                    if (selectedMameMon != null) {
                        mamemonLayout.setVisibility(View.VISIBLE);
                        mamemonSettingLayout.setGravity(Gravity.CENTER);
                        mamemonCount.setText(String.valueOf(selectedMameMon.getCount()));
                        mamemonName.setText(selectedMameMon.getTitle());

                        final String imgUrl = PictureManager.imageUrlCheck(selectedMameMon.getImg_url());
                        ImageLoader.getInstance().displayImage(imgUrl, mamemonImg, option);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 이미지 업로드
     *
     * @param imageFile
     */
    public void requestMobileAPIForImageUpload(File imageFile) {
        // Uploads imageFile and, on a parsed result, shows the uploaded image as the new preview.
        APITaskEventListener listener = new APITaskEventListener() {
            @Override
            public void onPreAsyncTaskExecute() {
            }

            @Override
            public void onAsyncTaskCancelled() {
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                String returnString = "";

                if (resultDataList != null) {

                    // When several result maps come back, the "data" of the last one is used.
                    for (HashMap<String, String> map : resultDataList) {
                        returnString = map.get("data");
                    }

                    if (returnString != null) {
                        // The "path" from the upload result is prefixed with the image host unless
                        // it already contains it, and the preview reloads from that URL.
                        String url = (String) QUtil.parsingUploadResult(returnString).get("path");
                        if (!QUtil.safeContains(url, "http://dp.image-cdn.example"))
                            url = "http://dp.image-cdn.example" + url;
                        upDateImageRes(url);
                    }
                }
            }
        };


        // The arguments are passed positionally to FileUpload; the listener above receives the
        // outcome.
        FileUpload.requestToServerImageFile(this,
                "veldaren/banner",
                "daily",
                "dpimage_upload",
                "0",
                "0",
                "100",
                "N",
                "bannerChangeImage",
                imageFile,
                listener);
    }

    /**
     * Holds the image, title and price views of one extra-item row.
     */
    public static class ItemListHolder extends RecyclerHolder {
        public ImageView itemImg;
        public TextView itemTitle;
        public TextView itemPrice;

        public ItemListHolder(View itemView, int viewType) {
            super(itemView, viewType);
            itemImg = (ImageView) itemView.findViewById(R.id.item_img);
            itemTitle = (TextView) itemView.findViewById(R.id.item_textview);
            itemPrice = (TextView) itemView.findViewById(R.id.item_price);
        }
    }

    /**
     * Lists the shared goods after the first; initView passes it the list with the header item
     * already removed.
     */
    public static class ShareItemAdapter extends RecyclerAdapter<ItemListHolder, ShareItemInfo.ShareItemList> {

        public ShareItemAdapter(Context context, int layoutID, ArrayList<ShareItemInfo.ShareItemList> data) {
            super(context, layoutID, data);
        }

        @Override
        public void onBindHolder(ItemListHolder holder, int position) {

            ShareItemInfo.ShareItemList info = getItem(position);

            // An item without an image URL shows the fixed logo drawable; otherwise the image is
            // downloaded with a placeholder drawable.
            if (!TextUtils.isEmpty(info.getImgUrl()))
                PictureManager.imageDownLoader(info.getImgUrl(), holder.itemImg, R.drawable.img_lsprofile_d100);
            else
                holder.itemImg.setImageResource(R.drawable.qoo10logo);

            if (!TextUtils.isEmpty(info.getGdInfo()))
                holder.itemTitle.setText(info.getGdInfo());

            if (!TextUtils.isEmpty(info.getPrice()))
                holder.itemPrice.setText(info.getPrice());
        }

        @Override
        public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemListHolder(getView(parent, viewType), viewType);
        }
    }


}

/*
 * Builds and shows a full-screen review dialog through a single shared instance, for a message or
 * a list of shared goods that the user may send on to a gift room. Callers use getInstance, then
 * setMessageInfo and setMamemonClickListener, then show. show drops any open dialog and runs init,
 * which inflates the layout, and initDialogLayout, which chooses between a shared-goods layout and
 * a plain-message layout. The share button acts only when the comment field has text. It fills a
 * ContentsMsgInfo with the comment and the loaded image size, first registers any goods list with
 * the server, then hands the result to the listener's sendGiftRoom. The image loader's callback
 * stores the URL and bitmap that the share handler later reads.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.ShareItemInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.GiftMessageListener;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.MemberSelectReviewActivity;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

public class CamcoderReviewDialog {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile CamcoderReviewDialog sInstance = null;
    public Dialog dialog;
    private Context mContext;
    private View view;

    private ImageView msgImage;
    private EditText msgAddMsg;
    private TextView shareMsgDetail;
    TextView closeBtn, shareBtn;

    private RelativeLayout directNoticeView;
    private boolean isCancelable = true;
    private Object tag;


    /**
     * Starts as an empty MessageInfo, so initDialogLayout takes the plain-message branch unless
     * setMessageInfo has been called.
     */
    private MessageInfo shareData = new MessageInfo();
    private LinearLayout sharedItemLayout;
    private GiftMessageListener giftMessageListener;

    RecyclerView shareItemRecyclerView;
    MemberSelectReviewActivity.ShareItemAdapter shareItemAdapter;
    TextView moreItemBtn;
    ShareItemInfo shareItemInfo;
    View middleLine;

    private MessageInfo directGiftMsg = null;
    /**
     * Chooses which EditText id getMsgAddMsg looks up; initDialogLayout sets it before the field
     * is first fetched.
     */
    private boolean isShared = false;
    private String msg, editStr;
    private ScrollView scrollView, sharedLayout;
    /**
     * Set together with imageBitmap only when ImageLoader finishes, and read by the share handler
     * to fill in the image URL and size.
     */
    private String image = null;
    private Bitmap imageBitmap = null;

    private CamcoderReviewDialog() {

    }

    public static CamcoderReviewDialog getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CamcoderReviewDialog.class) {
                if (sInstance == null) {
                    sInstance = new CamcoderReviewDialog();
                }
            }
        }

        // On every call after the first, per-dialog fields are cleared before reuse. shareData,
        // the listener, the layout mode and the loaded image are kept.
        if (sInstance.mContext != null) {
            initDialogData();
        }

        // Whenever the caller passes a different context, it replaces the stored one, so the next
        // dialog is built on the caller's window.
        if (sInstance.mContext == null || sInstance.mContext != context) {
            sInstance.mContext = context;
        }

        return sInstance;
    }

    /**
     * Nulling msgAddMsg forces getMsgAddMsg to look up the field again in the next inflated view
     * instead of reusing one from a dismissed dialog.
     */
    private static void initDialogData() {
        if (sInstance != null) {
            sInstance.msg = null;
            sInstance.editStr = null;
            sInstance.isCancelable = true;
            sInstance.msgImage = null;
            sInstance.msgAddMsg = null;
            sInstance.scrollView = null;
            sInstance.directNoticeView = null;
        }
    }

    /**
     * Parses the JSON into a ContentsMsgInfo and wraps it in a new MessageInfo, replacing whatever
     * was shared before.
     */
    public CamcoderReviewDialog setMessageInfo(String messageInfo) {
        shareData = new MessageInfo.Builder()
                .ContentsMessage(new ContentsMsgInfo().fromJson(messageInfo))
                .build();
        return this;
    }

    public CamcoderReviewDialog setMamemonClickListener(GiftMessageListener giftMessageListener) {
        this.giftMessageListener = giftMessageListener;
        return this;
    }

    /**
     * Any open dialog is dismissed first, which also resets per-dialog state, so each show builds
     * a fresh dialog and view.
     */
    public void show() {
        if (sInstance.dialog != null) {
            sInstance.dismissDialog();
        }

        try {
            init();
            // init already calls dialog.show, so this check keeps the dialog from being shown a
            // second time. Exceptions are printed and swallowed.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // A new Dialog is created on every show and uses the stored context.
        dialog = new Dialog(mContext, R.style.Thema_Dialog_Notitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inlater = null;

        // Only an Activity context yields an inflater. Otherwise nothing is inflated, and view
        // keeps whatever it held before.
        if (mContext instanceof Activity) {
            inlater = ((Activity) mContext).getLayoutInflater();
        }

        if (inlater != null) {
            view = inlater.inflate(R.layout.camcoder_review_dialog_layout, null);
            initDialogLayout(view);
        }

        if (view != null) {
            dialog.setContentView(view);
        }

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        // The window attributes are copied and widened to MATCH_PARENT in both directions, then
        // applied after show, so the dialog fills the screen.
        try {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called only to turn cancelling off. Dialogs are cancelable by default.
        if (!isCancelable) {
            dialog.setCancelable(isCancelable);
        }

        // Any dismissal also tells the chat room manager to hide its emoticon layout. Failures
        // there are ignored.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    Veldaren.getInstance().getChatRoomManager().sendHandleMessageHideEmoticonLayout();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Binds the shared-goods views when the message carries ShareItemInfo, and the plain-message
     * views otherwise. It then wires close and share and fetches the comment field early.
     */
    public void initDialogLayout(final View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        sharedLayout = (ScrollView) view.findViewById(R.id.shared_view_layout);

        // Every step of the chain is null-checked, so a message without goods, or an empty default
        // MessageInfo, falls through to the plain layout.
        if (shareData != null && shareData.getContentsMsgInfo() != null && shareData.getContentsMsgInfo().getShareItemInfo() != null) {
            scrollView.setVisibility(View.GONE);
            sharedLayout.setVisibility(View.VISIBLE);
            shareItemInfo = shareData.getContentsMsgInfo().getShareItemInfo();
            isShared = true;
            msgImage = (ImageView) view.findViewById(R.id.shared_image);
            closeBtn = (TextView) view.findViewById(R.id.shared_cancel_button);
            shareBtn = (TextView) view.findViewById(R.id.shared_share_button);
            shareMsgDetail = (TextView) view.findViewById(R.id.shared_msg_detail);
            sharedItemLayout = (LinearLayout) view.findViewById(R.id.shared_item_layout);
            moreItemBtn = (TextView) view.findViewById(R.id.shared_more_item);
            middleLine = view.findViewById(R.id.middle_line);

            TextView shareMsgPrice = (TextView) view.findViewById(R.id.shared_msg_price);
            TextView shareEtcItem = (TextView) view.findViewById(R.id.shared_etc_item);
            TextView shareItemPrice = (TextView) view.findViewById(R.id.share_item_price);
            TextView shareReferralPrice = (TextView) view.findViewById(R.id.share_referral_reward_price);

            if (shareItemInfo.getShareItemList() != null) {

                // The first entry fills the header, so a non-null list is expected to hold at
                // least one item.
                shareMsgDetail.setText(shareItemInfo.getShareItemList().get(0).getGdInfo());
                shareMsgPrice.setText(shareItemInfo.getShareItemList().get(0).getPrice());

                // The image is loaded only when QUtil.emptyCheck accepts the first item's URL.
                if (QUtil.emptyCheck(shareItemInfo.getShareItemList().get(0).getImgUrl())) {
                    upDateImageRes(shareItemInfo.getShareItemList().get(0).getImgUrl());
                }

                // Working on a copy means removing the first entry does not shorten the list held
                // by shareItemInfo. The share handler still counts every item.
                ArrayList<ShareItemInfo.ShareItemList> shareItemLists = new ArrayList<>();
                shareItemLists.addAll(shareItemInfo.getShareItemList());

                // Example: with three items, the header shows item one, the recycler lists the
                // other two, and the etc_item text is formatted with 2.
                if (shareItemInfo.getShareItemList().size() > 1) {
                    shareItemLists.remove(0);
                    shareItemRecyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerview);
                    shareItemAdapter = new MemberSelectReviewActivity.ShareItemAdapter(mContext, R.layout.item_list_row, shareItemLists);
                    shareItemRecyclerView.setAdapter(shareItemAdapter);
                    shareItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                    shareItemAdapter.setData(shareItemLists);
                    shareItemAdapter.notifyDataSetChanged();
                    shareEtcItem.setText(String.format(mContext.getString(R.string.etc_item), shareItemLists.size()));
                } else {
                    // 공유 상품이 1개인경우 남은 공유상품 없음.
                    middleLine.setVisibility(View.GONE);
                    shareEtcItem.setVisibility(View.GONE);
                    moreItemBtn.setVisibility(View.GONE);
                }
            } else {
                // SharedItemList가 null인경우 남은 공유상품 없음.
                middleLine.setVisibility(View.GONE);
                shareEtcItem.setVisibility(View.GONE);
                moreItemBtn.setVisibility(View.GONE);
            }

            // Toggles the extra-goods panel. In portrait it is collapsed to GONE. In landscape it
            // becomes INVISIBLE and keeps its space. The button reads "more" and is selected while
            // collapsed.
            moreItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sharedItemLayout != null && sharedItemLayout.getVisibility() == View.VISIBLE) {
                        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            sharedItemLayout.setVisibility(View.GONE);
                        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            sharedItemLayout.setVisibility(View.INVISIBLE);
                        }
                        ((TextView) v).setText(mContext.getString(R.string.more));
                        v.setSelected(true);
                    } else {
                        v.setSelected(false);
                        ((TextView) v).setText(mContext.getString(R.string.secretcon_close));
                        sharedItemLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Totals come from ShareItemInfo itself, not from the item rows.
            shareItemPrice.setText(shareItemInfo.getTotalPrice());
            shareReferralPrice.setText(shareItemInfo.getTotalRefReward());
        } else {
            // Plain-message mode uses its own set of view ids. isShared is reset here so
            // getMsgAddMsg picks the matching comment field.
            msgImage = (ImageView) view.findViewById(R.id.msg_image);
            closeBtn = (TextView) view.findViewById(R.id.cancel_button);
            shareBtn = (TextView) view.findViewById(R.id.share_button);
            shareMsgDetail = (TextView) view.findViewById(R.id.msg_detail);

            try {
                if (shareData != null && shareData.getContentsMsgInfo() != null && QUtil.emptyCheck(shareData.getContentsMsgInfo().getImg_url())) {
                    upDateImageRes(shareData.getContentsMsgInfo().getImg_url());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            isShared = false;
            scrollView.setVisibility(View.VISIBLE);
            sharedLayout.setVisibility(View.GONE);
            // The message text is shown only when QUtil.emptyCheck accepts it and directGiftMsg is
            // null.
            if (QUtil.emptyCheck(shareData.getContentsMsgInfo().getContents()) && directGiftMsg == null) {
                shareMsgDetail.setText(shareData.getContentsMsgInfo().getContents());
            }
        }


        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // Nothing happens while the comment is empty. The grey button color set by the text
        // watcher reflects this.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String addMsg = getMsgAddMsg(view).getText().toString();
                if (!TextUtils.isEmpty(addMsg)) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);

                    if (shareData == null) {
                        shareData = new MessageInfo();
                    }

                    // A missing ContentsMsgInfo is replaced by a new one that is not attached to
                    // shareData, and that object is what gets sent.
                    ContentsMsgInfo contentsMsgInfo = shareData.getContentsMsgInfo();
                    if (contentsMsgInfo == null) {
                        contentsMsgInfo = new ContentsMsgInfo();
                    }

                    // Example: if a 640 by 480 bitmap loaded from a URL other than the stored one,
                    // the URL is replaced and the size becomes "640x480". With the same URL, the
                    // size is filled in only when a stored width or height is 0.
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

                    if (QUtil.emptyCheck(getMsgAddMsg(view).getText().toString())) {
                        contentsMsgInfo.setComment(addMsg);
                    }


                    // A non-empty goods list takes the server round trip. Any other message is
                    // sent straight away in the else branch.
                    if (contentsMsgInfo.getShareItemInfo() != null && contentsMsgInfo.getShareItemInfo().getShareItemList() != null && contentsMsgInfo.getShareItemInfo().getShareItemList().size() > 0) {

                        String gdListNo = "";
                        VeldarenMyInfo myInfo = Veldaren.getInstance().getMyInfo(mContext);
                        // Each goods number is followed by a comma, so numbers 101 and 202 give
                        // "101,202,".
                        for (ShareItemInfo.ShareItemList shareList : contentsMsgInfo.getShareItemInfo().getShareItemList()) {
                            gdListNo += shareList.getGdNo() + ",";
                        }

                        // The summary text is the first item's info, a blank line, and its
                        // formatted price. The reward line is added only when a reward price
                        // exists. An etc_item line counts the other items, for example 2 for a
                        // three-item list.
                        ShareItemInfo.ShareItemList itemData = contentsMsgInfo.getShareItemInfo().getShareItemList().get(0);
                        String mainTextString = itemData.getGdInfo() + "\n\n";
                        mainTextString += String.format(mContext.getString(R.string.item_price), itemData.getPrice() + "\n");
                        if (!TextUtils.isEmpty(itemData.getRewardPrice())) {
                            mainTextString += "\n" + String.format(mContext.getString(R.string.reward_price), itemData.getRewardPrice() + "\n");
                        }

                        if (contentsMsgInfo.getShareItemInfo().getShareItemList().size() > 1) {
                            mainTextString += "\n" + String.format(mContext.getString(R.string.etc_item), contentsMsgInfo.getShareItemInfo().getShareItemList().size() - 1);
                        }

                        contentsMsgInfo.setContents(mainTextString);

                        final ContentsMsgInfo finalContentsMsgInfo = contentsMsgInfo;
                        // The goods list and the user's phone number are sent to the server. The
                        // message goes on only from the callback.
                        VeldarenAPI.requestToserverSetShareGoods(gdListNo,
                                myInfo.getQphoneNo(), new APIListener<APIModel>() {
                                    @Override
                                    protected APIModel inBackground(APIModel response) {
                                        return response;
                                    }

                                    @Override
                                    protected void onPostExcute(APIModel o) {
                                        if (o != null && !TextUtils.isEmpty(o.getResultStr())) {
                                            // Every non-digit is stripped from the result string,
                                            // so "seq=123" yields "123" as the shared-list number.
                                            String itemSeq = o.getResultStr().replaceAll("[^0-9]", "");

                                            // A link to the shared-item page for that number, on
                                            // the site for the device's nation code, is attached
                                            // only when more than one item is shared.
                                            if (finalContentsMsgInfo.getShareItemInfo().getShareItemList().size() > 1) {
                                                try {
                                                    String stringUrl = "";
                                                    stringUrl = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode())
                                                            + "/gmkt.INC/Mobile/SharedItem/Default.aspx?seq_no=" + itemSeq;
                                                    finalContentsMsgInfo.setContents_url(stringUrl);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }


                                            // The message reaches the gift room only if the server
                                            // returned a non-empty result. Otherwise nothing is
                                            // sent.
                                            if (giftMessageListener != null) {
                                                giftMessageListener.sendGiftRoom(finalContentsMsgInfo);
                                            }
                                        }
                                    }
                                });
                    } else {
                        if (giftMessageListener != null) {
                            giftMessageListener.sendGiftRoom(contentsMsgInfo);
                        }
                    }
                    // The dialog closes right after the request is started, without waiting for
                    // it. The callback works only from the captured contents object and the
                    // listener field.
                    dismissDialog();
                }
            }
        });
        // Fetching the field now attaches its touch and text listeners, so the share button color
        // follows the text from the first keystroke.
        getMsgAddMsg(view);
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                initDialogData();
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the field once per dialog, chosen by isShared, and attaches listeners only on that
     * first lookup. initDialogData clears it between dialogs.
     */
    private EditText getMsgAddMsg(View v) {
        if (msgAddMsg == null) {
            if (isShared) {
                msgAddMsg = (EditText) v.findViewById(R.id.shared_msg_add_msg);
            } else {
                msgAddMsg = (EditText) v.findViewById(R.id.msg_add_msg);
            }

            if (isShared) {
                // On touch, the field is made focusable again. On release, the shared scroll view
                // scrolls to the bottom of its first child after 300 ms. Returning false leaves
                // normal EditText touch handling in place.
                msgAddMsg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            sharedLayout.postDelayed(new Runnable() {
                                public void run() {
                                    sharedLayout.smoothScrollTo(0, sharedLayout.getChildAt(0).getMeasuredHeight());
                                }
                            }, 300);
                        }
                        return false;
                    }
                });
            } else {
                // The same behavior applies in plain-message mode, using the plain scroll view.
                msgAddMsg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.setFocusable(true);
                        v.setFocusableInTouchMode(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            scrollView.postDelayed(new Runnable() {
                                public void run() {
                                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getMeasuredHeight());
                                }
                            }, 300);
                        }
                        return false;
                    }
                });
            }
            msgAddMsg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blue while there is text and grey when empty, matching the non-empty check
                    // in the share handler.
                    if (!TextUtils.isEmpty(s.toString())) {
                        shareBtn.setTextColor(Color.parseColor("#527ed7"));
                    } else {
                        shareBtn.setTextColor(Color.parseColor("#ababab"));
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
     * The URL is passed through PictureManager.imageUrlCheck, then displayed into msgImage.
     */
    private void upDateImageRes(String imageUrl) {

        final String img = PictureManager.imageUrlCheck(imageUrl);

        ImageLoader.getInstance().displayImage(img, msgImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only a completed load records the URL and bitmap. A failed or cancelled load
                // leaves the earlier values in place.
                image = img;
                imageBitmap = loadedImage;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}

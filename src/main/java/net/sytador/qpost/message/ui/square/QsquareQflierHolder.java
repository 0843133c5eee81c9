/*
 * Binds one row of a square bazaar list: each row shows up to two goods cards, left and right,
 * each inflated from the flea-market card layout. setContents swaps in new items and rebuilds the
 * cards. For each card, createView fills it through setFleaMarketInfo and then
 * setContentsBasicInfo. It also wires taps that open item and gallery pages in WebPageActivity
 * and, in delete mode, a confirm-and-delete flow. That flow reloads the list through the stored
 * SquareBazaarFragment. The context passed in is cast to ChatListener in several places, so it
 * must implement that interface.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.CharityInfo;
import net.sytador.qpost.message.data.livesquare.LiveSquareBazaarListInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.SquareFragmentListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.custom.SquareImageView;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

/**
 * Holds the card containers, the html and charity views found in the row, and the state that the
 * click handlers read later.
 */
public class QsquareQflierHolder extends RecyclerView.ViewHolder {

    /**
     * The last items bound, kept so that setContents can skip rebuilding when it gets the same two
     * objects again.
     */
    private LiveSquareBazaarListInfo mLeftData;
    private LiveSquareBazaarListInfo mRightData;
    private FrameLayout mLeftContainer;
    private FrameLayout mRightContainer;
    public WebView htmlview;
    public RelativeLayout htmlViewLayout;
    public RelativeLayout charityLayout;
    public TextView charityTitle;
    public TextView charityTitleSub;
    public SYTADOR_ImageRoundedView charityImageView;
    public TextView monthlyAmountTextView;
    public TextView totalAmountTextView;
    private Context mContext;
    /**
     * Stays null until a non-null CharityInfo is passed to setContents; it controls whether the
     * affiliate amount row is shown on cards built afterwards.
     */
    CharityInfo charityInfo = null;

    /**
     * Fixed at construction; only cards built while it is true get a delete button.
     */
    private boolean isDeleteMode = false;

    ChatRoomManager mRoomManager;
    /**
     * Used by the delete callback to reload the list; it is only assigned when setContents
     * rebuilds the cards.
     */
    private SquareBazaarFragment bazaarFragment;

    public QsquareQflierHolder(View itemView, Context context, boolean mIsDeleteItem) {
        super(itemView);
        mContext = context;
        mLeftContainer = (FrameLayout) itemView.findViewById(R.id.leftContainer);
        mRightContainer = (FrameLayout) itemView.findViewById(R.id.rightContainer);
        htmlViewLayout = (RelativeLayout) itemView.findViewById(R.id.html_view_layout);
        htmlview = (WebView) itemView.findViewById(R.id.html_view);
        charityLayout = (RelativeLayout) itemView.findViewById(R.id.charity_layout);
        charityTitle = (TextView) itemView.findViewById(R.id.charity_title);
        charityTitleSub = (TextView) itemView.findViewById(R.id.charity_title_sub_text);
        charityImageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.charity_image);
        monthlyAmountTextView = (TextView) itemView.findViewById(R.id.monthly_fundraising_amount_textview);
        totalAmountTextView = (TextView) itemView.findViewById(R.id.total_fundraising_amount_textview);
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        this.isDeleteMode = mIsDeleteItem;
    }

    public void setContents(LiveSquareBazaarListInfo leftContents,
                            LiveSquareBazaarListInfo rightContents, SquareBazaarFragment bazaarFragment, CharityInfo charityInfo) {
        // A null argument keeps the previously stored charity info rather than clearing it.
        if(charityInfo!=null){
            this.charityInfo = charityInfo;
        }
        // The comparison is by reference, so passing the same two objects again leaves the
        // existing card views and fragment untouched.
        if (mLeftData != leftContents || mRightData != rightContents) {
            mLeftData = leftContents;
            mRightData = rightContents;
            View leftView = createView(mLeftData);
            if (leftView != null) {
                mLeftContainer.removeAllViews();
                mLeftContainer.addView(leftView);
            }

            // The right slot is always cleared and always given a child, an empty placeholder View
            // when there is no right item, so a row with one item keeps its two-column shape.
            View rightView = createView(mRightData);
            mRightContainer.removeAllViews();
            if (rightView != null) {
                mRightContainer.addView(rightView);
            } else {
                mRightContainer.addView(new View(mContext));
            }
            this.bazaarFragment = bazaarFragment;
        }
    }

    /**
     * Returns null for a null item. Otherwise it inflates a fresh card, applies the flea-market
     * fields first and the shared fields second, and attaches the item-detail click handler.
     */
    private View createView(final LiveSquareBazaarListInfo item) {
        View v = null;

        if (item == null) {
            v = null;
        } else if (item != null) {
            final int layoutId = R.layout.item_view_square_market_flea;

            // Inflated with no parent, so the caller decides where the card is added.
            v = LayoutInflater.from(mContext).inflate(layoutId, null);

            setFleaMarketInfo(v, item);
            // Captured as a final local so the click handler uses this item's goods number even
            // after the holder is rebound.
            final String gd_no = item.getGd_no();
            setContentsBasicInfo(v, item);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Static flag on the fragment, set before leaving for the detail page.
                    SquareBazaarFragment.enteredBazaarItem = true;
                    String affiliateCode = mRoomManager.getAffiliateCode();
                    String url = QUtil.getDetailItemSiteUrl(((ChatListener) mContext).getRoomNo(), gd_no);
                    if (!QUtil.safeContains(url, "http://") && !QUtil.safeContains(url, "https://")) {
                        url = "http://" + url;
                    }

                    UriHelper uriHelper = new UriHelper(url);
                    // The affiliate code is added as saffiliate only when QUtil.emptyCheck passes
                    // it.
                    if (QUtil.emptyCheck(affiliateCode)) {
                        uriHelper.addParameter("saffiliate", affiliateCode, false);
                    }
                    // Default flow-path page number, replaced when the context implements
                    // SquareFragmentListener.
                    String pageNo = "2339";
                    if (mContext instanceof SquareFragmentListener) {
                        pageNo = ((SquareFragmentListener) mContext).getPageNo();
                    }
                    uriHelper.addParameter("flowpath_page_no", pageNo, true);
                    uriHelper.addParameter("flowpath_page_value", ((ChatListener) mContext).getRoomNo(), true);

                    WebPageActivity.openPage(mContext, uriHelper.getUri().toString(), "2", StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal());
                }
            });
        }

        return v;
    }

    /**
     * Fills the fields common to every card: images, title, price and seller label. It also sets
     * the affiliate amount row, the profile tap that opens the gallery URL, and the delete button.
     */
    private void setContentsBasicInfo(View v, final LiveSquareBazaarListInfo item) {

        RelativeLayout post_profile_layout = (RelativeLayout) v.findViewById(R.id.post_profile_layout);
        SYTADOR_ImageRoundedView profileImage = (SYTADOR_ImageRoundedView) v.findViewById(R.id.post_profile_image);
        SquareImageView imageView = (SquareImageView) v.findViewById(R.id.imageView);
        final String imageURL = item.getGd_img_url();
        // The seller's profile image is loaded only when the goods image URL is non-empty, so a
        // card without a goods image keeps the default profile look.
        if (!TextUtils.isEmpty(imageURL)) {
            String imgPath = item.getProfile_img_url();
            profileImage.setRoundPixel(15);
            imageView.setBackgroundResource(R.color.transparent);
            setProfileImageView(profileImage, imgPath);
        }
        final String url = item.getGallery_url();
        post_profile_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the gallery URL is caught, for example from the
                // chain of room info getters, so the tap then opens nothing.
                try {
                    String pageNo = "2339";
                    if (mContext instanceof SquareFragmentListener) {
                        pageNo = ((SquareFragmentListener) mContext).getPageNo();
                    }
                    UriHelper uriHelper = new UriHelper(url);
                    // Unlike the item-detail tap, this URL is used as given, with no scheme added,
                    // and the affiliate code goes under jaehuid.
                    uriHelper.addParameter("live_bazaar_sid", ((ChatListener) mContext).getCurrentRoomInfo().getConnectInfo().live_bazaar_sid, true);
                    uriHelper.addParameter("flowpath_page_no", pageNo, true);
                    uriHelper.addParameter("flowpath_page_value", ((ChatListener) mContext).getRoomNo(), true);
                    if (QUtil.emptyCheck(mRoomManager.getAffiliateCode())) {
                        uriHelper.addParameter("jaehuid", mRoomManager.getAffiliateCode(), false);
                    }
                    WebPageActivity.openPage(mContext, uriHelper.getUri().toString(), "2", StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal());
                } catch (Exception e) {
                }
            }
        });

        TextView titleTextView = (TextView) v.findViewById(R.id.titleText);
        titleTextView.setText(item.getGd_nm());

        TextView priceText = (TextView) v.findViewById(R.id.priceText);
        priceText.setText(item.getFinal_price());

        PictureManager.imageDownLoader(imageURL, imageView, R.drawable.img_bzimgloading);

        TextView curator_id = (TextView) v.findViewById(R.id.curator_id_text);
        RelativeLayout affilateAmountLayout = (RelativeLayout) v.findViewById(R.id.affilate_amount_layout);
        TextView affilateAmountTextView = (TextView) v.findViewById(R.id.affilate_amount_textview);

        // Owner items get the owner label. Other items show reg_id when QUtil.emptyCheck passes
        // it, and otherwise show "Unknown" with the no-profile background.
        if (QUtil.safeEqualYn(item.getOwnerYn())) {
            curator_id.setText(mContext.getResources().getString(R.string.bazaar_owner_item));
        } else {
            if (QUtil.emptyCheck(item.getReg_id())) {
                curator_id.setText(item.getReg_id());
            } else {
                curator_id.setText("Unknown");
                profileImage.setBackgroundResource(R.drawable.img_bz_profilex);
            }
        }

        // The amount row appears only when charity info has been supplied with a goods number and
        // the item has a seller affiliate final price; otherwise it is GONE, so reused layouts do
        // not keep a stale amount.
        if (charityInfo != null && QUtil.emptyCheck(charityInfo.getGdNo()) && QUtil.emptyCheck(item.getSellerAffiliateFinalPrice())) {
            affilateAmountLayout.setVisibility(View.VISIBLE);
            affilateAmountTextView.setText(item.getSellerAffiliateFinalPrice());
        } else {
            affilateAmountLayout.setVisibility(View.GONE);
        }

        ImageButton bazaarDelete = (ImageButton) v.findViewById(R.id.bazaar_item_delete_btn);

        // Recommended items never get a delete button, even in delete mode.
        if (isDeleteMode && !QUtil.safeEqualYn(item.getRecommendYn())) {
            bazaarDelete.setVisibility(View.VISIBLE);
            bazaarDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the delete button opens a check dialog. Cancel dismisses it; confirm
                    // sends the delete request for this item's room number, goods number, sid and
                    // gid.
                    CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.CHECK).Message(mContext.getString(R.string.bazaar_item_delete)).NegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CustomDialog.getInstance(mContext).dismissDialog();

                        }
                    }).PositiveClick(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    QMessageAPI.setLiveSquareBazaarItemDelete(mContext, ((ChatListener) mContext).getRoomNo(), item.getGd_no(),
                                            item.getSid(), item.getGid(), new APIListener<APIModel>() {
                                                @Override
                                                protected APIModel inBackground(APIModel response) {
                                                    if (response != null && response.isSuccessYN()) return response;
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExcute(APIModel o) {
                                                    // After a successful delete, the list is requested
                                                    // again with arguments 0 and 20 and refresh true.
                                                    // The flag is "N" when the current user is the room
                                                    // owner or a crew member, and "Y" otherwise.
                                                    if (o != null && o.isSuccessYN()) {
                                                        if (QUtil.safeEqualYn(((ChatListener) mContext).getChatRoom().getConnectInfo().ownerYn)
                                                                || ((ChatListener) mContext).getChatRoom().getConnectInfo().isCrew(DeviceInfo.getUserQid())) {
                                                            bazaarFragment.getLiveSquareBazaarListItem(0, 20, "N", true);
                                                        } else {
                                                            bazaarFragment.getLiveSquareBazaarListItem(0, 20, "Y", true);

                                                        }
                                                    }
                                                }

                                            });
                                }
                            }).show();
                }
            });
        } else {
            bazaarDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the condition label, the formatted registration time and the capped like count on a
     * card.
     */
    private void setFleaMarketInfo(View v, LiveSquareBazaarListInfo item) {
        String afterdate = null;
        TextView conditionTextView = (TextView) v.findViewById(R.id.conditionText);
        // An empty new_item_yn leaves the condition text as the layout default; otherwise a Y
        // value shows the new-item label in red and any other value shows the used label in grey.
        if (!item.getNew_item_yn().equals("")) {
            if (QUtil.safeEqualYn(item.getNew_item_yn())) {
                conditionTextView.setTextColor(Color.parseColor("#ff3f47"));
                conditionTextView.setText(R.string.new_item);
            } else {
                conditionTextView.setTextColor(Color.parseColor("#b1b1b1"));
                conditionTextView.setText(R.string.used);
            }
        }

        TextView likeTextView = (TextView) v.findViewById(R.id.likeText);
        TextView timeTextView = (TextView) v.findViewById(R.id.timeText);
        if (item.getGoods_reg_dt() != null) {
            String date = String.valueOf(item.getGoods_reg_dt());

            // Two formats are handled. A value with "=" has its first two parts swapped and
            // joined, e.g. "ab=cd" becomes "cdab". Otherwise the first six characters are split
            // into pairs joined by slashes, e.g. "240315" becomes "24/03/15".
            if(date.contains("=")) {
                String[] arr = date.split("=");
                afterdate = arr[1] + arr[0];
            } else {
                String yy = date.substring(0,2);
                String HH = date.substring(2,4);
                String mm = date.substring(4,6);
                afterdate = yy + "/" + HH + "/" + mm;
            }
        }
        // When there is no registration time, afterdate stays null, so the time text is cleared.
        timeTextView.setText(afterdate);
        // Counts above 999 are capped for display, e.g. 1500 shows "999+" while 999 shows "999".
        if (item.getRecommend_cnt() > 999) {
            likeTextView.setText("999+");
        } else {
            likeTextView.setText(String.valueOf(item.getRecommend_cnt()));
        }
    }

    /**
     * Loads the profile image from the given source into the view, showing the default profile
     * drawable as the placeholder.
     */
    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_d);
    }
}

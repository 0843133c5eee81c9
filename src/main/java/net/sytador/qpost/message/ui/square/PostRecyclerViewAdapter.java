/*
 * Shows a list of square posts in a staggered-grid RecyclerView, with an optional full-width
 * web-page header at position 0. The header appears only when the post info's top height is 100 or
 * more; getItemCount, getItemViewType and setHtmlHeaderView all test that same condition, so it
 * must parse as an integer whenever postInfo is non-null. setHtmlHeaderView loads the page at the
 * post's top URL, and headerViewLoad later resizes the header to the measured page height and
 * keeps that height for later binds. The adapter reads the current room number from a context that
 * implements ChatListener, splits it into a nation code and an owner customer number, and uses
 * them to label the owner's posts and to build post links. Body rows fill in text, capped counts,
 * author, images and click handlers, and a like toggle that updates local state and calls the
 * server.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.SquarePostInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.SquareFragmentListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.UriHelper;

public class PostRecyclerViewAdapter extends RecyclerView.Adapter<PostHolder> {

    /**
     * Backing data for body rows; when a header is shown, adapter position p maps to index p - 1
     * here.
     */
    public List<SquarePostInfo> item; //리스트 아이템
    private Context context;
    public SquarePostFragment postFragment;
    /**
     * Row view types, passed to PostHolder on creation and read back through getHolderId when
     * binding.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_BODY = 1;
    private final int HEADERVIEW = 1535;
    /**
     * Last like state sent to the server ("Y" or "N"); one field shared by all rows.
     */
    String flag;
    String squareNation;
    public CommonNewWebViewController commonNewWebViewController;
    RelativeLayout htmlHeaderLayout;
    View layoutView;
    ChatRoomManager mRoomManager;
    /**
     * Holds the raw room number first, then the decrypted third '|' segment of it, which is
     * compared with each post's decrypted registrant number.
     */
    String ownerCustNo = null;
    /**
     * Header height in dp measured by headerViewLoad; zero until that has run, and preferred over
     * the server-given height once set.
     */
    int htmlHeight;
    SquarePostInfo.PostInfo postInfo;
    /**
     * Set when the header is first bound and never cleared; body positions are shifted by one only
     * after this is true.
     */
    private boolean isExistHeader = false;

    /**
     * Resolves the nation code and owner number at construction, so the context should implement
     * ChatListener and already have a chat room.
     */
    public PostRecyclerViewAdapter(Context context, List<SquarePostInfo> itemList, SquarePostInfo.PostInfo postInfo, SquarePostFragment postFragment) {
        this.item = itemList;
        this.context = context;
        this.postFragment = postFragment;
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        this.postInfo = postInfo;
        getCurrentRoomNationCd();
        commonNewWebViewController = new CommonNewWebViewController(context);
    }

    /**
     * Computes once and caches: a room number of the form "A|B|C" gives squareNation = "B" and
     * ownerCustNo = decrypt(urlDecode("C")). Any failure (null context, null room number, too few
     * segments, decrypt error) is caught and printed; if squareNation stays empty, the next call
     * retries.
     */
    private String getCurrentRoomNationCd() {
        if (TextUtils.isEmpty(squareNation)) {
            try {
                if (context != null) {
                    ownerCustNo = ((ChatListener) context).getChatRoom().getRoom_no();
                }
                String[] splitString = ownerCustNo.split("\\|");
                squareNation = splitString[1];

                ownerCustNo = CryptDES.decrypt(StringUtil.sytadorUrlDecode(splitString[2]), "DES_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return squareNation;
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;

        if (viewType == TYPE_HEADER) {
            layout = R.layout.post_html_heder;
        } else {
            layout = R.layout.main_item_popular_post;
        }
        // Inflated without a parent, so the header's layout params are set explicitly in
        // setHtmlHeaderView.
        View v = LayoutInflater.from(context).inflate(layout, null);
        PostHolder mHolder = new PostHolder(v, viewType);
        return mHolder;
    }


    @Override
    public void onBindViewHolder(PostHolder mHolder, int position) {
        if (mHolder.getHolderId() == TYPE_HEADER) {
            isExistHeader = true;
            setHtmlHeaderView(mHolder, position);
        } else {
            //헤더가 있을 경우 포지션 인덱스 맞춰서 아이템 생성되게 끔..
            int currentPosition = position;
            // Example: with a header bound, adapter position 3 binds item index 2; without a
            // header, position 3 binds index 3.
            if (isExistHeader)
                currentPosition = position - 1;

            setPostItemView(mHolder, currentPosition);

        }
    }

    public void setHtmlHeaderView(PostHolder mHolder, int position) {

        // Full span makes the header stretch across every column of the staggered grid instead of
        // taking one cell.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        mHolder.itemView.setLayoutParams(layoutParams);

        /*
         * HTML 뷰 초기화, 상단 높이 100 이상일 때만 로드
         */
        commonNewWebViewController.setIsSubWebView(true);
        commonNewWebViewController.setIsPopupActivity(false);
        commonNewWebViewController.initWebView(mHolder.htmlView, null);

        htmlHeaderLayout = mHolder.htmlViewLayout;

        if (postInfo != null) {
            if (Integer.parseInt(postInfo.getPostTopHeight()) >= 100) {

                int height;
                // dp to px conversion, e.g. 150 dp at display density 2.0 gives 300 px; a measured
                // htmlHeight wins over postTopHeight.
                if (htmlHeight != 0) {
                    height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, htmlHeight, context.getResources().getDisplayMetrics()));
                } else {
                    height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(postInfo.getPostTopHeight()), context.getResources().getDisplayMetrics()));
                }
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                htmlHeaderLayout.setLayoutParams(param);
                htmlHeaderLayout.setVisibility(View.VISIBLE);

                commonNewWebViewController.setIsSubWebView(true);
                commonNewWebViewController.setIsPopupActivity(false);
                commonNewWebViewController.initWebView(mHolder.htmlView, null);

                // Layout is sized and made visible before the URL load starts, so the header takes
                // its space while the page is loading.
                initHTMLview();

            }
        }

    }

    /**
     * 포스트 상단 header view load 후 높이 값 계산해서 적용
     */
    public void headerViewLoad() {
        // Expects setHtmlHeaderView to have run first, since htmlHeaderLayout is only assigned
        // there; the controller's height is stored in dp and applied in px.
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, commonNewWebViewController.getHTMLHeight(), context.getResources().getDisplayMetrics()));
        htmlHeight = commonNewWebViewController.getHTMLHeight();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        htmlHeaderLayout.setLayoutParams(param);
        htmlHeaderLayout.setVisibility(View.VISIBLE);

    }

    public void setHeaderHeight() {
        // Runs only while the reported page height is below 100 (zero included), asking the page's
        // window.getDocumentHeight function for a value through the controller.
        if (commonNewWebViewController != null && (commonNewWebViewController.getHTMLHeight() < 100 || commonNewWebViewController.getHTMLHeight() == 0)) {
            //image 로드 후 imageSize 조절
            commonNewWebViewController.excuteJavascriptForReturnValue(2, "window.getDocumentHeight", "sytador", "getImageHeight");

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount so the header type and the extra count always agree.
        return position == 0 && postInfo != null && Integer.parseInt(postInfo.getPostTopHeight()) >= 100 ? TYPE_HEADER : TYPE_BODY;
    }


    /**
     * header webview init
     */
    private void initHTMLview() {
        // The URL is stored as the controller's root URL before loading.
        String url = postInfo.getPostTopUrl();
        commonNewWebViewController.mRootWebUrl = url;

        commonNewWebViewController.loadUrl(commonNewWebViewController.mRootWebUrl);
    }

    /**
     * Expects position to be an index into item, already shifted for the header by
     * onBindViewHolder.
     */
    public void setPostItemView(final PostHolder mHolder, final int position) {

        String title = item.get(position).getTitle();
        String text = item.get(position).getNon_tag_comment();
        mHolder.textView.setText(title + " " + text);

        String postCustNo = null;
        try{
            // On a decrypt failure postCustNo stays null and the row is not labelled as the
            // owner's.
            postCustNo = CryptDES.decrypt(item.get(position).getEncrypt_reg_cust_no(), "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Counts above 999 are capped for display: 1500 shows "999+", 999 shows "999".
        if (item.get(position).getRecommend_cnt() > 999) {
            mHolder.likeCount.setText("999+");
        } else {
            mHolder.likeCount.setText(String.valueOf(item.get(position).getRecommend_cnt()));
        }

        if (item.get(position).getReply_cnt() > 999) {
            mHolder.replyCount.setText("999+");
        } else {
            mHolder.replyCount.setText(String.valueOf(item.get(position).getReply_cnt()));
        }

        // Name priority: owner label when the registrant matches the room owner, else the pen name
        // if present, else "Unknown" with the default profile background.
        if(QUtil.safeEqual(postCustNo, ownerCustNo)) {
            mHolder.nameText.setText(context.getResources().getString(R.string.post_owner_item));
        }else if(QUtil.emptyCheck(item.get(position).getPen_name())) {
            mHolder.nameText.setText(item.get(position).getPen_name());
        }else {
            mHolder.nameText.setText("Unknown");

            // View.setBackground exists only from API 16; older devices use setBackgroundResource.
            if (Build.VERSION.SDK_INT >= 16) {
                mHolder.profileImage.setBackground(context.getResources().getDrawable(R.drawable.img_bz_profilex));
            }else {
                mHolder.profileImage.setBackgroundResource(R.drawable.img_bz_profilex);
            }
        }

        // A non-empty profile URL gets rounded corners and is downloaded; otherwise the default
        // profile image is shown.
        if (!TextUtils.isEmpty(item.get(position).getProfile_img_url())) {
            String imgPath = item.get(position).getProfile_img_url();
            mHolder.profileImage.setRoundPixel(15);
            setProfileImageView(mHolder.profileImage, imgPath);
        } else {
            mHolder.profileImage.setImageResource(R.drawable.img_profile_d);
        }

        // The URL is captured when the row is bound, so the click opens the link for the post
        // shown at bind time.
        final String url = item.get(position).getGallery_url();
        mHolder.profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityManager.getInstance(context).activity(WebPageActivity.class)
                        .putExtra("url", url)
                        .putExtra("is_back_action_use_history", true)
                        .start();
            }
        });


        final String contents_url = "/p/" + item.get(position).getPost_no();
        mHolder.contents_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    String galleryUrl = contents_url;  //상세보기화면 ex) /p/1608065
                    // Default page number, replaced when the view's context implements
                    // SquareFragmentListener.
                    String pageNo = "2339";

                    if(mHolder.contents_layout.getContext() instanceof SquareFragmentListener) {
                        pageNo = ((SquareFragmentListener) mHolder.contents_layout.getContext()).getPageNo();
                    }

                    // Prefixes the relative post path with the site URL for the room's nation,
                    // then appends the flow-path page number and room number as query parameters.
                    galleryUrl = QUtil.getSiteUrlWithProtocol(true, getCurrentRoomNationCd()) + galleryUrl;

                    UriHelper uriHelper = new UriHelper(galleryUrl);
                    uriHelper.addParameter("flowpath_page_no", pageNo, true);
                    uriHelper.addParameter("flowpath_page_value", ((ChatListener)context).getRoomNo(), true);

                    WebPageActivity.openPage(mHolder.contents_layout.getContext(), uriHelper.getUri().toString(), "2", 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        // Initial like state comes from the post's recommended_yn flag.
        mHolder.likebtn.setChecked(QUtil.safeEqualYn(item.get(position).getRecommended_yn()));

        mHolder.likebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local count and flag change before the request is sent; the shown count is
                // refreshed only when the API callback runs.
                if (mHolder.likebtn.isChecked()) {
                    item.get(position).setRecommnd_cnt(item.get(position).getRecommend_cnt() + 1);
                    flag = "Y";

                } else {
                    flag = "N";
                    item.get(position).setRecommnd_cnt(item.get(position).getRecommend_cnt() - 1);
                }

                item.get(position).setRecommended_yn(flag);

                // The room number sent here comes from getCurrentRoomInfo on the ChatListener
                // context, not from the split owner value.
                QMessageAPI.setLiveSuqarePostItemListProc(context, ((ChatListener) context).getCurrentRoomInfo().getRoom_no(),
                        item.get(position).getPost_no(), flag, new APIListener<APIModel>() {

                            @Override
                            protected APIModel inBackground(APIModel response) {
                                return response;
                            }

                            @Override
                            protected void onPostExcute(APIModel info) {
                                //API 결과하고 상관없이 받은것에 대한 플래그로 값 변경
                                mHolder.likeCount.setText(String.valueOf(item.get(position).getRecommend_cnt()));
                            }

                        });
            }
        });

        final String imgPath = item.get(position).getImage1();

        PictureManager.imageDownLoader(imgPath, mHolder.imageView, R.drawable.img_bzimgloading);

        // Loads the post image with the shared display options; the listener callbacks take no
        // action.
        ImageLoader.getInstance().displayImage(imgPath, mHolder.imageView, getImageLoaderOption(),
          new ImageLoadingListener() {
              @Override
              public void onLoadingStarted(String s, View view) {
              }

              @Override
              public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
              }

              @Override
              public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
              }

              @Override
              public void onLoadingCancelled(String imageUri, View view) {
              }
          }


        );

        // The play icon and dimming overlay appear only for video posts and are hidden otherwise,
        // so recycled rows do not keep a stale overlay.
        if (item.get(position).getVideoYn()) {
            mHolder.alphaViewPlay.setVisibility(View.VISIBLE);
            mHolder.alphaView.setVisibility(View.VISIBLE);
        } else {
            mHolder.alphaViewPlay.setVisibility(View.GONE);
            mHolder.alphaView.setVisibility(View.GONE);
        }

    }

    private DisplayImageOptions getImageLoaderOption() {
        int loadingImage = R.drawable.img_bzimgloading;

        // Resets the view before each load, shows the loading drawable on failure, caches in
        // memory and on disk, and decodes to RGB_565 (2 bytes per pixel instead of 4).
        DisplayImageOptions mOption = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageOnFail(loadingImage)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        return mOption;
    }


    @Override
    public int getItemCount() {
        // Example: 10 posts with a top height of 120 gives 11 rows; a top height of 80 gives 10.
        return postInfo != null && Integer.parseInt(postInfo.getPostTopHeight()) >= 100 ? item.size() + 1 : item.size();
    }


    /**
     * Appends a non-empty page of posts to the current list; it does not notify the RecyclerView,
     * so the caller has to.
     */
    public void addMoreItem(List<SquarePostInfo> list) {
        if (list != null && list.size() > 0) {
            if (item != null) {
                item.addAll(list);
            }
        } else {
            item = list;
        }
    }

    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc){
        // Downloads the profile image, with the default profile drawable as its placeholder.
        PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_d);
    }
}

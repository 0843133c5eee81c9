/*
 * Lays bazaar items out two to a row, and the first row can also show a charity banner and an HTML
 * header loaded into a web view. Adapter position p binds list items 2p and 2p+1 through getItem,
 * which returns null past the end, and getItemCount rounds the item count up to whole rows. The
 * header height starts from the bazaar info's top height. setHeaderHeight asks the page for its
 * height through JavaScript while the measured height is below 100. headerViewLoad applies the
 * measured height to the header holder saved during binding, so it needs row 0 to be bound first.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.CharityInfo;
import net.sytador.qpost.message.data.livesquare.LiveSquareBazaarListInfo;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class BazaarRecyclerViewAdapter extends RecyclerView.Adapter<QsquareQflierHolder> implements View.OnClickListener {

    private Context context;
    private LiveSquareBazaarListInfo item;

    /**
     * A single controller shared by every binding of the header; row 0's web view is initialised
     * with it.
     */
    public CommonNewWebViewController commonNewWebViewController;
    private SquareBazaarFragment bazaarFragment;

    /**
     * The holder last bound at position 0 with a visible header; headerViewLoad resizes this
     * holder.
     */
    public QsquareQflierHolder headerHolder;
    /**
     * Measured header height in dp. It is static, so all instances share it, and each new adapter
     * resets it to 0.
     */
    private static int htmlHeight;

    private int Max = 20;

    public boolean mIsDeleteItem; //삭제하기 활성화 여부

    public BazaarRecyclerViewAdapter(Context context
            , LiveSquareBazaarListInfo itemList
            , SquareBazaarFragment bazaarFragment
            , String myItemYn
            , boolean isDelete) {
        item = itemList;
        this.context = context;
        this.bazaarFragment = bazaarFragment;
        this.mIsDeleteItem = isDelete;
        htmlHeight = 0;

        commonNewWebViewController = new CommonNewWebViewController(context);

    }

    @Override
    public QsquareQflierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, but not attached, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_total_qsquare_qflier, parent, false);
        return new QsquareQflierHolder(itemView, context, mIsDeleteItem);
    }

    @Override
    public void onBindViewHolder(QsquareQflierHolder holder, int position) {
        // Each row holds two items, so row 2 binds items 4 and 5. On the last row of an odd-length
        // list the right item is null.
        int mPosition = position * 2;

        LiveSquareBazaarListInfo itemLeft = getItem(mPosition);
        LiveSquareBazaarListInfo itemRight = getItem(mPosition + 1);

        if (itemLeft != null) {

            // Both extras are hidden first, so a reused holder does not keep them on rows other
            // than the first.
            holder.htmlViewLayout.setVisibility(LinearLayout.GONE);
            holder.charityLayout.setVisibility(LinearLayout.GONE);

            if (item != null && item.data != null && position == 0 && item.data.size() > 0) {
                //자선동참 베너
                if (item.getCharityInfo() != null && QUtil.emptyCheck(item.getCharityInfo().getSid())
                        && !mIsDeleteItem) {
                    holder.charityLayout.setVisibility(LinearLayout.VISIBLE);
                    initCharityView(holder);
                } else {
                    holder.charityLayout.setVisibility(LinearLayout.GONE);
                }

                // The header appears only when the configured top height, parsed as an integer, is
                // at least 100. A measured htmlHeight replaces the configured value once known: a
                // configured 150 with a measured 320 gives a 320 dp layout, which is converted to
                // pixels by screen density.
                if (Integer.parseInt(item.bazaarInfo.getBazaarBannerTopHeight()) >= 100) {
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            htmlHeight != 0 ? htmlHeight : Integer.parseInt(item.bazaarInfo.getBazaarBannerTopHeight()), context.getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    holder.htmlViewLayout.setLayoutParams(param);
                    holder.htmlViewLayout.setVisibility(LinearLayout.VISIBLE);

                    commonNewWebViewController.setIsSubWebView(true);
                    commonNewWebViewController.setIsPopupActivity(false);
                    // Each bind of the header row initialises the web view again, and initHTMLview
                    // reloads the page.
                    commonNewWebViewController.initWebView(holder.htmlview, null);

                    initHTMLview();
                    headerHolder = holder;
                }
            }

            holder.setContents(itemLeft, itemRight, bazaarFragment, getCharityInfo());
        }
    }

    public void headerViewLoad() {
        // Converts the controller's measured height from dp to pixels and stores it in htmlHeight,
        // so later binds of row 0 use it.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, commonNewWebViewController.getHTMLHeight(), context.getResources().getDisplayMetrics());
        htmlHeight = commonNewWebViewController.getHTMLHeight();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        headerHolder.htmlViewLayout.setLayoutParams(param);
        headerHolder.htmlViewLayout.setVisibility(LinearLayout.VISIBLE);
    }

    public void setHeaderHeight() {
        // Asks the page for window.getDocumentHeight while the measured height is below 100; this
        // method only sends the request.
        if (commonNewWebViewController != null && (commonNewWebViewController.getHTMLHeight() < 100 || commonNewWebViewController.getHTMLHeight() == 0)) {
            commonNewWebViewController.excuteJavascriptForReturnValue(2
                    , "window.getDocumentHeight", "sytador", "getImageHeight");
        }
    }

    private void initHTMLview() {
        // The top banner URL becomes the controller's root URL before it is loaded.
        String url = item.bazaarInfo.getBazaarBannerTopUrl();
        commonNewWebViewController.mRootWebUrl = url;
        commonNewWebViewController.loadUrl(commonNewWebViewController.mRootWebUrl);
    }

    public void initCharityView(QsquareQflierHolder holder) {
        // Each text is set only when QUtil.emptyCheck accepts it; otherwise the view keeps its
        // previous text.
        final CharityInfo charityInfo = item.getCharityInfo();

        if (QUtil.emptyCheck(charityInfo.getTitle()))
            holder.charityTitle.setText(charityInfo.getTitle());

        if (QUtil.emptyCheck(charityInfo.getDescription()))
            holder.charityTitleSub.setText(charityInfo.getDescription());

        if (QUtil.emptyCheck(charityInfo.getMonthlyFundAmt()))
            holder.monthlyAmountTextView.setText(charityInfo.getMonthlyFundAmt());

        if (QUtil.emptyCheck(charityInfo.getTotalFundAmt()))
            holder.totalAmountTextView.setText(charityInfo.getTotalFundAmt());

        //자선동참 클릭 이벤트 처리.
        holder.charityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the charity link in WebPageActivity with the ordinal of
                // EMOTICON_LAYOUT_RESULT as the request code.
                WebPageActivity.openPage(context, charityInfo.getLink_url(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
            }
        });

        // Without an image URL, the downloader is given null, so the placeholder is shown.
        if (QUtil.emptyCheck(charityInfo.getImg_url()))
            PictureManager.imageDownLoader(charityInfo.getImg_url(), holder.charityImageView, R.drawable.img_liveforum118);
        else
            PictureManager.imageDownLoader(null, holder.charityImageView, R.drawable.img_liveforum118);

    }

    public void addMoreItem(LiveSquareBazaarListInfo list) {
        // A non-empty page is appended to the current data, and dropped if nothing is loaded yet.
        // An empty page, or one with null data, replaces the whole info. The adapter is not
        // notified here.
        if ((list.data != null) && (list.data.size() > 0)) {
            if (item != null) {
                item.data.addAll(list.data);
            }
        } else {
            item = list;
        }
    }

    public LiveSquareBazaarListInfo getItem(int position) {
        // Returns null when nothing is loaded or the index is past the end, which lets the last
        // row have no right item.
        if (item != null && position < item.data.size())
            return item.data.get(position);
        else
            return null;
    }

    @Override
    public int getItemCount() {
        // Rounds up to whole rows: 5 items give 3 rows, 4 items give 2.
        if (item == null)
            return 0;
        else
            return item.data.size() % 2 == 0 ? item.data.size() / 2 : (item.data.size() / 2) + 1;
    }

    @Override
    public void onClick(View v) {

    }

    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        // Falls back to the default profile image.
        PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_d);
    }

    public CharityInfo getCharityInfo() {

        return item != null ? item.getCharityInfo() : null;
    }


}

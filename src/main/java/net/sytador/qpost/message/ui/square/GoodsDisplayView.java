/*
 * Shows a product card for an inquiry room (image, numbered title and name) and opens the product
 * page in WebPageActivity when the card is tapped. Each constructor inflates goods_display_view
 * into this layout and wires the click handler. setData then fills the texts, starts the image
 * download and stores gdUrl, which the click handler reads later. setQpayData can be called
 * separately; its app code only changes the flag string passed to the web page.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.InquiryRoomInfo;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class GoodsDisplayView extends RelativeLayout {

    /**
     * Optional. It is set by setQpayData and read only when the card is clicked, so it may still
     * be null at that point.
     */
    private QpayNegoInfo qpayNegoInfo;
    private RelativeLayout goodDisplayLayout;
    private ImageView goodsImg;
    private TextView goodsTitle;
    private TextView goodsName;
    private String goodsNm;
    /**
     * Product URL from the last setData call. The click handler opens a page only when
     * QUtil.emptyCheck accepts this value, so a card that never received setData does nothing on
     * tap.
     */
    private String gdUrl;
    private Context mContext;


    public GoodsDisplayView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public GoodsDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public GoodsDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attach set to true makes the inflated layout a child of this view, so
        // the findViewById calls below search inside it.
        inflater.inflate(R.layout.goods_display_view, this, true);
        goodDisplayLayout = (RelativeLayout) findViewById(R.id.goods_display_layout);

        goodDisplayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QUtil.emptyCheck(gdUrl)) {
                    if (qpayNegoInfo != null && !TextUtils.isEmpty(qpayNegoInfo.getAppCode())) {
                        // When the app code yields a non-null scheme, the scheme is put before the
                        // flag, so scheme S gives "S,2". A null scheme or a missing app code falls
                        // back to plain "2".
                        String scheme = QUtil.getQoo10SchemeToAppCode(qpayNegoInfo.getAppCode());
                        if (scheme != null) {
                            WebPageActivity.openPage(mContext, gdUrl, scheme + ",2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                        } else {
                            WebPageActivity.openPage(mContext, gdUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                        }
                    } else {
                        WebPageActivity.openPage(mContext, gdUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                    }
                }
            }
        });
        goodsImg = (ImageView) findViewById(R.id.goods_img);
        goodsTitle = (TextView) findViewById(R.id.goods_title);
        goodsName = (TextView) findViewById(R.id.goods_name);
    }

    /**
     * Falls back to a fresh lookup while the field is still null; initView normally assigns it
     * first.
     */
    private TextView getGoodsTitle() {
        if (goodsTitle == null) {
            goodsTitle = (TextView) findViewById(R.id.goods_title);
        }

        return goodsTitle;
    }

    private TextView getGoodsName() {
        if (goodsName == null) {
            goodsName = (TextView) findViewById(R.id.goods_name);
        }

        return goodsName;
    }

    public ImageView getGoodsImg() {
        if (goodsImg == null) {
            goodsImg = (ImageView) findViewById(R.id.goods_img);
        }
        return goodsImg;
    }

    public void setQpayData(QpayNegoInfo data){
        qpayNegoInfo = data;
    }

    /**
     * data must be non-null. The title is the goods_inquiry_room label plus ": " plus the product
     * number, so label L with number 123 gives "L: 123". The name comes from getGdNm.
     */
    public void setData(InquiryRoomInfo data) {

        goodsNm = data.getGdNm();		//상품명
        gdUrl = data.getGdUrl(); 		//상품 URL
        String goodName = mContext.getString(R.string.goods_inquiry_room) + ": " + data.getGdNo(); //상품번호
        getGoodsTitle().setText(goodName);
        getGoodsName().setText(data.getGdNm());

        //이미지 다운로드
        String imageUrl = data.getGdImgUrl(); //이미지 URL
        // Hands the image URL and the target view to PictureManager, with img_loadingimg as the
        // drawable argument; the download itself happens there.
        PictureManager.imageDownLoader(imageUrl, getGoodsImg(), R.drawable.img_loadingimg);
    }
}

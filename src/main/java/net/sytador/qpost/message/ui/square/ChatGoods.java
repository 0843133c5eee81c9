/*
 * Shows a goods-inquiry card. Every constructor inflates goods_display_view into this layout and
 * caches the image, title and name views. setData fills the card from an InquiryRoomInfo and keeps
 * its goods URL, and setQpayData keeps optional negotiation info; both values are read only when
 * the card is clicked. A click opens the goods URL through WebPageContents, adding the chat room
 * number when the hosting activity's view model is a ChatModel.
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
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ChatModel;

public class ChatGoods extends RelativeLayout {

    private String gdUrl;
    private RelativeLayout goodDisplayLayout;
    private ImageView goodsImg;
    private TextView goodsName;
    private String goodsNm;
    private TextView goodsTitle;
    private QpayNegoInfo qpayNegoInfo;

    public ChatGoods(Context context) {
        super(context);
        initView();
    }

    public ChatGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatGoods(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        li.inflate(R.layout.goods_display_view, this, true);

        goodDisplayLayout = (RelativeLayout) findViewById(R.id.goods_display_layout);
        goodDisplayLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing opens unless QUtil.isSafeEmptyCheck accepts gdUrl, which is set by
                // setData.
                if (QUtil.isSafeEmptyCheck(gdUrl)) {
                    String from = "";
                    String roomNo = "";
                    // from and roomNo stay empty unless the context is a ViewModelActivity holding
                    // a ChatModel; store rooms use the square room number. An exception keeps any
                    // values already set, e.g. from "4700" with roomNo still empty.
                    try {
                        if (getContext() instanceof ViewModelActivity && ((ViewModelActivity) getContext()).getViewModel() instanceof ChatModel) {
                            from = "4700";
                            ChatModel chatModel = (ChatModel) ((ViewModelActivity) getContext()).getViewModel();
                            RoomInfo roomInfo = chatModel.getRoomInfo();
                            roomNo = roomInfo.isStoreRoom() ? roomInfo.getSquareRoomNo() : roomInfo.getRoom_no();
                        }
                    } catch (Exception e) {
                        // open the page with whatever room info was found
                    }

                    // The third openPage argument is "2", or dcode + ",2" when the nego info has
                    // an app code that QUtil maps to a non-null value; e.g. dcode "A" gives "A,2".
                    // The request code is always the ordinal of EMOTICON_LAYOUT_RESULT.
                    if (qpayNegoInfo != null && !TextUtils.isEmpty(qpayNegoInfo.getAppCode())) {
                        String dcode = QUtil.getQoo10SchemeToAppCode(qpayNegoInfo.getAppCode());
                        if (dcode != null) {
                            WebPageContents.openPage(getContext(), gdUrl, dcode + ",2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal(), from, roomNo);
                        } else {
                            WebPageContents.openPage(getContext(), gdUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal(), from, roomNo);
                        }
                    } else {
                        WebPageContents.openPage(getContext(), gdUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal(), from, roomNo);
                    }
                }
            }
        });
        goodsImg = (ImageView) findViewById(R.id.goods_img);
        goodsTitle = (TextView) findViewById(R.id.goods_title);
        goodsName = (TextView) findViewById(R.id.goods_name);
    }

    /**
     * Falls back to a fresh lookup if the cached view is null; initView normally sets it already.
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

    /**
     * The value is read at click time, so it may be set before or after setData.
     */
    public void setQpayData(QpayNegoInfo data) {
        qpayNegoInfo = data;
    }

    /**
     * Needs a non-null data. The title is the localized goods_inquiry_room string followed by ": "
     * and the goods number, e.g. goods number 123 gives "<label>: 123".
     */
    public void setData(final InquiryRoomInfo data) {
        goodsNm = data.getGdNm();
        gdUrl = data.getGdUrl();
        String title = MultilangUtil.getMultiLang(R.string.goods_inquiry_room) + ": " + data.getGdNo();
        getGoodsTitle().setText(title);
        getGoodsName().setText(data.getGdNm());
        MediaManager.imageDownLoader(data.getGdImgUrl(), getGoodsImg(), R.drawable.img_loadingimg);
    }
}

/*
 * Shows a simple contents message, an image with a caption, inside a chat bubble and attaches its
 * tap and long-press handling. getSimpleContentsLayout inflates the layout into a cleared
 * container, and setSimpleContentsLayout binds one message: it caches the child views on first
 * use, loads the image, and builds a tap handler that depends on direction and contents type. Sent
 * "SQ" messages open a seller-history web page; other messages open a goods URL from the message's
 * Qpay JSON or fall back to ContentsView's share handling. The long-press dialog type is chosen by
 * whether the message was sent or received.
 */
package net.sytador.qpost.message.ui.customLayout.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.MessageClickListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class SimpleContentsView extends LinearLayout {

    private static final String TAG = SimpleContentsView.class.getSimpleName();
    private Context mContext;

    /**
     * Holds the message from the last bind so getMessageInfo can return it.
     */
    private MessageInfo mMessageInfo;

    private ChatRoomManager mRoomManager;
    private ImageView goodsImageView;
    private TextView goodsName;

    public SimpleContentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (mContext == null) {
            mContext = context;
        }
    }

    public SimpleContentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleContentsView(Context context) {
        this(context, null);
    }

    /**
     * With attachToRoot true, inflate returns the container itself, so findViewById then picks out
     * the inner message layout; removeAllViews first keeps the container to a single inflated
     * layout.
     */
    public static View getSimpleContentsLayout(LayoutInflater mInflater, ViewGroup layout) {
        layout.removeAllViews();

        return mInflater.inflate(R.layout.conversation_simple_contents_view, layout, true).findViewById(R.id.simple_contents_message_layout);
    }

    /**
     * Fetches the ChatRoomManager lazily; called at the start of each bind, so it only does work
     * the first time.
     */
    public void init() {
        if (mRoomManager == null) {
            mRoomManager = Veldaren.getInstance().getChatRoomManager();
        }
    }

    public void setSimpleContentsLayout(final RoomInfo chatRoomInfo, final MessageInfo messageInfo, final ContentsMsgInfo data) {
        init();

        mMessageInfo = messageInfo;

        // The image and caption views are looked up on the first bind and reused afterwards.
        if (goodsImageView == null) {
            goodsImageView = (ImageView) findViewById(R.id.image);
        }
        if (goodsName == null) {
            goodsName = (TextView) findViewById(R.id.text);
        }

        // The image is loaded from the contents data, with img_loadingimg as the loading
        // placeholder.
        PictureManager.imageDownLoaderForStickerShop(data, R.drawable.img_loadingimg, goodsImageView, null);

        goodsName.setText(data.getContents());

        // Only sent messages whose contents type is "SQ" take this branch, which opens a relative
        // seller-history path in WebPageActivity with navigation shown and a request code.
        if (messageInfo.isSend() && QUtil.safeEqual(data.getContents_type(), "SQ")) {
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = "/gmkt.inc/Flier/Veldaren/ShopQpaySellerHistory.aspx?tab_yn=N";
                    StartActivityManager.getInstance(mContext).activity(WebPageActivity.class).putExtra("url", url).putExtra("is_show_navigator", true)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal()).start();


                }
            });
        } else {
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Does nothing while the room manager reports on-air.
                    if (!Veldaren.getInstance().getChatRoomManager().getOnAir()) {

                        Gson gson = new Gson();

                        QpayNegoInfo negoData = gson.fromJson(messageInfo.getQpayMessage(), QpayNegoInfo.class);

                        // A goods URL in the Qpay JSON decides the path: present, it opens that
                        // URL; missing, or no Qpay data at all, the share handling in ContentsView
                        // runs instead.
                        if (negoData != null && TextUtils.isEmpty(negoData.getGdUrl()) == false) {
                            String gd_url = negoData.getGdUrl();

                            StartActivityManager.getInstance(mContext).activity(WebPageActivity.class).putExtra("url", gd_url).putExtra("is_show_navigator", true)
                                    .start();

                            try {
                                // A hit is reported only for live-talk or promotion rooms, using
                                // the room number from the ChatListener context.
                                if (chatRoomInfo.isLiveTalk() || chatRoomInfo.isProMotion()) {
                                    ChattingAPI.requestSetHitShareMsg(messageInfo, ((ChatListener) mContext).getRoomNo(), new APIListener<APIModel>() {
                                        // The hit report ignores its result: the background step
                                        // returns null and the post-execute step is empty.
                                        @Override
                                        protected APIModel inBackground(APIModel o) {
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExcute(APIModel o) {

                                        }
                                    });
                                }
                            } catch (NullPointerException npe) {
                                // 방 정보나 컨텍스트가 null이면 무시
                            }


                        } else {
                            ContentsView.onClickShareMessage(mContext, chatRoomInfo, data, messageInfo, DeviceInfo.getNationCode(), true);
                        }
                    }
                }

            });
        }


        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });



        // Sent messages get the send-media long-press dialog and received ones the receive-media
        // dialog.
        if (messageInfo.isSend()) {
            setOnLongClickListener(new MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_SEND_MEDIA));
        } else {
            setOnLongClickListener(new MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_RECEIVE_MEDIA));
        }

    }

    /**
     * Null until setSimpleContentsLayout has run once.
     */
    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

}

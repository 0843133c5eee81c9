package net.sytador.qpost.message.ui.customLayout.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.MessageUpdateInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Like, share and block actions attached to a promotion message. Icons reflect the message's like
 * flag and the room's block_yn.
 */
public class PromotionMsgAddView extends LinearLayout {

    private Context mContext;
    private LinearLayout likeLayout, shareLayout, blockLayout;
    private TextView likeTextView, shareTextView, blockTextView;
    private ImageView likeImageView, blockImageView;

    boolean isBlock = false;

    public PromotionMsgAddView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PromotionMsgAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PromotionMsgAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public PromotionMsgAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {


    }

    /**
     * Must be called after the layout is inflated, because every child is looked up by id here.
     * islarge selects the larger layout, where the Japanese size reduction is skipped.
     */
    public void setInitLayout(final RoomInfo mChatRoomInfo, final MessageInfo messageInfo, final ContentsMsgInfo data, boolean islarge) {

        likeLayout = (LinearLayout) findViewById(R.id.link_layout);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        blockLayout = (LinearLayout) findViewById(R.id.block_layout);

        likeImageView = (ImageView) findViewById(R.id.like_image);
        blockImageView = (ImageView) findViewById(R.id.block_image);



        if (data.getLikeYn()) {
            likeImageView.setImageDrawable(getResources().getDrawable(R.drawable.live10_icon_context_like34_h));
        } else {
            likeImageView.setImageDrawable(getResources().getDrawable(R.drawable.live10_icon_context_like34_n));
        }

        if (QUtil.safeEqualYn(mChatRoomInfo.getBlock_yn())) {
            blockImageView.setImageDrawable(getResources().getDrawable(R.drawable.live10_icon_context_check34_n));
        } else {
            blockImageView.setImageDrawable(getResources().getDrawable(R.drawable.live10_icon_context_block34_n));
        }

        // 작은 레이아웃에서 일본어일 때 글씨 크기를 줄임
        try {
            // The text size is reduced to 9sp only for the small layout with the "ja" locale. Any
            // exception during the lookup is swallowed, so the default sizes remain.
            if (!islarge && QUtil.safeEqual(SharedPreferenceManager.getInstance().getLocale(), "ja")) {
                likeTextView = (TextView) findViewById(R.id.block_text);
                shareTextView = (TextView) findViewById(R.id.block_text);
                blockTextView = (TextView) findViewById(R.id.block_text);

                likeTextView.setTextSize(9);
                shareTextView.setTextSize(9);
                blockTextView.setTextSize(9);
            }
        } catch (Exception e) {

        }


        likeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final String msgKey = String.valueOf(messageInfo.getMsg_no());

                // A message already liked only shows a toast. No second like request is sent.
                if (!data.getLikeYn()) {

                    ChattingAPI.setApiMethodSetLikeHist(mContext, msgKey, "Y", new APIListener<APIModel>() {

                        @Override
                        protected APIModel inBackground(APIModel result) {

                            return result;
                        }

                        @Override
                        protected void onPostExcute(APIModel result) {
                            // Local state is changed only after the server confirms. The like flag
                            // is saved into contents_msg JSON and the database before the icon
                            // switches.
                            if (result != null && result.isSuccessYN()) {
                                ContentsMsgInfo contentsMsgInfo = messageInfo.getContentsMsgInfo();
                                contentsMsgInfo.setLikeYn(true);
                                messageInfo.setContents_msg(contentsMsgInfo.toJson());

                                MessageUpdateInfo updateInfo = new MessageUpdateInfo(messageInfo.getMsg_seq());
                                updateInfo.setContentsMsg(messageInfo.getContents_msg());
                                MessageTable.updateSendMessageResult(updateInfo, true);
                                likeImageView.setImageDrawable(getResources().getDrawable(R.drawable.live10_icon_context_like34_h));

                            }
                        }
                    });
                } else {

                    ToastUtil.showToastCenter(getResources().getString(R.string.liked_msg));

                }

            }
        });


        shareLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final String msgKey = String.valueOf(messageInfo.getMsg_no());


                // The share history request is sent without waiting for its result. The member
                // picker opens at the same time, whatever the server answers.
                ChattingAPI.setApiMethodSetShareHist(mContext, msgKey, mChatRoomInfo.getRoom_no(), new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel result) {

                        return result;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {
                        if (result != null && result.isSuccessYN()) {


                        }
                    }
                });


                ContentsMsgInfo data = messageInfo.getContentsMsgInfo();
                // This flags the shared contents to be written to the send database by the
                // delivery flow started below.
                data.setIsWriteSendDB(true);


                new MemberSelectActivity.Builder().ButtonText(mContext.getString(R.string.member_select_send)).DeliveryMsg(messageInfo).OnlyVeldarenMember(true).ShowHistory(true).ShowFellow(true).start(mContext, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal());

            }
        });

        blockLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String qid = mChatRoomInfo.getSingleSenderQid();


                // The requested state is the opposite of the room's current block state. It is
                // kept in a field so the callbacks can read it.
                if (mChatRoomInfo.isBlock()) {
                    isBlock = false;
                } else {
                    isBlock = true;
                }


                VeldarenAddrAPI.requestToServerSetBlockUser(mContext, qid, isBlock, mChatRoomInfo.getRoom_no(), new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel result) {

                        if (result != null && result.isSuccessYN()) {

                            // The room's block_yn is updated on the background thread before
                            // onPostExcute. The icon check below therefore sees the new value.
                            mChatRoomInfo.setBlock_yn(isBlock ? "Y" : "N");
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {
                        if (result != null && result.isSuccessYN()) {

                            if (mChatRoomInfo.isBlock()) {
                                blockImageView.setImageDrawable(getResources().getDrawable(R.drawable.live10_icon_context_check34_n));
                            } else {
                                blockImageView.setImageDrawable(getResources().getDrawable(R.drawable.live10_icon_context_block34_n));
                            }


                            // The chat list is refreshed only when hosted directly in
                            // ChattingActivity.
                            if (mContext instanceof ChattingActivity) {
                                ((ChattingActivity) mContext).notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }



}

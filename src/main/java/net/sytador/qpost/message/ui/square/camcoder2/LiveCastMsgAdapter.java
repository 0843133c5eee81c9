/*
 * Feeds a live-broadcast chat list in a RecyclerView, turning each MessageInfo into a row whose
 * layout, spacing, colours and gift image depend on whether it was sent or received and whether it
 * carries a gift image URL. Messages enter only through addMsgList, which appends them, marks a
 * gift message that directly follows another gift message as box-by-box, and rebinds the whole
 * list. getItemViewType reads that mark or the gift URL to choose one of three view types.
 * onBindViewHolder uses that type and the row's place in the list to set padding, and colours each
 * received sender's name through a per-qid colour cache.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ResourceUtils;

public class LiveCastMsgAdapter extends RecyclerView.Adapter<LiveCastMsgAdapter.ListHolder> {
    /**
     * View type codes; TYPE_BOX_BY_BOX_ITEM is also written into the message by addMsgList, so
     * getItemViewType compares the stored value against this same number.
     */
    private int TYPE_ITEM = 1;
    private int TYPE_BOX_ITEM = 2;
    private int TYPE_BOX_BY_BOX_ITEM = 3;
    /**
     * Sender qid to hex colour chosen by getMsgColor, so one sender keeps one name colour across
     * rows and rebinds; entries are never removed, and HashMap lets a null qid share one colour.
     */
    private HashMap<String, String> COLOR_MAP = new HashMap<String, String>();
    /**
     * The five name colours getMsgColor picks from, kept as strings for Color.parseColor.
     */
    static final String color_1 = "#ffb3b6";
    static final String color_2 = "#ffaf8d";
    static final String color_3 = "#9fe0ae";
    static final String color_4 = "#fff799";
    static final String color_5 = "#a0bef4";

    ArrayList<MessageInfo> msgList;
    String roomNo;
    String onairNo;

    /**
     * Set once the adapter is attached; while it is still null, addMsgList skips making the list
     * visible.
     */
    RecyclerView mRecyclerView;

    /**
     * Starts with an empty message list; rows appear only after addMsgList.
     */
    public LiveCastMsgAdapter(Context mContext, String onairNo, String roomNo) {
        this.roomNo = roomNo;
        this.onairNo = onairNo;
        this.msgList = new ArrayList<MessageInfo>();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so addMsgList can make the list visible each time a message arrives.
        this.mRecyclerView = recyclerView;
    }

    //아이템 뷰 타입 판단
    @Override
    public int getItemViewType(int position) {
        // A stored view type of TYPE_BOX_BY_BOX_ITEM wins; otherwise a non-empty gift URL gives
        // TYPE_BOX_ITEM and anything else TYPE_ITEM.
        MessageInfo messageInfo = msgList.get(position);
        int currentViewType = messageInfo.getViewType();
        if (currentViewType == TYPE_BOX_BY_BOX_ITEM) {
            return TYPE_BOX_BY_BOX_ITEM;
        } else if (isBoxMessage(messageInfo)) {
            return TYPE_BOX_ITEM;
        }
        return TYPE_ITEM;
    }


    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Plain messages use cast_msg_item; both gift types share cast_msg_box_item and differ
        // only in the padding set at bind time.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cast_msg_item, parent, false);
        } else if (viewType == TYPE_BOX_ITEM || viewType == TYPE_BOX_BY_BOX_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cast_msg_box_item, parent, false);
        } else {
            //TODO 기본 타입 정의할 것인지 아니면 어디서 가져다 써야하는 아이템 인지 판단 미구현된 아이템
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cast_msg_item, parent, false);
        }
        return new ListHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        MessageInfo MessageInfo = msgList.get(position);

        int itemViewType = getItemViewType(position);

        // Top gap by type: 15dp for plain rows and for a gift row after a non-gift row, 5dp for a
        // gift row right after another gift row so consecutive gift boxes sit closer.
        if (itemViewType == TYPE_ITEM) {
            holder.baseLayout.setPadding(0, QUtil.dpToPixel(holder.baseLayout, 15), 0, 0);
        } else if (itemViewType == TYPE_BOX_ITEM) {
            holder.baseLayout.setPadding(0, QUtil.dpToPixel(holder.baseLayout, 15), 0, 0);
        } else if (itemViewType == TYPE_BOX_BY_BOX_ITEM) {
            holder.baseLayout.setPadding(0, QUtil.dpToPixel(holder.baseLayout, 5), 0, 0);
        }

        // The first row overrides the type gap: a gift row sits flush to the top, any other row
        // gets 5dp.
        if (position == 0) {
            if (isBoxMessage(MessageInfo)) {
                holder.baseLayout.setPadding(0, 0, 0, 0);
            } else {
                holder.baseLayout.setPadding(0, QUtil.dpToPixel(holder.baseLayout, 5), 0, 0);
            }
        }
        // From the third row on, the last row gets its own padding, and only a plain message gains
        // a 10dp bottom gap; with exactly two rows, index 1 does not match and keeps the
        // type-based padding.
        if (position > 1 && position == msgList.size() - 1) {
            //마지막 아이템 일때
            if (itemViewType == TYPE_ITEM) {
                holder.baseLayout.setPadding(0, QUtil.dpToPixel(holder.baseLayout, 15), 0, QUtil.dpToPixel(holder.baseLayout, 10));
            } else if (itemViewType == TYPE_BOX_ITEM) {
                holder.baseLayout.setPadding(0, QUtil.dpToPixel(holder.baseLayout, 15), 0, 0);
            } else if (itemViewType == TYPE_BOX_BY_BOX_ITEM) {
                holder.baseLayout.setPadding(0, QUtil.dpToPixel(holder.baseLayout, 5), 0, 0);
            }
        }

        // Shadow is cleared first because holders are reused; only the received gift branch turns
        // it back on.
        ResourceUtils.INSTANCE.setTextViewShadow(holder.name_text, false);

        // A sent message shows the localized my_comment label in blue instead of a sender name,
        // with the gift image hidden and a transparent background.
        if (MessageInfo.isSend()) {  //전송한 메시지 확인
            holder.msg_gift_image.setVisibility(View.GONE);
            holder.rootLayout.setBackgroundColor(holder.rootLayout.getContext().getResources().getColor(R.color.transparent));

            holder.name_icon.setVisibility(View.VISIBLE);
            androidx.core.widget.ImageViewCompat.setImageTintMode(holder.name_icon, PorterDuff.Mode.SRC_ATOP);
            androidx.core.widget.ImageViewCompat.setImageTintList(holder.name_icon, ColorStateList.valueOf(Color.parseColor("#6090ec")));

            holder.name_text.setTextColor(Color.parseColor("#6090ec"));
            holder.name_text.setText(MultilangUtil.getMultiLang(R.string.my_comment));
            holder.msg_text_view.setText(MessageInfo.getMsg());
        } else if (MessageInfo.isReceive()) {   //받은 메시지 확인

            // A received message with a gift image URL gets the gift background, white name text
            // with a shadow, and the gift image shown.
            if (!TextUtils.isEmpty(MessageInfo.getGiftImgUrl())) {
                //선물용 ui
                holder.rootLayout.setBackgroundResource(R.drawable.bg_message_gift);
                holder.name_icon.setVisibility(View.VISIBLE);
                androidx.core.widget.ImageViewCompat.setImageTintMode(holder.name_icon, PorterDuff.Mode.SRC_ATOP);
                androidx.core.widget.ImageViewCompat.setImageTintList(holder.name_icon, ColorStateList.valueOf(Color.parseColor("#ffffff")));
                holder.name_text.setTextColor(Color.parseColor("#ffffff"));

                ResourceUtils.INSTANCE.setTextViewShadow(holder.name_text, true);

                holder.msg_gift_image.setVisibility(View.VISIBLE);
            } else {
                //일반용 ui
                holder.rootLayout.setBackgroundColor(holder.rootLayout.getContext().getResources().getColor(R.color.transparent));
                holder.msg_gift_image.setVisibility(View.GONE);
            }
            holder.name_icon.setVisibility(View.GONE);
            // Each received message, gift or not, takes its sender's cached colour and shows the
            // sender's name.
            String color = getMsgColor(MessageInfo.getSender_qid());
            holder.name_text.setTextColor(Color.parseColor(color));
            holder.name_text.setText(MessageInfo.getSender_name());
            holder.msg_text_view.setText(MessageInfo.getMsg());
        }
    }

    /**
     * Returns the sender's stored colour, or draws nextInt(5) and stores the matching colour; for
     * example, a first message from qid "a" that draws 3 gets "#fff799", and every later message
     * from "a" reuses it. The choice is random per adapter instance, so a new adapter can give the
     * same sender another colour.
     */
    public String getMsgColor(String qid) {
        String color = COLOR_MAP.get(qid);
        if (TextUtils.isEmpty(color)) {
            Random random = new Random();
            int num = random.nextInt(5);

            color = color_1;
            if (num == 0) {
                color = "#ffb3b6";
            } else if (num == 1) {
                color = "#ffaf8d";
            } else if (num == 2) {
                color = "#9fe0ae";
            } else if (num == 3) {
                color = "#fff799";
            } else if (num == 4) {
                color = "#a0bef4";
            }
            COLOR_MAP.put(qid, color);
        }
        return color;
    }


    /**
     * Row views shared by both layouts; the constructor looks up msg_base and name_text by id.
     */
    static class ListHolder extends RecyclerView.ViewHolder {
        TextView msg_text_view;
        TextView name_text;
        ImageView msg_gift_image;

        ImageView name_icon;

        RelativeLayout baseLayout;

        RelativeLayout rootLayout;

        public ListHolder(View itemView, int viewType) {
            super(itemView);

            baseLayout = itemView.findViewById(R.id.msg_base);
            name_text = itemView.findViewById(R.id.name_text);
        }
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    /**
     * A message counts as a gift box when its gift image URL is non-empty; TextUtils.isEmpty
     * treats both null and "" as no gift.
     */
    private boolean isBoxMessage(MessageInfo messageInfo) {
        return !TextUtils.isEmpty(messageInfo.getGiftImgUrl());
    }

    /**
     * True only when both the previous and the new message carry a gift image URL.
     */
    private boolean isBoxByBoxMessage(MessageInfo beforeMsg, MessageInfo newMsg) {
        //기프트 박스 연속적인 메시지 여부
        if (isBoxMessage(beforeMsg) && isBoxMessage(newMsg)) return true;
        return false;
    }

    /**
     * Null is ignored. The new message is compared only with the current last one, so its mark is
     * fixed when it is added; for example, gift, gift, text, gift yields view types 2, 3, 1, 2,
     * provided none arrived already marked 3.
     */
    public void addMsgList(MessageInfo messageInfo) {
        if (messageInfo != null) {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            if (msgList != null && msgList.size() > 0) {
                //이전 데이터와 비교하여 박스 연속성 확인
                if (isBoxByBoxMessage(msgList.get(msgList.size() - 1), messageInfo)) {
                    messageInfo.setViewType(TYPE_BOX_BY_BOX_ITEM);
                }
            }

            msgList.add(messageInfo);
            // Rebinding everything, not just the new row, also lets the former last row drop its
            // last-row padding.
            notifyDataSetChanged();
        }
    }

    /**
     * Only negative positions become null; a position at or past the end goes straight to
     * ArrayList.get.
     */
    public MessageInfo getMsg(int position) {
        if (msgList == null || position < 0) return null;
        return msgList.get(position);
    }

    /**
     * Null when the list is empty, otherwise the newest message.
     */
    public MessageInfo getLastMsg() {
        if (msgList != null && msgList.size() > 0) {
            return getMsg(msgList.size() - 1);
        }
        return null;
    }

    /**
     * True once at least one message has been added.
     */
    public boolean checkMsgExist() {
        return msgList != null && msgList.size() > 0;
    }

}

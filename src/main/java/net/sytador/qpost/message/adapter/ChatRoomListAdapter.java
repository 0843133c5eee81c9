/*
 * Feeds a RecyclerView with chat room rows followed by one footer row, drawing each room's avatar,
 * name, last-message preview, time and unread badge. changeAdapterData selects either the full
 * room list or a search result list rebuilt from the log, and every other method reads whichever
 * list mIsResult selects. Row clicks and long clicks are forwarded to listeners set from outside,
 * with the room number in the view's tag. selectRoom marks one room to be highlighted during
 * binding.
 */
package net.sytador.qpost.message.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.lib.ui.ChatProfileLayout;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.util.StickerLoader;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class ChatRoomListAdapter extends RecyclerView.Adapter<ChatRoomListAdapter.QmessageItemsListHolder> implements View.OnClickListener, View.OnLongClickListener {


    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private ArrayList<RoomInfo> mCurrentListData = new ArrayList<>();
    private ArrayList<RoomInfo> mResultListData;

    private boolean mIsResult;
    /**
     * Holds the footer's position, which equals the row count, and doubles as the footer's view
     * type; rows use message_type (0).
     */
    private int TYPE_FOOTER = 1;
    private int message_type = 0;

    private View.OnClickListener mOnClickListener;
    private View.OnLongClickListener mOnLongClickListener;

    /**
     * Compared by room number, not identity, during binding, so a fresh RoomInfo for the same room
     * still shows as selected.
     */
    RoomInfo selectRoom;

    public void initSelect() {
        selectRoom = null;
    }


    public RoomInfo getSelectRoom() {
        return selectRoom;
    }


    public void setSelectRoom(RoomInfo selectRoom) {
        this.selectRoom = selectRoom;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    /**
     * In result mode each passed room is replaced by the RoomInfo the log holds for its room
     * number, and rooms the log lacks are dropped, e.g. 5 hits with 3 logged give 3 rows and a
     * footer at position 3. Normal mode keeps the passed list itself, not a copy. Observers are
     * not notified here.
     */
    public void changeAdapterData(boolean isResult, ArrayList<RoomInfo> data) {
        mIsResult = isResult;

        if (mIsResult) {
            mResultListData = new ArrayList<>();

            for (RoomInfo roomInfo : data) {
                RoomInfo roomInfo_ = Veldaren.instance.getLog().getTweetLog(roomInfo.getRoom_no());

                if (roomInfo_ != null) {
                    mResultListData.add(roomInfo_);
                }

            }
            TYPE_FOOTER = mResultListData.size();
        } else {
            mResultListData = null;

            mCurrentListData = data;
            TYPE_FOOTER = data.size();
        }
    }

    /**
     * Valid only for row positions; the footer position equals the list size and would be out of
     * range.
     */
    public RoomInfo getItem(int position) {
        if (mIsResult) {
            return mResultListData.get(position);
        }
        return mCurrentListData.get(position);
    }

    @Override
    public QmessageItemsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // The footer is recognized by its view type, which is its position; see TYPE_FOOTER.
        if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatroom_list_row, parent, false);
        }
        return new QmessageItemsListHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final QmessageItemsListHolder holder, int position) {
        // Footer holders have no child views looked up, so nothing is drawn for them.
        if (holder.getViewType() != TYPE_FOOTER) {
            RoomInfo data = getItem(position);

            // The room number in the tag is how the forwarded click and long-click listeners know
            // which room was hit.
            holder.base.setTag(data.getRoom_no());

            holder.base.setOnClickListener(this);
            holder.base.setOnLongClickListener(this);

            // Holders are reused, so the selected state is set both ways on every bind.
            if (selectRoom != null && QUtil.safeEqual(data.getRoom_no(), selectRoom.getRoom_no())) {
                holder.base.setSelected(true);
            } else {
                holder.base.setSelected(false);
            }


            holder.iconPin.setVisibility(!TextUtils.isEmpty(data.getPinDate()) ? View.VISIBLE : View.GONE);

            holder.profileName.setText(TextUtils.isEmpty(data.getRoom_name()) ? "Unknown" : data.getRoom_name());
            holder.groupProfileLayout.setVisibility(View.GONE);
            // In promotion rooms the room thumbnail is used first, otherwise the second member's
            // image when QUtil.isSafeEmptyCheck accepts it, otherwise the thumbnail is checked
            // again. The on-air badge follows getOnairYn.
            if (data.isProMotion()) {
                if (!TextUtils.isEmpty(data.getThumbnail_photo_path())) {
                    if (!TextUtils.isEmpty(data.getThumbnail_photo_path())) {
                        Glide.with(holder.profileImageView)
                                .load(imageUrlCheck(data.getThumbnail_photo_path())).placeholder(R.drawable.img_promotion118).into(holder.profileImageView);
                    }
                } else {
                    if (data.getChatMembers() != null) {
                        ChatMemberInfo[] chatMemberInfos = data.getChatMembers();
                        if (QUtil.isSafeEmptyCheck(chatMemberInfos[1].getProfileImgUrl())) {
                            if (!TextUtils.isEmpty(chatMemberInfos[1].getProfileImgUrl())) {
                                Glide.with(holder.profileImageView)
                                        .load(imageUrlCheck(chatMemberInfos[1].getProfileImgUrl())).placeholder(R.drawable.img_promotion118).into(holder.profileImageView);
                            }
                        } else {
                            if (!TextUtils.isEmpty(data.getThumbnail_photo_path())) {
                                Glide.with(holder.profileImageView)
                                        .load(imageUrlCheck(data.getThumbnail_photo_path())).placeholder(R.drawable.img_promotion118).into(holder.profileImageView);
                            }
                        }
                    }
                }
                if (QUtil.safeEqualYn(data.getOnairYn())) {
                    holder.onairImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.onairImageView.setVisibility(View.GONE);
                }
            } else {
                // Errors while drawing the profile are printed, and the rest of the row is still
                // bound.
                try {
                    setProfile(data, holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            setLastMessageTime(data.getLocalLastMessageDt(), holder.lastMessageTimeTextView);

            if (data.getNotReadCntToInt() > 0) {
                holder.notReadCountTextView.setVisibility(View.VISIBLE);

                // Counts above nine collapse to "9+", e.g. 12 shows "9+" and 5 shows "5".
                if (data.getNotReadCntToInt() > 9) {
                    holder.notReadCountTextView.setText("9+");
                } else {
                    holder.notReadCountTextView.setText("" + data.getNotReadCnt());
                }
            } else {
                holder.notReadCountTextView.setVisibility(View.GONE);
            }

            // Reset the icon and color first, since a recycled holder may still carry the call
            // icon or red text from another room.
            holder.basicTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.basicTitle.setTextColor(QUtil.colorStringCheck("#666666"));
            // A throwaway MessageInfo carries the last message's fields so StickerLoader can
            // render the preview like a message.
            MessageInfo temp = new MessageInfo();
            temp.setMsg(data.getLast_message());
            temp.setSub_msg(data.getLastSubMessage());
            temp.setSender_qid(data.getLastSenderQid());
            temp.setSecretcon_info(data.getLastSecretMessage());
            // Audio attachments are detected by file extension in the sub message, before any
            // keyword check.
            if (QUtil.safeContains(temp.getSub_msg(), ".m4a") || QUtil.safeContains(temp.getSub_msg(), ".aac")) {
                holder.basicTitle.setText(MultilangUtil.getMultiLang(R.string.media_util_text_voice_message));
            } else {
                holder.basicTitle.setTag(data.getLastSubMessage());

                if (QUtil.safeEqual(data.getLastSubMessage(), "video")) {
                    holder.basicTitle.setText(MultilangUtil.getMultiLang(R.string.media_util_text_video_message));
                } else if (QUtil.safeEqual(data.getLastSubMessage(), "file")) {
                    holder.basicTitle.setText(MultilangUtil.getMultiLang(R.string.file_send_complete));
                } else if (QUtil.safeEqual(data.getLastSubMessage(), "call_send_log")) {
                    holder.basicTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconcall, 0, 0, 0);
                    holder.basicTitle.setText(MultilangUtil.getMultiLang(R.string.outgoing_call));
                } else if (QUtil.safeEqual(data.getLastSubMessage(), "call_receive_log")) {
                    holder.basicTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconreceive, 0, 0, 0);
                    holder.basicTitle.setText(MultilangUtil.getMultiLang(R.string.incoming_call));
                } else if (QUtil.safeEqual(data.getLastSubMessage(), "call_missed_log")) {
                    holder.basicTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconmissed, 0, 0, 0);
                    holder.basicTitle.setText(MultilangUtil.getMultiLang(R.string.out_of_call));
                    holder.basicTitle.setTextColor(QUtil.colorStringCheck("#ff4141"));
                } else {
                    // Each line break becomes one space so the preview stays on one line, e.g.
                    // "hi", a CR LF pair, then "yo" gives "hi yo"; the pair counts as one break
                    // because it is tried first.
                    String preview = temp.getMsg().replaceAll("(\r\n|\r|\n|\n\r)", " ");
                    holder.basicTitle.setText(preview);
                    StickerLoader.requestContentsManager(holder.basicTitle.getContext(), temp, holder.basicTitle, true, true, false);
                }
            }

        }
    }


    @Override
    public int getItemCount() {
        // One extra slot is added for the footer when the active list has rows, e.g. 3 rooms give
        // 4 items; an empty or null list shows neither rows nor footer.
        ArrayList<RoomInfo> list = mIsResult ? mResultListData : mCurrentListData;

        if (list != null && list.size() > 0) {
            return list.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_FOOTER == position) {
            return TYPE_FOOTER;
        }
        return message_type;
    }

    /**
     * Only non-footer holders look up their child views; in a footer holder they stay null.
     */
    class QmessageItemsListHolder extends RecyclerView.ViewHolder {
        View base = null;
        View endLine = null;
        View iconPin = null;
        View iconQpost = null;
        CircleImageView profileImageView = null;
        ImageView onairImageView = null;
        ChatProfileLayout groupProfileLayout = null;
        TextView lastMessageTimeTextView = null;
        TextView notReadCountTextView = null;
        int viewType;

        TextView basicTitle;
        TextView profileName;


        public QmessageItemsListHolder(View view, int viewType) {
            super(view);

            this.base = view;

            this.viewType = viewType;

            if (viewType != TYPE_FOOTER) {
                this.endLine = view.findViewById(R.id.end_line);
                this.iconPin = view.findViewById(R.id.icon_pin);
                this.iconQpost = view.findViewById(R.id.icon_qpost);
                this.profileImageView = view.findViewById(R.id.qmessage_image_profile);
                this.groupProfileLayout = view.findViewById(R.id.qmessage_image_group_layout);
                this.lastMessageTimeTextView = view.findViewById(R.id.qmessage_text_last_message_time);
                this.notReadCountTextView = view.findViewById(R.id.message_newbadge);
                this.onairImageView = view.findViewById(R.id.onair_img);

                this.basicTitle = view.findViewById(R.id.basic_title);
                this.profileName = view.findViewById(R.id.profile_name);
            }
        }

        public int getViewType() {
            return viewType;
        }
    }


    /**
     * Resets the avatar to the default first because the holder may be recycled, then picks the
     * image by the kind of room.
     */
    private void setProfile(final RoomInfo data, final QmessageItemsListHolder holder) {
        CircleImageView imageView = holder.profileImageView;
        ChatProfileLayout groupLayout = holder.groupProfileLayout;
        int defaultImageRes = R.drawable.img_profile_118;
        holder.profileImageView.setImageResource(defaultImageRes);

        /*Contacts read only cehck*/
        if (data.isReadOnly()) {
            // A read-only one-to-one room is switched to READ_ONLY.OFF on the RoomInfo itself once
            // the other member is found in contacts, unless that member has the fixed qid compared
            // here.
            ChatMemberInfo[] chatMemberInfos = data.getChatMembers();
            if (chatMemberInfos.length == 2) {
                String otherPersonQid = chatMemberInfos[1].getQid();
                if (!QUtil.safeEqual(otherPersonQid, "15525470491")) {
                    FriendInfo savedPerson = Contacts.getInstance().findPersonByQidWithSA(otherPersonQid);
                    if (savedPerson != null) {
                        data.setReadOnlyType(RoomBuilder.READ_ONLY.OFF.getValue());
                    }
                }
            }
        }

        String imageUrl = null;
        ChatMemberInfo[] chatMemberInfos = data.getChatMembers();
        holder.iconQpost.setVisibility(View.GONE);

        // For one-to-one rooms, the fixed qid gets border width 6 in red and the icon_qpost badge
        // over the default image. Other rooms choose an image URL and a fallback resource below.
        if (!QUtil.safeEqualYn(data.getCreateGroupChat())) {

            if (QUtil.safeEqual(data.getSingleSenderQid(), "15525470491")) {
                holder.profileImageView.setBorderWidth(6);
                holder.profileImageView.setBorderColor(Color.RED);
                holder.iconQpost.setVisibility(View.VISIBLE);
            } else {
                holder.profileImageView.setBorderWidth(0);
                if (data.isInquiryToSeller()) {
                    // Seller inquiries show the negotiation item's image with the minishop
                    // fallback; buyer inquiries use the same image with the plain profile
                    // fallback.
                    imageUrl = data.getQpayNegoInfo().getImgpath();
                    defaultImageRes = R.drawable.img_minishop118;
                } else if (data.isInquiryToBuyer()) {
                    imageUrl = data.getQpayNegoInfo().getImgpath();
                } else {
                    if (chatMemberInfos != null) {
                        // Index 1 is taken as the other person. A contact that is found also
                        // overrides the displayed name, and gender M or F picks a matching
                        // fallback image.
                        ChatMemberInfo otherPerson = chatMemberInfos[1];
                        if (otherPerson != null) {
                            FriendInfo friendInfo = getPersonInfo(otherPerson);
                            if (friendInfo != null) {
                                imageUrl = friendInfo.getProfile_img_url();
                                holder.profileName.setText(friendInfo.getName());

                                if (!TextUtils.isEmpty(friendInfo.getGender())) {
                                    if (friendInfo.getGender().equals("M")) {
                                        defaultImageRes = R.drawable.img_profile_m_118;
                                    } else if (friendInfo.getGender().equals("F")) {
                                        defaultImageRes = R.drawable.img_profile_w_118;
                                    }
                                }
                            } else {
                                // Without a contact, the member's own image URL takes priority
                                // over the room thumbnail.
                                if (!TextUtils.isEmpty(chatMemberInfos[1].getProfileImgUrl())) {
                                    imageUrl = chatMemberInfos[1].getProfileImgUrl();
                                } else {
                                    if (!TextUtils.isEmpty(data.getThumbnail_photo_path())) {
                                        imageUrl = data.getThumbnail_photo_path();
                                    }
                                }
                            }
                        } else {
                            defaultImageRes = R.drawable.img_profile_group_118;
                        }
                    } else {
                        defaultImageRes = R.drawable.img_profile_group_118;
                    }
                }
                // The fallback serves as Glide's placeholder while loading, or is shown directly
                // when no URL was found.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(imageView).load(imageUrlCheck(imageUrl)).placeholder(defaultImageRes).into(imageView);
                } else {
                    imageView.setImageResource(defaultImageRes);
                }
            }
            groupLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Group rooms of type MULTI get a fixed icon; other group rooms draw all members in
            // the composite layout and hide the single image.
            if (RoomInfo.Type.MULTI.is(data.getChatCaseValue())) {
                imageView.setImageResource(R.drawable.img_message118);
                groupLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                groupLayout.setProfile(new ArrayList<ChatMemberInfo>(Arrays.asList(chatMemberInfos)));
                groupLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }
        }

        // The avatar click goes straight to the outside listener, not through onClick, with the
        // room number stored under the chat_room_name key rather than the plain tag.
        imageView.setOnClickListener(mOnClickListener);
        imageView.setTag(R.string.chat_room_name, data.getRoom_no());
    }


    private String imageUrlCheck(String url) {

        try {
            UriHelper uriHelper = new UriHelper(url);

            Pattern p = Pattern.compile("^(/){2}.*");
            Matcher matcher = p.matcher(url);
            boolean b = matcher.matches();

            if (!QUtil.isSafeEmptyCheck(uriHelper.getProtocol()) && b) {
                url = "http:" + url;
            }
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(url) || url.contains("http://") || url.contains("https://") || url.contains("file://")) {
            return url;
        }
        return Constants.DPURL + url;
    }


    /**
     * Looks the member up in contacts by qid first, then by address sequence when that fails;
     * returns null if neither matches.
     */
    public FriendInfo getPersonInfo(ChatMemberInfo chatMemberSample) {
        String _personqid = chatMemberSample.getQid();

        // Qids longer than 12 characters are shortened with QUtil.safeSubString(qid, 11) before
        // the lookup.
        if (_personqid.length() > 12) {
            _personqid = QUtil.safeSubString(_personqid, 11);
        }

        FriendInfo info = null;

        if (Contacts.getInstance() != null && Contacts.getInstance().findPersonByQidWithSA(_personqid) != null) {
            info = Contacts.getInstance().findPersonByQidWithSA(_personqid);
        }

        if (info == null && chatMemberSample.getAddrSeq() != null) {
            info = Contacts.getInstance().findPerson(chatMemberSample.getAddrSeq());
        }

        return info;
    }


    /**
     * The input is a millisecond timestamp as text, and the message day and today are compared as
     * yyyyMMdd strings. The same day is formatted with "aa hh:mm", the day before shows the
     * yesterday string, and older days use MM/dd/yy. Null or empty input hides the view.
     */
    private void setLastMessageTime(String lastReceiveMsgDt, TextView lastMessageTimeTextView) {
        if (lastReceiveMsgDt != null && !lastReceiveMsgDt.equals("")) {
            lastMessageTimeTextView.setVisibility(View.VISIBLE);

            String lastDate, tempDate;
            lastDate = QDateUtil.INSTANCE.getMillisecToStringDateLocale(lastReceiveMsgDt, "yyyyMMdd");

            tempDate = QDateUtil.INSTANCE.getMillisecToStringDateLocale(String.valueOf(System.currentTimeMillis()), "yyyyMMdd");

            if (tempDate.equals(lastDate)) {
                lastMessageTimeTextView.setText(QDateUtil.INSTANCE.getMillisecToStringDateLocale(lastReceiveMsgDt, "aa hh:mm"));
            } else if (QDateUtil.INSTANCE.isYesterday(lastDate)) {
                lastMessageTimeTextView.setText(R.string.yesterday);
            } else {
                lastMessageTimeTextView.setText(QDateUtil.INSTANCE.getMillisecToStringDateLocale(lastReceiveMsgDt, "MM/dd/yy"));
            }
        } else {
            lastMessageTimeTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Forwards to the listener set by setOnClickListener; without one the click is ignored.
     */
    @Override
    public void onClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnLongClickListener != null) {
            mOnLongClickListener.onLongClick(view);
        }

        // Returns false whatever the forwarded listener returns, so the long click is never
        // reported as consumed.
        return false;
    }
}

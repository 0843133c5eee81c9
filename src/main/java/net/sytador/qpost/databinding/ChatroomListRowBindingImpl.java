/*
 * Binds one chat room row: setting room data or a ChatRoomViewModel marks a bit in mDirtyFlags and
 * requests a rebind, and executeBindings later reads those bits to decide which views to refresh.
 * Bit 0x1 means data changed, 0x4 the view model, and 0x8 a full refresh from invalidateAll. Text,
 * profile image and selection state are refreshed for any of the three bits. Pin, unread badge
 * visibility, on-air icon, last message text and group image are refreshed only for data or a full
 * refresh. A click on the row root goes through mCallback7 to _internalCallbackOnClick, which
 * forwards it to the view model.
 */
package net.sytador.qpost.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatRoomViewModel;

public class ChatroomListRowBindingImpl extends ChatroomListRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the four views that carry no bindings their slots 10 to 13 in the array built by
     * mapBindings, after the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shop_profile_layout, 10);
        sViewsWithIds.put(R.id.qmessage_image_profile_layout, 11);
        sViewsWithIds.put(R.id.contents_layout, 12);
        sViewsWithIds.put(R.id.end_line, 13);
    }

    /**
     * Pending work as bits: 0x1 data, 0x4 view model, 0x8 full refresh; it is read and cleared
     * under the lock in executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * The only click callback, created with source id 1 and attached to the row root.
     */
    private final android.view.View.OnClickListener mCallback7;

    public ChatroomListRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and collects 14 views, one for each slot the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ChatroomListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a view by slot, for example slot 8 becomes basicTitle and slot 12
        // contentsLayout, so the slots must line up with the parent constructor's parameter order.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[8], (android.widget.RelativeLayout) bindings[12], (android.view.View) bindings[13], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[9], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[7], (net.sytador.qpost.lib.ui.ChatProfileLayout) bindings[4], (de.hdodenhof.circleimageview.CircleImageView) bindings[2], (android.widget.RelativeLayout) bindings[11], (android.widget.TextView) bindings[6], (android.widget.RelativeLayout) bindings[10]);
        // executeBindings casts the component to CommonBindingComponent for image and text
        // helpers, so a missing component is caught here rather than during the first binding.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapBindings used to find the bound views, so the views end up with
        // no tags.
        this.base.setTag(null);
        this.basicTitle.setTag(null);
        this.iconPin.setTag(null);
        this.iconQpost.setTag(null);
        this.messageNewbadge.setTag(null);
        this.onairImg.setTag(null);
        this.profileName.setTag(null);
        this.qmessageImageGroupLayout.setTag(null);
        this.qmessageImageProfile.setTag(null);
        this.qmessageTextLastMessageTime.setTag(null);
        // Records this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback7 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding, which is also the pass that attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR: 8 alone is enough, because both the 0xd and
            // 0x9 masks in executeBindings include 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 is the data variable, matching the id that setData notifies, and 27 is the view
        // model; an unknown id leaves the binding untouched and returns false.
        if (6 == variableId) {
            setData((RoomInfo) variable);
        }
        else if (21 == variableId) {
            setPosition((Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((ChatRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable RoomInfo Data) {
        // The field is written first and the bit set afterwards, so the next executeBindings reads
        // the new value.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: it marks no bit and requests no rebind, and executeBindings does
        // not read it.
        this.mPosition = Position;
    }

    @Override
    public void setViewModel(@Nullable ChatRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets its bit for a fresh pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomInfo data = mData;
        ChatRoomViewModel viewModel = mViewModel;
        String roomNo = null;
        String profile = null;
        String badgeCnt = null;
        boolean singleProfile = false;
        String roomName = null;
        int memberProfileRes = 0;
        String receiveTime = null;
        RoomInfo selectRoom = null;
        boolean tempQid = false;
        boolean notSingleProfile = false;
        String selectRoomNo = null;
        boolean roomSelected = false;
        int singleProfileVisibility = 0;
        int groupProfileVisibility = 0;
        int tempQidVisibility = 0;
        int profileBorderColor = 0;
        int profileBorderWidth = 0;
        int notReadCnt = 0;
        String onairYn = null;
        String pinDate = null;
        String localLastMessageDt = null;
        boolean hasNotRead = false;
        boolean onair = false;
        boolean hasPinDate = false;
        boolean hasLastMessageDt = false;
        int newBadgeVisibility = 0;
        int onairVisibility = 0;
        int pinVisibility = 0;
        int lastMessageTimeVisibility = 0;

        // Runs for data, view model or a full refresh. For example, setViewModel alone sets 0x4:
        // 0x4 & 0xd is nonzero so this block runs, while 0x4 & 0x9 is zero so the data-only block
        // below is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            if (data != null) {
                // read data.getRoom_no()
                roomNo = data.getRoom_no();
            }
            // Without a view model every value here keeps its default: the texts stay null and
            // singleProfile and tempQid stay false. The group layout then shows, the single
            // profile image is hidden, and the border is 0 wide and black.
            if (viewModel != null) {
                // read viewModel.getBadgeCnt(data)
                badgeCnt = viewModel.getBadgeCnt(data);
                // read viewModel.isSingleProfile(data)
                singleProfile = viewModel.isSingleProfile(data);
                // read viewModel.getRoomName(data)
                roomName = viewModel.getRoomName(data);
                // read viewModel.getMemberProfileRes(data)
                memberProfileRes = viewModel.getMemberProfileRes(data);
                // read viewModel.getReceiveTime(data)
                receiveTime = viewModel.getReceiveTime(data);
                // read viewModel.getSelectRoom()
                selectRoom = viewModel.getSelectRoom();
                // read viewModel.isTempQid(data)
                tempQid = viewModel.isTempQid(data);
                // read viewModel.getProfile(data)
                profile = viewModel.getProfile(data);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(singleProfile) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(tempQid) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }

            // read singleProfile ? View.VISIBLE : View.GONE
            singleProfileVisibility = ((singleProfile) ? (View.VISIBLE) : (View.GONE));
            // read !singleProfile
            notSingleProfile = !singleProfile;
            // read tempQid ? View.VISIBLE : View.GONE
            tempQidVisibility = ((tempQid) ? (View.VISIBLE) : (View.GONE));
            // read tempQid ? 6 : 0
            profileBorderWidth = ((tempQid) ? (6) : (0));
            // read tempQid ? Color.RED : Color.BLACK
            profileBorderColor = ((tempQid) ? (android.graphics.Color.RED) : (android.graphics.Color.BLACK));

            if ((dirtyFlags & 0xdL) != 0) {
                if(notSingleProfile) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read selectRoom != null ? selectRoom.getRoom_no() : null
            selectRoomNo = ((selectRoom != null) ? (selectRoom.getRoom_no()) : (null));
            // read notSingleProfile ? View.VISIBLE : View.GONE
            groupProfileVisibility = ((notSingleProfile) ? (View.VISIBLE) : (View.GONE));
            // read QUtil.safeEqual(data.getRoom_no(), selectRoom.getRoom_no())
            roomSelected = QUtil.safeEqual(roomNo, selectRoomNo);
        }
        // Only data or a full refresh reach this block; a view model change leaves pin, badge
        // visibility, on-air state and time visibility as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            // With data null, the count stays 0 and both dates stay null, and
            // TextUtils.isEmpty(null) is true, so the badge, the pin and the time are all hidden.
            // A count of 3 gives hasNotRead true and a visible badge.
            if (data != null) {
                // read data.getNotReadCntToInt()
                notReadCnt = data.getNotReadCntToInt();
                // read data.getOnairYn()
                onairYn = data.getOnairYn();
                // read data.getPinDate()
                pinDate = data.getPinDate();
                // read data.getLocalLastMessageDt()
                localLastMessageDt = data.getLocalLastMessageDt();
            }

            // read (data.getNotReadCntToInt() > 0)
            hasNotRead = (notReadCnt > 0);
            // read QUtil.safeEqualYn(data.getOnairYn())
            onair = QUtil.safeEqualYn(onairYn);
            // read !TextUtils.isEmpty(data.getPinDate())
            hasPinDate = !TextUtils.isEmpty(pinDate);
            // read !TextUtils.isEmpty(data.getLocalLastMessageDt())
            hasLastMessageDt = !TextUtils.isEmpty(localLastMessageDt);

            if ((dirtyFlags & 0x9L) != 0) {
                if(hasNotRead) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(onair) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // read hasNotRead ? View.VISIBLE : View.GONE
            newBadgeVisibility = ((hasNotRead) ? (View.VISIBLE) : (View.GONE));
            // read onair ? View.VISIBLE : View.GONE
            onairVisibility = ((onair) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x9L) != 0) {
                if(hasPinDate) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(hasLastMessageDt) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

            // read hasPinDate ? View.VISIBLE : View.GONE
            pinVisibility = ((hasPinDate) ? (View.VISIBLE) : (View.GONE));
            // read hasLastMessageDt ? View.VISIBLE : View.GONE
            lastMessageTimeVisibility = ((hasLastMessageDt) ? (View.VISIBLE) : (View.GONE));
        }

        // Only the full-refresh bit attaches the listener; data and view model changes do not
        // attach it again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.base.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // True when this row's room number matches the view model's selected room by
            // QUtil.safeEqual; with no selected room, the compared value is null.
            this.base.setSelected(roomSelected);
            this.iconQpost.setVisibility(tempQidVisibility);
            // The badge text follows view model changes, but its visibility at the data-only block
            // changes only with data or a full refresh.
            TextViewBindingAdapter.setText(this.messageNewbadge, badgeCnt);
            TextViewBindingAdapter.setText(this.profileName, roomName);
            this.qmessageImageGroupLayout.setVisibility(groupProfileVisibility);
            this.qmessageImageProfile.setVisibility(singleProfileVisibility);
            CommonBindingComponent component = (CommonBindingComponent) mBindingComponent.getCommonBindingComponent();
            // The border follows tempQid: true gives width 6 in red, false gives width 0 in black.
            component.setImage(this.qmessageImageProfile, profile, null, memberProfileRes, profileBorderColor, profileBorderWidth);
            TextViewBindingAdapter.setText(this.qmessageTextLastMessageTime, receiveTime);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            CommonBindingComponent component = (CommonBindingComponent) mBindingComponent.getCommonBindingComponent();
            // Both helpers receive the whole RoomInfo, null included, so they must handle an unset
            // row themselves.
            component.chatRoomLastMessage(this.basicTitle, data);
            this.iconPin.setVisibility(pinVisibility);
            this.messageNewbadge.setVisibility(newBadgeVisibility);
            this.onairImg.setVisibility(onairVisibility);
            CommonBindingComponent component_1 = (CommonBindingComponent) mBindingComponent.getCommonBindingComponent();
            component_1.setGroupImage(this.qmessageImageGroupLayout, data);
            this.qmessageTextLastMessageTime.setVisibility(lastMessageTimeVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean hasViewModel = false;
        // The fields are read when the click happens, so the click reports whatever data is set
        // now, even if a rebind is still pending.
        ChatRoomViewModel viewModel = mViewModel;
        RoomInfo data = mData;

        hasViewModel = (viewModel) != (null);
        // With no view model the click is ignored; sourceId is not checked, since mCallback7 is
        // the only callback.
        if (hasViewModel) {
            viewModel.selected(callbackArg_0, data);
        }
    }
}

/*
 * Binds a chat side-menu layout to one ChatModel variable. That model drives a header title, a
 * member list, four media preview slots, a pin button and several visibility toggles. Sixteen
 * LiveData sources are registered under local ids 0 to 15, and a change to id N sets bit 1 << N in
 * mDirtyFlags; setViewModel sets 0x10000 and invalidateAll sets 0x20000. A rebind runs
 * executeBindings, which takes the flags and clears them, rereads and re-registers only the
 * sources whose mask bits are set, then writes only the views whose mask matches. Bits above
 * 0x3ffff are ORed into a local copy to record which branch a value took, so later steps run only
 * on that branch, such as choosing an image URL or reading the pin state.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ActivityHeaderModel;
import net.sytador.qpost.viewmodel.ChatModel;
import net.sytador.qpost.viewmodel.ChatRightSideModel;

/**
 * Concrete binding for the side-menu layout. The superclass supplies the view fields, mViewModel
 * and mBindingComponent, and this class adds the dirty-flag bookkeeping and the update logic.
 * Every access to mDirtyFlags after construction is synchronized on this instance.
 */
public class ChatSideMenuBindingImpl extends ChatSideMenuBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings is handed null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slots 38 through 51 of the
     * 52-slot array that mapBindings fills, so the constructor can cast them by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatSideCallButton, 38);
        sViewsWithIds.put(R.id.margin_end_view, 39);
        sViewsWithIds.put(R.id.chat_member_count, 40);
        sViewsWithIds.put(R.id.chat_alram_layout, 41);
        sViewsWithIds.put(R.id.chat_alram_imageview, 42);
        sViewsWithIds.put(R.id.chat_alram_check, 43);
        sViewsWithIds.put(R.id.messageSaveLayout, 44);
        sViewsWithIds.put(R.id.message_save_imageview, 45);
        sViewsWithIds.put(R.id.message_send_layout, 46);
        sViewsWithIds.put(R.id.message_send_imageview, 47);
        sViewsWithIds.put(R.id.enterkey_layout, 48);
        sViewsWithIds.put(R.id.enterkey_imageview, 49);
        sViewsWithIds.put(R.id.enterkey_check, 50);
        sViewsWithIds.put(R.id.background_imageview, 51);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shown only while isImageMessageExist is true and set to GONE otherwise, so the album section
     * disappears when there are no image messages.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    /**
     * Its visibility comes from isGroup and isMultiMessage together; a multi-message chat hides it
     * even when isGroup is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Shares existRoomVisibility with backgroundLayout, so both are hidden together when
     * isExistRoom is false.
     */
    @NonNull
    private final android.view.View mboundView36;
    /**
     * Receives only a static string resource, written on a full refresh.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the view tree under root and returns the 52 views by slot index, and the
     * private constructor then takes that array.
     */
    public ChatSideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ChatSideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of local observable ids, matching cases 0 to 15 in onFieldChange
        // and the ids passed to updateLiveDataRegistration. Each cast relies on that slot holding
        // the named view type, so moving a view in the layout would cause a ClassCastException
        // here.
        super(bindingComponent, root, 16
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (net.sytador.qpost.ui.component.BasicSwitchView) bindings[43]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.RelativeLayout) bindings[5]
            , (net.sytador.qpost.ui.component.BasicSwitchView) bindings[50]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[29]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent() and
        // getBaseBindAdapter() on nearly every path. This check makes construction fail at once
        // when no binding component is available, rather than failing at the first bind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Tags on the mapped views are cleared once they have been found. The previewImg views
        // later receive MessageInfo values through the component's setTag.
        this.backgroundBtn.setTag(null);
        this.backgroundDetail.setTag(null);
        this.backgroundLayout.setTag(null);
        this.backgroundTitle.setTag(null);
        this.chatAlramDetail.setTag(null);
        this.chatAlramTitle.setTag(null);
        this.chatInviteBtn.setTag(null);
        this.chatListTitle.setTag(null);
        this.chatRoomName.setTag(null);
        this.chatRoomNameTitle.setTag(null);
        this.chatmemberLayout.setTag(null);
        this.enterkeyDetail.setTag(null);
        this.enterkeyTitle.setTag(null);
        this.friendsListRecyclerview.setTag(null);
        this.leaveChatBtn.setTag(null);
        // These views are not passed to the superclass, so they are cast from the same array into
        // this class's own mboundView fields.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView36 = (android.view.View) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.messageSaveDetail.setTag(null);
        this.messageSaveMenuTitle.setTag(null);
        this.messageSaveTitle.setTag(null);
        this.messageSendDetail.setTag(null);
        this.messageSendEmailView.setTag(null);
        this.messageSendTitle.setTag(null);
        this.picureVideoTitle.setTag(null);
        this.pinBtn.setTag(null);
        this.preview1.setTag(null);
        this.preview2.setTag(null);
        this.preview3.setTag(null);
        this.preview4.setTag(null);
        this.previewImg1.setTag(null);
        this.previewImg2.setTag(null);
        this.previewImg3.setTag(null);
        this.previewImg4.setTag(null);
        this.roomSettingTitle.setTag(null);
        this.sideLayout.setTag(null);
        // Links root back to this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first full bind; without this, nothing would be written until a variable
        // or LiveData changed.
        invalidateAll();
    }

    /**
     * Assigns 0x20000 instead of ORing it, yet no pending work is lost: every source mask in
     * executeBindings includes 0x20000, so all blocks rerun. The static-string block is gated by
     * this bit alone. The assignment also replaces the -1L that mDirtyFlags starts with during
     * construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, whether it came from a LiveData change, a new view model
     * or invalidateAll; executeBindings zeroes the field when it starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted, and the value must be a ChatModel or null or the cast
     * throws. Any other id returns false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x10000 is set. That bit appears in every source mask, so
     * each value derived from the model is recomputed and each LiveData is re-registered against
     * the new model's sources on the next pass.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // After property 27 is announced to listeners, requestRebind schedules executeBindings;
        // several setter calls before that pass are merged because they only OR bits into the
        // flags.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Maps a change from an observed LiveData back to its local id, which is the one given to
     * updateLiveDataRegistration in executeBindings; each cast must match the type registered
     * under that id. Unknown ids return false and leave the flags untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChatRightMenuModelImage4((androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelHeaderModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelChatRightMenuModelIsImageMessageExist((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelChatRightMenuModelSelectedMsgSaveText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChatRightMenuModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.ChatMemberInfo>>) object, fieldId);
            case 5 :
                return onChangeViewModelChatRightMenuModelImage1((androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo>) object, fieldId);
            case 6 :
                return onChangeViewModelChatRightMenuModelIsExistRoom((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelChatRightMenuModelIsFriendLimit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelChatRightMenuModelImage2((androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo>) object, fieldId);
            case 9 :
                return onChangeViewModelChatRightMenuModelIsFriendMore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelChatRightMenuModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelChatRightMenuModelIsAvailablePin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelChatRightMenuModelImage3((androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo>) object, fieldId);
            case 13 :
                return onChangeViewModelChatRightMenuModelIsInquiry((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelChatRightMenuModelIsGroup((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelChatRightMenuModelIsMultiMessage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: fieldId 0 marks the whole value as changed and sets
     * bit 1 << localId (here id 0 gives 0x1 for image4), and any other fieldId returns false. For
     * example, image3 has id 12 and sets 0x1000.
     */
    private boolean onChangeViewModelChatRightMenuModelImage4(androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo> ViewModelChatRightMenuModelImage4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The header title, id 1 with bit 0x2, is the only source not reached through
     * getChatRightMenuModel(); this is why executeBindings tests the other sources with 0x3fffd,
     * which leaves out 0x2.
     */
    private boolean onChangeViewModelHeaderModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelIsImageMessageExist(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsImageMessageExist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelSelectedMsgSaveText(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelSelectedMsgSaveText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.ChatMemberInfo>> ViewModelChatRightMenuModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 sets 0x20; the preview1 block in executeBindings tests 0x30020, which is this bit
     * together with the model and full-refresh bits.
     */
    private boolean onChangeViewModelChatRightMenuModelImage1(androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo> ViewModelChatRightMenuModelImage1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelIsExistRoom(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsExistRoom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelIsFriendLimit(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsFriendLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelImage2(androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo> ViewModelChatRightMenuModelImage2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelIsFriendMore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsFriendMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelChatRightMenuModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, bit 0x800, is the only MutableLiveData source. Its bit sits in the inquiry mask
     * 0x32800, because whether it is read at all depends on isInquiry.
     */
    private boolean onChangeViewModelChatRightMenuModelIsAvailablePin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsAvailablePin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelImage3(androidx.lifecycle.LiveData<net.sytador.qpost.message.data.MessageInfo> ViewModelChatRightMenuModelImage3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, bit 0x2000, drives both the member layout and the pin button's visibility.
     */
    private boolean onChangeViewModelChatRightMenuModelIsInquiry(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsInquiry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelIsGroup(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, bit 0x8000, shares mask 0x3c000 with isGroup, bit 0x4000, so a change to either one
     * recomputes both.
     */
    private boolean onChangeViewModelChatRightMenuModelIsMultiMessage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChatRightMenuModelIsMultiMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebuilds only what the snapshot of dirty bits marks as changed. For each dirty source it
     * walks viewModel, then the sub-model, then the LiveData, treating a null at any step as null
     * or false, and re-registers the LiveData. It then combines values, such as preview URL, pin
     * visibility and group visibility, and finally writes each view under its own mask. A clean
     * source keeps a default value that is never written, because its view write is gated by the
     * same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and the flags cleared under the lock, so a change arriving while
        // views are being written sets a fresh bit and causes another pass instead of being wiped
        // out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once, so the whole pass works on one model even if setViewModel is
        // called meanwhile.
        ChatModel viewModel = mViewModel;
        boolean image4IsImage;
        boolean image2IsImage;
        boolean isInquiry;
        RoomInfo roomInfo;
        boolean pinned;
        int preview3Visibility;
        int preview4Visibility;
        int preview2Visibility;
        int friendMoreTextRes;
        LiveData<Integer> notifyChange;
        String selectedMsgSaveTextValue;
        LiveData<ArrayList<ChatMemberInfo>> items;
        int preview1Visibility;
        int existRoomVisibility;
        int chatmemberVisibility;
        ChatRightSideModel chatRightMenuModel;
        int friendLimitVisibility;
        boolean image3IsImage;
        boolean image1IsImage;
        MessageInfo image1Value;
        boolean isMultiMessage;
        int inviteVisibility;
        Drawable pinDrawable;
        int imageMessageExistVisibility;
        String headerModelTitleValue;
        MessageInfo image3Value;
        MessageInfo image4Value;
        MessageInfo image2Value;
        // 0x3ffff covers the sixteen LiveData bits plus 0x10000 and 0x20000; when none of them is
        // set, the final else gives every local its default value.
        if ((0x3ffffL & dirtyFlags) != 0L) {
            // 0x30002 is the title bit plus the model and full-refresh bits. Either
            // getHeaderModel() or getTitle() may return null; id 1 is then registered with null
            // and the title text becomes null.
            if ((dirtyFlags & 0x30002L) != 0L) {
                ActivityHeaderModel headerModel;
                if (viewModel != null) {
                    headerModel = viewModel.getHeaderModel();
                } else {
                    headerModel = null;
                }
                LiveData<String> title;
                if (headerModel != null) {
                    title = headerModel.getTitle();
                } else {
                    title = null;
                }
                // Registration is refreshed on every pass, so after setViewModel id 1 follows the
                // new model's title LiveData.
                updateLiveDataRegistration(1, title);
                if (title != null) {
                    headerModelTitleValue = title.getValue();
                } else {
                    headerModelTitleValue = null;
                }
            } else {
                headerModelTitleValue = null;
            }
            // 0x3fffd is 0x3ffff without 0x2, so a change to the header title alone skips fetching
            // chatRightMenuModel and the fifteen sources behind it.
            if ((dirtyFlags & 0x3fffdL) != 0L) {
                if (viewModel != null) {
                    chatRightMenuModel = viewModel.getChatRightMenuModel();
                } else {
                    chatRightMenuModel = null;
                }
                // Preview slot 4 (id 0): a present MessageInfo makes the container VISIBLE (0),
                // and null makes it INVISIBLE (4), so the empty slot keeps its space in the row.
                long image4Dirty = dirtyFlags & 0x30001L;
                if (image4Dirty != 0L) {
                    LiveData<MessageInfo> image4;
                    if (chatRightMenuModel != null) {
                        image4 = chatRightMenuModel.getImage4();
                    } else {
                        image4 = null;
                    }
                    updateLiveDataRegistration(0, image4);
                    if (image4 != null) {
                        image4Value = image4.getValue();
                    } else {
                        image4Value = null;
                    }
                    boolean image4Exists = image4Value != null;
                    if (image4Dirty != 0L) {
                        // Branch bits are recorded above 0x3ffff. They exist only in this local
                        // copy and are never written back to mDirtyFlags.
                        dirtyFlags |= image4Exists ? 137438953472L : 68719476736L;
                    }
                    if (image4Value != null) {
                        image4IsImage = image4Value.isImage();
                    } else {
                        image4IsImage = false;
                    }
                    // This choice sets the URL source: 0x80000000000L allows image4Msg to be read
                    // further down, and 0x40000000000L allows the video thumbnail to be read. A
                    // null value counts as not an image and so takes the thumbnail path, which
                    // also yields null.
                    if ((dirtyFlags & 0x30001L) != 0L) {
                        if (image4IsImage) {
                            dirtyFlags |= 0x80000000000L;
                        } else {
                            dirtyFlags |= 0x40000000000L;
                        }
                    }
                    if (image4Exists) {
                        preview4Visibility = 0;
                    } else {
                        preview4Visibility = 4;
                    }
                } else {
                    // These defaults apply when slot 4 is clean; preview4 is not rewritten then,
                    // because its write uses the same 0x30001 mask.
                    image4Value = null;
                    preview4Visibility = 0;
                    image4IsImage = false;
                }
                // Album section: a false or null isImageMessageExist hides mboundView11 with GONE
                // (8), and true shows it with VISIBLE (0); safeUnbox turns a null Boolean into
                // false.
                long imageMessageExistDirty = dirtyFlags & 0x30004L;
                if (imageMessageExistDirty != 0L) {
                    LiveData<Boolean> imageMessageExist;
                    if (chatRightMenuModel != null) {
                        imageMessageExist = chatRightMenuModel.isImageMessageExist();
                    } else {
                        imageMessageExist = null;
                    }
                    updateLiveDataRegistration(2, imageMessageExist);
                    boolean imageMessageExistValue = ViewDataBinding.safeUnbox(imageMessageExist != null
                            ? imageMessageExist.getValue() : null);
                    if (imageMessageExistDirty != 0L) {
                        dirtyFlags |= imageMessageExistValue ? 144115188075855872L : 72057594037927936L;
                    }
                    if (!imageMessageExistValue) {
                        imageMessageExistVisibility = 8;
                    } else {
                        imageMessageExistVisibility = 0;
                    }
                } else {
                    imageMessageExistVisibility = 0;
                }
                // This text goes unchanged to messageSaveMenuTitle; a null LiveData or a null
                // value clears the text.
                if ((dirtyFlags & 0x30008L) != 0L) {
                    LiveData<String> selectedMsgSaveText;
                    if (chatRightMenuModel != null) {
                        selectedMsgSaveText = chatRightMenuModel.getSelectedMsgSaveText();
                    } else {
                        selectedMsgSaveText = null;
                    }
                    updateLiveDataRegistration(3, selectedMsgSaveText);
                    if (selectedMsgSaveText != null) {
                        selectedMsgSaveTextValue = selectedMsgSaveText.getValue();
                    } else {
                        selectedMsgSaveTextValue = null;
                    }
                } else {
                    selectedMsgSaveTextValue = null;
                }
                // The LiveData holder itself, not its current list, is what setItems receives
                // below.
                if ((dirtyFlags & 0x30010L) != 0L) {
                    if (chatRightMenuModel != null) {
                        items = chatRightMenuModel.getItems();
                    } else {
                        items = null;
                    }
                    updateLiveDataRegistration(4, items);
                    if (items != null) {
                        ArrayList<ChatMemberInfo> itemsValue = items.getValue();
                    }
                } else {
                    items = null;
                }
                // Slot 1 (id 5) uses the same rule as slot 4. For example, a MessageInfo whose
                // isImage() is false sets 0x10000000000000L, so image1Url becomes
                // getMediaInfo().getVideoThumbnail(), and since the value is present preview1 is
                // VISIBLE.
                long image1Dirty = dirtyFlags & 0x30020L;
                if (image1Dirty != 0L) {
                    LiveData<MessageInfo> image1;
                    if (chatRightMenuModel != null) {
                        image1 = chatRightMenuModel.getImage1();
                    } else {
                        image1 = null;
                    }
                    updateLiveDataRegistration(5, image1);
                    if (image1 != null) {
                        image1Value = image1.getValue();
                    } else {
                        image1Value = null;
                    }
                    if (image1Value != null) {
                        image1IsImage = image1Value.isImage();
                    } else {
                        image1IsImage = false;
                    }
                    if (image1Dirty != 0L) {
                        if (image1IsImage) {
                            dirtyFlags |= 0x20000000000000L;
                        } else {
                            dirtyFlags |= 0x10000000000000L;
                        }
                    }
                    boolean image1Exists = image1Value != null;
                    if ((dirtyFlags & 0x30020L) != 0L) {
                        dirtyFlags |= image1Exists ? 36028797018963968L : 18014398509481984L;
                    }
                    if (image1Exists) {
                        preview1Visibility = 0;
                    } else {
                        preview1Visibility = 4;
                    }
                } else {
                    image1Value = null;
                    preview1Visibility = 0;
                    image1IsImage = false;
                }
                // A false or null isExistRoom hides backgroundLayout and mboundView36 with GONE;
                // true shows both.
                long existRoomDirty = dirtyFlags & 0x30040L;
                if (existRoomDirty != 0L) {
                    LiveData<Boolean> existRoom;
                    if (chatRightMenuModel != null) {
                        existRoom = chatRightMenuModel.isExistRoom();
                    } else {
                        existRoom = null;
                    }
                    updateLiveDataRegistration(6, existRoom);
                    boolean existRoomValue = ViewDataBinding.safeUnbox(existRoom != null ? existRoom.getValue() : null);
                    if (existRoomDirty != 0L) {
                        dirtyFlags |= existRoomValue ? 35184372088832L : 17592186044416L;
                    }
                    if (!existRoomValue) {
                        existRoomVisibility = 8;
                    } else {
                        existRoomVisibility = 0;
                    }
                } else {
                    existRoomVisibility = 0;
                }
                // isFriendLimit true shows mboundView10 and false hides it with GONE,
                // independently of its text, which comes from isFriendMore.
                long friendLimitDirty = dirtyFlags & 0x30080L;
                if (friendLimitDirty != 0L) {
                    LiveData<Boolean> friendLimit;
                    if (chatRightMenuModel != null) {
                        friendLimit = chatRightMenuModel.isFriendLimit();
                    } else {
                        friendLimit = null;
                    }
                    updateLiveDataRegistration(7, friendLimit);
                    boolean friendLimitValue = ViewDataBinding.safeUnbox(friendLimit != null ? friendLimit.getValue() : null);
                    if (friendLimitDirty != 0L) {
                        dirtyFlags |= friendLimitValue ? 2251799813685248L : 1125899906842624L;
                    }
                    if (!friendLimitValue) {
                        friendLimitVisibility = 8;
                    } else {
                        friendLimitVisibility = 0;
                    }
                } else {
                    friendLimitVisibility = 0;
                }
                // Slot 2 (id 8) uses the same exists and isImage rule; 2097152L is 0x200000L, the
                // bit that allows image2Msg to be read, and 1048576L is 0x100000L, which allows
                // the thumbnail.
                long image2Dirty = dirtyFlags & 0x30100L;
                if (image2Dirty != 0L) {
                    LiveData<MessageInfo> image2;
                    if (chatRightMenuModel != null) {
                        image2 = chatRightMenuModel.getImage2();
                    } else {
                        image2 = null;
                    }
                    updateLiveDataRegistration(8, image2);
                    if (image2 != null) {
                        image2Value = image2.getValue();
                    } else {
                        image2Value = null;
                    }
                    boolean image2Exists = image2Value != null;
                    if (image2Dirty != 0L) {
                        dirtyFlags |= image2Exists ? 562949953421312L : 281474976710656L;
                    }
                    if (image2Value != null) {
                        image2IsImage = image2Value.isImage();
                    } else {
                        image2IsImage = false;
                    }
                    if ((dirtyFlags & 0x30100L) != 0L) {
                        dirtyFlags |= image2IsImage ? 2097152L : 1048576L;
                    }
                    if (!image2Exists) {
                        preview2Visibility = 4;
                    } else {
                        preview2Visibility = 0;
                    }
                } else {
                    image2Value = null;
                    image2IsImage = false;
                    preview2Visibility = 0;
                }
                // isFriendMore true selects the fold string and false selects the more string for
                // mboundView10; the 0 in the clean case is never written, because that write is
                // gated by 0x30200.
                long friendMoreDirty = dirtyFlags & 0x30200L;
                if (friendMoreDirty != 0L) {
                    LiveData<Boolean> friendMore;
                    if (chatRightMenuModel != null) {
                        friendMore = chatRightMenuModel.isFriendMore();
                    } else {
                        friendMore = null;
                    }
                    updateLiveDataRegistration(9, friendMore);
                    boolean friendMoreValue = ViewDataBinding.safeUnbox(friendMore != null ? friendMore.getValue() : null);
                    if (friendMoreDirty != 0L) {
                        dirtyFlags |= friendMoreValue ? 524288L : 262144L;
                    }
                    if (friendMoreValue) {
                        friendMoreTextRes = R.string.Message_Chat_SideMenu__btn_fold;
                    } else {
                        friendMoreTextRes = R.string.Message_Chat_SideMenu__btn_more;
                    }
                } else {
                    friendMoreTextRes = 0;
                }
                // Like items, the notifyChange holder is passed on to the RecyclerView adapter
                // call rather than its Integer value.
                if ((dirtyFlags & 0x30400L) != 0L) {
                    if (chatRightMenuModel != null) {
                        notifyChange = chatRightMenuModel.getNotifyChange();
                    } else {
                        notifyChange = null;
                    }
                    updateLiveDataRegistration(10, notifyChange);
                    if (notifyChange != null) {
                        Integer notifyChangeValue = notifyChange.getValue();
                    }
                } else {
                    notifyChange = null;
                }
                // Slot 3 is tested with 0x31000, because its id is 12 (bit 0x1000), not 3.
                long image3Dirty = dirtyFlags & 0x31000L;
                if (image3Dirty != 0L) {
                    LiveData<MessageInfo> image3;
                    if (chatRightMenuModel != null) {
                        image3 = chatRightMenuModel.getImage3();
                    } else {
                        image3 = null;
                    }
                    updateLiveDataRegistration(12, image3);
                    if (image3 != null) {
                        image3Value = image3.getValue();
                    } else {
                        image3Value = null;
                    }
                    if (image3Value != null) {
                        image3IsImage = image3Value.isImage();
                    } else {
                        image3IsImage = false;
                    }
                    if (image3Dirty != 0L) {
                        if (image3IsImage) {
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                    boolean image3Exists = image3Value != null;
                    if ((dirtyFlags & 0x31000L) != 0L) {
                        dirtyFlags |= image3Exists ? 8589934592L : 4294967296L;
                    }
                    if (!image3Exists) {
                        preview3Visibility = 4;
                    } else {
                        preview3Visibility = 0;
                    }
                } else {
                    image3Value = null;
                    image3IsImage = false;
                    preview3Visibility = 0;
                }
                // 0x32800 includes availablePin's bit 0x800 as well as inquiry's 0x2000, so a
                // change to availablePin reruns this block; isInquiry must be known to decide
                // whether availablePin is read at all.
                long inquiryFlagsDirty = dirtyFlags & 0x32800L;
                if (inquiryFlagsDirty != 0L) {
                    LiveData<Boolean> inquiry;
                    if (chatRightMenuModel != null) {
                        inquiry = chatRightMenuModel.isInquiry();
                    } else {
                        inquiry = null;
                    }
                    updateLiveDataRegistration(13, inquiry);
                    isInquiry = ViewDataBinding.safeUnbox(inquiry != null ? inquiry.getValue() : null);
                    // A room that is not an inquiry sets 0x1000000L, the bit that later gates
                    // reading isAvailablePin and also the pin reset step.
                    if (inquiryFlagsDirty != 0L) {
                        if (isInquiry) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    if ((dirtyFlags & 0x32000L) != 0L) {
                        dirtyFlags |= isInquiry ? 2199023255552L : 1099511627776L;
                    }
                    // An inquiry room hides chatmemberLayout with GONE. When only availablePin
                    // changed, the mask 0x32000 is clear, so the value falls back to VISIBLE, but
                    // chatmemberLayout is not written in that case.
                    if ((dirtyFlags & 0x32000L) != 0L && isInquiry) {
                        chatmemberVisibility = 8;
                    } else {
                        chatmemberVisibility = 0;
                    }
                } else {
                    chatmemberVisibility = 0;
                    isInquiry = false;
                }
                // A multi-message value of false sets 67108864L, which is 0x4000000L, the bit that
                // gates reading isGroup below; true sets 0x8000000L instead.
                long multiMessageDirty = dirtyFlags & 0x3c000L;
                if (multiMessageDirty != 0L) {
                    LiveData<Boolean> multiMessage;
                    if (chatRightMenuModel != null) {
                        multiMessage = chatRightMenuModel.isMultiMessage();
                    } else {
                        multiMessage = null;
                    }
                    updateLiveDataRegistration(15, multiMessage);
                    isMultiMessage = ViewDataBinding.safeUnbox(multiMessage != null ? multiMessage.getValue() : null);
                    if (multiMessageDirty != 0L) {
                        dirtyFlags |= isMultiMessage ? 134217728L : 67108864L;
                    }
                } else {
                    isMultiMessage = false;
                }
            } else {
                // Reached when only the header title changed; each of these defaults belongs to a
                // view whose write is skipped.
                image3Value = null;
                chatRightMenuModel = null;
                selectedMsgSaveTextValue = null;
                image4Value = null;
                items = null;
                image1Value = null;
                image2Value = null;
                notifyChange = null;
                isMultiMessage = false;
                image3IsImage = false;
                imageMessageExistVisibility = 0;
                preview1Visibility = 0;
                image1IsImage = false;
                friendLimitVisibility = 0;
                preview3Visibility = 0;
                preview4Visibility = 0;
                image4IsImage = false;
                existRoomVisibility = 0;
                preview2Visibility = 0;
                image2IsImage = false;
                friendMoreTextRes = 0;
                chatmemberVisibility = 0;
                isInquiry = false;
            }
            // RoomInfo is not a LiveData, so invite and pin state are reread only on bit 0x10000
            // or 0x20000. A change inside RoomInfo reaches the views only after setViewModel or
            // invalidateAll.
            long roomDirty = dirtyFlags & 0x30000L;
            if (roomDirty != 0L) {
                if (viewModel != null) {
                    roomInfo = viewModel.getRoomInfo();
                } else {
                    roomInfo = null;
                }
                boolean possibleInvite;
                if (roomInfo != null) {
                    possibleInvite = roomInfo.isPossibleInvite();
                    pinned = roomInfo.isPinned();
                } else {
                    possibleInvite = false;
                    pinned = false;
                }
                if (roomDirty != 0L) {
                    dirtyFlags |= possibleInvite ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0x40000000L) != 0L) {
                    dirtyFlags |= pinned ? 536870912L : 268435456L;
                }
                if ((dirtyFlags & 0x30000L) != 0L) {
                    dirtyFlags |= pinned ? 140737488355328L : 70368744177664L;
                }
                // possibleInvite gives VISIBLE and otherwise GONE; a null RoomInfo counts as false
                // and so hides the invite button.
                inviteVisibility = possibleInvite ? 0 : 8;
                // The drawable is resolved with pinBtn's context and toggles between the on and
                // off pin icons; a null RoomInfo counts as unpinned.
                pinDrawable = AppCompatResources.getDrawable(pinBtn.getContext(),
                        pinned ? R.drawable.chat_sidemenu_icon_pin_on : R.drawable.chat_sidemenu_icon_pin_off);
            } else {
                roomInfo = null;
                pinned = false;
                pinDrawable = null;
                inviteVisibility = 0;
            }
        } else {
            // No source bit is set, so every local gets its default and every view write below is
            // skipped, since each write is gated by a mask inside 0x3ffff.
            pinDrawable = null;
            image3Value = null;
            headerModelTitleValue = null;
            chatRightMenuModel = null;
            image4Value = null;
            image1Value = null;
            image2Value = null;
            selectedMsgSaveTextValue = null;
            items = null;
            notifyChange = null;
            roomInfo = null;
            isMultiMessage = false;
            image3IsImage = false;
            inviteVisibility = 0;
            existRoomVisibility = 0;
            chatmemberVisibility = 0;
            image1IsImage = false;
            preview1Visibility = 0;
            imageMessageExistVisibility = 0;
            image4IsImage = false;
            friendLimitVisibility = 0;
            image2IsImage = false;
            isInquiry = false;
            pinned = false;
            preview3Visibility = 0;
            preview4Visibility = 0;
            preview2Visibility = 0;
            friendMoreTextRes = 0;
        }
        // Message text for slot 1 is fetched only when 0x20000000000000L marked the value as an
        // image; otherwise image1Msg stays null.
        String image1Msg = (dirtyFlags & 0x20000000000000L) != 0L && image1Value != null ? image1Value.getMsg() : null;
        String image3Thumbnail;
        // The slot 3 thumbnail is read only when 0x400000000L marked the value as not an image;
        // either step from MessageInfo to MediaInfo to thumbnail may be null.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            MediaInfo mediaInfo;
            if (image3Value != null) {
                mediaInfo = image3Value.getMediaInfo();
            } else {
                mediaInfo = null;
            }
            if (mediaInfo != null) {
                image3Thumbnail = mediaInfo.getVideoThumbnail();
            } else {
                image3Thumbnail = null;
            }
        } else {
            image3Thumbnail = null;
        }
        String image4Thumbnail;
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            MediaInfo mediaInfo;
            if (image4Value != null) {
                mediaInfo = image4Value.getMediaInfo();
            } else {
                mediaInfo = null;
            }
            if (mediaInfo != null) {
                image4Thumbnail = mediaInfo.getVideoThumbnail();
            } else {
                image4Thumbnail = null;
            }
        } else {
            image4Thumbnail = null;
        }
        // image4Msg and image3Msg depend only on their isImage bits, and image2Msg on 0x200000L,
        // which was recorded in the image2 block.
        String image4Msg = (dirtyFlags & 0x80000000000L) != 0L && image4Value != null ? image4Value.getMsg() : null;
        String image3Msg = (dirtyFlags & 0x800000000L) != 0L && image3Value != null ? image3Value.getMsg() : null;
        String image2Msg = (dirtyFlags & 0x200000L) != 0L && image2Value != null ? image2Value.getMsg() : null;
        String image2Thumbnail;
        if ((dirtyFlags & 0x100000L) != 0L) {
            MediaInfo mediaInfo;
            if (image2Value != null) {
                mediaInfo = image2Value.getMediaInfo();
            } else {
                mediaInfo = null;
            }
            if (mediaInfo != null) {
                image2Thumbnail = mediaInfo.getVideoThumbnail();
            } else {
                image2Thumbnail = null;
            }
        } else {
            image2Thumbnail = null;
        }
        // isAvailablePin is observed only after the inquiry block set 0x1000000L, meaning the room
        // is not an inquiry; otherwise id 11 is not re-registered in this pass. false sets
        // 0x40000000L, which gates the pinned lookup below.
        long availablePinDirty = dirtyFlags & 0x1000000L;
        boolean isAvailablePin;
        if (availablePinDirty != 0L) {
            MutableLiveData<Boolean> availablePin;
            if (chatRightMenuModel != null) {
                availablePin = chatRightMenuModel.isAvailablePin();
            } else {
                availablePin = null;
            }
            updateLiveDataRegistration(11, availablePin);
            isAvailablePin = ViewDataBinding.safeUnbox(availablePin != null ? availablePin.getValue() : null);
            if (availablePinDirty != 0L) {
                if (isAvailablePin) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            isAvailablePin = false;
        }
        // isGroup is read only when multiMessage was false, that is when 0x4000000L is set; false
        // gives GONE and true gives VISIBLE.
        long groupDirty = dirtyFlags & 0x4000000L;
        int groupVisibility;
        if (groupDirty != 0L) {
            LiveData<Boolean> group;
            if (chatRightMenuModel != null) {
                group = chatRightMenuModel.isGroup();
            } else {
                group = null;
            }
            updateLiveDataRegistration(14, group);
            boolean isGroup = ViewDataBinding.safeUnbox(group != null ? group.getValue() : null);
            if (groupDirty != 0L) {
                dirtyFlags |= isGroup ? 549755813888L : 274877906944L;
            }
            if (!isGroup) {
                groupVisibility = 8;
            } else {
                groupVisibility = 0;
            }
        } else {
            groupVisibility = 0;
        }
        String image1Thumbnail;
        if ((dirtyFlags & 0x10000000000000L) != 0L) {
            MediaInfo mediaInfo;
            if (image1Value != null) {
                mediaInfo = image1Value.getMediaInfo();
            } else {
                mediaInfo = null;
            }
            if (mediaInfo != null) {
                image1Thumbnail = mediaInfo.getVideoThumbnail();
            } else {
                image1Thumbnail = null;
            }
        } else {
            image1Thumbnail = null;
        }
        // images show their message text, videos their thumbnail
        String image2Url = (dirtyFlags & 0x30100L) != 0L ? !image2IsImage ? image2Thumbnail : image2Msg : null;
        // Multi-message overrides group. For example, group true with multi false leaves
        // groupVisibility at 0 and mboundView2 shown, while multi true forces 8 whatever isGroup
        // holds.
        if ((dirtyFlags & 0x3c000L) != 0L) {
            if (isMultiMessage) {
                groupVisibility = 8;
            }
        } else {
            groupVisibility = 0;
        }
        // Slots 3 and 4 reuse the thumbnail variable as their final URL: an image value replaces
        // it with the message text, and a clean slot resets it to null.
        if ((dirtyFlags & 0x31000L) != 0L) {
            if (image3IsImage) {
                image3Thumbnail = image3Msg;
            }
        } else {
            image3Thumbnail = null;
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            if (image4IsImage) {
                image4Thumbnail = image4Msg;
            }
        } else {
            image4Thumbnail = null;
        }
        // For example, a present image value gives image1Msg and a present video gives
        // image1Thumbnail; an empty slot gives null by either path.
        String image1Url = (dirtyFlags & 0x30020L) != 0L ? image1IsImage ? image1Msg : image1Thumbnail : null;
        // Pinned is reread here from the view model, because the room block may not have run this
        // pass, for example when only availablePin (0x800) changed and roomInfo is still its null
        // default.
        long pinnedDirty = dirtyFlags & 0x40000000L;
        int pinVisibility;
        if (pinnedDirty != 0L) {
            if (viewModel != null) {
                roomInfo = viewModel.getRoomInfo();
            }
            if (roomInfo != null) {
                pinned = roomInfo.isPinned();
            }
            if (pinnedDirty != 0L) {
                dirtyFlags |= pinned ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x30000L) != 0L) {
                dirtyFlags |= pinned ? 140737488355328L : 70368744177664L;
            }
            // An unpinned room hides pinBtn with GONE and a pinned room shows it.
            if (!pinned) {
                pinVisibility = 8;
            } else {
                pinVisibility = 0;
            }
        } else {
            pinVisibility = 0;
        }
        // Trace for a room that is not an inquiry (0x1000000L set): availablePin false and pinned
        // false give 8; pinned true gives 0; availablePin true forces 0 here. When 0x1000000L is
        // clear, the value is also reset to 0 here.
        if ((dirtyFlags & 0x1000000L) == 0L || isAvailablePin) {
            pinVisibility = 0;
        }
        // pinBtn's visibility is written only under this mask, and an inquiry room always hides
        // the button, overriding every earlier result.
        long inquiryDirty = 0x32800L & dirtyFlags;
        if (inquiryDirty != 0L) {
            if (isInquiry) {
                pinVisibility = 8;
            }
        } else {
            pinVisibility = 0;
        }
        // Static strings are bound only on a full refresh (0x20000 alone), not on setViewModel,
        // because they depend on no variable.
        if ((0x20000L & dirtyFlags) != 0L) {
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.backgroundBtn, R.string.Message_Chat_SideMenu__btn_set_background);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.backgroundDetail, R.string.Message_Chat_SideMenu__desc_background);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.backgroundTitle, R.string.Message_Chat_SideMenu__title_background);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.chatAlramDetail, R.string.Message_Chat_SideMenu__desc_notification);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.chatAlramTitle, R.string.Message_Chat_SideMenu__title_notification);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.chatListTitle, R.string.Message_Chat_SideMenu__title_chat_members);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.chatRoomNameTitle, R.string.Message_Chat_SideMenu__title_chat_name);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.enterkeyDetail, R.string.Message_Chat_SideMenu__desc_enterkey);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.enterkeyTitle, R.string.Message_Chat_SideMenu__title_enterkey);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.leaveChatBtn, R.string.Message_Chat_SideMenu__btn_exit);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.mboundView8, R.string.Message_Chat_SideMenu__btn_invite_member);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.messageSaveDetail, R.string.Message_Chat_SideMenu__desc_message_expiration);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.messageSaveTitle, R.string.Message_Chat_SideMenu__title_message_expiration);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.messageSendDetail, R.string.Message_Chat_SideMenu__desc_export_message);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.messageSendEmailView, R.string.Message_Chat_SideMenu__btn_back_up_messages);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.messageSendTitle, R.string.Message_Chat_SideMenu__title_export_message);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.picureVideoTitle, R.string.Message_Chat_SideMenu__title_album);
            mBindingComponent.getCommonBindingComponent()
                    .setString(this.roomSettingTitle, R.string.Message_Chat_SideMenu__title_settings);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            this.backgroundLayout.setVisibility(existRoomVisibility);
            this.mboundView36.setVisibility(existRoomVisibility);
        }
        // The invite button and pin icon depend only on RoomInfo, so they are written solely under
        // the model and full-refresh bits.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.chatInviteBtn.setVisibility(inviteVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.pinBtn, pinDrawable);
        }
        // The header title goes to chatRoomName; a null title clears the text.
        if ((dirtyFlags & 0x30002L) != 0) {
            TextViewBindingAdapter.setText(this.chatRoomName, headerModelTitleValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.chatmemberLayout.setVisibility(chatmemberVisibility);
        }
        // When both are dirty in one pass, notifyChange is called on friendsListRecyclerview
        // before setItems, and each receives a LiveData holder.
        if ((dirtyFlags & 0x30400L) != 0) {
            mBindingComponent.getBaseBindAdapter().notifyChange(this.friendsListRecyclerview, notifyChange);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            mBindingComponent.getBaseBindAdapter().setItems(this.friendsListRecyclerview, items);
        }
        // mboundView10 gets its text from isFriendMore and its visibility from isFriendLimit under
        // separate masks, so each source updates only its own property.
        if ((dirtyFlags & 0x30200L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, friendMoreTextRes);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            this.mboundView10.setVisibility(friendLimitVisibility);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.mboundView11.setVisibility(imageMessageExistVisibility);
        }
        // Written whenever group or multi-message is dirty, using the value combined above.
        if ((dirtyFlags & 0x3c000L) != 0) {
            this.mboundView2.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            TextViewBindingAdapter.setText(this.messageSaveMenuTitle, selectedMsgSaveTextValue);
        }
        // Reuses the mask computed for the pin trace; the room block alone does not rewrite
        // pinBtn's visibility.
        if (inquiryDirty != 0L) {
            this.pinBtn.setVisibility(pinVisibility);
        }
        // Each preview slot receives its container visibility, then its MessageInfo through setTag
        // (null when empty), then setImage with the resolved URL, which is null for an empty slot.
        if ((dirtyFlags & 0x30020L) != 0) {
            this.preview1.setVisibility(preview1Visibility);
            mBindingComponent.getCommonBindingComponent().setTag(this.previewImg1, image1Value);
            mBindingComponent.getCommonBindingComponent()
                    .setImage(this.previewImg1, image1Url, null, 0, false, 0, 0, null, null, false);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.preview2.setVisibility(preview2Visibility);
            mBindingComponent.getCommonBindingComponent().setTag(this.previewImg2, image2Value);
            mBindingComponent.getCommonBindingComponent()
                    .setImage(this.previewImg2, image2Url, null, 0, false, 0, 0, null, null, false);
        }
        // Slot 3's URL variable is image3Thumbnail, which by now holds the message text when the
        // value is an image.
        if ((dirtyFlags & 0x31000L) != 0) {
            this.preview3.setVisibility(preview3Visibility);
            mBindingComponent.getCommonBindingComponent().setTag(this.previewImg3, image3Value);
            mBindingComponent.getCommonBindingComponent()
                    .setImage(this.previewImg3, image3Thumbnail, null, 0, false, 0, 0, null, null, false);
        }
        // Slot 4 follows the same pattern as slot 3, reusing image4Thumbnail as its URL.
        if ((dirtyFlags & 0x30001L) != 0) {
            this.preview4.setVisibility(preview4Visibility);
            mBindingComponent.getCommonBindingComponent().setTag(this.previewImg4, image4Value);
            mBindingComponent.getCommonBindingComponent()
                    .setImage(this.previewImg4, image4Thumbnail, null, 0, false, 0, 0, null, null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

/*
 * Binds one chat row that shows a sticker message to a MessageInfo, a boxed list position and a
 * ChatModel, and sends the row's clicks back to that ChatModel. Each setter stores its value, sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings later copies and clears those bits
 * under a lock, then refreshes only the view groups whose mask overlaps them. Values come mostly
 * from ChatModel queries keyed by the message and position, and are applied through
 * CommonBindingComponent adapters and plain view setters. Four included parts (profile, name,
 * resend button and direct reply) get their variables pushed to them and are executed at the end
 * of each pass.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;

/**
 * Implements both callback listener interfaces so that each listener object built in the
 * constructor can report its source id back here. The callback methods then read the current
 * fields and call the view model.
 */
public class ChatStickerRowBindingImpl extends ChatStickerRowBinding implements net.sytador.qpost.generated.callback.OnLongClickListener.Listener, net.sytador.qpost.generated.callback.OnClickListener.Listener {

    /**
     * Says which slots of the 23-entry bindings array hold included layouts rather than plain
     * views. It is filled once in the static block and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null, so mapBindings finds views only by their binding tags and never by view ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the total number of slots mapBindings fills, indices 0 through 22, and it must
        // match the count passed in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The four layout names, the slot indices 19 to 22 and the layout resources line up by
        // position. All four are included inside the view at slot 1, the ConstraintLayout held in
        // mboundView1.
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_direct_reply_view"},
            new int[] {19, 20, 21, 22},
            new int[] {net.sytador.qpost.R.layout.chat_profile_view,
                net.sytador.qpost.R.layout.chat_name_view,
                net.sytador.qpost.R.layout.chat_resend_view,
                net.sytador.qpost.R.layout.chat_direct_reply_view});
        // With no id-only views, every view this class touches must carry a binding tag in the
        // layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Shown only when viewModel.hasImageLinkSend(data, position) is true. A click on it reaches
     * goConnectLink through callback id 4.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    /**
     * Shown only when viewModel.hasImageLinkReceive(data, position) is true. A click on it reaches
     * goConnectLink through callback id 5.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Its background theme comes from viewModel.getTimeLayoutBackground(data).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Shows the reply thumbnail from getReplyMsgThumbnail, loaded with CENTER_CROP.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * The direct reply part is the only included binding that also receives the position. It is
     * not one of the three local fields handled in onFieldChange.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding mboundView22;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback28;
    /**
     * Each listener field is tied to a source id given in the constructor, and the field number
     * differs from the id, so match them by id rather than by name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * Lets mapBindings walk the inflated row once, filling the 23-slot array by binding tags and
     * include slots, then passes the array to the private constructor.
     */
    public ChatStickerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already mapped array, so each view is looked up only once per row.
     */
    private ChatStickerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, the profile, name and resend bindings that
        // onFieldChange handles as ids 0 to 2. The casts that follow fill the inherited view
        // fields, each from its binding slot.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            );
        // Fails at construction when no binding component providing CommonBindingComponent was
        // given, because executeBindings calls mBindingComponent.getCommonBindingComponent() for
        // many of its adapters.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free once the row is mapped.
        this.bubbleLayout.setTag(null);
        this.image.setTag(null);
        this.marginLayout.setTag(null);
        // Views kept only in this class are read from their slots here, and these indices must
        // agree with the layout's binding tags.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView22 = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[22];
        // Registers the included binding as a child of this row. Included bindings get no setTag
        // call because they are bindings, not views.
        setContainedBinding(this.mboundView22);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        this.notReadCnt.setTag(null);
        setContainedBinding(this.profile);
        this.replyIcon.setTag(null);
        this.replyTargetInfo.setTag(null);
        setContainedBinding(this.resendBtn);
        this.sendImageFailText.setTag(null);
        this.targerProfile.setTag(null);
        this.targetContentIcon.setTag(null);
        this.targetContentImg.setTag(null);
        this.targetMsg.setTag(null);
        this.targetProfileName.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so the row's binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback28 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 2);
        // Source ids: 1 is the bubbleLayout click, 2 the bubbleLayout long click, 3 the
        // replyTargetInfo click, 4 the mboundView13 click and 5 the mboundView14 click. The
        // callback methods switch on these same ids.
        mCallback30 = new net.sytador.qpost.generated.callback.OnClickListener(this, 3);
        mCallback32 = new net.sytador.qpost.generated.callback.OnClickListener(this, 4);
        mCallback31 = new net.sytador.qpost.generated.callback.OnClickListener(this, 5);
        mCallback29 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first bind.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, which every mask tested in executeBindings includes, so one call
     * refreshes every view group. Assigning instead of OR-ing replaces any pending bits, and
     * nothing is lost because 0x40 alone selects every group. The four included bindings are
     * invalidated too, so their own views refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this row or any of the four included bindings still has dirty bits.
     * Its own flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profile.hasPendingBindings()) {
            return true;
        }
        if (name.hasPendingBindings()) {
            return true;
        }
        if (resendBtn.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter: 6 goes to setData, 21 to setPosition and 27 to
     * setViewModel. Any other id changes nothing and returns false, so a caller can tell the
     * variable does not belong to this layout. A non-null value of the wrong type fails with
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setData((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, in which case executeBindings reads isReceive as false and the reply info as
     * null. Bit 0x8 selects the groups masked 0x78, 0x48 and 0x68, but not the padding group 0x70.
     */
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 6 changed. requestRebind then schedules
        // executeBindings instead of running it now, so several setters in a row lead to one pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches the masks 0x78, 0x70 and 0x50, but not 0x48 or 0x68. A new position
     * therefore refreshes the link icons, chat name, profile, paddings, bubble background and the
     * reply part's position, while message-only values stay as they were.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x20 matches 0x78, 0x68, 0x70 and 0x60, so a new view model recomputes nearly every
     * value. Only the groups masked 0x48 and 0x50 are skipped.
     */
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Passes the owner to all four included bindings so they observe data under the same lifecycle
     * as this row.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each case returns true only when it set a dirty bit, which tells the caller a rebind is
     * needed. Local ids other than 0 to 2 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((net.sytador.qpost.databinding.ChatProfileViewBinding) object, fieldId);
            case 1 :
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
            case 2 :
                return onChangeResendBtn((net.sytador.qpost.databinding.ChatResendViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole profile binding changed, so bit 0x1 is set. Any other field
     * id returns false without marking anything.
     */
    private boolean onChangeProfile(net.sytador.qpost.databinding.ChatProfileViewBinding Profile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onChangeProfile, with bit 0x2 for the name binding.
     */
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onChangeProfile, with bit 0x4 for the resend binding.
     */
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in three stages: copy and clear the dirty bits under the lock, compute each value
     * whose inputs changed, then apply each group whose mask overlaps the copied bits. Bits above
     * 0x40 are OR-ed into the local copy only, recording which side of each condition was taken,
     * and mDirtyFlags never sees them. For example, after only setPosition the copy is 0x10, so
     * the groups 0x78, 0x70 and 0x50 run while 0x48, 0x68 and 0x60 are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock means a setter that runs while views are being updated sets a
        // fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass uses one consistent set of
        // values even if a setter runs on another thread.
        net.sytador.qpost.message.data.MessageInfo data = mData;
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // Every computed value starts at a default of null, false, 0 or 0.0f. With a null view
        // model those defaults stand, so every visibility below becomes GONE, every text stays
        // null and bubbleLayout's bias becomes 1.
        java.lang.String viewModelGetProfileUrlDataPosition = null;
        boolean viewModelIsMessageGapShowBubble = false;
        int viewModelGetSubTextColorThemeData = 0;
        java.lang.String viewModelGetProfileUrlReplyInfo = null;
        float replyTargetInfoPaddingStart = 0;
        int viewModelGetBubblePosition = 0;
        int hasImageLinkReceiveVisibility = 0;
        float messageLayoutPaddingBottom = 0;
        int hasImageLinkSendVisibility = 0;
        int viewModelGetTimeLayoutBackgroundData = 0;
        int viewModelGetReplyTextColorThemeData = 0;
        int viewModelGetDirectionData = 0;
        java.lang.String viewModelGetNotReadMsgCountData = null;
        java.lang.String viewModelGetReplyMsgThumbnailReplyInfo = null;
        java.lang.String viewModelGetChatNameDataPosition = null;
        boolean viewModelIsProfileVisibleDataPosition = false;
        float mboundView1PaddingTop = 0;
        net.sytador.qpost.message.data.ReplyInfo dataReplyInfo = null;
        int replyVisibility = 0;
        int sendFailVisibility = 0;
        int bubbleLayoutHorizontalBias = 0;
        int replyContentsVideoVisibility = 0;
        java.lang.String viewModelGetReplyTargetProfileNameData = null;
        java.lang.String viewModelGetTimeData = null;
        float targetMsgPaddingEnd = 0;
        int viewModelGetReplyIconData = 0;
        float replyTargetInfoPaddingEnd = 0;
        int replyThumbnailVisibility = 0;
        float marginLayoutPaddingEnd = 0;
        float dataIsReceiveHorizontalBias = 0;

        // 0x78 covers data, position, view model and the full-rebind bit. When none of them
        // changed, every apply group is skipped and only the included bindings are executed.
        if ((dirtyFlags & 0x78L) != 0) {


            // The receive side here comes from data.isReceive() itself, not from the view model,
            // and stays false when data is null. A received message gets a bias of 0.0, placing
            // the image and reply block at the start edge, and a sent one gets 1.0, placing them
            // at the end edge.
            if ((dirtyFlags & 0x48L) != 0) {
                boolean dataIsReceive = false;

                    if (data != null) {
                        // read data.isReceive()
                        dataIsReceive = data.isReceive();
                    }
                if((dirtyFlags & 0x48L) != 0) {
                    if(dataIsReceive) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read !data.isReceive() ? 1.0f : 0.0f
                    dataIsReceiveHorizontalBias = ((dataIsReceive) ? (0.0f) : (1.0f));
            }
            // stays hidden unless viewModel.hasImageLinkSend(data, position)
            hasImageLinkSendVisibility = android.view.View.GONE;
            // Every view-model query in this group is keyed by the message alone and receives data
            // even when it is null.
            if ((dirtyFlags & 0x68L) != 0) {
                boolean viewModelIsReplyVisibleData = false;
                boolean viewModelIsSendFailData = false;
                boolean viewModelIsReceiveData = false;
                boolean viewModelIsReplyContentsVideoReplyInfo = false;

                    // Reply info stays null when data is null, and it is passed to the view model
                    // as is.
                    if (data != null) {
                        // read data.getReplyInfo()
                        dataReplyInfo = data.getReplyInfo();
                    }
                if (viewModel != null) {
                    // read viewModel.getReplyIcon(data)
                    viewModelGetReplyIconData = viewModel.getReplyIcon(data);
                    // read viewModel.getTimeLayoutBackground(data)
                    viewModelGetTimeLayoutBackgroundData = viewModel.getTimeLayoutBackground(data);
                    // read viewModel.isReplyVisible(data)
                    viewModelIsReplyVisibleData = viewModel.isReplyVisible(data);
                    // read viewModel.getReplyTextColorTheme(data)
                    viewModelGetReplyTextColorThemeData = viewModel.getReplyTextColorTheme(data);
                    // read viewModel.getDirection(data)
                    viewModelGetDirectionData = viewModel.getDirection(data);
                    // read viewModel.isSendFail(data)
                    viewModelIsSendFailData = viewModel.isSendFail(data);
                    // read viewModel.getReplyTargetProfileName(data)
                    viewModelGetReplyTargetProfileNameData = viewModel.getReplyTargetProfileName(data);
                    // read viewModel.isReceive(data)
                    viewModelIsReceiveData = viewModel.isReceive(data);
                    // read viewModel.getTime(data)
                    viewModelGetTimeData = viewModel.getTime(data);
                    // read viewModel.getNotReadMsgCount(data)
                    viewModelGetNotReadMsgCountData = viewModel.getNotReadMsgCount(data);
                    // read viewModel.getSubTextColorTheme(data)
                    viewModelGetSubTextColorThemeData = viewModel.getSubTextColorTheme(data);
                }


                    // These branches only mark bits in the local copy; the values the views use
                    // are computed by the ternaries further down.
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIsReplyVisibleData) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIsSendFailData) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                    // This one receive check, from viewModel.isReceive(data), drives five layout
                    // values below: both reply-block paddings, targetMsg's end padding,
                    // marginLayout's end padding and the bubble's bias.
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIsReceiveData) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                // Runs after dataReplyInfo was read above, so these reply queries see the same
                // reply info the views will show.
                if (viewModel != null) {
                    // read viewModel.isReplyContentsVideo(data.getReplyInfo())
                    viewModelIsReplyContentsVideoReplyInfo = viewModel.isReplyContentsVideo(dataReplyInfo);
                    // read viewModel.getReplyMsgThumbnail(data.getReplyInfo())
                    viewModelGetReplyMsgThumbnailReplyInfo = viewModel.getReplyMsgThumbnail(dataReplyInfo);
                    // read viewModel.getProfileUrl(data.getReplyInfo())
                    viewModelGetProfileUrlReplyInfo = viewModel.getProfileUrl(dataReplyInfo);
                }

                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIsReplyContentsVideoReplyInfo) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }


                    // read viewModel.isReplyVisible(data) ? View.VISIBLE : View.GONE
                    replyVisibility = ((viewModelIsReplyVisibleData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isSendFail(data) ? View.VISIBLE : View.GONE
                    sendFailVisibility = ((viewModelIsSendFailData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isReceive(data) ? R.dimen.bubble_end_padding : R.dimen.bubble_start_padding
                    replyTargetInfoPaddingEnd = ((viewModelIsReceiveData) ? (replyTargetInfo.getResources().getDimension(R.dimen.bubble_end_padding)) : (replyTargetInfo.getResources().getDimension(R.dimen.bubble_start_padding)));
                    // read viewModel.isReceive(data) ? R.dimen.bubble_end_padding : R.dimen.bubble_start_padding
                    targetMsgPaddingEnd = ((viewModelIsReceiveData) ? (targetMsg.getResources().getDimension(R.dimen.bubble_end_padding)) : (targetMsg.getResources().getDimension(R.dimen.bubble_start_padding)));
                    // read viewModel.isReceive(data) ? R.dimen.message_button_margin : R.dimen.bubble_message_gap
                    marginLayoutPaddingEnd = ((viewModelIsReceiveData) ? (marginLayout.getResources().getDimension(R.dimen.message_button_margin)) : (marginLayout.getResources().getDimension(R.dimen.bubble_message_gap)));
                    // read viewModel.isReceive(data) ? 0 : 1
                    bubbleLayoutHorizontalBias = ((viewModelIsReceiveData) ? (0) : (1));
                    // read viewModel.isReceive(data) ? R.dimen.bubble_start_padding : R.dimen.margin_none
                    replyTargetInfoPaddingStart = replyTargetInfo.getResources().getDimension(viewModelIsReceiveData ? R.dimen.bubble_start_padding : R.dimen.margin_none);
                    // read viewModel.isReplyContentsVideo(data.getReplyInfo()) ? View.VISIBLE : View.GONE
                    replyContentsVideoVisibility = ((viewModelIsReplyContentsVideoReplyInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // The thumbnail view is shown only when the view model returns a non-null
                // thumbnail.
                boolean replyMsgThumbnailNotNull = (viewModelGetReplyMsgThumbnailReplyInfo) != (null);

                    if((dirtyFlags & 0x68L) != 0) {
                        if(replyMsgThumbnailNotNull) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read viewModel.getReplyMsgThumbnail(data.getReplyInfo()) != null ? View.VISIBLE : View.GONE
                    replyThumbnailVisibility = ((replyMsgThumbnailNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read ViewDataBinding.safeUnbox(position)
                int safeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
                // A null position is unboxed to 0 by safeUnbox, so a row without a position
                // queries the view model as position 0. These position queries run whenever any of
                // data, position or view model changed.
                boolean viewModelHasImageLinkReceive = false;
                boolean viewModelHasImageLinkSend = false;
                if (viewModel != null) {
                    // read viewModel.hasImageLinkReceive(data, position)
                    viewModelHasImageLinkReceive = viewModel.hasImageLinkReceive(data, safeUnboxPosition);
                    // read viewModel.getChatName(data, position)
                    viewModelGetChatNameDataPosition = viewModel.getChatName(data, safeUnboxPosition);
                    // read viewModel.hasImageLinkSend(data, position)
                    viewModelHasImageLinkSend = viewModel.hasImageLinkSend(data, safeUnboxPosition);
                    // read viewModel.isProfileVisible(data, position)
                    viewModelIsProfileVisibleDataPosition = viewModel.isProfileVisible(data, safeUnboxPosition);
                    // read viewModel.getProfileUrl(data, position)
                    viewModelGetProfileUrlDataPosition = viewModel.getProfileUrl(data, safeUnboxPosition);
                }

                if((dirtyFlags & 0x78L) != 0) {
                    if(viewModelHasImageLinkReceive) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x78L) != 0) {
                    if(viewModelHasImageLinkSend) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                // read viewModel.hasImageLinkReceive(data, position) ? View.VISIBLE : View.GONE
                hasImageLinkReceiveVisibility = ((viewModelHasImageLinkReceive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The send-link icon starts as GONE above and only turns VISIBLE here. The receive
                // icon reaches the same result through a ternary.
                if (viewModelHasImageLinkSend) {
                    hasImageLinkSendVisibility = android.view.View.VISIBLE;
                }
            // 0x70 covers position, view model and the full-rebind bit, so a data change alone
            // does not touch bubble shape or vertical padding. This group reuses safeUnboxPosition
            // from above.
            if ((dirtyFlags & 0x70L) != 0) {
                boolean viewModelIsLastPostion = false;

                    if (viewModel != null) {
                        // read viewModel.getBubble(position)
                        viewModelGetBubblePosition = viewModel.getBubble(safeUnboxPosition);
                        // read viewModel.isLastPostion(position)
                        viewModelIsLastPostion = viewModel.isLastPostion(safeUnboxPosition);
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsLastPostion) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // isMessageGapShow takes the value getBubble returned, so it must run after
                    // getBubble. With a null view model both stay at 0 or false, and the top
                    // padding falls back to message_no_margin.
                    if (viewModel != null) {
                        // read viewModel.isMessageGapShow(viewModel.getBubble(position))
                        viewModelIsMessageGapShowBubble = viewModel.isMessageGapShow(viewModelGetBubblePosition);
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsMessageGapShowBubble) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isLastPostion(position) ? R.dimen.bubble_message_gap : R.dimen.message_no_margin
                    messageLayoutPaddingBottom = ((viewModelIsLastPostion) ? (messageLayout.getResources().getDimension(R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(R.dimen.message_no_margin)));
                    // read viewModel.isMessageGapShow(viewModel.getBubble(position)) ? R.dimen.bubble_message_gap : R.dimen.message_no_margin
                    mboundView1PaddingTop = ((viewModelIsMessageGapShowBubble) ? (mboundView1.getResources().getDimension(R.dimen.bubble_message_gap)) : (mboundView1.getResources().getDimension(R.dimen.message_no_margin)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, bubbleLayoutHorizontalBias);
            // For a received message (isReceive true), marginLayout's end padding is
            // message_button_margin and the reply block gets bubble_start_padding at its start and
            // bubble_end_padding at its end. For a sent message these become bubble_message_gap,
            // margin_none and bubble_start_padding.
            ViewBindingAdapter.setPaddingEnd(this.marginLayout, marginLayoutPaddingEnd);
            mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.mboundView16, viewModelGetTimeLayoutBackgroundData);
            mBindingComponent.getCommonBindingComponent().setImage(this.mboundView8, viewModelGetReplyMsgThumbnailReplyInfo, ImageView.ScaleType.CENTER_CROP, 0, false, 0, 0, null, null, false);
            // The int from getDirection is used directly as messageLayout's gravity.
            this.messageLayout.setGravity(viewModelGetDirectionData);
            mBindingComponent.getCommonBindingComponent().setString(this.notReadCnt, viewModelGetNotReadMsgCountData);
            mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.notReadCnt, viewModelGetSubTextColorThemeData);
            mBindingComponent.getCommonBindingComponent().setResourceImage(this.replyIcon, viewModelGetReplyIconData);
            this.replyIcon.setVisibility(replyVisibility);
            ViewBindingAdapter.setPaddingStart(this.replyTargetInfo, replyTargetInfoPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.replyTargetInfo, replyTargetInfoPaddingEnd);
            this.replyTargetInfo.setVisibility(replyVisibility);
            this.sendImageFailText.setVisibility(sendFailVisibility);
            mBindingComponent.getCommonBindingComponent().setImage(this.targerProfile, viewModelGetProfileUrlReplyInfo, null, 0, false, 0, 0, null, null, false);
            this.targetContentIcon.setVisibility(replyContentsVideoVisibility);
            this.targetContentImg.setVisibility(replyThumbnailVisibility);
            ViewBindingAdapter.setPaddingEnd(this.targetMsg, targetMsgPaddingEnd);
            mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.targetMsg, viewModelGetReplyTextColorThemeData);
            TextViewBindingAdapter.setText(this.targetProfileName, viewModelGetReplyTargetProfileNameData);
            mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.targetProfileName, viewModelGetReplyTextColorThemeData);
            mBindingComponent.getCommonBindingComponent().setString(this.time, viewModelGetTimeData);
        }
        // The only mask is 0x40, so listeners and the fixed failure text are set once after
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.bubbleLayout.setOnClickListener(mCallback29);
            this.bubbleLayout.setOnLongClickListener(mCallback28);
            this.mboundView13.setOnClickListener(mCallback32);
            this.mboundView14.setOnClickListener(mCallback31);
            this.replyTargetInfo.setOnClickListener(mCallback30);
            // The failure text is a fixed string resource passed by id and does not depend on
            // data.
            mBindingComponent.getCommonBindingComponent().setString(this.sendImageFailText, R.string.sticker_shop_dialog_main_text_fail);
        }
        // Whenever this group runs, dataReplyInfo and the data bias are already filled, because
        // every bit of 0x48 is also in 0x68. Data, possibly null, goes to the image adapter and to
        // all four included bindings.
        if ((dirtyFlags & 0x48L) != 0) {
            // api target 1

            mBindingComponent.getCommonBindingComponent().chatMessage(this.image, data);
            // The same data-based bias is applied to both the image and replyTargetInfo, so both
            // sit on one side for a given message.
            mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.image, dataIsReceiveHorizontalBias);
            this.mboundView22.setMessageInfo(data);
            this.name.setMessageInfo(data);
            this.profile.setMessageInfo(data);
            mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.replyTargetInfo, dataIsReceiveHorizontalBias);
            this.resendBtn.setMessageInfo(data);
            mBindingComponent.getCommonBindingComponent().replyMessage(this.targetMsg, dataReplyInfo);
        }
        // When this group runs, the value from getBubble(position) becomes the background theme of
        // the reply block. A message at the last position gets bubble_message_gap as its bottom
        // padding.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            ViewBindingAdapter.setPaddingTop(this.mboundView1, mboundView1PaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutPaddingBottom);
            mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.replyTargetInfo, viewModelGetBubblePosition);
        }
        // The view model reaches the included parts only when it changed or on a full rebind.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            this.mboundView22.setViewModel(viewModel);
            this.name.setViewModel(viewModel);
            this.profile.setViewModel(viewModel);
            this.resendBtn.setViewModel(viewModel);
        }
        // Only the direct reply part receives the position, and it gets the boxed value, which may
        // be null.
        if ((dirtyFlags & 0x50L) != 0) {
            // api target 1

            this.mboundView22.setPosition(position);
        }
        // These values come from the unconditional part of the 0x78 block, so they are current
        // whenever any of data, position or view model changed.
        if ((dirtyFlags & 0x78L) != 0) {
            // api target 1

            this.mboundView13.setVisibility(hasImageLinkSendVisibility);
            this.mboundView14.setVisibility(hasImageLinkReceiveVisibility);
            this.name.setNameStr(viewModelGetChatNameDataPosition);
            this.profile.setProfileVisible(viewModelIsProfileVisibleDataPosition);
            this.profile.setProfileUrl(viewModelGetProfileUrlDataPosition);
        }
        // The included bindings run after this row pushed its values to them, so they bind with
        // the new message, view model and position in the same pass.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView22);
    }
    // Listener Stub Implementations
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one long-click listener exists, id 2 on bubbleLayout, so sourceId is not checked.
        // Returning false with no view model leaves the long press unconsumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The view model's result decides whether the long press is consumed.
            return viewModel.onMessageLongClick(data);
        }
        return false;
    }
    /**
     * Each case reads the fields into locals, then calls the view model only when it is set, so a
     * click with a null view model does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                net.sytador.qpost.message.data.MessageInfo data = mData;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                dataJavaLangObjectNull = (data) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (dataJavaLangObjectNull) {

                        // Id 3 also needs data because it reads data.getReplyInfo(), but the reply
                        // info it passes on may itself be null.
                        viewModel.replyMsgSearch(data.getReplyInfo());
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // data
                net.sytador.qpost.message.data.MessageInfo data = mData;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Ids 4 and 5 make the same call, goConnectLink with the root view's context
                    // and the current data, which may be null.
                    viewModel.goConnectLink(getRoot().getContext(), data);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                // data
                net.sytador.qpost.message.data.MessageInfo data = mData;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.goConnectLink(getRoot().getContext(), data);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // data
                net.sytador.qpost.message.data.MessageInfo data = mData;
                // position
                java.lang.Integer position = mPosition;
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Passes the clicked view and the boxed position as stored, so position can
                    // arrive as null here, unlike in executeBindings, which unboxes it to 0.
                    viewModel.goDetailPage(callbackArg_0, data, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): name
        flag 2 (0x4L): resendBtn
        flag 3 (0x8L): data
        flag 4 (0x10L): position
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}

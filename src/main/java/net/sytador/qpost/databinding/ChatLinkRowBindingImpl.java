/*
 * Binds one chat row that shows a link message. The row is a bubble with an image, a main text and
 * a sub text, and it contains four nested layouts (profile, name, resend and state) that are bound
 * as child bindings. The data, position and view-model setters each store their value, set one
 * dirty bit and request a rebind. executeBindings takes and clears those bits under the lock,
 * recomputes only the values whose inputs changed by asking the ChatModel, and then pushes them to
 * the views and the child bindings. Clicks and long clicks on the bubble are sent back to the view
 * model with the current data and position.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Dirty bits used by the setters: 0x1 profile, 0x2 name, 0x4 resend button, 0x8 data, 0x10
 * position, 0x20 view model and 0x40 full invalidation. executeBindings tests combinations of
 * these bits, so a single setter call reruns only the blocks whose mask contains its bit.
 */
public class ChatLinkRowBindingImpl extends ChatLinkRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener, net.sytador.qpost.generated.callback.OnLongClickListener.Listener {

    /**
     * The view tree maps into 13 slots. The container at slot 1 holds the four nested layouts,
     * which fill slots 7 to 10.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_state_view"},
            new int[] {7, 8, 9, 10},
            new int[] {net.sytador.qpost.R.layout.chat_profile_view, net.sytador.qpost.R.layout.chat_name_view, net.sytador.qpost.R.layout.chat_resend_view, net.sytador.qpost.R.layout.chat_state_view});
        // content_layout and image_layout are located by id only, in slots 11 and 12, and are
        // never rebound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.content_layout, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.image_layout, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * State-view child binding from slot 10. It is kept private but is invalidated, executed and
     * given the lifecycle owner together with the exposed children.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @Nullable
    private final android.view.View.OnLongClickListener longClickCallback;

    /**
     * mapBindings walks the root view and fills the 13-slot array that the private constructor
     * unpacks.
     */
    public ChatLinkRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChatLinkRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three observed children (profile, name, resend)
        // handled in onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[8]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[7]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // executeBindings calls getCommonBindingComponent on every pass, so a component that
        // provides CommonBindingComponent must be present from construction.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Tags that marked views for mapping are cleared once the views have been captured in
        // fields.
        this.bubbleLayout.setTag(null);
        this.bubbleTopMargin.setTag(null);
        this.content.setTag(null);
        this.image.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[10];
        // Registering a child links it to this binding so that its changes can be reported through
        // onFieldChange.
        setContainedBinding(this.mboundView11);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        setContainedBinding(this.profile);
        setContainedBinding(this.resendBtn);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        this.longClickCallback = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 2);
        // Sets only the 0x40 bit, which every block in executeBindings tests. The first pass
        // therefore binds everything, including the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because 0x40 alone selects every
                // block that any other bit would select.
                mDirtyFlags = 0x40L;
        }
        // Children are fully invalidated as well, so their next execution, run from
        // executeBindings, rebinds all of their own values.
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this row or in any of the four children counts as pending.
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 21 and 27 route to data, position and view model. Any other id returns false and
        // changes nothing.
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

    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: setData alone sets 0x8, which matches masks 0x78, 0x68 and 0x48. The name,
            // profile and content blocks rerun, but the bubble type and top and bottom paddings
            // are not recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reacts only to a change of every field (BR._all) on a child and records it in bit 0x1, 0x2
     * or 0x4. A true result tells the base class the change was handled.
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
    private boolean onChangeProfile(net.sytador.qpost.databinding.ChatProfileViewBinding Profile, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. A setter that runs while this pass executes
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound variable is read once, so the whole pass uses one consistent snapshot.
        net.sytador.qpost.message.data.MessageInfo data = mData;
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        int positionInt = 0;
        java.lang.String chatRowNameStr = null;
        boolean chatRowProfilePosDataChatRowProfileVisible = false;
        java.lang.String chatRowProfileUrl = null;
        int profileInfoVisibilityVISIBLEViewVISIBLE = 0;
        int chatRowBubbleTypePosDataBubbleTypeInt = 0;
        boolean dataIsLastPosition = false;
        boolean viewModelIsMessageGapShowChatRowBubbleTypePosDataBubbleTypeInt = false;
        float bubbleBottomPadding = 0;
        float bubbleTopPadding = 0;
        java.lang.String chatRowContentsMainText = null;
        java.lang.String chatRowContentsSubText = null;
        int chatRowDirection = 0;
        boolean chatRowWriter = false;
        java.lang.String chatRowImage = null;
        float bubbleStartPadding = 0;
        float bubbleEndPadding = 0;
        int viewModelMaxMessageWidthForMultiViewModelGetMaxMessageWidthForSmall = 0;
        int viewModelMaxMessgeHeightViewModelGetMaxMessageHeight = 0;

        // 0x78 covers data, position, view model and full invalidation, which are all the inputs
        // to the name and profile values.
        if ((dirtyFlags & 0x78L) != 0) {

                // a null position is read as 0
                positionInt = safeUnbox(position);

                // With no view model the defaults stay in place: a null name, an empty profile URL
                // and a hidden profile, so the top-margin view becomes GONE.
                if (viewModel != null) {
                    // read chatRowName
                    chatRowNameStr = viewModel.getChatName(data, positionInt);
                    // read chatRowProfileVisible
                    chatRowProfilePosDataChatRowProfileVisible = viewModel.isProfileVisible(data, positionInt);
                    // read chatRowProfileUrl
                    chatRowProfileUrl = viewModel.getProfileUrl(data, positionInt);
                }


                if((dirtyFlags & 0x78L) != 0) {
                    if(chatRowProfilePosDataChatRowProfileVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read chatRowProfileVisible ? View.VISIBLE : View.GONE
                    profileInfoVisibilityVISIBLEViewVISIBLE = ((chatRowProfilePosDataChatRowProfileVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x70 covers position, view model and full invalidation. Bubble type and last-position
        // state depend only on the position, not on the data.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read chatRowBubbleType
                    chatRowBubbleTypePosDataBubbleTypeInt = viewModel.getBubble(positionInt);
                    // read chatRowPosDataIsLastPosition
                    dataIsLastPosition = viewModel.isLastPostion(positionInt);
                }
                if((dirtyFlags & 0x70L) != 0) {
                    if(dataIsLastPosition) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // The gap check takes the bubble type read just above, so it must come after
                // getBubble. If the view model is null, the type stays 0 and the gap is false.
                if (viewModel != null) {
                    // read viewModel.isMessageGapShow(chatRowBubbleTypePosDataBubbleTypeInt)
                    viewModelIsMessageGapShowChatRowBubbleTypePosDataBubbleTypeInt = viewModel.isMessageGapShow(chatRowBubbleTypePosDataBubbleTypeInt);
                }
                // The top padding is bubble_message_gap when the gap is shown and
                // message_no_margin otherwise. The bottom padding follows the same rule, driven by
                // whether this is the last position.
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsMessageGapShowChatRowBubbleTypePosDataBubbleTypeInt) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read dataIsLastPosition ? @dimen/bubble_message_gap : @dimen/message_no_margin
                    bubbleBottomPadding = dataIsLastPosition ? messageLayout.getResources().getDimension(R.dimen.bubble_message_gap) : messageLayout.getResources().getDimension(R.dimen.message_no_margin);
                    // read viewModelIsMessageGapShowChatRowBubbleTypePosDataBubbleTypeInt ? @dimen/bubble_message_gap : @dimen/message_no_margin
                    bubbleTopPadding = viewModelIsMessageGapShowChatRowBubbleTypePosDataBubbleTypeInt ? mboundView1.getResources().getDimension(R.dimen.bubble_message_gap) : mboundView1.getResources().getDimension(R.dimen.message_no_margin);
        }

        // 0x68 covers data, view model and full invalidation, the inputs to text, direction, image
        // and writer side.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read chatRowContentsMainText
                    chatRowContentsMainText = viewModel.getContentsMainText(data);
                    // read chatRowContentsSubText
                    chatRowContentsSubText = viewModel.getContentsBtnText(data);
                    // read chatRowDirection
                    chatRowDirection = viewModel.getDirection(data);
                    // read chatRowWriter
                    chatRowWriter = viewModel.isReceive(data);
                    // read chatRowImage
                    chatRowImage = viewModel.getImage(data);
                }
                // Padding is mirrored by side. When isReceive is true, start is
                // bubble_start_padding and end is bubble_end_padding; when it is false, start is
                // bubble_end_padding_for_link and end is bubble_start_padding_for_link.
                if((dirtyFlags & 0x68L) != 0) {
                    if(chatRowWriter) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read chatRowWriter ? @dimen/bubble_end_padding : @dimen/bubble_start_padding_for_link
                    bubbleEndPadding = chatRowWriter ? bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding) : bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding_for_link);
                    // read chatRowWriter ? @dimen/bubble_start_padding : @dimen/bubble_end_padding_for_link
                    bubbleStartPadding = chatRowWriter ? bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding) : bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding_for_link);
        }
        // Size limits come only from the view model, so they are refreshed only when it changes or
        // on full invalidation. With a null view model they stay 0.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMaxMessageWidthForSmall()
                    viewModelMaxMessageWidthForMultiViewModelGetMaxMessageWidthForSmall = viewModel.getMaxMessageWidthForSmall();
                    // read viewModel.getMaxMessageHeight()
                    viewModelMaxMessgeHeightViewModelGetMaxMessageHeight = viewModel.getMaxMessageHeight();
                }
        }

        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // The bubble background is chosen from the bubble type, which is 0 when there is no
            // view model.
            this.mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, chatRowBubbleTypePosDataBubbleTypeInt);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, bubbleTopPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, bubbleBottomPadding);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubbleStartPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubbleEndPadding);
            this.mBindingComponent.getCommonBindingComponent().setString(this.content, chatRowContentsMainText);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.image, chatRowImage, null, 0, false, 0, 0, null, null, false);
            // The direction value from the view model is applied directly as the gravity of the
            // message layout.
            this.messageLayout.setGravity(chatRowDirection);
            this.mBindingComponent.getCommonBindingComponent().setString(this.title, chatRowContentsSubText);
        }
        // Bit 0x40 is set only by invalidateAll, so the listeners are attached after construction
        // or an explicit full invalidation, not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.bubbleLayout.setOnClickListener(clickCallback);
            this.bubbleLayout.setOnLongClickListener(longClickCallback);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // The spacer above the bubble is shown only when the profile is visible and is
            // otherwise GONE.
            this.bubbleTopMargin.setVisibility(profileInfoVisibilityVISIBLEViewVISIBLE);
            this.name.setNameStr(chatRowNameStr);
            this.profile.setProfileVisible(chatRowProfilePosDataChatRowProfileVisible);
            this.profile.setProfileUrl(chatRowProfileUrl);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // One width limit is shared: it caps the content and title widths and is passed as
            // both width arguments of the image size call, with the message height limit between
            // them.
            this.content.setMaxWidth(viewModelMaxMessageWidthForMultiViewModelGetMaxMessageWidthForSmall);
            this.mBindingComponent.getCommonBindingComponent().setLayoutSizeForChat(this.image, viewModelMaxMessageWidthForMultiViewModelGetMaxMessageWidthForSmall, viewModelMaxMessgeHeightViewModelGetMaxMessageHeight, viewModelMaxMessageWidthForMultiViewModelGetMaxMessageWidthForSmall);
            // Children receive the view model and data here and then rebind in the
            // executeBindingsOn calls at the end of this pass.
            this.mboundView11.setViewModel(viewModel);
            this.name.setViewModel(viewModel);
            this.profile.setViewModel(viewModel);
            this.resendBtn.setViewModel(viewModel);
            this.title.setMaxWidth(viewModelMaxMessageWidthForMultiViewModelGetMaxMessageWidthForSmall);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView11.setMessageInfo(data);
            this.name.setMessageInfo(data);
            this.profile.setMessageInfo(data);
            this.resendBtn.setMessageInfo(data);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Of the four children, only the state view receives the position.
            this.mboundView11.setPosition(position);
        }
        // Children execute after their inputs have been pushed, so they bind the values set in
        // this same pass.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;



        // Without a view model the click does nothing. Otherwise the view model receives the
        // clicked view, the current data and the position, which may be null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.goDetailPage(callbackArg_0, data, position);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel.onMessageLongClick(data)
        boolean viewModelOnMessageLongClickDataCallbackArg_0 = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the long click reports false (not consumed). Otherwise the view
        // model's own result is returned.
        if (viewModelJavaLangObjectNull) {


            viewModelOnMessageLongClickDataCallbackArg_0 = viewModel.onMessageLongClick(data);
            return viewModelOnMessageLongClickDataCallbackArg_0;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

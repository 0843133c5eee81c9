/*
 * Binds one voice-message chat row. It takes a position, a MessageInfo and a ChatModel, records
 * each change as a bit in mDirtyFlags, and on the next rebind pass executeBindings asks the
 * ChatModel for the bubble background, paddings, gravity, icons and text and writes them to the
 * row's views. The same inputs are also pushed into five included sub-bindings (profile, name,
 * resend button, state, direct reply), and their pending bindings run right after this binding's
 * own work. Clicks and long clicks on the bubble go through two callback listeners to the model's
 * playVoice and onMessageLongClick. Every setter requests a rebind, so views change only after
 * that pass runs.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ChatVoiceRowBindingImpl extends ChatVoiceRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener, net.sytador.qpost.generated.callback.OnLongClickListener.Listener {

    /**
     * Describes five layouts included inside the view at binding slot 1 (the content
     * ConstraintLayout), placed in slots 6 through 10 of the binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the slot count given to mapBindings in the public constructor: slots 0 to
        // 5 are plain views and 6 to 10 are the included layouts listed here.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_state_view", "chat_direct_reply_view"},
                new int[]{6, 7, 8, 9, 10},
                new int[]{R.layout.chat_profile_view, R.layout.chat_name_view, R.layout.chat_resend_view, R.layout.chat_state_view, R.layout.chat_direct_reply_view});
        // No view is mapped by id, so every slot is filled from the layout or the includes above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Included bindings held only by this class; the constructor registers each one as a contained
     * binding.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding stateView;
    @NonNull
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding directReplyView;
    /**
     * Voice resource image; its end padding and drawable are set in the data-dependent block of
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView resourceImageView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Both listeners are created once in the constructor with source ids 1 and 2. They are
     * attached to the bubble only when the 0x40 bit is set, which happens after invalidateAll.
     */
    @Nullable
    private final android.view.View.OnLongClickListener longClickCallback;

    /**
     * Maps the inflated root into an 11-slot array and hands it to the private constructor.
     */
    public ChatVoiceRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatVoiceRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: profile, name and resendBtn are watched as local fields
        // 0, 1 and 2 (see onFieldChange). The state and direct-reply bindings are not watched this
        // way.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[7]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[6]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent() for the background,
        // bias, images and text, so a binding component must be present before any rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.bubbleLayout.setTag(null);
        this.icon.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.stateView = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[9];
        // Registers this binding as the container of the included one, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.stateView);
        this.directReplyView = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[10];
        setContainedBinding(this.directReplyView);
        this.resourceImageView = (android.widget.ImageView) bindings[5];
        this.resourceImageView.setTag(null);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        setContainedBinding(this.profile);
        setContainedBinding(this.resendBtn);
        this.title.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.clickCallback = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        this.longClickCallback = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 2);
        // Forces the first pass to bind everything, including the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit 0x40 is included in every mask that executeBindings tests (0x78, 0x68,
                // 0x70, 0x60, 0x50, 0x48 and 0x40 itself), so this single bit makes every block
                // run. Assigning it, instead of OR-ing it, drops other pending bits without losing
                // any work.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated as well, so their own views are fully rebound when
        // executeBindingsOn runs them.
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        stateView.invalidateAll();
        directReplyView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any of the five included bindings has pending work;
     * children are checked in the same order executeBindings runs them.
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
        if (stateView.hasPendingBindings()) {
            return true;
        }
        if (directReplyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes id 21 to setPosition, 6 to setData and 27 to setViewModel. Any other id is reported
     * as not set and leaves state unchanged. A variable of the wrong type fails with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.MessageInfo) variable);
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
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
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
        stateView.setLifecycleOwner(lifecycleOwner);
        directReplyView.setLifecycleOwner(lifecycleOwner);
    }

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
     * Only fieldId 0 marks bit 0x1. That bit, like 0x2 and 0x4, is in none of the masks that
     * executeBindings tests, so such a change only leads to a pass in which the included bindings
     * run.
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
     * Runs in two stages: it first computes values under masks 0x78, 0x68 and 0x70, then writes
     * each group of views under the same masks. A view is touched only when one of its inputs
     * changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during the pass sets
        // fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so the whole pass works from one consistent set of inputs.
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;

        boolean profileProfileVisible = false;
        int bubbleLayoutDirection = 0;
        int viewModelBubbleLayoutColor = 0;
        java.lang.String dataSenderProfileUrl = null;
        java.lang.String dataSenderName = null;
        int viewModelIconImage = 0;
        int viewModelResourceImage = 0;
        boolean viewModelIsReceive = false;
        boolean viewModelIsLastPostion = false;
        boolean viewModelIsMessageGapShow = false;
        float resourceImageViewPaddingEnd = 0;
        float messageLayoutPaddingBottom = 0;
        float bubbleLayoutPaddingStart = 0;
        float bubbleLayoutPaddingEnd = 0;
        float contentLayoutPaddingTop = 0;
        int bubbleLayoutHorizontalBias = 0;
        java.lang.String viewModelContentsMainText = null;

        // 0x78 covers position, data, viewModel and the full-rebind bit. Profile visibility, URL
        // and sender name depend on both data and position, so they are computed here.
        if ((dirtyFlags & 0x78L) != 0) {
            int positionInt = 0;
            // read position != null ? position : 0
            positionInt = ViewDataBinding.safeUnbox(position);
            // 0x68 covers position, viewModel and full rebind. The bubble background and both gaps
            // depend on position and model only. With a null viewModel the color stays 0 and both
            // gaps use message_no_margin.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLastPostion(position)
                    viewModelIsLastPostion = viewModel.isLastPostion(positionInt);
                    // read viewModel.getBubble(position)
                    viewModelBubbleLayoutColor = viewModel.getBubble(positionInt);
                }
                // Bits 0x800 and 0x1000 only record which branch was taken; no mask tested later
                // includes them.
                dirtyFlags |= viewModelIsLastPostion ? 0x1000L : 0x800L;
                // read viewModel.isLastPostion(position) ? @dimen/bubble_message_gap : @dimen/message_no_margin
                messageLayoutPaddingBottom = viewModelIsLastPostion
                    ?
                    messageLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_message_gap)
                    : 
                    messageLayout.getResources().getDimension(net.sytador.qpost.R.dimen.message_no_margin);
                // The value from getBubble is also passed to isMessageGapShow, so the top gap
                // follows the same value that picks the bubble background.
                if (viewModel != null) {
                    // read viewModel.isMessageGapShow(viewModel.getBubble(position))
                    viewModelIsMessageGapShow = viewModel.isMessageGapShow(viewModelBubbleLayoutColor);
                }
                if(viewModelIsMessageGapShow) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read viewModel.isMessageGapShow(viewModel.getBubble(position)) ? @dimen/bubble_message_gap : @dimen/message_no_margin
                contentLayoutPaddingTop = viewModelIsMessageGapShow
                    ?
                    contentLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_message_gap)
                    : 
                    contentLayout.getResources().getDimension(net.sytador.qpost.R.dimen.message_no_margin);
            }
            if (viewModel != null) {
                // read viewModel.isProfileVisible(data, position)
                profileProfileVisible = viewModel.isProfileVisible(data, positionInt);
                // read viewModel.getProfileUrl(data, position)
                dataSenderProfileUrl = viewModel.getProfileUrl(data, positionInt);
                // read viewModel.getChatName(data, position)
                dataSenderName = viewModel.getChatName(data, positionInt);
            }
            // 0x70 covers data, viewModel and full rebind; everything in this block depends on the
            // message alone.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDirection(data)
                    bubbleLayoutDirection = viewModel.getDirection(data);
                    // read viewModel.getIconImage(data)
                    viewModelIconImage = viewModel.getIconImage(data);
                    // read viewModel.getContentsMainText(data)
                    viewModelContentsMainText = viewModel.getContentsMainText(data);
                    // read viewModel.isReceive(data)
                    viewModelIsReceive = viewModel.isReceive(data);
                    // read viewModel.getResourceImage(data)
                    viewModelResourceImage = viewModel.getResourceImage(data);
                }
                // Bits 0x200 to 0x40000 mirror the receive/send choice; no mask tested later
                // includes them.
                if(viewModelIsReceive) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
                // read viewModel.isReceive(data) ? @dimen/bubble_start_padding : @dimen/bubble_end_padding
                bubbleLayoutPaddingStart = viewModelIsReceive
                    ?
                    bubbleLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_start_padding)
                    : 
                    bubbleLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_end_padding);
                // read viewModel.isReceive(data) ? @dimen/bubble_outside_margin : @dimen/bubble_send_time_end
                resourceImageViewPaddingEnd = viewModelIsReceive
                    ?
                    resourceImageView.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_outside_margin)
                    : 
                    resourceImageView.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_send_time_end);
                // A bias of 0 pins the bubble to the start side for received messages, and 1 pins
                // it to the end side for sent ones. A null viewModel gives false here, so the row
                // is laid out as sent.
                bubbleLayoutHorizontalBias = ((viewModelIsReceive) ? (0) : (1));
                // read viewModel.isReceive(data) ? @dimen/bubble_end_padding : @dimen/bubble_start_padding
                bubbleLayoutPaddingEnd = viewModelIsReceive
                    ?
                    bubbleLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_end_padding)
                    : 
                    bubbleLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_start_padding);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The value from getBubble is passed straight to setBackgroundTheme. The paddings set
            // on the next two lines come from the same 0x68 computation.
            this.mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, viewModelBubbleLayoutColor);
            ViewBindingAdapter.setPaddingTop(this.contentLayout, contentLayoutPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutPaddingBottom);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubbleLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubbleLayoutPaddingEnd);
            this.mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, bubbleLayoutHorizontalBias);
            // Only the resource id from getIconImage is supplied; every other image argument is
            // null, 0 or false.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.icon, null, null, viewModelIconImage, false,
                        0, 0, null, null, false);
            ViewBindingAdapter.setPaddingEnd(this.resourceImageView, resourceImageViewPaddingEnd);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.resourceImageView, null, null, viewModelResourceImage, false,
                        0, 0, null, null, false);
            // The int from getDirection is used directly as the gravity of messageLayout.
            this.messageLayout.setGravity(bubbleLayoutDirection);
            this.mBindingComponent.getCommonBindingComponent().setString(this.title, viewModelContentsMainText);
        }
        // Listeners are attached only on a full rebind, so later variable changes do not reattach
        // them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.bubbleLayout.setOnClickListener(clickCallback);
            this.bubbleLayout.setOnLongClickListener(longClickCallback);
        }
        // A new viewModel goes to all five included bindings.
        if ((dirtyFlags & 0x60L) != 0) {

            this.stateView.setViewModel(viewModel);

            this.directReplyView.setViewModel(viewModel);

            this.name.setViewModel(viewModel);

            this.profile.setViewModel(viewModel);

            this.resendBtn.setViewModel(viewModel);
        }
        // A new message goes to all five included bindings.
        if ((dirtyFlags & 0x50L) != 0) {

            this.stateView.setMessageInfo(data);

            this.directReplyView.setMessageInfo(data);

            this.name.setMessageInfo(data);

            this.profile.setMessageInfo(data);

            this.resendBtn.setMessageInfo(data);
        }
        // Only the state and direct-reply bindings take the position; name and profile get values
        // already resolved from it in the block below.
        if ((dirtyFlags & 0x48L) != 0) {

            this.stateView.setPosition(position);

            this.directReplyView.setPosition(position);
        }
        // These values were computed under the same 0x78 mask, so with a null viewModel the name
        // receives null and the profile receives false and null.
        if ((dirtyFlags & 0x78L) != 0) {

            this.name.setNameStr(dataSenderName);

            this.profile.setProfileVisible(profileProfileVisible);
            this.profile.setProfileUrl(dataSenderProfileUrl);
        }
        // Included bindings run synchronously after this pass has pushed their new variables, so
        // they bind with this pass's values.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(stateView);
        executeBindingsOn(directReplyView);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.playVoice(callbackArg_0, data);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMessageLongClick(data)
        boolean viewModelOnMessageLongClickData = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnMessageLongClickData = viewModel.onMessageLongClick(data);
        }
        return viewModelOnMessageLongClickData;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): name
        flag 2 (0x4L): resendBtn
        flag 3 (0x8L): position
        flag 4 (0x10L): data
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isMessageGapShow(viewModel.getBubble(position)) ? @dimen/bubble_message_gap : @dimen/message_no_margin
        flag 8 (0x100L): viewModel.isMessageGapShow(viewModel.getBubble(position)) ? @dimen/bubble_message_gap : @dimen/message_no_margin
        flag 9 (0x200L): viewModel.isReceive(data)
        flag 10 (0x400L): viewModel.isReceive(data)
        flag 11 (0x800L): viewModel.isLastPostion(position) ? @dimen/bubble_message_gap : @dimen/message_no_margin
        flag 12 (0x1000L): viewModel.isLastPostion(position) ? @dimen/bubble_message_gap : @dimen/message_no_margin
        flag 13 (0x2000L): viewModel.isReceive(data)
        flag 14 (0x4000L): viewModel.isReceive(data)
        flag 15 (0x8000L): viewModel.isReceive(data)
        flag 16 (0x10000L): viewModel.isReceive(data)
        flag 17 (0x20000L): viewModel.isReceive(data)
        flag 18 (0x40000L): viewModel.isReceive(data)
    flag mapping end*/
}

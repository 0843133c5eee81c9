/*
 * Binds one call row of a chat list to a ChatModel, a MessageInfo and a row position, and drives
 * both the row's own views and four included sub-layouts (profile, name, resend button and state
 * view). The setters and the field-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and clears them under the object's lock. It
 * recomputes only the values whose inputs changed and applies them to the views. It then forwards
 * the inputs to the included bindings and runs their bindings. invalidateAll sets a bit that every
 * mask in executeBindings includes, so it forces a full pass.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * The binding component must supply a CommonBindingComponent, because the background theme,
 * horizontal bias, start drawable and title text are all set through it.
 */
public class ChatCallRowBindingImpl extends ChatCallRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. Slot 1, the ConstraintLayout, hosts four included layouts
        // whose bindings land in slots 4 to 7, in the order profile, name, resend and state view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_state_view"},
            new int[] {4, 5, 6, 7},
            new int[] {net.sytador.qpost.R.layout.chat_profile_view, net.sytador.qpost.R.layout.chat_name_view, net.sytador.qpost.R.layout.chat_resend_view, net.sytador.qpost.R.layout.chat_state_view});
        // No extra views are located by id, so every view this binding holds comes from the tagged
        // and included slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Binding of the included state view (slot 7). It is kept in this class rather than passed to
     * the superclass constructor, so this class forwards variables, the lifecycle owner and
     * invalidation to it directly.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;

    public ChatCallRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 8-slot array by tag and include, and the
        // private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatCallRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: profile, name and resendBtn, numbered 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[5]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[4]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Throws at construction if no binding component was supplied, rather than failing later
        // at the first getCommonBindingComponent call.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The tags used to locate views while mapping are cleared once each view is captured.
        this.bubbleLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[7];
        // Registering each include as contained makes this binding its parent, so its rebind
        // requests go through this row.
        setContainedBinding(this.mboundView11);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        setContainedBinding(this.profile);
        setContainedBinding(this.resendBtn);
        this.title.setTag(null);
        // Tags the root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Starts with a full pass: invalidateAll replaces the all-ones initial flags with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x78, 0x68, 0x70, 0x60, 0x50
                // and 0x48), so every value is recomputed and reapplied.
                mDirtyFlags = 0x40L;
        }
        // Includes are invalidated as well, because they own their views and would otherwise skip
        // their own rebind.
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this row or any one of the four includes still has dirty flags.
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 21, 6 and 27 select position, data and viewModel. A value of the wrong type
        // throws ClassCastException on the cast. Any other id changes nothing and returns false.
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

    /**
     * Each setter stores the value, sets its dirty bit (position 0x8, data 0x10, viewModel 0x20),
     * notifies observers of that property id and schedules a rebind. The views change only later,
     * in executeBindings.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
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
        // Forwarded to every include so that they observe with the same owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order counted in the constructor: 0 is profile, 1 is name and
        // 2 is resendBtn. Any other id reports no change.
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
        // Only field id 0 marks a bit here (0x1 for profile, 0x2 for name, 0x4 for resendBtn in
        // the two methods below). executeBindings clears these bits, but none of its masks test
        // them.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter that runs during this pass
        // re-marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        int positionValue = 0;
        boolean viewModelIsLastPostion = false;
        int viewModelGetBubble = 0;
        float layoutPaddingBottom = 0;
        boolean viewModelIsMessageGapShow = false;
        float layoutPaddingTop = 0;
        boolean viewModelIsProfileVisible = false;
        java.lang.String viewModelGetProfileUrl = null;
        java.lang.String viewModelGetChatName = null;
        int viewModelGetDirection = 0;
        int viewModelGetIconImage = 0;
        java.lang.String viewModelGetContentsMainText = null;
        boolean viewModelIsReceive = false;
        float layoutPaddingStart = 0;
        float layoutPaddingEnd = 0;
        int layoutHorizontalBias = 0;

        // Entered on any change to position, data or viewModel, or on a full invalidate. With a
        // null viewModel, every model value keeps its default (false, 0 or null), but the resource
        // choices below still run and take their false branches.
        if ((dirtyFlags & 0x78L) != 0) {

            // read position.intValue(), 0 when position is null
            positionValue = safeUnbox(position);

            // 0x68 covers position, viewModel and invalidate but not data, since the bubble,
            // last-position and gap values take only the position and the model.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLastPostion(position.intValue())
                        viewModelIsLastPostion = viewModel.isLastPostion(positionValue);
                        // read viewModel.getBubble(position.intValue())
                        viewModelGetBubble = viewModel.getBubble(positionValue);
                    }
                // The branch bits set here and below go only into the local copy and never reach
                // mDirtyFlags.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsLastPostion) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // Example: the last row gets bubble_message_gap as bottom padding on its
                    // message layout, while every other row gets message_no_margin.
                    layoutPaddingBottom = (viewModelIsLastPostion) ? (messageLayout.getResources().getDimension(R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(R.dimen.message_no_margin));

                    if (viewModel != null) {
                        // read viewModel.isMessageGapShow(bubble)
                        viewModelIsMessageGapShow = viewModel.isMessageGapShow(viewModelGetBubble);
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsMessageGapShow) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // The top gap is decided from the bubble value computed for this position, not
                    // from the position itself.
                    layoutPaddingTop = (viewModelIsMessageGapShow) ? (mboundView1.getResources().getDimension(R.dimen.bubble_message_gap)) : (mboundView1.getResources().getDimension(R.dimen.message_no_margin));
            }

            // Profile visibility, profile URL and chat name take data and position together, so
            // they are read whenever any of the three inputs changes.
            if (viewModel != null) {
                // read viewModel.isProfileVisible(data, position.intValue())
                viewModelIsProfileVisible = viewModel.isProfileVisible(data, positionValue);
                // read viewModel.getProfileUrl(data, position.intValue())
                viewModelGetProfileUrl = viewModel.getProfileUrl(data, positionValue);
                // read viewModel.getChatName(data, position.intValue())
                viewModelGetChatName = viewModel.getChatName(data, positionValue);
            }

            // 0x70 covers data, viewModel and invalidate, because direction, icon, text and
            // receive side are read from the message alone.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDirection(data)
                    viewModelGetDirection = viewModel.getDirection(data);
                    // read viewModel.getIconImage(data)
                    viewModelGetIconImage = viewModel.getIconImage(data);
                    // read viewModel.getContentsMainText(data)
                    viewModelGetContentsMainText = viewModel.getContentsMainText(data);
                    // read viewModel.isReceive(data)
                    viewModelIsReceive = viewModel.isReceive(data);
                }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsReceive) {
                            dirtyFlags |= 0x400L | 0x4000L | 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x2000L | 0x8000L;
                    }
                }
                    // Example: a received message gets start padding bubble_start_padding, bias 0
                    // and end padding receive_start_margin_bubble. A sent message, or any message
                    // with no model, gets bubble_end_padding, bias 1 and
                    // receive_start_margin_name.
                    layoutPaddingStart = (viewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding));
                    // received messages lean to the start, sent ones to the end
                    layoutHorizontalBias = (viewModelIsReceive) ? (0) : (1);
                    layoutPaddingEnd = (viewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.receive_start_margin_bubble)) : (bubbleLayout.getResources().getDimension(R.dimen.receive_start_margin_name));
            }
        }

        // Values are applied only after all reads, under the same masks, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x68L) != 0) {

                mBindingComponent.getCommonBindingComponent().setBackgroundTheme(bubbleLayout, viewModelGetBubble);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(mboundView1, layoutPaddingTop);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(messageLayout, layoutPaddingBottom);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(bubbleLayout, layoutPaddingStart);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(bubbleLayout, layoutPaddingEnd);
                mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(bubbleLayout, layoutHorizontalBias);
                // The int from getDirection goes straight to setGravity, so the model has to
                // return a Gravity value.
                messageLayout.setGravity(viewModelGetDirection);
                mBindingComponent.getCommonBindingComponent().setDrawableStart(title, viewModelGetIconImage);
                mBindingComponent.getCommonBindingComponent().setString(title, viewModelGetContentsMainText);
        }
        // The includes receive the raw inputs here and work out their own views from them when
        // executeBindingsOn runs below.
        if ((dirtyFlags & 0x60L) != 0) {

                mboundView11.setViewModel(viewModel);
                name.setViewModel(viewModel);
                profile.setViewModel(viewModel);
                resendBtn.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                mboundView11.setMessageInfo(data);
                name.setMessageInfo(data);
                profile.setMessageInfo(data);
                resendBtn.setMessageInfo(data);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // Only the state view receives the position.
                mboundView11.setPosition(position);
        }
        // Name and profile also receive values that this row computed from the model, data and
        // position together.
        if ((dirtyFlags & 0x78L) != 0) {

                name.setNameStr(viewModelGetChatName);
                profile.setProfileVisible(viewModelIsProfileVisible);
                profile.setProfileUrl(viewModelGetProfileUrl);
        }
        // Includes bind last, so they see the values forwarded to them just above.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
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
        flag 7 (0x80L): viewModel.isMessageGapShow(bubble) false
        flag 8 (0x100L): viewModel.isMessageGapShow(bubble) true
        flag 9 (0x200L): viewModel.isReceive(data) false
        flag 10 (0x400L): viewModel.isReceive(data) true
        flag 11 (0x800L): viewModel.isLastPostion(position) false
        flag 12 (0x1000L): viewModel.isLastPostion(position) true
        flag 13 (0x2000L): viewModel.isReceive(data) false
        flag 14 (0x4000L): viewModel.isReceive(data) true
        flag 15 (0x8000L): viewModel.isReceive(data) false
        flag 16 (0x10000L): viewModel.isReceive(data) true
    flag mapping end*/
}

/*
 * Binds a chat announcement row to a MessageInfo, a position and a ChatModel, and pushes the
 * computed padding, visibility, gravity, text size and backgrounds onto the row's views and its
 * four included sub-bindings. Each setter records which input changed as a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, recomputes only the values
 * whose inputs changed, applies them, and then runs the included bindings. The font-size LiveData
 * is watched through local field slot 1, so a size change also marks the row dirty. Taps on the
 * more button reach ChatModel.showMoreMessage through a click callback with source id 1.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Implements the callback listener so that mCallback30 can forward clicks to
 * _internalCallbackOnClick on this instance.
 */
public class ChatAnnounceRowBindingImpl extends ChatAnnounceRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 12 slots, indexes 0 to 11, and the constructor casts each slot to
        // its view or sub-binding type.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The four included layouts sit inside the view at index 1 (mboundView1) and fill slots 8,
        // 9, 10 and 11 in this order: profile, name, resend, state.
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_state_view"},
            new int[] {8, 9, 10, 11},
            new int[] {R.layout.chat_profile_view,
                R.layout.chat_name_view,
                R.layout.chat_resend_view,
                R.layout.chat_state_view});
        // No view is found by id alone, so every bound view must be reached through the tags that
        // mapBindings reads.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    @NonNull
    private final android.view.View mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback30;

    public ChatAnnounceRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 12-slot array that the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatAnnounceRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local field slots; it matches cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[7]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[9]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[8]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[10]
            );
        // Fails at construction when no binding component was supplied, because executeBindings
        // calls mBindingComponent.getCommonBindingComponent() for several setters.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Tags used to locate views while mapping are cleared so they do not stay on the views
        // after binding.
        this.announceTitle.setTag(null);
        this.bubbleLayout.setTag(null);
        this.bubbleTopMargin.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[11];
        // Registers the state include as a child binding so it takes part in this binding's
        // lifecycle and pending checks.
        setContainedBinding(this.mboundView11);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.message.setTag(null);
        this.messageLayout.setTag(null);
        this.moreBtn.setTag(null);
        setContainedBinding(this.name);
        setContainedBinding(this.profile);
        setContainedBinding(this.resendBtn);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback30 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit, and every mask tested in executeBindings (0xf0,
                // 0xf2, 0xd0, 0xc2, 0xe0, 0xc0, 0x90, 0xa0) contains it, so assigning it alone
                // recomputes every branch.
                mDirtyFlags = 0x80L;
        }
        // The includes are invalidated too, so they rebind fully in the same pass.
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means dirty bits of its own or pending work in any of the four includes;
        // the lock guards the read against setters on other threads.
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
        // Ids 6, 21 and 27 are the same ids the setters pass to notifyPropertyChanged. A variable
        // of the wrong type throws ClassCastException, and an unknown id returns false without
        // changing state.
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

    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        // Each setter stores the value, sets its bit under the lock (0x10 for data), notifies
        // observers of the property and schedules a rebind.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Position uses bit 0x20; masks 0xf0, 0xe0 and 0xa0 recompute from it.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        // The view model uses bit 0x40; every mask except 0x90 and 0xa0 contains it, because most
        // values come from ChatModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to every include so that their LiveData observers
        // follow the same lifecycle as this row.
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration; slot 1 is the font-size LiveData
        // registered in executeBindings. A true return tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((net.sytador.qpost.databinding.ChatProfileViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFontSizeViewModelSize((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
            case 3 :
                return onChangeResendBtn((net.sytador.qpost.databinding.ChatResendViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(net.sytador.qpost.databinding.ChatProfileViewBinding Profile, int fieldId) {
        // Only field id 0, meaning the whole object changed, is counted; other ids return false
        // and leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFontSizeViewModelSize(androidx.lifecycle.LiveData<java.lang.Float> ViewModelFontSizeViewModelSize, int fieldId) {
        // Bit 0x2 appears only in masks 0xf2 and 0xc2, so a font-size change recomputes and
        // applies only the text size.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.message.data.MessageInfo Data = mData;
        java.lang.Integer Position = mPosition;
        net.sytador.qpost.viewmodel.ChatModel ViewModel = mViewModel;
        // These defaults (0, false, 0f, null) are what gets applied when Data or ViewModel is
        // null.
        int PositionUnboxed = 0;
        boolean MessageInfoIsLongLengthMsg = false;
        int MoreVisibility = 0;
        boolean ViewModelIsReceive = false;
        int ViewModelGetMainTextColorTheme = 0;
        int ViewModelGetMoreResource = 0;
        int ViewModelDirection = 0;
        float AnnounceTitlePaddingStartPosition = 0.0f;
        float AnnounceTitlePaddingEndPosition = 0.0f;
        float MessagePaddingStartPosition = 0.0f;
        float MessagePaddingEndPosition = 0.0f;
        float BubbleLayoutPaddingStartPosition = 0.0f;
        float BubbleLayoutPaddingEndPosition = 0.0f;
        int MessageLayoutConstrainedHorizontalBias = 0;
        net.sytador.qpost.viewmodel.FontSizeViewModel ViewModelFontSizeViewModel = null;
        androidx.lifecycle.LiveData<java.lang.Float> ViewModelFontSizeViewModelSize = null;
        float MainTextSizeUnboxed = 0.0f;
        java.lang.String ViewModelGetChatName = null;
        boolean ViewModelIsProfileVisible = false;
        java.lang.String ViewModelGetProfileUrl = null;
        int RealBubbleTopMarginVisibility = 0;
        int ViewModelGetBubble = 0;
        boolean ViewModelIsLastPostion = false;
        boolean ViewModelIsMessageGapShow = false;
        float MessageLayoutPaddingBottomPosition = 0.0f;
        float TopMarginPadding = 0.0f;
        int ViewModelMaxMessageWidth = 0;

        // 0xf0 covers data, position, view model and invalidate-all; the position is unboxed here
        // because several later ChatModel calls take it.
        if ((dirtyFlags & 0xf0L) != 0) {

            if ((dirtyFlags & 0x90L) != 0) {

                if (Data != null) {
                    // read Data.isLongLengthMsg()
                    MessageInfoIsLongLengthMsg = Data.isLongLengthMsg();
                }
                if ((dirtyFlags & 0x90L) != 0) {
                    // For example, isLongLengthMsg() true gives 0 (View.VISIBLE) for the more
                    // button and its companion view, while false or null Data gives 8 (View.GONE).
                    if (MessageInfoIsLongLengthMsg) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read Data.isLongLengthMsg() ? View.VISIBLE : View.GONE
                MoreVisibility = MessageInfoIsLongLengthMsg ? 0 : 8;
            }
            // read Position
            PositionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(Position);
        }
        if ((dirtyFlags & 0xf2L) != 0) {

            // 0xd0 covers data, view model and invalidate-all, the inputs that decide whether the
            // message is received or sent.
            if ((dirtyFlags & 0xd0L) != 0) {

                // Data may be null here and is passed to ChatModel as it is.
                if (ViewModel != null) {
                    // read ViewModel
                    ViewModelGetMainTextColorTheme = ViewModel.getMainTextColorTheme(Data);
                    ViewModelGetMoreResource = ViewModel.getMoreResource(Data);
                    ViewModelDirection = ViewModel.getDirection(Data);
                    ViewModelIsReceive = ViewModel.isReceive(Data);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (ViewModelIsReceive) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // received messages are padded and biased toward the start, sent ones toward the end
                BubbleLayoutPaddingStartPosition = ViewModelIsReceive ? bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding) : bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding);
                // Received messages take the inside margin at the start and the outside margin at
                // the end, and sent messages take the mirror. A null view model counts as sent.
                MessagePaddingStartPosition = ViewModelIsReceive ? message.getResources().getDimension(R.dimen.contents_bubble_inside_margin) : message.getResources().getDimension(R.dimen.contents_bubble_outside_margin);
                AnnounceTitlePaddingStartPosition = ViewModelIsReceive ? announceTitle.getResources().getDimension(R.dimen.contents_bubble_inside_margin) : announceTitle.getResources().getDimension(R.dimen.contents_bubble_outside_margin);
                MessagePaddingEndPosition = ViewModelIsReceive ? message.getResources().getDimension(R.dimen.contents_bubble_outside_margin) : message.getResources().getDimension(R.dimen.contents_bubble_inside_margin);
                AnnounceTitlePaddingEndPosition = ViewModelIsReceive ? announceTitle.getResources().getDimension(R.dimen.contents_bubble_outside_margin) : announceTitle.getResources().getDimension(R.dimen.contents_bubble_inside_margin);
                // Bias 0 places the bubble at the start of its constraints and 1 at the end,
                // matching the direction.
                MessageLayoutConstrainedHorizontalBias = ViewModelIsReceive ? 0 : 1;
                BubbleLayoutPaddingEndPosition = ViewModelIsReceive ? bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding) : bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding);
            }
            // 0xc2 covers the font-size LiveData, the view model and invalidate-all.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.fontSizeViewModel
                    ViewModelFontSizeViewModel = ViewModel.getFontSizeViewModel();
                }
                if (ViewModelFontSizeViewModel != null) {
                    // read ViewModel.fontSizeViewModel.size
                    ViewModelFontSizeViewModelSize = ViewModelFontSizeViewModel.getSize();
                }
                // Registering slot 1 observes the current size LiveData. Passing null drops the
                // old registration, so after the view model is replaced the old size no longer
                // triggers rebinds.
                updateLiveDataRegistration(1, ViewModelFontSizeViewModelSize);
                // safeUnbox turns a missing LiveData or an unset value into 0f, which is then
                // applied as the text size.
                MainTextSizeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFontSizeViewModelSize != null ? ViewModelFontSizeViewModelSize.getValue() : null);
            }
            if ((dirtyFlags & 0xf0L) != 0) {

                if (ViewModel != null) {
                    // Name, profile visibility and profile URL depend on both the message and its
                    // position, so they rerun on any 0xf0 bit.
                    ViewModelGetChatName = ViewModel.getChatName(Data, PositionUnboxed);
                    ViewModelIsProfileVisible = ViewModel.isProfileVisible(Data, PositionUnboxed);
                    ViewModelGetProfileUrl = ViewModel.getProfileUrl(Data, PositionUnboxed);
                }
                if ((dirtyFlags & 0xf0L) != 0) {
                    // A visible profile gives the bubble top margin 0 (VISIBLE), and otherwise 8
                    // (GONE).
                    if (ViewModelIsProfileVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read ViewModel.isProfileVisible(Data, PositionUnboxed) ? View.VISIBLE : View.GONE
                RealBubbleTopMarginVisibility = ViewModelIsProfileVisible ? 0 : 8;
            }
            // 0xe0 covers position, view model and invalidate-all; these values do not depend on
            // Data.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (ViewModel != null) {
                    // getBubble must run before isMessageGapShow, because the gap check takes the
                    // bubble value; with a null view model the bubble stays 0 and the gap stays
                    // false.
                    ViewModelGetBubble = ViewModel.getBubble(PositionUnboxed);
                    ViewModelIsLastPostion = ViewModel.isLastPostion(PositionUnboxed);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (ViewModelIsLastPostion) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if (ViewModel != null) {
                    // read ViewModel.isMessageGapShow(ViewModelGetBubble)
                    ViewModelIsMessageGapShow = ViewModel.isMessageGapShow(ViewModelGetBubble);
                }
                // The last position gets bubble_message_gap as bottom padding on messageLayout,
                // and a gap-showing bubble gets the same gap as top padding on mboundView1;
                // otherwise both use message_no_margin.
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (ViewModelIsMessageGapShow) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read ViewModel.isLastPostion(PositionUnboxed) ? @dimen/bubble_message_gap : @dimen/message_no_margin
                MessageLayoutPaddingBottomPosition = ViewModelIsLastPostion ? messageLayout.getResources().getDimension(R.dimen.bubble_message_gap) : messageLayout.getResources().getDimension(R.dimen.message_no_margin);
                // read ViewModel.isMessageGapShow(ViewModelGetBubble) ? @dimen/bubble_message_gap : @dimen/message_no_margin
                TopMarginPadding = ViewModelIsMessageGapShow ? mboundView1.getResources().getDimension(R.dimen.bubble_message_gap) : mboundView1.getResources().getDimension(R.dimen.message_no_margin);
            }
            // The width is read only when the view model or invalidate-all bit is set; a null view
            // model leaves 0.
            if ((dirtyFlags & 0xc0L) != 0 && ViewModel != null) {
                // read ViewModel.maxMessageWidth
                ViewModelMaxMessageWidth = ViewModel.getMaxMessageWidth();
            }
        }
        // Only a full invalidation sets the fixed announcement title and attaches the click
        // listener, so ordinary data changes skip both.
        if ((dirtyFlags & 0x80L) != 0) {

                mBindingComponent.getCommonBindingComponent().setString(announceTitle, R.string.announce_msg_title);
                this.moreBtn.setOnClickListener(mCallback30);
        }
        // Applies the direction-dependent values together: padding, bubble bias, more-button
        // background, text colour theme and messageLayout gravity.
        if ((dirtyFlags & 0xd0L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.announceTitle, AnnounceTitlePaddingStartPosition);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.announceTitle, AnnounceTitlePaddingEndPosition);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.bubbleLayout, BubbleLayoutPaddingStartPosition);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, BubbleLayoutPaddingEndPosition);
                mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, MessageLayoutConstrainedHorizontalBias);
                this.mboundView6.setBackgroundResource(ViewModelGetMoreResource);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.message, MessagePaddingStartPosition);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.message, MessagePaddingEndPosition);
                mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.message, ViewModelGetMainTextColorTheme);
                this.messageLayout.setGravity(ViewModelDirection);
        }
        // Applies the position-driven bubble background and the top and bottom gap paddings.
        if ((dirtyFlags & 0xe0L) != 0) {

                mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, ViewModelGetBubble);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, TopMarginPadding);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, MessageLayoutPaddingBottomPosition);
        }
        // Profile and name values go both to this row and to the includes' own variables.
        if ((dirtyFlags & 0xf0L) != 0) {

                this.bubbleTopMargin.setVisibility(RealBubbleTopMarginVisibility);
                this.name.setNameStr(ViewModelGetChatName);
                this.profile.setProfileVisible(ViewModelIsProfileVisible);
                this.profile.setProfileUrl(ViewModelGetProfileUrl);
        }
        // The includes receive the same ChatModel instance as this row so they compute from the
        // same state.
        if ((dirtyFlags & 0xc0L) != 0) {

                this.mboundView11.setViewModel(ViewModel);
                this.message.setMaxWidth(ViewModelMaxMessageWidth);
                this.name.setViewModel(ViewModel);
                this.profile.setViewModel(ViewModel);
                this.resendBtn.setViewModel(ViewModel);
        }
        // Data is passed to all four includes, and the more-button visibility is shared by the
        // button and mboundView6.
        if ((dirtyFlags & 0x90L) != 0) {

                this.mboundView11.setMessageInfo(Data);
                this.mboundView6.setVisibility(MoreVisibility);
                mBindingComponent.getCommonBindingComponent().chatMessage(this.message, Data);
                this.moreBtn.setVisibility(MoreVisibility);
                this.name.setMessageInfo(Data);
                this.profile.setMessageInfo(Data);
                this.resendBtn.setMessageInfo(Data);
        }
        // Only the state include uses the raw boxed position, so null is passed through unchanged.
        if ((dirtyFlags & 0xa0L) != 0) {

                this.mboundView11.setPosition(Position);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                mBindingComponent.getCommonBindingComponent().setTextSize(this.message, MainTextSizeUnboxed);
        }
        // Includes run after their variables were set above, so they bind this pass's values in
        // the same frame.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
    }
    /**
     * sourceId is not checked, because mCallback30 is the only callback created with this
     * listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        net.sytador.qpost.viewmodel.ChatModel ViewModel = mViewModel;
        // Data
        net.sytador.qpost.message.data.MessageInfo Data = mData;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;

        // The fields are copied into locals first, so the null check and the call use the same
        // view model; with no view model the tap is ignored, and Data may still be null.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModel.showMoreMessage(this.getRoot().getContext(), Data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): viewModel.fontSizeViewModel.size
        flag 2 (0x4L): name
        flag 3 (0x8L): resendBtn
        flag 4 (0x10L): data
        flag 5 (0x20L): position
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}

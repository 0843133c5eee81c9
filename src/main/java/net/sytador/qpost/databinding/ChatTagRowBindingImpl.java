/*
 * Keeps one chat_tag_row item in step with a ChatModel, an Integer position and a MessageInfo
 * through a bit set in mDirtyFlags. Each setter stores its value, ORs in one bit and requests a
 * rebind. executeBindings then takes and clears the bits and computes derived values only for
 * groups whose inputs changed. It pushes those values into the views and the five included
 * bindings, then runs the included bindings. The bits are 0x8 for position, 0x10 for data, 0x20
 * for the view model and 0x40 for a full refresh; 0x1 to 0x4 are for the profile, name and resend
 * includes. A tap on the more button goes through mCallback13 to _internalCallbackOnClick, which
 * asks the view model to show the rest of the message.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ChatTagRowBindingImpl extends ChatTagRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    /**
     * The array has 13 slots. The view in slot 1 hosts five included layouts, which are placed in
     * slots 8 to 12 in the order their names are listed.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_state_view", "chat_direct_reply_view"},
            new int[] {8, 9, 10, 11, 12},
            new int[] {net.sytador.qpost.R.layout.chat_profile_view, net.sytador.qpost.R.layout.chat_name_view, net.sytador.qpost.R.layout.chat_resend_view, net.sytador.qpost.R.layout.chat_state_view, net.sytador.qpost.R.layout.chat_direct_reply_view});
        // No views are looked up by id alone, so mapBindings fills every slot from layout tags and
        // includes.
        sViewsWithIds = null;
    }
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Binding for the included chat_state_view (slot 11). Only this class uses it, so it is
     * private, unlike the public includes.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    /**
     * Binding for the included chat_direct_reply_view (slot 12).
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding mboundView12;
    /**
     * The view whose background comes from getMoreResource and which is shown only for long
     * messages, together with moreBtn.
     */
    @NonNull
    private final android.view.View mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ChatTagRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 13 entries, indexed as the
        // layout's tags and sIncludes define. The private constructor then casts each entry to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChatTagRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observed-field ids 0, 1 and 2 for profile, name and resendBtn, as
        // onFieldChange dispatches them. The slot order is: 0 messageLayout (the root), 1 the
        // inner ConstraintLayout, 2 bubbleTopMargin, 3 bubbleLayout, 4 shapeView, 5 message, 6 the
        // extra view, 7 moreBtn, and 8 to 12 the includes.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[7]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[9]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[8]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[10]
            , (io.github.florent37.shapeofview.ShapeOfView) bindings[4]
            );
        // Throws when no binding component was given. executeBindings calls
        // getCommonBindingComponent on it for several custom setters, so it cannot be null.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tags used to find each view are cleared once the view has been captured, so no
        // marker tags stay on the views.
        this.bubbleLayout.setTag(null);
        this.bubbleTopMargin.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[11];
        // Ties the included binding to this one so it follows this binding's rebinding and
        // lifecycle.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.message.setTag(null);
        this.messageLayout.setTag(null);
        this.moreBtn.setTag(null);
        setContainedBinding(this.name);
        setContainedBinding(this.profile);
        setContainedBinding(this.resendBtn);
        this.shapeView.setTag(null);
        // Links root to this binding, so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // listeners
        mCallback13 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Until it runs, the views show only what the layout itself
        // sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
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
    private boolean onChangeProfile(net.sytador.qpost.databinding.ChatProfileViewBinding ChatTagRowProfile, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets a bit; a single-property change
        // returns false. None of the masks in executeBindings tests bits 0x1 to 0x4, so such a
        // change only causes a pass that reruns the included bindings.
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
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding ChatTagRowName, int fieldId) {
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
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ChatTagRowResendBtn, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        java.lang.String name1 = null;
        java.lang.String viewModelGetProfileUrl = null;
        int intPosition = 0;
        boolean viewModelIsLastPostion = false;
        int viewModelGetBubble = 0;
        boolean viewModelIsMessageGapShow = false;
        float messagePaddingBottom = 0.0f;
        float messagePaddingTop = 0.0f;
        boolean viewModelIsProfileVisible = false;
        int bubbleTopMarginVisibility = 0;
        boolean dataIsLongLengthMsg = false;
        int dataLongLengthMsgViewVISIBLEViewGONE = 0;
        boolean viewModelIsReceive = false;
        int viewModelMoreResource = 0;
        int viewModelGetDirection = 0;
        int viewModelMainTextColorTheme = 0;
        int viewModelGetMoreIcon = 0;
        float messagePaddingStart = 0.0f;
        float messagePaddingEnd = 0.0f;
        int bubbleLayoutHorizontalBias = 0;
        int viewModelGetMaxMessageWidth = 0;

        // 0x78 covers position, data, the view model and a full refresh. safeUnbox turns a null
        // position into 0.
        if ((dirtyFlags & 0x78L) != 0) {
            // read position
            intPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

            // 0x68 leaves out the data bit, because the bubble and the last-row check depend only
            // on position and the view model.
            if ((dirtyFlags & 0x68L) != 0) {
                // With a null view model the defaults stay: not the last row and bubble 0. The
                // bottom padding then uses message_no_margin.
                if (viewModel != null) {
                    // read viewModel.isLastPostion(intPosition)
                    viewModelIsLastPostion = viewModel.isLastPostion(intPosition);
                    // read viewModel.getBubble(intPosition)
                    viewModelGetBubble = viewModel.getBubble(intPosition);
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsLastPostion) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Example: for the last row the bottom padding of messageLayout is
                // bubble_message_gap; for any other row it is message_no_margin.
                android.content.res.Resources messageLayoutGetResources = messageLayout.getResources();
                // read viewModel.isLastPostion(intPosition) ? @dimen/bubble_message_gap : @dimen/message_no_margin
                messagePaddingBottom = viewModelIsLastPostion ? messageLayoutGetResources.getDimension(R.dimen.bubble_message_gap) : messageLayoutGetResources.getDimension(R.dimen.message_no_margin);

                // isMessageGapShow takes the bubble value just read, so getBubble must run before
                // it.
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
                // read viewModel.isMessageGapShow(bubble) ? @dimen/bubble_message_gap : @dimen/message_no_margin
                messagePaddingTop = viewModelIsMessageGapShow ? mboundView1.getResources().getDimension(R.dimen.bubble_message_gap) : mboundView1.getResources().getDimension(R.dimen.message_no_margin);
            }

            // All three lookups take data and position together. A null data value is passed to
            // the view model as it is.
            if (viewModel != null) {
                // read viewModel.isProfileVisible(data, intPosition)
                viewModelIsProfileVisible = viewModel.isProfileVisible(data, intPosition);
                // read viewModel.getProfileUrl(data, intPosition)
                viewModelGetProfileUrl = viewModel.getProfileUrl(data, intPosition);
                // read viewModel.getChatName(data, intPosition)
                name1 = viewModel.getChatName(data, intPosition);
            }
            if((dirtyFlags & 0x78L) != 0) {
                if(viewModelIsProfileVisible) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read viewModel.isProfileVisible(data, intPosition) ? View.VISIBLE : View.GONE
            bubbleTopMarginVisibility = viewModelIsProfileVisible ? android.view.View.VISIBLE : android.view.View.GONE;

            // 0x50 is data plus a full refresh. A null data value counts as a short message, so
            // the extra view and moreBtn become GONE.
            if ((dirtyFlags & 0x50L) != 0) {
                if (data != null) {
                    // read data.isLongLengthMsg()
                    dataIsLongLengthMsg = data.isLongLengthMsg();
                }
                if((dirtyFlags & 0x50L) != 0) {
                    if(dataIsLongLengthMsg) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read data.isLongLengthMsg() ? View.VISIBLE : View.GONE
                dataLongLengthMsgViewVISIBLEViewGONE = dataIsLongLengthMsg ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // 0x70 groups the values that need both data and the view model. A null view model
            // leaves isReceive false, so the row is laid out as a sent message.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMoreResource(data)
                    viewModelMoreResource = viewModel.getMoreResource(data);
                    // read viewModel.getDirection(data)
                    viewModelGetDirection = viewModel.getDirection(data);
                    // read viewModel.getMainTextColorTheme(data)
                    viewModelMainTextColorTheme = viewModel.getMainTextColorTheme(data);
                    // read viewModel.getMoreIcon(data)
                    viewModelGetMoreIcon = viewModel.getMoreIcon(data);
                    // read viewModel.isReceive(data)
                    viewModelIsReceive = viewModel.isReceive(data);
                }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsReceive) {
                            dirtyFlags |= 0x400L | 0x10000L | 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x8000L | 0x20000L;
                    }
                }
                // The paddings mirror each other by direction. A received message has
                // bubble_start_padding_for_tag at the start and bubble_end_padding_for_tag at the
                // end; a sent message has them the other way round, with a bias of 1 instead of 0.
                android.content.res.Resources messageGetResources = message.getResources();
                // read viewModel.isReceive(data) ? @dimen/bubble_end_padding_for_tag : @dimen/bubble_start_padding_for_tag
                messagePaddingEnd = viewModelIsReceive ? messageGetResources.getDimension(R.dimen.bubble_end_padding_for_tag) : messageGetResources.getDimension(R.dimen.bubble_start_padding_for_tag);
                // received messages lean to the start, sent ones to the end
                bubbleLayoutHorizontalBias = viewModelIsReceive ? 0 : 1;
                // read viewModel.isReceive(data) ? @dimen/bubble_start_padding_for_tag : @dimen/bubble_end_padding_for_tag
                messagePaddingStart = viewModelIsReceive ? message.getResources().getDimension(R.dimen.bubble_start_padding_for_tag) : message.getResources().getDimension(R.dimen.bubble_end_padding_for_tag);
            }

            // The max width depends only on the view model, so only 0x20 or a full refresh reads
            // it again.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.getMaxMessageWidth()
                viewModelGetMaxMessageWidth = viewModel.getMaxMessageWidth();
            }
        }
        // The apply steps use the same masks as the compute steps. Each value written below was
        // computed in this pass under a mask that its own block also requires.
        if ((dirtyFlags & 0x70L) != 0) {
            // The horizontal bias, text colour theme and more icon go through custom setters on
            // CommonBindingComponent, which is why the constructor requires a component.
            mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, bubbleLayoutHorizontalBias);
            this.mboundView6.setBackgroundResource(viewModelMoreResource);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.message, messagePaddingStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.message, messagePaddingEnd);
            mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.message, viewModelMainTextColorTheme);
            this.messageLayout.setGravity(viewModelGetDirection);
            mBindingComponent.getCommonBindingComponent().setResourceImage(this.moreBtn, viewModelGetMoreIcon);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The bubble resource from getBubble sets the bubble background. The top padding goes
            // on the inner ConstraintLayout and the bottom padding on the root layout.
            mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, viewModelGetBubble);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, messagePaddingTop);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, messagePaddingBottom);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            this.bubbleTopMargin.setVisibility(bubbleTopMarginVisibility);
            this.name.setNameStr(name1);
            this.profile.setProfileUrl(viewModelGetProfileUrl);
            this.profile.setProfileVisible(viewModelIsProfileVisible);
            // shapeOfView receives the raw view model, position and data, and does its own shaping
            // of the bubble outline.
            mBindingComponent.getCommonBindingComponent().shapeOfView(this.shapeView, viewModel, intPosition, data);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The same MessageInfo, possibly null, goes to all five includes. chatMessage fills
            // the message text from it.
            this.mboundView11.setMessageInfo(data);
            this.mboundView12.setMessageInfo(data);
            this.mboundView6.setVisibility(dataLongLengthMsgViewVISIBLEViewGONE);
            mBindingComponent.getCommonBindingComponent().chatMessage(this.message, data);
            this.moreBtn.setVisibility(dataLongLengthMsgViewVISIBLEViewGONE);
            this.name.setMessageInfo(data);
            this.profile.setMessageInfo(data);
            this.resendBtn.setMessageInfo(data);
        }
        // 0x48 is position plus a full refresh. The boxed position, which may be null, is passed
        // on unchanged, not the unboxed int.
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView11.setPosition(position);
            this.mboundView12.setPosition(position);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.message.setMaxWidth(viewModelGetMaxMessageWidth);
            this.name.setViewModel(viewModel);
            this.profile.setViewModel(viewModel);
            this.resendBtn.setViewModel(viewModel);
        }
        // The click listener is set only on a full refresh, which happens at construction and on
        // invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            this.moreBtn.setOnClickListener(mCallback13);
        }
        // The included bindings run last, so the values just given to them are applied in this
        // same pass.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showMoreMessage(getRoot().getContext(), data);
        }
    }
}

/*
 * Binds one chat row that shows a tweet-style message. It maps the inflated view tree into fields
 * and stores three variables: message data, list position and chat view model. It then pushes
 * values derived from those variables onto the views. Each setter marks a bit in mDirtyFlags and
 * schedules a rebind; executeBindings later takes and clears those bits under the lock and runs
 * only the blocks whose inputs changed. Three included child bindings receive the same view model
 * and data and are rebound at the end of each pass. Clicks and long clicks go through numbered
 * callbacks back into the view model, which read the current fields when the event fires.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;

public class ChatTweetRowBindingImpl extends ChatTweetRowBinding implements net.sytador.qpost.generated.callback.OnLongClickListener.Listener, net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots; the view in slot 1 hosts three included layouts that land in slots
        // 7, 8 and 9, matched by position across the name, slot and layout arrays.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"chat_name_view", "chat_resend_view", "chat_state_view"},
            new int[] {7, 8, 9},
            new int[] {R.layout.chat_name_view, R.layout.chat_resend_view, R.layout.chat_state_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // image_layout has an id but no expressions, so it is mapped only through this table, to
        // slot 10, and reaches the base class as a CardView.
        sViewsWithIds.put(R.id.image_layout, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    // listeners
    private OnClickListenerImpl mViewModelGotoProfileAndroidViewViewOnClickListener;
    /**
     * Callback ids: 1 is the profile long click, 2 the bubble click and 3 the bubble long click;
     * these are the sourceId values the _internalCallback methods switch on.
     */
    private final android.view.View.OnLongClickListener mCallback62;
    private final android.view.View.OnLongClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback61;

    public ChatTweetRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 11-slot array that the private constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatTweetRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed child bindings; onFieldChange treats id 0 as name and id
        // 1 as resendBtn.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // initialize components
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tags set by the layout on mapped views have been read by mapBindings and are cleared
        // here.
        this.bubbleLayout.setTag(null);
        this.image.setTag(null);
        this.mainText.setTag(null);
        // views
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[9];
        // Registering the children lets this binding drive their pending work and lifecycle
        // together with its own.
        setContainedBinding(this.mboundView11);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        this.profile.setTag(null);
        setContainedBinding(this.resendBtn);
        this.title.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback62 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 3);
        mCallback60 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 1);
        mCallback61 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 name changed, 0x2 resendBtn changed, 0x4 data, 0x8 position, 0x10
                // viewModel, 0x20 full refresh. Plain assignment is enough because every mask
                // tested in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // Children keep their own flags outside mDirtyFlags, so each is invalidated separately.
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this row or any of its three child bindings still has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // Returns false for ids other than 6, 21 and 27 so the caller knows this layout does not
        // use the variable; a value of the wrong type fails with ClassCastException at the cast.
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
        this.mData = Data;
        synchronized(this) {
            // 0x4 is part of the 0x3c, 0x34 and 0x24 masks, so those blocks rerun.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x8 is part of the 0x3c, 0x38 and 0x28 masks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every mask except 0x24, 0x28 and the listener-only 0x20, because
            // most values here come from view-model calls.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding keeps lifecycle-aware observers in the three included layouts tied to the
        // same owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed child binding reports a change; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
            case 1 :
                return onChangeResendBtn((net.sytador.qpost.databinding.ChatResendViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change and sets bit 0x1; any other id returns false and
            // schedules nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
                        mDirtyFlags |= 0x2L;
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
            // Flags are taken and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one consistent set of inputs.
        net.sytador.qpost.message.data.MessageInfo data = mData;
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        java.lang.String viewModelProfileUrl = null;
        java.lang.String dataContentsMainText = null;
        // Each derived value starts at a default. When viewModel is null these defaults reach the
        // views: the profile becomes GONE and the isReceive-false paddings are used.
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        float messageLayoutPaddingBottom = 0;
        float bubbleLayoutPaddingStart = 0;
        float bubbleLayoutPaddingEnd = 0;
        float mainTextPaddingEnd = 0;
        float mboundView1PaddingStart = 0;
        float mboundView1PaddingEnd = 0;
        java.lang.String dataImage = null;
        boolean viewModelIsLastPostionPosition = false;
        int viewModelGetDirectionData = 0;
        java.lang.String dataContentsTitle = null;
        int viewModelGetProfileIconData = 0;
        boolean viewModelIsReceiveData = false;
        int profileAndroidVisibleProfileGone = 0;
        android.view.View.OnClickListener viewModelGotoProfileAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGetChatNameDataPosition = null;
        int viewModelGetMaxMessageHeight = 0;
        int viewModelGetMaxMessageWidth = 0;
        boolean viewModelIsProfileVisiblePosition1 = false;
        int viewModelGetBubblePosition = 0;

        // Worked example: after only setData, dirtyFlags is 0x4. The 0x3c, 0x34 and 0x24 blocks
        // run, while 0x38, 0x30, 0x28 and the listener block 0x20 are skipped.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read position
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
                // safeUnbox above turns a null position into 0, so the view-model calls receive 0
                // when no position was set.
                if (viewModel != null) {
                    // read viewModel.getProfileIcon(data)
                    viewModelGetProfileIconData = viewModel.getProfileIcon(data);
                }


                if (viewModel != null) {
                    // read viewModel.getChatName(data, position)
                    viewModelGetChatNameDataPosition = viewModel.getChatName(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
                    // read viewModel.isProfileVisible(data, position)
                    viewModelIsProfileVisiblePosition1 = viewModel.isProfileVisible(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
                    // read viewModel.getProfileUrl(data, position)
                    viewModelProfileUrl = viewModel.getProfileUrl(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
                }
            if ((dirtyFlags & 0x3cL) != 0) {
                if (viewModelIsProfileVisiblePosition1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.isProfileVisible(data, position) ? View.VISIBLE : View.GONE
                profileAndroidVisibleProfileGone = ((viewModelIsProfileVisiblePosition1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // Bubble background and bottom gap depend on position and view model. For example,
            // isLastPostion true puts bubble_message_gap below the message, and false puts
            // message_no_margin.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBubble(position)
                        viewModelGetBubblePosition = viewModel.getBubble(androidxDatabindingViewDataBindingSafeUnboxPosition);
                        // read viewModel.isLastPostion(position)
                        viewModelIsLastPostionPosition = viewModel.isLastPostion(androidxDatabindingViewDataBindingSafeUnboxPosition);
                    }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelIsLastPostionPosition) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isLastPostion(position) ? @dimen/bubble_message_gap : @dimen/message_no_margin
                    messageLayoutPaddingBottom = viewModelIsLastPostionPosition ? (messageLayout.getResources().getDimension(R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(R.dimen.message_no_margin));

            }
            // Text, image, gravity and paddings depend on data. With isReceive true the bubble
            // gets bubble_start_padding_for_tweet at its start and the end variant at its end, and
            // the outer row puts contents_message_gap at its end. With false each pair is
            // reversed.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getContentsMainText(data)
                        dataContentsMainText = viewModel.getContentsMainText(data);
                        // read viewModel.getContentsTitle(data)
                        dataContentsTitle = viewModel.getContentsTitle(data);
                        // read viewModel.getDirection(data)
                        viewModelGetDirectionData = viewModel.getDirection(data);
                        // read viewModel.isReceive(data)
                        viewModelIsReceiveData = viewModel.isReceive(data);
                        // read viewModel.getImage(data)
                        dataImage = viewModel.getImage(data);
                    }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelIsReceiveData) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.isReceive(data) ? @dimen/contents_bubble_outside_margin : @dimen/contents_bubble_inside_margin
                    mainTextPaddingEnd = viewModelIsReceiveData ? (mainText.getResources().getDimension(R.dimen.contents_bubble_outside_margin)) : (mainText.getResources().getDimension(R.dimen.contents_bubble_inside_margin));
                    // read viewModel.isReceive(data) ? @dimen/bubble_start_padding_for_tweet : @dimen/bubble_end_padding_for_tweet
                    bubbleLayoutPaddingStart = viewModelIsReceiveData ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding_for_tweet)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding_for_tweet));
                    // read viewModel.isReceive(data) ? @dimen/contents_message_gap : @dimen/message_no_margin
                    mboundView1PaddingEnd = viewModelIsReceiveData ? (mboundView1.getResources().getDimension(R.dimen.contents_message_gap)) : (mboundView1.getResources().getDimension(R.dimen.message_no_margin));
                    // read viewModel.isReceive(data) ? @dimen/bubble_end_padding_for_tweet : @dimen/bubble_start_padding_for_tweet
                    bubbleLayoutPaddingEnd = viewModelIsReceiveData ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding_for_tweet)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding_for_tweet));
                    // read viewModel.isReceive(data) ? @dimen/message_no_margin : @dimen/contents_message_gap
                    mboundView1PaddingStart = viewModelIsReceiveData ? (mboundView1.getResources().getDimension(R.dimen.message_no_margin)) : (mboundView1.getResources().getDimension(R.dimen.contents_message_gap));

            }
            // These values depend on the view model alone.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMaxMessageHeightForTweet()
                    viewModelGetMaxMessageHeight = viewModel.getMaxMessageHeightForTweet();
                    // One listener instance is created lazily and repointed at each new view model
                    // instead of being rebuilt.
                    if (mViewModelGotoProfileAndroidViewViewOnClickListener == null) {
                        mViewModelGotoProfileAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // read viewModel::gotoProfile
                    viewModelGotoProfileAndroidViewViewOnClickListener = mViewModelGotoProfileAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.getMaxMessageWidthForAd()
                    viewModelGetMaxMessageWidth = viewModel.getMaxMessageWidthForAd();
                }

            }
        }

        // Apply phase: each block uses the same mask as a compute block above and writes the
        // values that block produced.
        if ((dirtyFlags & 0x38L) != 0) {

            mBindingComponent.getCommonBindingComponent().setBackgroundTheme(bubbleLayout, viewModelGetBubblePosition);
            ViewBindingAdapter.setPaddingBottom(messageLayout, messageLayoutPaddingBottom);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingAdapter.setPaddingStart(bubbleLayout, bubbleLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(bubbleLayout, bubbleLayoutPaddingEnd);
            mBindingComponent.getCommonBindingComponent().setImage(image, dataImage, null, 0, false, 0, 0, null, null, false);
            mBindingComponent.getCommonBindingComponent().setString(mainText, dataContentsMainText);
            ViewBindingAdapter.setPaddingEnd(mainText, mainTextPaddingEnd);
            ViewBindingAdapter.setPaddingStart(mboundView1, mboundView1PaddingStart);
            ViewBindingAdapter.setPaddingEnd(mboundView1, mboundView1PaddingEnd);
            this.messageLayout.setGravity(viewModelGetDirectionData);
            mBindingComponent.getCommonBindingComponent().setString(title, dataContentsTitle);
        }
        // Runs only for the full-refresh bit set by invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.bubbleLayout.setOnClickListener(mCallback61);
            this.bubbleLayout.setOnLongClickListener(mCallback62);
            this.profile.setOnLongClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            mBindingComponent.getCommonBindingComponent().setLayoutSize(this.image, 0, viewModelGetMaxMessageHeight);
            this.mainText.setMaxWidth(viewModelGetMaxMessageWidth);
            this.mboundView11.setViewModel(viewModel);
            this.name.setViewModel(viewModel);
            // With a null viewModel the listener local stays null, so the profile's click listener
            // is removed.
            this.profile.setOnClickListener(viewModelGotoProfileAndroidViewViewOnClickListener);
            this.resendBtn.setViewModel(viewModel);
            this.title.setMaxWidth(viewModelGetMaxMessageWidth);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView11.setMessageInfo(data);
            this.name.setMessageInfo(data);
            // The profile view is tagged with the current message data through the binding
            // component.
            mBindingComponent.getCommonBindingComponent().setTag(this.profile, data);
            this.resendBtn.setMessageInfo(data);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView11.setPosition(position);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            this.name.setNameStr(viewModelGetChatNameDataPosition);
            // The name row and the profile picture share one visibility taken from
            // isProfileVisible.
            this.name.getRoot().setVisibility(profileAndroidVisibleProfileGone);
            this.profile.setVisibility(profileAndroidVisibleProfileGone);
            mBindingComponent.getCommonBindingComponent().setImage(this.profile, viewModelProfileUrl, null, viewModelGetProfileIconData, false, 0, 0, null, null, false);
        }
        // Children run after this row has pushed its view model, data and position into them, so
        // their own passes see current values.
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given when the callback was built: 1 comes from the profile, 3
        // from the bubble.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // data
                net.sytador.qpost.message.data.MessageInfo data = mData;



                if (viewModelJavaLangObjectNull) {


                    // The view model's result decides whether the long press is consumed; with no
                    // view model it returns false and leaves the event unconsumed.
                    return viewModel.onMessageLongClick(data);
                }
                return false;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                // data
                net.sytador.qpost.message.data.MessageInfo data = mData;

                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {


                    // Same handling as the profile long press.
                    return viewModel.onMessageLongClick(data);
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }
    /**
     * sourceId is not checked, since the only click callback built here is the bubble's, id 2. The
     * boxed position is passed on, so it may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;



        if (viewModelJavaLangObjectNull) {




                viewModel.goDetailPage(callbackArg_0, data, position);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.sytador.qpost.viewmodel.ChatModel value;
        /**
         * Returns null for a null model so the caller installs no listener rather than one without
         * a target.
         */
        public OnClickListenerImpl setValue(net.sytador.qpost.viewmodel.ChatModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoProfile(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

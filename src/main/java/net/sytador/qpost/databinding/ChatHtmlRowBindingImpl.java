/*
 * Binds one HTML chat message row. It keeps three variables (position, message data and chat
 * model) and records which of them changed as bits in mDirtyFlags. On each rebind pass it
 * recomputes only the view properties that depend on the changed bits. The included name and state
 * bindings get the same data, model and position and are rebound after this row. Bubble clicks and
 * long clicks go through two callback objects to the model's goDetailPage and onMessageLongClick,
 * and a reusable listener sends profile image clicks to gotoProfile.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements both callback listener interfaces so the two callback objects built in the
 * constructor can call back into _internalCallbackOnClick and _internalCallbackOnLongClick.
 */
public class ChatHtmlRowBindingImpl extends ChatHtmlRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener, net.sytador.qpost.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots in total; the view in slot 1 includes chat_name_view into
        // slot 5 and chat_state_view into slot 6, matching the casts in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"chat_name_view", "chat_state_view"},
            new int[] {5, 6},
            new int[] {net.sytador.qpost.R.layout.chat_name_view, net.sytador.qpost.R.layout.chat_state_view});
        // No views are looked up by id; every view is taken from its slot in the bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback75;
    @Nullable
    private OnClickListenerImpl mViewModelGotoProfileAndroidViewViewOnClickListener;

    /**
     * Starts with all bits set. The bits used are 0x1 for a name binding change, 0x2 for position,
     * 0x4 for data, 0x8 for the view model and 0x10 for full invalidation. invalidateAll in the
     * constructor replaces this value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ChatHtmlRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 7-element array indexed by slot number,
        // which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatHtmlRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the name binding is local field 0, the one
        // onFieldChange handles. Slot 0 is messageLayout, 2 profile, 3 bubbleLayout, 4 htmlLayout
        // and 5 name.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (net.sytador.qpost.message.ui.customLayout.message.HtmlView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // executeBindings calls getCommonBindingComponent on mBindingComponent, so a component of
        // this type must be supplied.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.bubbleLayout.setTag(null);
        this.htmlLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[6];
        // Registers the included bindings as children of this one so they share its rebind
        // requests.
        setContainedBinding(this.mboundView11);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        this.profile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback75 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask checked in executeBindings,
                // so the next pass recomputes every property.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty state, so they have to be invalidated
        // separately.
        name.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this row or either included binding has changes not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (name.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 21, 6 or 27, so the caller knows the variable does
        // not belong to this layout. The cast throws if a value of the wrong type is passed.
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
        // Each setter stores the value, sets its own bit, notifies observers with the same id used
        // in setVariable and schedules executeBindings; no view is touched here.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so the included bindings observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one here; any other id returns false, so no rebind is
                // requested.
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        // Only fieldId 0 marks bit 0x1, and other property ids of the name binding are ignored.
        // Returning true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        int viewModelProfileIcon = 0;
        int viewModelHtmlViewHeight = 0;
        java.lang.String viewModelProfileUrl = null;
        java.lang.String viewModelName = null;
        boolean viewModelLastPostion = false;
        boolean viewModelProfileVisible = false;
        int viewModelDirection = 0;
        float messageLayoutAndroidDimenMessageNoMarginMessageLayoutAndroidDimenBubbleMessageGap = 0f;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        int viewModelProfileVisibleViewVISIBLEViewGONE = 0;
        int viewModelHtmlViewWidth = 0;
        OnClickListenerImpl viewModelGotoProfileAndroidViewViewOnClickListener = null;

        // Mask 0x1e covers position, data, model and full invalidation. A name-only change (0x1)
        // skips every computation and only reruns the children at the end.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                int positionSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(position);

                // With no view model every computed value keeps its default (icon 0, sizes 0, null
                // strings, false flags), so the name and profile end up GONE.
                if (viewModel != null) {
                    // read viewModel.getProfileIcon(data)
                    viewModelProfileIcon = viewModel.getProfileIcon(data);
                }
            // Bottom padding depends only on position and model (mask 0x1a). For example, setData
            // alone sets 0x4, and 0x4 & 0x1a is 0, so the padding is left as it was.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLastPostion(position)
                        viewModelLastPostion = viewModel.isLastPostion(positionSafeUnbox);
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLastPostion) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read the bottom gap dimension of messageLayout for viewModelLastPostion
                messageLayoutAndroidDimenMessageNoMarginMessageLayoutAndroidDimenBubbleMessageGap = ((viewModelLastPostion) ? (messageLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(net.sytador.qpost.R.dimen.message_no_margin)));
            }
                // Visibility, URL and name get the unboxed position, so a null position reaches
                // the model as 0.
                if (viewModel != null) {
                    // read viewModel.isProfileVisible(data, position)
                    viewModelProfileVisible = viewModel.isProfileVisible(data, positionSafeUnbox);
                    // read viewModel.getProfileUrl(data, position)
                    viewModelProfileUrl = viewModel.getProfileUrl(data, positionSafeUnbox);
                    // read viewModel.getChatName(data, position)
                    viewModelName = viewModel.getChatName(data, positionSafeUnbox);
                }
            if ((dirtyFlags & 0x1eL) != 0) {
                if(viewModelProfileVisible) {
                            dirtyFlags |= 0x100L;
                }
                else {
                            dirtyFlags |= 0x80L;
                }
            }
            // Direction and HTML view size depend on data and model but not on position.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDirection(data)
                        viewModelDirection = viewModel.getDirection(data);
                        // read viewModel.getHtmlViewHeight(data)
                        viewModelHtmlViewHeight = viewModel.getHtmlViewHeight(data);
                        // read viewModel.getHtmlViewWidth(data)
                        viewModelHtmlViewWidth = viewModel.getHtmlViewWidth(data);
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {

                            // The listener object is created once and reused. setValue swaps in
                            // the current model and returns null when the model is null, which
                            // leaves the profile without a click listener.
                            if (mViewModelGotoProfileAndroidViewViewOnClickListener == null) {
                                mViewModelGotoProfileAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                        viewModelGotoProfileAndroidViewViewOnClickListener = mViewModelGotoProfileAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            if((dirtyFlags & 0x1eL) != 0) {

                    // read (viewModel.isProfileVisible(data, position)) ? (View.VISIBLE) : (View.GONE)
                viewModelProfileVisibleViewVISIBLEViewGONE = ((viewModelProfileVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The callback objects never change and read the current fields on each click, so they
            // are attached only on full invalidation.
            this.bubbleLayout.setOnClickListener(mCallback74);
            this.bubbleLayout.setOnLongClickListener(mCallback75);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The HTML content, the included bindings' message and the profile tag are refreshed
            // when data changes (0x4) or on full invalidation.
            mBindingComponent.getCommonBindingComponent().htmlView(this.htmlLayout, data);
            this.mboundView11.setMessageInfo(data);
            this.name.setMessageInfo(data);
            mBindingComponent.getCommonBindingComponent().setTag(this.profile, data);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Width and height come from the model for this message; both are 0 when no model is
            // set.
            mBindingComponent.getCommonBindingComponent().setLayoutSizeForChat(this.htmlLayout, viewModelHtmlViewWidth, viewModelHtmlViewHeight, 0);
              this.messageLayout.setGravity(viewModelDirection);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView11.setViewModel(viewModel);
            this.name.setViewModel(viewModel);
            this.profile.setOnClickListener(viewModelGotoProfileAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView11.setPosition(position);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // As a worked case, if isLastPostion returns true the padding is bubble_message_gap,
            // otherwise it is message_no_margin.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutAndroidDimenMessageNoMarginMessageLayoutAndroidDimenBubbleMessageGap);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            this.name.setNameStr(viewModelName);
            // The name and the profile image share one visibility value, so they appear or
            // disappear together.
            this.name.getRoot().setVisibility(viewModelProfileVisibleViewVISIBLEViewGONE);
            this.profile.setVisibility(viewModelProfileVisibleViewVISIBLEViewGONE);
            mBindingComponent.getCommonBindingComponent().setImage(this.profile, viewModelProfileUrl, null, viewModelProfileIcon, false, 0, 0, null, null, false);
        }
        // The children run after this pass so they see the values just pushed into them.
        executeBindingsOn(name);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // mPosition is passed as the boxed Integer and may be null; without a model the click
            // does nothing.
            viewModel.goDetailPage(callbackArg_0, data, position);
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel.onMessageLongClick(data)
        boolean viewModelOnMessageLongClickDataResult = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMessageLongClickDataResult = viewModel.onMessageLongClick(data);
        }
        // Returns false when no model is set, so the long click is not consumed.
        return viewModelOnMessageLongClickDataResult;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.sytador.qpost.viewmodel.ChatModel value;
        public OnClickListenerImpl setValue(net.sytador.qpost.viewmodel.ChatModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only installed when value is non-null, because setValue returns null otherwise.
            this.value.gotoProfile(arg0);
        }
    }
}

/*
 * Binds one chat notice row. Three variables drive the bubble's bottom padding, its title text and
 * the included resend view: a position, a ChatModel and a MessageInfo. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings then takes a snapshot of the
 * bits, recomputes only the values whose inputs changed, pushes them to the views and the included
 * binding, and finishes with that binding's own pass.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatNoticeRowBindingImpl extends ChatNoticeRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. The included chat_resend_view layout sits inside the view at slot 1
        // (bubbleContainer), and its binding is stored at slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"chat_resend_view"},
            new int[] {4},
            new int[] {net.sytador.qpost.R.layout.chat_resend_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout bubbleContainer;
    /**
     * This class forwards the lifecycle owner, viewModel and data to this binding and runs its
     * pending bindings at the end of each pass.
     */
    @Nullable
    private final net.sytador.qpost.databinding.ChatResendViewBinding mboundView4;
    // listeners
    private final android.view.View.OnClickListener bubbleClickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatNoticeRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatNoticeRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );

        // executeBindings calls mBindingComponent.getCommonBindingComponent(), so construction
        // fails at once when no component of that type was supplied.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Tags are cleared once mapBindings has used them to locate the views.
        this.bubbleLayout.setTag(null);
        this.bubbleContainer = (android.widget.RelativeLayout) bindings[1];
        this.bubbleContainer.setTag(null);
        this.mboundView4 = (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.messageLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        bubbleClickCallback = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. Every mask tested in executeBindings includes 0x8,
            // so the next pass recomputes every value and attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so its views are rebuilt in the same pass
        // through executeBindingsOn.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.MessageInfo) variable);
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
            // Marks only position, so the next pass redoes the 0xb steps (isLastPostion and the
            // padding) but not the title or the resend view's inputs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count is 0), so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        boolean viewModelIsLastPostion = false;
        java.lang.String viewModelGetSpaceReplaceData = null;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        float messageLayoutAndroidDimenBubbleMessageGapMessageLayoutAndroidDimenMessageNoMargin = 0f;

        // 0xb covers a position change, a viewModel change or a full rebind. safeUnbox turns a
        // null position into 0.
        if ((dirtyFlags & 0xbL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {

                // Example: setPosition(3) alone sets 0x1. Because 0x1 & 0xb is nonzero,
                // isLastPostion(3) is called, and its result picks bubble_message_gap or
                // message_no_margin for the bottom padding. Because 0x1 & 0xe is zero, the title
                // keeps its text. With no viewModel the flag stays false, which gives
                // message_no_margin.
                if (viewModel != null) {
                    // read viewModel.isLastPostion(androidx.databinding.ViewDataBinding.safeUnbox(position))
                    viewModelIsLastPostion = viewModel.isLastPostion(androidxDatabindingViewDataBindingSafeUnboxPosition);
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelIsLastPostion) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read isLastPostion ? messageLayout.getResources().getDimension(R.dimen.bubble_message_gap) : messageLayout.getResources().getDimension(R.dimen.message_no_margin)
            messageLayoutAndroidDimenBubbleMessageGapMessageLayoutAndroidDimenMessageNoMargin = (viewModelIsLastPostion) ? messageLayout.getResources().getDimension(net.sytador.qpost.R.dimen.bubble_message_gap) : messageLayout.getResources().getDimension(net.sytador.qpost.R.dimen.message_no_margin);
            }
        }
        // 0xe covers a viewModel change, a data change or a full rebind. With no viewModel the
        // title is given null.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getSpaceReplace(data)
                    viewModelGetSpaceReplaceData = viewModel.getSpaceReplace(data);
                }
        }

        // The listener is attached only on a full rebind, because the callback object never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bubbleLayout.setOnClickListener(bubbleClickCallback);
        }
        // 0xa and 0xc push viewModel and data into the resend view only when each one changed, or
        // on a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView4.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView4.setMessageInfo(data);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutAndroidDimenBubbleMessageGapMessageLayoutAndroidDimenMessageNoMargin);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.title, viewModelGetSpaceReplaceData);
        }
        // The included binding's pass runs last, after its variables were set above.
        executeBindingsOn(mboundView4);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The variables are read when the click happens, not when the row was bound, and sourceId
        // is not checked. With no view model the click does nothing, and position is passed boxed,
        // so it may be null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.goDetailPage(callbackArg_0, data, position);
        }
    }
}

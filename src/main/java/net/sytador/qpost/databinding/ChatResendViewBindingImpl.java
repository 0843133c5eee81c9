/*
 * Turns the root ImageView of the resend layout into a click target that asks the bound ChatModel
 * to resend the bound MessageInfo. The constructor creates one click callback with source id 1 and
 * then invalidates everything. The first executeBindings sees flag 0x4 and attaches that callback
 * to the image view. setViewModel and setMessageInfo only store their value and set 0x1 or 0x2,
 * because the callback reads both fields when the click happens, not during binding.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatResendViewBindingImpl extends ChatResendViewBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ChatResendViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChatResendViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, not 0x1 or 0x2. That is the bit executeBindings checks before
                // it attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 chooses the view model and id 18 the message info. A value of the wrong type
        // throws ClassCastException at the cast, while null passes through.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else if (18 == variableId) {
            setMessageInfo((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps bits that are already pending. For example, setMessageInfo followed by
            // setViewModel leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 27, the same id setVariable maps to this setter, are told about
        // the change before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setMessageInfo(@Nullable net.sytador.qpost.message.data.MessageInfo MessageInfo) {
        this.mMessageInfo = MessageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 18 matches the id setVariable sends to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and zeroes them under the lock, so any setter that runs
            // afterward raises a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setViewModel the snapshot is 0x1, and 0x1 & 0x4 is 0, so the
        // listener is not set again. It was attached on the first pass after construction and
        // stays in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each field is read once into a local, so the null checks and the call below use the same
        // pair of values.
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        net.sytador.qpost.message.data.MessageInfo messageInfo = mMessageInfo;
        switch(sourceId) {
            case 1: {
                // If either value is null, the click does nothing.
                if (viewModel != null) {
                    if (messageInfo != null) viewModel.resendCookieBar(messageInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): messageInfo
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

/*
 * Concrete binding for the direct-reply button. Setters record which inputs changed as bits in
 * mDirtyFlags and request a rebind, and executeBindings later consumes those bits to set the
 * button's visibility and click listener. Visibility comes from asking the view model whether the
 * message is a direct receive. Clicks go through a numbered callback back into the view model's
 * directMode. The flag word is read and written only inside synchronized blocks on this object, so
 * setters and the rebind pass stay consistent across threads.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.generated.callback.OnClickListener;

public class ChatDirectReplyViewBindingImpl extends ChatDirectReplyViewBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback1;

    public ChatDirectReplyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view out of root, the count of 1, into the bindings array; with no includes and
        // no id table, slot 0 becomes the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChatDirectReplyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[0]
            );
        this.replyBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass both installs the click listener and
        // computes visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is the full-refresh bit, and since mask 0xe also
                // contains it, one pass updates both the listener and visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; a position change never sets one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: position, 27: viewModel, 18: messageInfo
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else if (18 == variableId) {
            setMessageInfo((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stored, with no dirty bit, notification or rebind, because executeBindings never
        // reads position.
        this.mPosition = Position;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model; it feeds the visibility test through mask 0xe.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setMessageInfo(@Nullable net.sytador.qpost.message.data.MessageInfo MessageInfo) {
        this.mMessageInfo = MessageInfo;
        synchronized(this) {
            // Bit 0x4 marks the message. For example, after only this setter, dirtyFlags is 0x4:
            // 0x4 & 0xe is non-zero, so visibility is recomputed, but 0x4 & 0x8 is zero, so the
            // listener is left as it is.
            mDirtyFlags |= 0x4L;
        }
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
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        net.sytador.qpost.message.data.MessageInfo messageInfo = mMessageInfo;
        int viewModelIsDirectReceiveReplyBtnVISIBLEReplyBtnGONE = 0;
        boolean viewModelIsDirectReceive = false;

        if ((dirtyFlags & 0xeL) != 0) {



                // With no view model the flag stays false, so the button ends up GONE; with one
                // that returns true for this message it becomes VISIBLE.
                if (viewModel != null) {
                    // read viewModel.isDirectReceive(messageInfo)
                    viewModelIsDirectReceive = viewModel.isDirectReceive(messageInfo);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsDirectReceive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.isDirectReceive(messageInfo) ? View.VISIBLE : View.GONE
                viewModelIsDirectReceiveReplyBtnVISIBLEReplyBtnGONE = ((viewModelIsDirectReceive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.replyBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.replyBtn.setVisibility(viewModelIsDirectReceiveReplyBtnVISIBLEReplyBtnGONE);
        }
    }

    /**
     * Receives clicks from mCallback1; sourceId goes unchecked because this layout registers only
     * callback 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // messageInfo
        net.sytador.qpost.message.data.MessageInfo messageInfo = mMessageInfo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null view model makes the click a no-op; messageInfo is passed through unchecked, null
        // or not, together with the clicked view.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.directMode(callbackArg_0, messageInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

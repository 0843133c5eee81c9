/*
 * Binds the host cast-message row, a LinearLayout root with one TextView, showing the message text
 * and routing click and long click to the CastViewModel. Setters mark dirty bits and request a
 * rebind. executeBindings swaps the bits out under the lock and refreshes only what they touch.
 * The two listeners made in the constructor are attached on the full pass and read the latest view
 * model and data when they fire.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCastMessageHostBindingImpl extends ItemCastMessageHostBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener, net.sytador.qpost.generated.callback.OnLongClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCastMessageHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds two slots, the root at 0 and the TextView at 1. Both are found by
        // position because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCastMessageHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has placed the view in its slot, the tag is no longer needed and is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback2 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 2);
        // The call comes after both listeners are assigned, so the first pass attaches real
        // objects. It also replaces the field's all-ones starting value with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any bits already set. 0x8 falls inside the 0xf text mask and
                // also gates the listener step, so one bit refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter or invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave all fields alone. A value of the wrong class for a
        // known id throws ClassCastException at the cast.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CastViewModel) variable);
        }
        else if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The OR happens under the lock so that it cannot fall between the read and the reset in
        // executeBindings. If it lands after the reset, the bit waits for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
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
            // The read and the reset share the lock, so no setter's bit is dropped: it is handled
            // now or left for later.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any change to the view model, position or data, or the full pass, resets the text. With
        // flags 0x2 from setPosition, 0x2 & 0xf is nonzero, so the text is redrawn from the
        // current data, and null data leaves it empty.
        if ((dirtyFlags & 0xfL) != 0) {
            net.sytador.qpost.viewmodel.CastViewModel viewModel = mViewModel;
            java.lang.Integer position = mPosition;
            net.sytador.qpost.message.data.MessageInfo data = mData;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, data != null ? data.getMsg() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This runs only on the full pass: setting data alone gives 0x4 & 0x8 == 0, which
            // skips it.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The current fields are read at click time, not the values from the last binding pass.
        net.sytador.qpost.viewmodel.CastViewModel viewModel = mViewModel;
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        switch(sourceId) {
            case 1: {
                // Nothing is called unless both the view model and the data are non-null.
                if (viewModel != null) {
                    if (data != null) viewModel.onItemClick(callbackArg_0, data);
                }
                break;
            }
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        net.sytador.qpost.viewmodel.CastViewModel viewModel = mViewModel;
        java.lang.Integer position = mPosition;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    if (data != null) viewModel.onMsgLongClick(callbackArg_0, data);
                }
                // The event is consumed for sourceId 2 even when the null checks skip the call.
                // Ids other than 2 report false.
                return true;
            }
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): position
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}

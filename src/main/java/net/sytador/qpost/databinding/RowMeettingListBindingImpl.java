/*
 * Fills one meeting row: executeBindings copies the ZoomMeeting's id and name into two TextViews
 * and attaches one click listener to the delete button, which hands the row's meeting to the view
 * model's deleteZoomMeeting. Dirty bits record what changed: 0x2 for the view model, 0x4 for the
 * data and 0x8 for a full invalidation. Setters OR their bit in under the object lock and request
 * a rebind, and executeBindings takes and clears the flags in one synchronized step before
 * touching views. setPosition stores its value without setting a bit or requesting a rebind.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowMeettingListBindingImpl extends RowMeettingListBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public RowMeettingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four mapped views: 0 is the row layout, 1 the name text, 2 the id text and 3 the delete
        // button, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowMeettingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.deleteBtn.setTag(null);
        this.rowLayout.setTag(null);
        this.textId.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // This binding creates only source 1, and _internalCallbackOnClick does not branch on
        // sourceId.
        mCallback58 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone attaches the click listener in executeBindings, and it is also inside
                // the 0xc mask, so a fresh row fills both texts too.
                mDirtyFlags = 0x8L;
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
        // The ids 21, 27 and 6 select position, view model and data, the same ids passed to
        // notifyPropertyChanged; a value of the wrong type fails at the cast, and any other id
        // returns false with nothing changed.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ZoomSettingViewModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.data.ZoomMeeting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ZoomSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear about the change first; requestRebind then schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setData(@Nullable net.sytador.qpost.data.ZoomMeeting Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The binding was created with zero local fields, so no observed field can report a change
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        net.sytador.qpost.viewmodel.ZoomSettingViewModel viewModel = mViewModel;
        java.lang.String dataId = null;
        net.sytador.qpost.data.ZoomMeeting data = mData;

        // 0xc is data (0x4) or full invalidation (0x8); a view-model change (0x2) alone skips the
        // texts, since neither reads the view model. Example: setData sets 0x4, 0x4 & 0xc is 4, so
        // both texts are rewritten.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null data both strings stay null and null is passed to each TextView.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.id
                    dataId = data.getId();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener reads mViewModel and mData only when clicked, so it is attached once
            // and needs no resetting when either changes.
            this.deleteBtn.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textId, dataId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, dataName);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ZoomSettingViewModel viewModel = mViewModel;
        // data
        net.sytador.qpost.data.ZoomMeeting data = mData;



        // With no view model a click does nothing; data is passed even when null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.deleteZoomMeeting(data);
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

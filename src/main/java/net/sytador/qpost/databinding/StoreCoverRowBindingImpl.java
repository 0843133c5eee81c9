/*
 * Concrete binding for one cover colour row: it shows the selection image only when the row is
 * checked and forwards clicks on the colour layout to StoreCoverModel.onRowClick with the row
 * position. Setters for position, checked state and view model OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then applies the image visibility and, on a full invalidation,
 * attaches the click listener. The click callback reads position and view model at tap time, so a
 * row given new values routes clicks correctly without attaching the listener again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class StoreCoverRowBindingImpl extends StoreCoverRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the colour line layout is found by id; the root and the selection image are reached
        // by binding tags.
        sViewsWithIds.put(R.id.color_line_layout, 2);
    }
    /**
     * Built once in the constructor with source id 1 and attached in executeBindings; a tap calls
     * back into _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public StoreCoverRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the root colour layout, 1 the selection image, 2 the
        // colour line layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StoreCoverRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.colorLayout.setTag(null);
        this.colorSelect.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created because the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit and the only one that attaches the click
                // listener.
                mDirtyFlags = 0x10L;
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
        // Ids match those each setter passes to notifyPropertyChanged; a null value for position
        // fails when the Integer is unboxed to int.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.StoreCoverModel) variable);
        }
        else if (3 == variableId) {
            setColorStr((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // No branch of executeBindings tests 0x1; the new position takes effect because the click
        // callback reads mPosition when tapped.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(@Nullable java.lang.Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.StoreCoverModel ViewModel) {
        // As with position, bit 0x4 changes no view; the click callback picks up the new model
        // directly from mViewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setColorStr(@Nullable java.lang.String ColorStr) {
        // Only stores the string; unlike the other setters it sets no bit and requests no rebind.
        this.mColorStr = ColorStr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int position = 0;
        java.lang.Boolean isChecked = null;
        net.sytador.qpost.viewmodel.StoreCoverModel viewModel = null;
        int viewModelBooleanViewGONEViewVISIBLE = 0;
        boolean isCheckedBoolean = false;

        synchronized(this) {
            // Copies and clears the flags under the lock so a change arriving during this pass
            // schedules another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        position = mPosition;
        isChecked = mIsChecked;
        viewModel = mViewModel;

        // 0x12 matches a checked-state change or a full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isChecked)
                isCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
            if((dirtyFlags & 0x12L) != 0) {
                if(isCheckedBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: isChecked true gives View.VISIBLE; false or null gives View.GONE, which
            // also frees the image's space in the layout.
            if (isCheckedBoolean) {
                viewModelBooleanViewGONEViewVISIBLE = View.VISIBLE;
            }
            else {
                viewModelBooleanViewGONEViewVISIBLE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on full invalidation because the listener never changes and reads its
            // data when clicked.
            this.colorLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.colorSelect.setVisibility(viewModelBooleanViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        net.sytador.qpost.viewmodel.StoreCoverModel viewModel = mViewModel;

        // sourceId is not checked because mCallback1 is the only listener routed to this method.
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Passes the position held at tap time, which is 0 if setPosition was never called.
            viewModel.onRowClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): isChecked
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isChecked)
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isChecked)
    flag mapping end*/
}

/*
 * Binds the two-choice bottom dialog layout, made of two choice TextViews, a divider view, a title
 * and the root LinearLayout, plus one TempViewModel variable. The root fills slot 0 of the
 * five-slot array that mapBindings fills, and sViewsWithIds places the other four views.
 * setViewModel, called directly or through setVariable with id 27, stores the model, raises flag
 * 0x1 and schedules a rebind. executeBindings then clears the flags without writing to any view.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.sytador.qpost.viewmodel.TempViewModel;

public class BottomSelectKindTwoDialogBindingImpl extends BottomSelectKindTwoDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 must agree with the casts in the private constructor: first_choice at 1,
        // line_view at 2, second_choice at 3 and title at 4.
        sViewsWithIds.put(net.sytador.qpost.R.id.first_choice, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.line_view, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.second_choice, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.title, 4);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BottomSelectKindTwoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSelectKindTwoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slot 0, the root, comes
        // third and is later reached as rootView.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag here, the viewModel flag, so a full invalidation and a new
                // model mark the same state dirty.
                mDirtyFlags = 0x1L;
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
        // 27 is the same id that setViewModel passes to notifyPropertyChanged. A value of another
        // type fails the cast with a ClassCastException.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
    //end
}

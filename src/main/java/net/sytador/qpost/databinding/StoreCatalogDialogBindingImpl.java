/*
 * Binds the store catalog dialog layout: it finds the views once, sets fixed string resources on
 * them and wires the apply button to a click callback that calls the view model's onNationClick.
 * No fields are observed, so the only dirty bits are 0x2 from invalidateAll, which drives the
 * strings and the listener, and 0x1 from setViewModel, which executeBindings does not act on. The
 * click handler reads mViewModel at the moment of each click instead.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class StoreCatalogDialogBindingImpl extends StoreCatalogDialogBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 11 are found by view id; slots 0 to 4 are views marked by tag, whose tags the
        // constructor clears.
        final SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(net.sytador.qpost.R.id.empty_view, 5);
        viewsWithIds.put(net.sytador.qpost.R.id.dialog_layout, 6);
        viewsWithIds.put(net.sytador.qpost.R.id.header, 7);
        viewsWithIds.put(net.sytador.qpost.R.id.btn_close, 8);
        viewsWithIds.put(net.sytador.qpost.R.id.list_view, 9);
        viewsWithIds.put(net.sytador.qpost.R.id.empty_container, 10);
        viewsWithIds.put(net.sytador.qpost.R.id.end_line, 11);
        sViewsWithIds = viewsWithIds;
    }
    // views
    @NonNull
    private final TextView mboundView2;
    // OnClickListener Callback
    @Nullable
    private final View.OnClickListener mCallback63;
    /**
     * Starts fully dirty, but the constructor's invalidateAll replaces it with 0x2 before any
     * binding pass runs.
     */
    @NonNull
    private long mDirtyFlags = -1;

    public StoreCatalogDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots in all, indexes 0 to 11, matching the highest index used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StoreCatalogDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[10], (android.view.View) bindings[5]
                , (android.view.View) bindings[11], (android.widget.RelativeLayout) bindings[7]
                , (net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView) bindings[9], (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]);
        // Stops construction with an error when no binding component was supplied, since
        // executeBindings calls getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.apply.setTag(null);
        this.cancel.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Runs after the callback field is assigned, because the first pass attaches that callback
        // to the apply button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone gates all the work in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27: id of the viewModel variable
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.NationSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.NationSelectViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 matches no step in executeBindings, so this rebind changes no view; the new
            // model takes effect through the click handler.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.NationSelectViewModel viewModel = mViewModel;

        // Listener and strings are set only on full invalidation, since none of them depend on the
        // view model.
        if ((dirtyFlags & 0x2L) != 0) {

            this.apply.setOnClickListener(mCallback63);
            this.mBindingComponent.getCommonBindingComponent().setString(this.apply, R.string.apply);
            this.mBindingComponent.getCommonBindingComponent().setString(this.cancel, R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.tab_shop_catalog_no_item);
            this.mBindingComponent.getCommonBindingComponent().setString(this.titleText, R.string.tab_shop_catalog_title);
        }
    }
    /**
     * Called by the click callback with the id 1 given in the constructor; there is only one
     * callback, so sourceId is not checked, and a click with no view model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.NationSelectViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the dialog root's context rather than the clicked view's.
            viewModel.onNationClick(getRoot().getContext());
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

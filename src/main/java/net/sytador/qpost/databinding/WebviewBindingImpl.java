/*
 * Passes the loadWebView LiveData of a WebViewModel to the embedded web view through
 * CommonBindingComponent.loadWebView. Unlike the other bindings here, the outer webviewLayout at
 * slot 0 is itself a superclass field. The web view sits at slot 1 without an sViewsWithIds entry,
 * and the swipe container and progress bar are found by id at slots 2 and 3. Dirty bits 0x1
 * (LiveData changed), 0x2 (new model) and 0x4 (invalidateAll) each trigger the same full pass in
 * executeBindings. That pass registers the current LiveData as observed field 0 and hands it to
 * the component.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class WebviewBindingImpl extends WebviewBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor: 2 is webSwipe and 3
        // webProgressBar.
        sViewsWithIds.put(R.id.web_swipe, 2);
        sViewsWithIds.put(R.id.web_progress_bar, 3);
    }
    private long mDirtyFlags = -1L;
    public WebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, web view at 1 and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (net.sytador.qpost.ui.web.NestedWebView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Throws without a binding component, because executeBindings calls
        // getCommonBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.contentsWebview.setTag(null);
        this.webviewLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the 0x7 mask, so an invalidate runs the full loadWebView update.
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
        // Only id 27 is accepted; any other id returns false and leaves the model unchanged.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing preserves a pending 0x1 so both changes are applied in one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadWebView((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadWebView(androidx.lifecycle.LiveData<java.lang.String> ViewModelLoadWebView, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true lets ViewDataBinding schedule a rebind.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during the pass
            // sets them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelLoadWebView = null;
        net.sytador.qpost.viewmodel.WebViewModel viewModel = mViewModel;
        java.lang.String viewModelLoadWebViewGetValue = null;

        // Any of the three bits, e.g. 0x1 alone after a LiveData update, reads loadWebView from
        // the current model again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadWebView
                    viewModelLoadWebView = viewModel.getLoadWebView();
                }
                // Called even with null, so replacing or clearing the model stops observation of
                // the old LiveData.
                updateLiveDataRegistration(0, viewModelLoadWebView);


                if (viewModelLoadWebView != null) {
                    // read viewModel.loadWebView.getValue()
                    viewModelLoadWebViewGetValue = viewModelLoadWebView.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // Passes the LiveData itself, or null when there is no model, rather than the
                // value read above.
                this.mBindingComponent.getCommonBindingComponent().loadWebView(this.contentsWebview, viewModelLoadWebView);
        }
    }
}

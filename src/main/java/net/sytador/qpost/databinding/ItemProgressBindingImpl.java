/*
 * Binds a loading row of a circular ProgressBar and a TextView to a MainTweetViewModel. While the
 * model reports more data, the spinner shows with the loading text; otherwise it is hidden and the
 * end-of-page text shows. setViewModel and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object lock, then pushes
 * the derived visibility and string into the views.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ItemProgressBindingImpl extends ItemProgressBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemProgressBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots come back: 0 is the root LinearLayout, 1 the ProgressBar and 2 the TextView.
        // No view is found by id alone, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // This fails at construction rather than at the first executeBindings, which calls
        // getCommonBindingComponent on the component to set text.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.circleProgressBar.setTag(null);
        this.loadingText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x2 alone is enough because executeBindings tests the mask 0x3, so a full rebind
        // takes the same path as a model change.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 27 is the only variable id handled here; any other id returns false so the caller
        // knows nothing was applied.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MainTweetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MainTweetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change can require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A bit set by setViewModel after
        // this point stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHasMoreDataViewVISIBLEViewGONE = 0;
        int viewModelHasMoreDataLoadingTextEndOfPage = 0;
        net.sytador.qpost.viewmodel.MainTweetViewModel viewModel = mViewModel;
        boolean viewModelHasMoreData = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves hasMoreData false, which yields GONE and end_of_page. With
                // hasMoreData true the values are VISIBLE and loading_text.
                if (viewModel != null) {
                    // read viewModel.hasMoreData
                    viewModelHasMoreData = viewModel.getHasMoreData();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasMoreData) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.hasMoreData ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelHasMoreDataViewVISIBLEViewGONE = ((viewModelHasMoreData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.hasMoreData ? @string/loading_text : @string/end_of_page
                viewModelHasMoreDataLoadingTextEndOfPage = ((viewModelHasMoreData) ? (R.string.loading_text) : (R.string.end_of_page));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.circleProgressBar.setVisibility(viewModelHasMoreDataViewVISIBLEViewGONE);
            mBindingComponent.getCommonBindingComponent().setString(this.loadingText, viewModelHasMoreDataLoadingTextEndOfPage);
        }
    }
    // dirty flag: 0x1L viewModel changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

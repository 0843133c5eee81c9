/*
 * Binds the store-selection screen. Two texts come from string resources, and the root
 * ConstraintLayout is handed the view model's progress-message LiveData through
 * CommonBindingComponent.progress. Three dirty bits drive executeBindings: 0x4 for the fixed
 * texts, 0x2 set by setViewModel, and 0x1 set when the observed LiveData reports a change.
 * Whenever any of them is set, the progress message is read again and its LiveData is registered
 * again in observable slot 0, so a new view model replaces the old observation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class StoreSelectBindingImpl extends StoreSelectBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // header_layout and list_view carry no binding expression, so mapBindings finds them by id at
    // indexes 3 and 4.
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.list_view, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public StoreSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private StoreSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves a single observable slot, used for the progressMsg LiveData. In bindings,
    // index 0 is the root, 1 the explanation text and 2 the empty message.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.emptyMessage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.storeSelectExplain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 27: viewModel variable id
    if (27 == variableId) {
      setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TempViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // 27 is the viewModel id, so observers of this binding learn that the property changed.
    // requestRebind then runs executeBindings with bit 0x2 set.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
    // 0: any property changed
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
    net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
    java.lang.String viewModelProgressMsgGetValue = null;

    // Example: after setViewModel the flags are 0x2, so this block and the progress call run but
    // the 0x4 block does not. A new progress message gives 0x1, with the same result.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Observes the new LiveData in slot 0 and drops any earlier one; with a null view
                // model it only drops the old one. Updates arrive only after a lifecycle owner has
                // been set on the binding.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
    }
    if ((dirtyFlags & 0x4L) != 0) {

                mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.emptyMessage, R.string.empty_store_text);
                mBindingComponent.getCommonBindingComponent().setString(this.storeSelectExplain, R.string.store_select_explain);
    }
    if ((dirtyFlags & 0x7L) != 0) {

                mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

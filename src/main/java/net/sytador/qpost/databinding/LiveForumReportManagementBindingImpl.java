/*
 * Locates the report-management views and keeps the root layout's progress display in step with
 * the view model's progressMsg LiveData. setViewModel and LiveData changes set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, re-registers the
 * LiveData observer and passes the LiveData to the common component's progress method.
 * Construction requires a CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LiveForumReportManagementBindingImpl extends LiveForumReportManagementBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array; slot 0 is kept for the root layout, which is
   * read from bindings[0].
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131297692, 1);
    sViewsWithIds.put(R.id.report_list, 2);
  }

  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  /**
   * Bit 0x1 means progressMsg changed, 0x2 means the view model was replaced and 0x4 means a full
   * invalidation; the field starts with every bit set and is reset to 0x4 by the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  public LiveForumReportManagementBindingImpl(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
  ) {
    // mapBindings fills an array of three entries: the root, the header and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LiveForumReportManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 is the single LiveData slot, id 0, that executeBindings registers.
    super(bindingComponent, root, 1
        , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
        , (android.widget.ExpandableListView) bindings[2]
    );
    // Construction fails when no binding component was supplied, since executeBindings calls it.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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
    // 27 is the id that setViewModel notifies, so this method accepts only the view model; any
    // other id returns false.
    if (27 == variableId) {
      setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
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
    // Only fieldId 0 sets 0x1 and reports a change, which leads to a rebind.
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
    // Reading and clearing the flags under the lock keeps any flag set during this pass for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
    net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.progressMsg
          viewModelProgressMsg = viewModel.getProgressMsg();
        }
        // Registering null drops the previous observer; for example, setViewModel(null) sets 0x2,
        // which passes the 0x7 test, and the slot is cleared.
        updateLiveDataRegistration(0, viewModelProgressMsg);

        if (viewModelProgressMsg != null) {
          // read viewModel.progressMsg.getValue()
          java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The LiveData itself is passed, possibly null, and not its current value.
      this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
    }
  }
}

/*
 * Sets the title, board label and web link label of the tab-type dialog from string resources,
 * through CommonBindingComponent. Construction maps five views, clears their binding tags and
 * calls invalidateAll, which sets bit 0x2. executeBindings then swaps the flags out under the lock
 * and applies the three strings when that bit is set. The view model is stored through setVariable
 * or setViewModel, but no binding reads it, and no field is observed.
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

public class StoreNewTabDialogBindingImpl extends StoreNewTabDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // line_view has no binding expression, so mapBindings finds it by id and puts it at index 4
    // instead of locating it by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_view, 4);
  }

  public StoreNewTabDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 is the root LinearLayout, 1 the title, 2 the web link label, 3 the board label and
    // 4 the line view found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private StoreNewTabDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.rootView.setTag(null);
    this.tabTypeBoard.setTag(null);
    this.tabTypeLink.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the flag for the bindings that use no variable. Bit 0x1, mapped to viewModel,
        // is never set after construction.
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
    // 27: viewModel variable id
    if (27 == variableId) {
      // Passing an object of another type under this id makes the cast throw ClassCastException.
      setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TempViewModel ViewModel) {
    // Sets no dirty bit, so a new view model on its own never causes executeBindings to run.
    this.mViewModel = ViewModel;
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
        if ((dirtyFlags & 0x2L) != 0) {

                mBindingComponent.getCommonBindingComponent().setString(this.tabTypeBoard, R.string.board);
                mBindingComponent.getCommonBindingComponent().setString(this.tabTypeLink, R.string.web_link);
                mBindingComponent.getCommonBindingComponent().setString(this.title, R.string.select_tab_type);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the scheme relay binding for a layout whose only mapped view is its root
 * ConstraintLayout. The constructor collects views into a one-slot array, stores the root, tags
 * it, and marks everything dirty. Dirty state lives in mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings tests, and executeBindings takes and clears under the same lock. setVariable
 * routes variable id 27 to setViewModel, and the binding watches no observable fields.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SchemeRelayActivityLayoutBindingImpl extends SchemeRelayActivityLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Null because no view in this layout needs an id-to-slot entry; the root alone fills slot 0.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SchemeRelayActivityLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // The 1 sizes the bindings array to hold just the root at index 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SchemeRelayActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero local fields: nothing is registered for change observation, which is why
      // onFieldChange has no cases.
      super(bindingComponent, root, 0
      );
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      // Tags the root with this binding so a later bind call on the same view can find it.
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the all-invalid marker here; any non-zero value makes hasPendingBindings
        // true.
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
    // Any other id returns false so the caller knows the variable does not belong to this layout.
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
    // Stores the reference that getViewModel returns.
    this.mViewModel = ViewModel;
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Reading and clearing in one synchronized step keeps a flag set by another thread from
        // being lost between the two.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

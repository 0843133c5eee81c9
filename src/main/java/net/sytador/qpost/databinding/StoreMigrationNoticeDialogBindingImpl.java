/*
 * Fills in the close button, the notice title and the notice detail of the migration notice dialog
 * from string resources, through CommonBindingComponent. The constructor maps four views, clears
 * their binding tags, then calls invalidateAll, which sets bit 0x1 and schedules a rebind.
 * executeBindings later takes and clears the flags under the lock and applies the three texts.
 * There is no variable and no observed field, so only invalidateAll sets a flag again.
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

public class StoreMigrationNoticeDialogBindingImpl extends StoreMigrationNoticeDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public StoreMigrationNoticeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 is the root LinearLayout, 1 the title, 2 the detail and 3 the close
    // button. sViewsWithIds is null because all four are found by their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private StoreMigrationNoticeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Throws when no component was supplied, because executeBindings dereferences
    // mBindingComponent.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.cancelBtn.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noticeDetail.setTag(null);
    this.noticeTitle.setTag(null);
    setRootTag(root);
    // Until this runs, mDirtyFlags holds all ones. This call narrows it to 0x1, so the first pass
    // sets the three texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return variableSet;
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
        if ((dirtyFlags & 0x1L) != 0) {

                mBindingComponent.getCommonBindingComponent().setString(this.cancelBtn, R.string.close);
                mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.noticeDetail, R.string.livestore_service_change_notice_detail);
                mBindingComponent.getCommonBindingComponent().setString(this.noticeTitle, R.string.livestore_service_change_notice);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

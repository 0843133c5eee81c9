/*
 * Concrete binding for cast_dialog_block_list that locates nine views by slot, passes eight to the
 * base class and keeps the root ConstraintLayout privately. With no layout variables, a single
 * dirty bit drives everything. invalidateAll sets the bit and requests a rebind. executeBindings
 * takes and clears it under the object lock, then writes five fixed string resources through the
 * CommonBindingComponent. The constructor checks that this component is present.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogBlockListBindingImpl extends CastDialogBlockListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 6 to 8, after the six expression views in slots 0 to 5; for
    // example, R.id.recycler_view maps to 8, which the constructor casts to
    // FadingEdgeBottomRecyclerView.
    sViewsWithIds.put(R.id.title_container, 6);
    sViewsWithIds.put(R.id.title_line, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
  }
  /**
   * The root ConstraintLayout has no public field in the base class, so it is held here in order
   * to clear its binding tag.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * All bits start set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CastDialogBlockListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots are the six expression views (0 to 5) plus the three mapped ids (6 to 8).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CastDialogBlockListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (BasicButtonView) bindings[5]
        , (TextView) bindings[4]
        , (FadingEdgeBottomRecyclerView) bindings[8]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[1]
        );
    // The check runs before any binding because executeBindings dereferences the component's
    // getCommonBindingComponent().
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    // Clears the binding tags that inflation put on each expression view. The root then receives
    // the tag that DataBindingUtil.getBinding reads back.
    this.blockMsg.setTag(null);
    this.btnRelease.setTag(null);
    this.emptyMsg.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.selectAll.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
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
        // A non-zero value, including the initial -1, means work is still pending.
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
    switch (localFieldId) {
      default:
      break;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and zeroing together under the lock keeps a concurrent invalidateAll from being
        // lost: it either lands before the copy or sets the bit again afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The bit is set only initially and by invalidateAll, so the five strings are applied on the
    // first pass and after each full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      mBindingComponent.getCommonBindingComponent().setString(this.blockMsg, R.string.LiveCast_Stream_ManageBlock__desc_blocked_viewers_list);
      mBindingComponent.getCommonBindingComponent().setString(this.btnRelease, R.string.LiveCast_Stream_ManageBlock__btn_unblock);
      mBindingComponent.getCommonBindingComponent().setString(this.emptyMsg, R.string.LiveCast_Stream_ManageBlock__desc_no_blocked_users);
      mBindingComponent.getCommonBindingComponent().setString(this.selectAll, R.string.LiveCast_Stream_ManageBlock__btn_select_all);
      mBindingComponent.getCommonBindingComponent().setString(this.titleText, R.string.LiveCast_Stream_ManageBlock__title);
    }
  }
}

/*
 * Concrete binding for cast_dialog_booth_menu that locates nine views by slot and passes them to
 * the base constructor. It writes two fixed string resources through the CommonBindingComponent,
 * which the constructor requires. With no layout variables, one dirty bit is the only state.
 * invalidateAll sets it and requests a rebind. executeBindings clears it under the object lock
 * before applying the strings.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogBoothMenuBindingImpl extends CastDialogBoothMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Id-only views fill slots 3 to 8, after the three expression views in 0 to 2; for example,
    // R.id.booth_img maps to slot 5, cast to CircleImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_layout, 3);
    sViewsWithIds.put(R.id.store_name_layout, 4);
    sViewsWithIds.put(R.id.booth_img, 5);
    sViewsWithIds.put(R.id.booth_name, 6);
    sViewsWithIds.put(R.id.header_divide_line, 7);
    sViewsWithIds.put(R.id.cast_mamego_event_btn, 8);
  }

  /**
   * Begins fully set; invalidateAll in the constructor narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CastDialogBoothMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: three expression views (0 to 2) plus six mapped ids (3 to 8).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CastDialogBoothMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[3]
        , (View) bindings[7]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[1]
        , (RelativeLayout) bindings[4]
        );
    // Fails early when no component is available, because executeBindings calls
    // getCommonBindingComponent() on it.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    // Clears inflation's binding tags on the three expression views. this.root is the
    // RelativeLayout field from slot 0, while setRootTag uses the constructor's root parameter.
    this.inviteBooth.setTag(null);
    this.root.setTag(null);
    this.setBoothFollowingState.setTag(null);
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
        // A non-zero value, including the initial -1, means the strings still need applying.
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
        // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll from being
        // lost between the read and the reset.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs on the first pass and after each invalidateAll, which is the only setter of this bit.
    if ((dirtyFlags & 0x1L) != 0) {
      mBindingComponent.getCommonBindingComponent().setString(this.inviteBooth, R.string.invite_livebooth);
      mBindingComponent.getCommonBindingComponent().setString(this.setBoothFollowingState, R.string.follow_booth);
    }
  }
}

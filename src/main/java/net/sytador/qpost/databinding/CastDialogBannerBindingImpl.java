/*
 * Concrete binding for cast_dialog_banner: it locates each view by slot, hands them to the base
 * constructor, and fills three text views with fixed string resources. The layout declares no
 * variables, so one dirty bit is the whole state. invalidateAll sets that bit and schedules a
 * rebind. executeBindings clears it under the object lock and applies the strings through the
 * CommonBindingComponent, which the constructor insists is present.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogBannerBindingImpl extends CastDialogBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_empty_view, 4);
    sViewsWithIds.put(R.id.dialog_layout, 5);
    sViewsWithIds.put(R.id.btn_close, 6);
    sViewsWithIds.put(R.id.header_divide_line, 7);
    sViewsWithIds.put(R.id.item_layout, 8);
    sViewsWithIds.put(R.id.banner_image, 9);
    sViewsWithIds.put(R.id.banner_title, 10);
    sViewsWithIds.put(R.id.banner_comment, 11);
    sViewsWithIds.put(R.id.time_limit, 12);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to the single bit
   * 0x1 that executeBindings tests.
   */
  private long mDirtyFlags = -1L;

  public CastDialogBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the slot count: four expression views (0 to 3) plus the nine mapped ids (4 to 12).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private CastDialogBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[11]
        , (ImageView) bindings[9]
        , (BasicButtonView) bindings[3]
        , (TextView) bindings[10]
        , (ImageView) bindings[6]
        , (View) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[2]
        , (View) bindings[7]
        , (TextView) bindings[1]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[12]
        );
    // executeBindings calls mBindingComponent.getCommonBindingComponent(), so a missing component
    // is caught here at construction instead of at the first rebind.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    // Clears the binding tags left on the expression views by inflation. this.root is the
    // RelativeLayout field from slot 0, while setRootTag below takes the constructor's root
    // parameter.
    this.bannerShowBtn.setTag(null);
    this.getGiftExplanation.setTag(null);
    this.headerTitle.setTag(null);
    this.root.setTag(null);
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
        // Any set bit, including the initial all-ones value, means a rebind is still owed.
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
        // Copying and clearing under the lock means an invalidateAll that races this call either
        // lands before the copy and is applied now, or lands after it and schedules another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The strings are written on the first bind and again after each full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      mBindingComponent.getCommonBindingComponent().setString(this.bannerShowBtn, R.string.browsing);
      mBindingComponent.getCommonBindingComponent().setString(this.getGiftExplanation, R.string.cast_banner_explanation);
      mBindingComponent.getCommonBindingComponent().setString(this.headerTitle, R.string.viewing_banner);
    }
  }
}

/*
 * Connects the community_member_list_row views and fills in the row's two fixed texts. It tracks
 * no model and no observed field, so its only work is one pass after construction, which sets the
 * approve button text and the section text through the common binding component. mDirtyFlags uses
 * a single bit, 0x1, which invalidateAll sets and executeBindings clears.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.view.CommonBindingComponent;

public class CommunityMemberListRowBindingImpl extends CommunityMemberListRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 10 are found by id. Slots 0 to 2, which hold the root, the approve button and the
    // section text, are located by their binding tags, and the constructor then clears those tags.
    sViewsWithIds.put(R.id.member_layout, 3);
    sViewsWithIds.put(R.id.profile_img, 4);
    sViewsWithIds.put(R.id.member_tag, 5);
    sViewsWithIds.put(R.id.name, 6);
    sViewsWithIds.put(R.id.member_detail_layout, 7);
    sViewsWithIds.put(R.id.member_type, 8);
    sViewsWithIds.put(R.id.member_type_line, 9);
    sViewsWithIds.put(R.id.member_join_date, 10);
  }

  public CommunityMemberListRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CommunityMemberListRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing observable is registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[10]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        , (TextView) bindings[8]
        , (View) bindings[9]
        , (TextView) bindings[6]
        , (SYTADOR_ImageRoundedView) bindings[4]
        );
    // Checked at construction because executeBindings calls getCommonBindingComponent on this
    // component.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.approveBtn.setTag(null);
    this.followerRowLayout.setTag(null);
    this.memberSection.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every id and stores nothing, since this binding has no variable fields.
    return true;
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
    // The bit is set only by invalidateAll, so a later pass without another invalidateAll sets no
    // text.
    if ((dirtyFlags & 0x1L) != 0) {
      mBindingComponent.getCommonBindingComponent().setString(this.approveBtn, R.string.cancel_approve);
      mBindingComponent.getCommonBindingComponent().setString(this.memberSection, R.string.approve_waiting_member);
    }
  }

  /**
   * The constructor's invalidateAll replaces this all-ones start value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows the view model's empty-list text and icon on a single TextView that is also the layout
 * root. setViewModel ORs 0x1 into mDirtyFlags and invalidateAll sets 0x2. executeBindings clears
 * the flags under the lock and, if either bit was set, reads both values from the view model and
 * applies them. The icon goes through the CommonBindingComponent's setDrawableTop and the text
 * through TextViewBindingAdapter.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public class TweetItemEmptyMainBindingImpl extends TweetItemEmptyMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TweetItemEmptyMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root is the only bound view and becomes emptyTweet.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private TweetItemEmptyMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    // A binding component is needed for the setDrawableTop call in executeBindings.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    this.emptyTweet.setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set, so the first pass applies the defaults even before a view model arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies within the 0x3 mask tested in executeBindings, so a full invalidation always
        // reapplies the text and icon.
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
    // Only id 27 is accepted; any other id returns false.
    if (27 == variableId) {
      setViewModel((MainTweetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainTweetViewModel ViewModel) {
    // Setting the same view model again still marks the binding dirty and reruns the bindings.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags together keeps a concurrent setViewModel from losing its bit.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String emptyListText = null;
    MainTweetViewModel viewModel = mViewModel;
    int emptyListIcon = 0;

    // Both getters run only with a non-null view model. Otherwise the text stays null and the icon
    // 0, and those defaults are still applied below.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
        // read viewModel.getEmptyListText()
        emptyListText = viewModel.getEmptyListText();
        // read viewModel.getEmptyListIcon()
        emptyListIcon = viewModel.getEmptyListIcon();
    }
    // Example: setViewModel on a fresh binding leaves the flags at 0x3, and 0x3 & 0x3 is non-zero,
    // so the icon is set on emptyTweet first and then the text.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mBindingComponent.getCommonBindingComponent().setDrawableTop(this.emptyTweet, emptyListIcon);
      TextViewBindingAdapter.setText(this.emptyTweet, emptyListText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

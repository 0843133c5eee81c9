/*
 * Binds one date row: the TextView shows the string that MainTweetViewModel.getMainTweetDate
 * returns for data.getRegDate(). The view-model and data setters store their value, OR a bit into
 * mDirtyFlags under the object lock, notify listeners and request a rebind. executeBindings then
 * takes and clears all bits in one synchronized step and rewrites the text if any bit in 0xe is
 * set. The bits are 0x2 for the view model, 0x4 for the data and 0x8 for a full invalidation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public class TweetItemDateMainBindingImpl extends TweetItemDateMainBinding {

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
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public TweetItemDateMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array: slot 0 is the root FrameLayout and slot 1 is the
    // TextView. No views are looked up by id here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TweetItemDateMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observables are registered, which is why onFieldChange only
    // returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so that a later bind call on that view can find it.
    setRootTag(root);
    // Forces the first pass to write the text even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than ORing into them, leaving 0x8, which no setter uses.
        // Because 0x8 lies inside the 0xe mask, the next executeBindings recomputes the text.
        mDirtyFlags = 0x8L;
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
    // Id 21 routes to the position, 27 to the view model and 6 to the data. Any other id leaves
    // variableSet false, so the caller can tell the id was not handled.
    if (21 == variableId) {
      setPosition((Integer) variable);
    }
    else if (27 == variableId) {
      setViewModel((MainTweetViewModel) variable);
    }
    else if (6 == variableId) {
      setData((StoreTweetInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    // Unlike the other two setters, this one sets no dirty bit and requests no rebind. The text
    // only changes later, when another setter or invalidateAll runs.
    this.mPosition = Position;
  }

  @Override
  public void setViewModel(@Nullable MainTweetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable StoreTweetInfo Data) {
    this.mData = Data;
    synchronized(this) {
        // Example: after construction the flags are 0x8; setData makes them 0xc, and 0xc & 0xe is
        // non-zero, so the text is recomputed.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter that runs during this pass sets its bit
    // afresh for the next pass, instead of having it wiped here.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainTweetViewModel viewModel = mViewModel;
    StoreTweetInfo data = mData;
    String mainTweetDate = null;

    if ((dirtyFlags & 0xeL) != 0) {
        Date dataRegDate = null;
        // With a view model present, getMainTweetDate is still called when data is null, receiving
        // a null date. With a null view model, mainTweetDate stays null.
        if (data != null) {
          // read data.getRegDate()
          dataRegDate = data.getRegDate();
        }
        // read viewModel.getMainTweetDate(data.getRegDate())
        mainTweetDate = viewModel != null ? viewModel.getMainTweetDate(dataRegDate) : null;
    }
    // Uses the same mask as the computation above, so whatever was computed is written, null
    // included.
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, mainTweetDate);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

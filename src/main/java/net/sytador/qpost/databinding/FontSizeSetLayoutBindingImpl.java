/*
 * Wires the font-size settings layout to a FontSizeViewModel and a seek-bar enable flag, and
 * embeds a chat_row_thumb binding inside the FrameLayout in slot 1. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits and updates only the views whose mask matches. The embedded binding is kept in step: it is
 * invalidated, checked for pending work, given the lifecycle owner and the view model, and
 * executed after this binding's own views.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.view.CommonBindingComponent;

public class FontSizeSetLayoutBindingImpl extends FontSizeSetLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Eleven slots are mapped. Slot 8 holds the binding of the chat_row_thumb layout included
    // inside slot 1, and slots 9 and 10 are views found by id that have no expression of their
    // own.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
        new String[] {"chat_row_thumb"},
        new int[] {8},
        new int[] {net.sytador.qpost.R.layout.chat_row_thumb});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(net.sytador.qpost.R.id.switch_layout, 9);
    sViewsWithIds.put(net.sytador.qpost.R.id.font_size_level_text, 10);
  }
  @NonNull
  private final net.sytador.qpost.databinding.ChatRowThumbBinding mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;

  public FontSizeSetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FontSizeSetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 reserves one local observable field: the LiveData that executeBindings registers under
    // id 0.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.SeekBar) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (net.sytador.qpost.ui.component.BasicButtonView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (net.sytador.qpost.ui.component.BasicSwitchView) bindings[9]
        );
    // Construction fails when no binding component is given, because executeBindings calls
    // getCommonBindingComponent on it.
    ensureBindingComponentIsNotNull(CommonBindingComponent.class);
    // Views that carry expressions have their tags cleared once located; switchLayout and
    // fontSizeLevelText, which are found by id, keep theirs.
    this.chatDefaultSell.setTag(null);
    this.itemSeekbar.setTag(null);
    this.mboundView1 = (net.sytador.qpost.databinding.ChatRowThumbBinding) bindings[8];
    setContainedBinding(this.mboundView1);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.rootView.setTag(null);
    this.saveBtn.setTag(null);
    this.sectionTitle.setTag(null);
    setRootTag(root);
    // Field initializers set every bit, and invalidateAll then replaces that with 0x8. Because 0x8
    // is also part of masks 0xd, 0xa and 0xc, the first pass still applies every expression.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    // Also invalidates the included binding, so its views are recomputed in the same rebind.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the included binding counts as pending here as well.
    if (mboundView1.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 14 and 27 are the same ones the setters below pass to notifyPropertyChanged. Any other
    // id returns false and leaves state alone, and a null value for id 14 throws
    // NullPointerException when it is unboxed.
    if (14 == variableId) {
      setIsSeekBarEnable((boolean) variable);
    }
    else if (27 == variableId) {
      setViewModel((net.sytador.qpost.viewmodel.FontSizeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSeekBarEnable(boolean IsSeekBarEnable) {
    this.mIsSeekBarEnable = IsSeekBarEnable;
    // For example, if this call alone sets the flags to 0x2, the 0xa block enables or disables
    // four views and the 0xd, 0xc and 0x8 blocks are skipped.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable net.sytador.qpost.viewmodel.FontSizeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls inside masks 0xd and 0xc, so a new view model makes the pass re-read the
      // background LiveData and hand the model on to the included binding.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included binding on the same lifecycle owner as this one.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the background LiveData registered in executeBindings. Other ids are not
    // tracked, so they report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBackgroundModelBackground((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelBackgroundModelBackground(androidx.lifecycle.LiveData<java.lang.String> ViewModelBackgroundModelBackground, int fieldId) {
    // Returning true leads to a rebind in which, with only 0x1 set, just the 0xd block runs,
    // because 0x1 misses masks 0xa, 0xc and 0x8.
    if (fieldId == net.sytador.qpost.BR._all) {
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
    // The flags are copied and cleared under the lock, so a setter that runs during the pass sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isSeekBarEnable = mIsSeekBarEnable;
    net.sytador.qpost.viewmodel.FontSizeViewModel viewModel = mViewModel;
    java.lang.String viewModelBackgroundModelBackgroundGet = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelBackgroundModelBackground = null;
    net.sytador.qpost.viewmodel.BackgroundModel viewModelBackgroundModel = null;

    if ((dirtyFlags & 0xdL) != 0) {



            // Each link in the chain viewModel, backgroundModel, background is read only when the
            // one before it is non-null, so a null view model ends with a null LiveData.
            if (viewModel != null) {
                // read viewModel.backgroundModel
                viewModelBackgroundModel = viewModel.getBackgroundModel();
            }


            if (viewModelBackgroundModel != null) {
                // read viewModel.backgroundModel.background
                viewModelBackgroundModelBackground = viewModelBackgroundModel.getBackground();
            }
        // Re-registering under id 0 swaps the observed LiveData for the current one, so a change
        // to it calls onFieldChange with local field 0.
        updateLiveDataRegistration(0, viewModelBackgroundModelBackground);


            if (viewModelBackgroundModelBackground != null) {
                // read viewModel.backgroundModel.background.getValue()
                viewModelBackgroundModelBackgroundGet = viewModelBackgroundModelBackground.getValue();
            }
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.itemSeekbar.setEnabled(isSeekBarEnable);
      this.mboundView5.setEnabled(isSeekBarEnable);
      this.mboundView6.setEnabled(isSeekBarEnable);
      this.sectionTitle.setEnabled(isSeekBarEnable);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      this.mboundView1.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // The LiveData object itself, which may be null, is passed to
      // CommonBindingComponent.setBackground for the ImageView in slot 2.
      mBindingComponent.getCommonBindingComponent().setBackground(this.mboundView2, viewModelBackgroundModelBackground);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The fixed string resources are applied only when 0x8 is set, and only invalidateAll sets
      // it.
      mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, net.sytador.qpost.R.string.small);
      mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, net.sytador.qpost.R.string.large);
      mBindingComponent.getCommonBindingComponent().setString(this.saveBtn, net.sytador.qpost.R.string.doing_save);
      mBindingComponent.getCommonBindingComponent().setString(this.sectionTitle, net.sytador.qpost.R.string.font_size);
    }
    // Runs after the view model has been passed in above, so the included binding binds with the
    // current value.
    executeBindingsOn(mboundView1);
  }
  // dirty flags: 0x1 background, 0x2 isSeekBarEnable, 0x4 viewModel, 0x8 static texts
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

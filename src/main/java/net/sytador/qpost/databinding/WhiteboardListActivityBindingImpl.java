/*
 * Binds the whiteboard list layout to a TempViewModel by tracking four dirty bits and pushing view
 * model state into the views through a CommonBindingComponent. The constructor maps nine views,
 * then invalidateAll sets the constant-text bit. setViewModel and the two LiveData callbacks in
 * onFieldChange OR in further bits and request a rebind. executeBindings then takes and clears the
 * bits under the instance lock and re-observes customDialog.builder and progressMsg as needed. It
 * hands those LiveData objects to the component's showCustomDialog and progress adapters on the
 * root layout.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class WhiteboardListActivityBindingImpl extends WhiteboardListActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no expression take slots 4 to 8 of the mapped array; slots 0 to 3
    // hold the views the bindings write to.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.whiteboard_empty_layout, 4);
    sViewsWithIds.put(R.id.whiteboard_add_canvas_layout, 5);
    sViewsWithIds.put(R.id.whiteboard_add_canvas, 6);
    sViewsWithIds.put(R.id.whiteboard_list_name, 7);
    sViewsWithIds.put(R.id.whiteboard_listview, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public WhiteboardListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine is the total slot count, 0 through 8, matching the indices read in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private WhiteboardListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, matching the LiveData registrations 0 and 1 made in executeBindings and
    // the two cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
    // Fails fast when no binding component is present, because every adapter call in
    // executeBindings goes through mBindingComponent.
    ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.whiteboardAddCanvasTextview.setTag(null);
    this.whiteboardAddCanvasTitleTextview.setTag(null);
    // Stores this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    // The field initializer already set every bit, but invalidateAll narrows the flags to 0x8,
    // which executeBindings still treats as dirty for every group.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone gives a full refresh: 0x8 & 0xd and 0x8 & 0xe are both nonzero, so both
        // LiveData reads run, and so do the constant strings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still owed, including bits added by LiveData changes since the
      // last executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only this one variable id is accepted; any other id returns false and leaves the binding
    // untouched, and a value of the wrong type fails the cast.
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
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 falls in both the 0xd and 0xe masks, so a new view model re-reads both
      // customDialog.builder and progressMsg.
      mDirtyFlags |= 0x4L;
    }
    // Reports the change under the same id that setVariable matches, for anyone observing this
    // binding.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Cases follow the slot numbers given to updateLiveDataRegistration: slot 0 is the dialog
      // builder and slot 1 the progress message.
      case 0 :
        return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
      case 1 :
        return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
    // A LiveData value change arrives with fieldId 0; returning true tells the base class that
    // something is dirty and a rebind is needed, while any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so changes that arrive during this pass set fresh bits and
      // schedule another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelProgressMsgGet = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
    net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGet = null;
    androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
    net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
    net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd covers bits 0x1, 0x4 and 0x8, so the builder is refreshed when its own LiveData
      // changes, when the view model is replaced or on full invalidation; a progressMsg-only
      // change (0x2) skips it.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.customDialog
          viewModelCustomDialog = viewModel.getCustomDialog();
        }

        if (viewModelCustomDialog != null) {
          // read viewModel.customDialog.builder
          viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
        }
        // Called even when the chain yields null, which drops the observation of any earlier
        // builder LiveData; with a non-null value, slot 0 now follows the current one.
        updateLiveDataRegistration(0, viewModelCustomDialogBuilder);


        if (viewModelCustomDialogBuilder != null) {
          // read viewModel.customDialog.builder.getValue()
          viewModelCustomDialogBuilderGet = viewModelCustomDialogBuilder.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.progressMsg
          viewModelProgressMsg = viewModel.getProgressMsg();
        }
        // The same re-registration for slot 1, so later progressMsg changes come back through
        // onChangeViewModelProgressMsg.
        updateLiveDataRegistration(1, viewModelProgressMsg);


        if (viewModelProgressMsg != null) {
          // read viewModel.progressMsg.getValue()
          viewModelProgressMsgGet = viewModelProgressMsg.getValue();
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // The adapter receives the LiveData object itself, not its current value, and receives null
      // when no view model is set.
      mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Fixed string resources are written only under 0x8, that is after invalidateAll, because
      // they depend on no variable.
      mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.add_canvas_ex);
      mBindingComponent.getCommonBindingComponent().setString(this.whiteboardAddCanvasTextview, R.string.add_canvas);
      mBindingComponent.getCommonBindingComponent().setString(this.whiteboardAddCanvasTitleTextview, R.string.add_canvas);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.customDialog.builder
      flag 1 (0x2L): viewModel.progressMsg
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}

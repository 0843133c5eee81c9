/*
 * Keeps the items and notifyChange LiveData of a ZoomMeetingSelectViewModel connected to the
 * meeting RecyclerView through BaseBindAdapter calls, and sets the save button's label. Dirty bits
 * follow the same cycle as in the whiteboard binding: setViewModel or an observed LiveData change
 * ORs in a bit and requests a rebind. executeBindings then clears the bits under the lock,
 * re-registers the affected LiveData and calls the adapters.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class ZoomMeetingListLayerBindingImpl extends ZoomMeetingListLayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There are no id-only views: all three mapped slots are views the bindings touch, so the id
    // table is null.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ZoomMeetingListLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root LinearLayout, 1 the list and 2 the save button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ZoomMeetingListLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (net.sytador.qpost.ui.component.BasicButtonView) bindings[2]
        );
    // Refuses a null binding component, since executeBindings reaches both adapters through
    // mBindingComponent.
    ensureBindingComponentIsNotNull(net.sytador.qpost.view.adapter.BaseBindAdapter.class);this.listMeeting.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.saveBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside both 0xd and 0xe, so this single bit makes the next pass set the items,
        // send the change notice and set the button text.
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
    // Any other variable id returns false without changing state.
    if (27 == variableId) {
      setViewModel((net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 forces both LiveData groups to be re-read for the new view model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is notifyChange and slot 1 is items, matching the updateLiveDataRegistration calls in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.data.ZoomMeeting>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
    // Only fieldId 0, which is how a LiveData value change is reported, sets bit 0x1 and asks for
    // a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.data.ZoomMeeting>> ViewModelItems, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      // Snapshot, then zero, under the lock, so a change during this pass sets new bits for a
      // later pass.
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelNotifyChangeGet = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
    java.util.ArrayList<net.sytador.qpost.data.ZoomMeeting> viewModelItemsGet = null;
    androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.data.ZoomMeeting>> viewModelItems = null;
    net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.notifyChange
          viewModelNotifyChange = viewModel.getNotifyChange();
        }
        updateLiveDataRegistration(0, viewModelNotifyChange);


        if (viewModelNotifyChange != null) {
          // read viewModel.notifyChange.getValue()
          viewModelNotifyChangeGet = viewModelNotifyChange.getValue();
        }
      }
      // 0xe (bits 0x2, 0x4 and 0x8) rebinds the items; a notifyChange-only change (0x1) leaves the
      // item list alone.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.items
          viewModelItems = viewModel.getItems();
        }
        // Passing null when there is no view model removes the previous items observation.
        updateLiveDataRegistration(1, viewModelItems);


        if (viewModelItems != null) {
          // read viewModel.items.getValue()
          viewModelItemsGet = viewModelItems.getValue();
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // When both groups are dirty, as on the first pass, setItems runs before notifyChange, so
      // the list has its data before the change notice arrives.
      mBindingComponent.getBaseBindAdapter().setItems(this.listMeeting, viewModelItems);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      mBindingComponent.getBaseBindAdapter().notifyChange(this.listMeeting, viewModelNotifyChange);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The label is a fixed string resource, so it is set only on full invalidation.
      mBindingComponent.getCommonBindingComponent().setString(this.saveBtn, R.string.Message_AddressBook_SendZoomInvitation__btn_send_invitation);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.notifyChange
      flag 1 (0x2L): viewModel.items
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}

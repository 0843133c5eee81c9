/*
 * Implements the search layer binding: it maps twenty views with ids plus the root into a 21-slot
 * array and watches the view model's progressMsg LiveData. Three dirty bits track what changed,
 * following the flag map at the end of the class. Setting the model, a progressMsg change, or
 * invalidateAll sets a bit and asks for a rebind. executeBindings then takes the bits,
 * re-registers the LiveData in slot 0, and passes the root layout and the LiveData to the common
 * binding component's progress method.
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

public class SearchLayerMainBindingImpl extends SearchLayerMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id gets an array slot from 1 to 20; slot 0 is kept for the root, which has no
    // entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_close_search, 1);
    sViewsWithIds.put(R.id.main_search_layout, 2);
    sViewsWithIds.put(R.id.main_search_edittext, 3);
    sViewsWithIds.put(R.id.on_searching_btn_layout, 4);
    sViewsWithIds.put(R.id.cancel_edit_img, 5);
    sViewsWithIds.put(R.id.search_image, 6);
    sViewsWithIds.put(R.id.icon_layout, 7);
    sViewsWithIds.put(R.id.camera_image, 8);
    sViewsWithIds.put(R.id.mic_image, 9);
    sViewsWithIds.put(R.id.search_page_layout, 10);
    sViewsWithIds.put(R.id.tabLayout, 11);
    sViewsWithIds.put(R.id.search_radio_group, 12);
    sViewsWithIds.put(R.id.tab1, 13);
    sViewsWithIds.put(R.id.tab2, 14);
    sViewsWithIds.put(R.id.tab3, 15);
    sViewsWithIds.put(R.id.tab4, 16);
    sViewsWithIds.put(R.id.search_auto_fragment, 17);
    sViewsWithIds.put(R.id.auto_complete_recycler, 18);
    sViewsWithIds.put(R.id.text_no_exist_noti, 19);
    sViewsWithIds.put(R.id.search_viewpager, 20);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SearchLayerMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Size 21 means the root plus the twenty slots above; a view added to the map needs this
      // count raised to match.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private SearchLayerMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One local field: slot 0 holds the observed progressMsg LiveData. Each cast reads the slot
      // given to that view's id above; for example autoCompleteRecycler comes from bindings[18]
      // because auto_complete_recycler was put at 18.
      super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[18]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.ImageButton) bindings[1]
      , (android.widget.EditText) bindings[3]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.RadioGroup) bindings[12]
      , (androidx.viewpager.widget.ViewPager) bindings[20]
      , (android.widget.RadioButton) bindings[13]
      , (android.widget.RadioButton) bindings[14]
      , (android.widget.RadioButton) bindings[15]
      , (android.widget.RadioButton) bindings[16]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.TextView) bindings[19]
      );
      // executeBindings calls mBindingComponent.getCommonBindingComponent(), so this check fails
      // the build of the binding at once if no component was given, rather than at the first
      // rebind.
      ensureBindingComponentIsNotNull(CommonBindingComponent.class);
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // Clears the layout's own tag on the root so the binding library can put its own tag there.
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the everything-invalid bit; the 0x7 mask in executeBindings includes it, so the
        // first pass reads the model and calls progress even before a model is set.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any of the three bits is set, meaning a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 27 belongs to this layout; any other id returns false, so the caller can try another
    // binding.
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
        // Marks the model bit so the next pass re-reads progressMsg from the new model and drops
        // the observer on the old one.
        mDirtyFlags |= 0x2L;
    }
    // Notifies observers of property 27, the same id that setVariable accepts for the model.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only one registered, by the updateLiveDataRegistration call in
            // executeBindings.
            return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
      // Only field id 0 sets bit 0x1 and reports a change; any other id returns false and
      // schedules nothing.
      if (fieldId == 0) {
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Taking and clearing the bits in one lock keeps a change made during the pass from being
        // wiped out.
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
    net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

    // 0x7 covers all three bits, so any change leads to a full re-read. Example: after
    // setViewModel the bits are 0x2, and 0x2 & 0x7 is non-zero, so progressMsg is fetched again.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Re-registers slot 0 on every pass; with a null model it registers null, which
                // stops observing the previous LiveData.
                updateLiveDataRegistration(0, viewModelProgressMsg);

                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Passes the LiveData itself, which may be null, not its current value; the component
        // method decides how to show it on the root layout.
        mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.progressMsg
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}

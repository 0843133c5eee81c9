/*
 * Binds the live-cast on-air screen to a CastViewModel: four included sub-layouts, four LiveData
 * values and four fixed text labels. Changes arrive through setViewModel, invalidateAll or
 * onFieldChange, and each one sets bits in mDirtyFlags under the object lock. executeBindings
 * later takes and clears those bits, updates only the views whose bits are set, then runs the
 * included bindings. Bits 0x1 to 0x80 track the eight observed slots, 0x100 tracks the view model
 * itself and 0x200 means a full refresh.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LivecastOnairBindingImpl extends LivecastOnairBinding  {

    /**
     * Describes 22 binding slots. Index 0, the root, holds the message input and button layouts in
     * slots 11 and 12. Index 3 holds the goods item in slot 10, and index 4 holds the
     * pinned-message item in slot 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"cast_message_input", "cast_button_layout"},
            new int[] {11, 12},
            new int[] {R.layout.cast_message_input,
                R.layout.cast_button_layout});
        sIncludes.setIncludes(3, 
            new String[] {"cast_goods_item"},
            new int[] {10},
            new int[] {R.layout.cast_goods_item});
        sIncludes.setIncludes(4, 
            new String[] {"cast_msg_pin_item"},
            new int[] {9},
            new int[] {R.layout.cast_msg_pin_item});
        // These views are found by id rather than by binding tag; each id maps to its slot, 13 to
        // 21, in the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient_bottom_view, 13);
        sViewsWithIds.put(R.id.room_info_text, 14);
        sViewsWithIds.put(R.id.goal_event_layout, 15);
        sViewsWithIds.put(R.id.goal_event_detail_text, 16);
        sViewsWithIds.put(R.id.land_frame_dummy, 17);
        sViewsWithIds.put(R.id.banner_layer, 18);
        sViewsWithIds.put(R.id.banner_image, 19);
        sViewsWithIds.put(R.id.animation_start_position, 20);
        sViewsWithIds.put(R.id.btn_on_air_start, 21);
    }
    @NonNull
    private final android.widget.TextView nowText;
    @NonNull
    private final android.widget.TextView goLastMsgText;
    @NonNull
    private final android.widget.TextView switchToLiveText;

    /**
     * Every bit is set at construction; the constructor's call to invalidateAll then replaces this
     * with the full-refresh bit 0x200.
     */
    private long mDirtyFlags = -1L;
    /**
     * Collects the 22 views and included bindings from the inflated tree into one array, indexed
     * as sIncludes and sViewsWithIds describe.
     */
    public LivecastOnairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LivecastOnairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots that onFieldChange switches over (0 to 7). Each
        // array index passed here must match the slot it was given in the static tables above.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (net.sytador.qpost.databinding.CastButtonLayoutBinding) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (net.sytador.qpost.databinding.CastGoodsItemBinding) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (net.sytador.qpost.databinding.CastMessageInputBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (net.sytador.qpost.ui.custom.FadingEdgeTopRecyclerView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.sytador.qpost.databinding.CastMsgPinItemBinding) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        // Fails at construction rather than later in executeBindings, which calls the binding
        // component for every label and list update.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Links each included binding to this one as its container.
        setContainedBinding(bottomBtnLayout);
        setContainedBinding(castGoodsContainer);
        // Once a view is held in a field, the tag that mapBindings used to locate it is cleared.
        this.goalEventTitleText.setTag(null);
        setContainedBinding(keyboardLayout);
        this.listView.setTag(null);
        this.nowText = (android.widget.TextView) bindings[1];
        this.nowText.setTag(null);
        this.goLastMsgText = (android.widget.TextView) bindings[7];
        this.goLastMsgText.setTag(null);
        this.switchToLiveText = (android.widget.TextView) bindings[8];
        this.switchToLiveText.setTag(null);
        this.msgAlertLayout.setTag(null);
        this.msgLayout.setTag(null);
        this.msgRecyclerContainer.setTag(null);
        this.onairRoot.setTag(null);
        setContainedBinding(pinMsgLayout);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full pass, which fills the labels, the alert visibility and the
        // list.
        invalidateAll();
    }

    /**
     * Assigns 0x200 instead of OR-ing it into the flags. This is enough because every mask tested
     * in executeBindings includes 0x200. The included bindings are invalidated as well, so the
     * whole tree is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 512L;
        }
        pinMsgLayout.invalidateAll();
        castGoodsContainer.invalidateAll();
        keyboardLayout.invalidateAll();
        bottomBtnLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or any included binding still has dirty bits. The object's own flags
     * are read under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinMsgLayout.hasPendingBindings()) {
            return true;
        }
        if (castGoodsContainer.hasPendingBindings()) {
            return true;
        }
        if (keyboardLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomBtnLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted; it is the id setViewModel also passes to
     * notifyPropertyChanged. Any other id returns false, so the caller knows it was not set here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x100, which is part of the masks for all four LiveData sections. The next pass
     * therefore re-reads each LiveData from the new model and moves observation to it. A null
     * model leaves them null, which hides the alert and passes null to the list adapters.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Passes the owner down so that LiveData in the included layouts is observed under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pinMsgLayout.setLifecycleOwner(lifecycleOwner);
        castGoodsContainer.setLifecycleOwner(lifecycleOwner);
        keyboardLayout.setLifecycleOwner(lifecycleOwner);
        bottomBtnLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps observation slots to dirty bits. Slots 0, 1, 3 and 5 are the included bindings, and 2,
     * 4, 6 and 7 are the LiveData registered in executeBindings. An unknown slot returns false,
     * meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCastGoodsContainer((net.sytador.qpost.databinding.CastGoodsItemBinding) object, fieldId);
            case 1 :
                return onChangeKeyboardLayout((net.sytador.qpost.databinding.CastMessageInputBinding) object, fieldId);
            case 2 :
                return onChangeViewModelGoLastMsgVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeBottomBtnLayout((net.sytador.qpost.databinding.CastButtonLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangePinMsgLayout((net.sytador.qpost.databinding.CastMsgPinItemBinding) object, fieldId);
            case 6 :
                return onChangeViewModelScrollPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.MessageInfo>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, marks the bit; any other property id returns
     * false. The seven handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeCastGoodsContainer(net.sytador.qpost.databinding.CastGoodsItemBinding CastGoodsContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardLayout(net.sytador.qpost.databinding.CastMessageInputBinding KeyboardLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoLastMsgVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGoLastMsgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBtnLayout(net.sytador.qpost.databinding.CastButtonLayoutBinding BottomBtnLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePinMsgLayout(net.sytador.qpost.databinding.CastMsgPinItemBinding PinMsgLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrollPosition(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScrollPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.MessageInfo>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: goLastMsgVisible posts false, and slot 2 sets 0x4. Here both 0x4 & 0x3d4 and 0x4 &
     * 0x304 are non-zero, so only the visibility section runs and msgAlertLayout gets View.GONE.
     * The 0x310, 0x340, 0x380 and 0x200 checks all fail, so the list and labels are untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change arriving mid-pass
        // then sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelGoLastMsgVisibleGetValue = null;
        int viewModelGoLastMsgVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGoLastMsgVisible1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScrollPosition = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.message.data.MessageInfo>> viewModelItems = null;
        net.sytador.qpost.viewmodel.CastViewModel viewModel = mViewModel;

        // 0x3d4 is the union of the four LiveData masks below; 0x200 or 0x100 alone enters every
        // section.
        if ((dirtyFlags & 0x3d4L) != 0) {

                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.goLastMsgVisible
                            viewModelGoLastMsgVisible1 = viewModel.getGoLastMsgVisible();
                        }
                    // Re-registering slot 2 on each pass moves observation to the current
                    // LiveData, or drops it when the model or the LiveData is null.
                    updateLiveDataRegistration(2, viewModelGoLastMsgVisible1);


                    // A null LiveData or a null value unboxes to false, so the alert is GONE
                    // unless the value is true.
                    if (viewModelGoLastMsgVisible1 != null) {
                        // read viewModel.goLastMsgVisible.getValue()
                        viewModelGoLastMsgVisibleGetValue = viewModelGoLastMsgVisible1.getValue();
                    }


                    // read ViewModel.goLastMsgVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelGoLastMsgVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelGoLastMsgVisibleGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if((dirtyFlags & 0x304L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelGoLastMsgVisibleGetValue)) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
            if ((dirtyFlags & 0x310L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.notifyChange
                            viewModelNotifyChange = viewModel.getNotifyChange();
                        }
                    updateLiveDataRegistration(4, viewModelNotifyChange);


                    // The value read here is discarded; the adapter receives the LiveData object
                    // itself, as it does for scrollPosition and items below.
                    if (viewModelNotifyChange != null) {
                        // read viewModel.notifyChange.getValue()
                        viewModelNotifyChange.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scrollPosition
                            viewModelScrollPosition = viewModel.getScrollPosition();
                        }
                    updateLiveDataRegistration(6, viewModelScrollPosition);


                    if (viewModelScrollPosition != null) {
                        // read viewModel.scrollPosition.getValue()
                        viewModelScrollPosition.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                    updateLiveDataRegistration(7, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItems.getValue();
                    }
            }
        }
        // The labels do not depend on the model, so they are set only on a full refresh (0x200).
        if ((dirtyFlags & 0x200L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.goalEventTitleText, R.string.goal_event);
            this.mBindingComponent.getCommonBindingComponent().setString(this.nowText, R.string.now);
            this.mBindingComponent.getCommonBindingComponent().setString(this.goLastMsgText, R.string.LiveCast_Stream__btn_go_to_latest_chat);
            this.mBindingComponent.getCommonBindingComponent().setString(this.switchToLiveText, R.string.LiveCast_Stream__btn_switch_to_live);
        }
        // Each view update uses the same mask as the matching read above, so a view is touched
        // only when its input was read in this pass.
        if ((dirtyFlags & 0x310L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.listView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().setItems(this.listView, viewModelItems);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().scrollPosition(this.listView, viewModelScrollPosition);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.msgAlertLayout.setVisibility(viewModelGoLastMsgVisibleViewVISIBLEViewGONE);
        }
        // Included bindings run after this one, so their own pending changes are applied in the
        // same pass.
        executeBindingsOn(pinMsgLayout);
        executeBindingsOn(castGoodsContainer);
        executeBindingsOn(keyboardLayout);
        executeBindingsOn(bottomBtnLayout);
    }
}

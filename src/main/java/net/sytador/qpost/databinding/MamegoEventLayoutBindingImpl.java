/*
 * Implements the mamego_event_layout binding: it places the layout's views into 24 slots, hands
 * them to the base fields, and on each binding pass pushes string resources, the view model's
 * progress message and its dialog builder into the views. Pending work is kept as bits in
 * mDirtyFlags: 0x1 is the buy layout, 0x2 the progressMsg LiveData, 0x4 the dialog builder
 * LiveData, 0x8 the list header, 0x10 the view model and 0x20 a full invalidate. setViewModel, the
 * LiveData callbacks and invalidateAll set bits under the lock and request a rebind.
 * executeBindings takes and clears the bits in one step, updates only the views whose bits are
 * set, and then runs the two included bindings.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MamegoEventLayoutBindingImpl extends MamegoEventLayoutBinding {

    /**
     * Records that slot 6, the RelativeLayout held in mboundView6, hosts two included layouts
     * whose bindings go into slots 12 and 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count, the same number passed to mapBindings, so every index used
        // below must stay under 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(6, 
            new String[] {"mamego_item_list_header", "mamego_item_buy_layout"},
            new int[] {12, 13},
            new int[] {R.layout.mamego_item_list_header, R.layout.mamego_item_buy_layout});
        // Maps view ids to slots 14 to 23 so mapBindings can place views found by id rather than
        // by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 14);
        sViewsWithIds.put(R.id.mamemon_scroll_view, 15);
        sViewsWithIds.put(R.id.content_layout, 16);
        sViewsWithIds.put(R.id.item_spinner, 17);
        sViewsWithIds.put(R.id.item_edit_text, 18);
        sViewsWithIds.put(R.id.item_seekbar, 19);
        sViewsWithIds.put(R.id.start_time, 20);
        sViewsWithIds.put(R.id.time_among_text, 21);
        sViewsWithIds.put(R.id.end_time, 22);
        sViewsWithIds.put(R.id.alpha_view, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Kept so its tag can be cleared; it is the parent of the two included layouts.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x20 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns the views and nested bindings in a
     * 24-slot array indexed as the static tables describe.
     */
    public MamegoEventLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MamegoEventLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here matches localFieldIds 0 to 3 handled in onFieldChange; slots 9, 2 and 3 carry
        // the item count, start button and in-progress texts.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[14]
            , (net.sytador.qpost.databinding.MamegoItemBuyLayoutBinding) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[18]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.Spinner) bindings[17]
            , (net.sytador.qpost.databinding.MamegoItemListHeaderBinding) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent() for every view
        // update, so a binding component must be present from the start.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each located view has its tag cleared once it is stored, leaving the tag free for other
        // code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Registers the nested binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.itemBuyLayout);
        this.itemCountOverText.setTag(null);
        setContainedBinding(this.itemSpinnerShowwindow);
        this.mamegoEventBtn.setTag(null);
        this.mamegoEventIng.setTag(null);
        // Stores this binding on the root view so bind() on the same view can find it again.
        setRootTag(root);
        // Forces the first full binding pass, which sets the static strings and reads the view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of both masks 0x32 and 0x34 and of the string mask, so a full
                // invalidate runs every block in executeBindings; plain assignment is enough
                // because 0x20 already covers all other work.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are reset too; otherwise their own strings would not be set again
        // after a full invalidate.
        itemSpinnerShowwindow.invalidateAll();
        itemBuyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemSpinnerShowwindow.hasPendingBindings()) {
            return true;
        }
        if (itemBuyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id of viewModel, the same id given to notifyPropertyChanged; any
        // other id is left alone and reported as not set.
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
        // The field is written before the bit is set, so the next binding pass reads the new
        // model; 0x10 is in both masks 0x32 and 0x34, so both LiveData values are read again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of the @Bindable viewModel property that it changed, then schedules the
        // rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings get the same lifecycle owner so any LiveData they observe follows
        // the same lifecycle as this layout.
        super.setLifecycleOwner(lifecycleOwner);
        itemSpinnerShowwindow.setLifecycleOwner(lifecycleOwner);
        itemBuyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemBuyLayout((net.sytador.qpost.databinding.MamegoItemBuyLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 3 :
                return onChangeItemSpinnerShowwindow((net.sytador.qpost.databinding.MamegoItemListHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBuyLayout(net.sytador.qpost.databinding.MamegoItemBuyLayoutBinding ItemBuyLayout, int fieldId) {
        // Only fieldId 0 sets a dirty bit; any other field id returns false and causes no rebind.
        // The three handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSpinnerShowwindow(net.sytador.qpost.databinding.MamegoItemListHeaderBinding ItemSpinnerShowwindow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGet = null;
        androidx.lifecycle.LiveData<String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGet = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        // 0x32 is 0x20, 0x10 and 0x02 combined. For example, setViewModel sets 0x10, 0x10 & 0x32
        // is non-zero, and the progress LiveData is looked up again.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Moves the observer in slot 1 to the current progressMsg LiveData; with a null
                // view model the null value clears the slot, so no old LiveData keeps triggering
                // rebinds.
                updateLiveDataRegistration(1, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGet = viewModelProgressMsg.getValue();
                }
        }
        // 0x34 is 0x20, 0x10 and 0x04 combined: a full invalidate, a new view model, or a new
        // dialog builder value.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }


                // The builder is reached through customDialog; if the view model or customDialog
                // is null, slot 2 is cleared by passing null.
                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGet = viewModelCustomDialogBuilder.getValue();
                }
        }
        // Bit 0x20 is set only by invalidateAll, so these string resources are applied on a full
        // invalidate and not on view model or LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.itemCountOverText, R.string.mamego_event_quantity_over);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mamegoEventBtn, R.string.mamego_event_start);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mamegoEventIng, R.string.mamego_event_ing);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.mamego_event_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, R.string.mamego_event_period);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView11, R.string.mamego_event_period_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.mamego_event_character);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.mamego_event_character_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.mamego_event_quantity);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.mamego_event_quantity_explain);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The root RelativeLayout receives the progress LiveData itself, which may be null,
            // not its current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The same root view receives the dialog builder LiveData, also possibly null, under
            // the 0x34 mask.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // The included bindings run after this binding's own views, in the same pass.
        executeBindingsOn(itemSpinnerShowwindow);
        executeBindingsOn(itemBuyLayout);
    }
}

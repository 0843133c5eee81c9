/*
 * Wires the contacts search layout to a MemberViewModel. It watches six LiveData fields of that
 * model and forwards each change to the contacts RecyclerView through the binding component's
 * adapters. A 64-bit dirty mask records what changed: observer callbacks and setViewModel set bits
 * under a lock, and executeBindings snapshots and clears the mask, then re-reads and re-applies
 * only the affected parts. LiveData slots 0 to 5 in updateLiveDataRegistration match the
 * localFieldId cases in onFieldChange and the low six mask bits. Bit 0x40 marks a new view model,
 * and bit 0x80 forces a full pass that also sets the two fixed label strings.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class MyContactsSearchLayoutBindingImpl extends MyContactsSearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views found by id fixed slots 4 to 6 in the array that mapBindings fills; slots 0
        // to 3 hold the views the constructor later untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyword_edit, 4);
        sViewsWithIds.put(R.id.keyword_delete_btn, 5);
        sViewsWithIds.put(R.id.sticky_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyContactsSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, three untagged views and the three id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyContactsSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 6 is the number of LiveData slots the binding observes; the casts rely on
        // the slot layout set by sViewsWithIds and mapBindings.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (net.sytador.qpost.message.ui.customLayout.AddressBookStickyLayout) bindings[6]
            );
        // Every adapter call in executeBindings goes through mBindingComponent, so a component of
        // this class is required before any binding runs.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clearing tags removes the markers used to find these views, so the views hold no binding
        // markers afterwards.
        this.contactsList.setTag(null);
        this.keywordInputExplanation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEmptyView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the 0x80 bit set; because 0x80 is in every mask
        // checked in executeBindings, that pass reads and applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, but 0x80 alone already selects every block in
                // executeBindings, so no pending change is lost.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those set by observers that have not run a pass yet, means
            // the views are behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id this class reports in notifyPropertyChanged for the view model; any
        // other id leaves the binding unchanged and returns false so callers can try elsewhere.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in the mask for every LiveData block, so a new model re-reads and
            // re-registers all six fields, but the 0x80-only label strings are not reapplied.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; a true result marks
        // a bit and lets the base class schedule a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotifyItemRangeInserted((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyItemRangeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNotifyItemInserted((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelNotifyItemChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelScrollPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotifyItemRangeInserted(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemRangeInserted, int fieldId) {
        // Only a whole-object change id marks the field dirty; any other fieldId returns false and
        // triggers no rebind. The five handlers below follow the same pattern with their own bit.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyItemRangeChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelNotifyItemRangeChanged, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyItemInserted(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemInserted, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyItemChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyItemChange, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrollPosition(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScrollPosition, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNotifyItemRangeChanged = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemInserted = null;
        java.lang.Integer viewModelNotifyItemRangeInsertedGetValue = null;
        java.lang.Integer viewModelNotifyItemInsertedGetValue = null;
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange1 = null;
        java.lang.Integer viewModelScrollPositionGetValue = null;
        java.lang.Integer viewModelNotifyItemChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScrollPosition1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemRangeInserted1 = null;
        java.lang.String viewModelNotifyItemRangeChangedGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyItemChange1 = null;

        // 0xff covers all eight bits; when none is set, every read below is skipped.
        if ((dirtyFlags & 0xffL) != 0) {



                // 0xc1 combines this field's bit 0x1 with 0x40 (new model) and 0x80 (full pass).
                // For example, dirtyFlags 0x08 gives 0x08 & 0xc1 = 0, so this block is skipped and
                // only the notifyChange block (0xc8) runs.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notifyItemRangeInserted
                            viewModelNotifyItemRangeInserted1 = viewModel.getNotifyItemRangeInserted();
                        }
                        // Runs even when viewModel is null, so switching to a null model passes
                        // null here and drops the observer previously held in slot 0.
                        updateLiveDataRegistration(0, viewModelNotifyItemRangeInserted1);


                        if (viewModelNotifyItemRangeInserted1 != null) {
                            // read viewModel.notifyItemRangeInserted.getValue()
                            viewModelNotifyItemRangeInsertedGetValue = viewModelNotifyItemRangeInserted1.getValue();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notifyItemRangeChanged
                            viewModelNotifyItemRangeChanged = viewModel.getNotifyItemRangeChanged();
                        }
                        updateLiveDataRegistration(1, viewModelNotifyItemRangeChanged);


                        if (viewModelNotifyItemRangeChanged != null) {
                            // read viewModel.notifyItemRangeChanged.getValue()
                            viewModelNotifyItemRangeChangedGetValue1 = viewModelNotifyItemRangeChanged.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notifyItemInserted
                            viewModelNotifyItemInserted = viewModel.getNotifyItemInserted();
                        }
                        updateLiveDataRegistration(2, viewModelNotifyItemInserted);


                        if (viewModelNotifyItemInserted != null) {
                            // read viewModel.notifyItemInserted.getValue()
                            viewModelNotifyItemInsertedGetValue = viewModelNotifyItemInserted.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notifyChange
                            viewModelNotifyChange1 = viewModel.getNotifyChange();
                        }
                        // Slot 3 must stay paired with case 3 in onFieldChange and bit 0x8, or
                        // changes to this field would mark the wrong bit.
                        updateLiveDataRegistration(3, viewModelNotifyChange1);


                        if (viewModelNotifyChange1 != null) {
                            // read viewModel.notifyChange.getValue()
                            viewModelNotifyChangeGetValue = viewModelNotifyChange1.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notifyItemChange
                            viewModelNotifyItemChange1 = viewModel.getNotifyItemChange();
                        }
                        updateLiveDataRegistration(4, viewModelNotifyItemChange1);


                        if (viewModelNotifyItemChange1 != null) {
                            // read viewModel.notifyItemChange.getValue()
                            viewModelNotifyItemChangeGetValue = viewModelNotifyItemChange1.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.scrollPosition
                            viewModelScrollPosition1 = viewModel.getScrollPosition();
                        }
                        updateLiveDataRegistration(5, viewModelScrollPosition1);


                        if (viewModelScrollPosition1 != null) {
                            // read viewModel.scrollPosition.getValue()
                            viewModelScrollPositionGetValue = viewModelScrollPosition1.getValue();
                        }
                }
        }
        // Each apply step uses the same mask as its read step above, so a LiveData is pushed to
        // the adapter exactly when it was re-read; when viewModel is null the adapter receives
        // null.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.contactsList, viewModelNotifyChange1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemChange(this.contactsList, viewModelNotifyItemChange1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemInserted(this.contactsList, viewModelNotifyItemInserted);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemRangeInserted(this.contactsList, viewModelNotifyItemRangeInserted1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mBindingComponent.getBaseBindAdapter().notifyItemRangeChanged(this.contactsList, viewModelNotifyItemRangeChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Within one pass the scroll position is applied after the five list notifications,
            // since it is the last call in this sequence.
            this.mBindingComponent.getCommonBindingComponent().scrollPosition(this.contactsList, viewModelScrollPosition1);
        }
        // Only a full pass sets the two labels, because their resource ids never change and
        // nothing else sets bit 0x80.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.keywordInputExplanation, R.string.input_keyword_click_btn);
            this.mBindingComponent.getCommonBindingComponent().setString(this.searchEmptyView, R.string.no_result_square_list);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notifyItemRangeInserted
        flag 1 (0x2L): viewModel.notifyItemRangeChanged
        flag 2 (0x4L): viewModel.notifyItemInserted
        flag 3 (0x8L): viewModel.notifyChange
        flag 4 (0x10L): viewModel.notifyItemChange
        flag 5 (0x20L): viewModel.scrollPosition
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}

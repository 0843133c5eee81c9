/*
 * Binds the chat message save dialog layout to a ChatModel. Five BasicRadio buttons take their
 * text and their tag from paired LiveData strings on the model's chatRightMenuModel, and the
 * RadioGroup's checked button follows a LiveData Integer. Two fixed string resources fill the
 * description TextView and the save button. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * only the views whose bit masks match. Each of the eleven LiveData sources has a numbered
 * observer slot, and executeBindings re-registers a slot whenever its source may have been
 * replaced.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ChatMessageSaveDialogBindingImpl extends ChatMessageSaveDialogBinding {

    /**
     * Both are null, so mapBindings collects the layout's nine views into the bindings array
     * without any include handling or id-only lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root LinearLayout (bindings[0]) and the description TextView (bindings[1]) are held here
     * rather than in the base class. mboundView1 is written only when flag 12 is set.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Holds one bit per entry in the flag mapping at the end of the class: bits 0-10 for the
     * eleven LiveData slots, bit 11 for viewModel and bit 12 for the binding component. Starting
     * at all ones marks everything dirty until the constructor's invalidateAll narrows it to
     * 0x1000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatMessageSaveDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of views in the layout. The resulting array is indexed 0-8 and
        // unpacked by the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChatMessageSaveDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable local fields, matching slots 0-10 used by onFieldChange
        // and updateLiveDataRegistration. The bindings indexes passed here pick the radio buttons,
        // the group and the save button out of the nine mapped views.
        super(bindingComponent, root, 11
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[3]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[4]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[5]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[6]
                , (net.sytador.qpost.ui.component.BasicRadio) bindings[7]
                , (android.widget.RadioGroup) bindings[2]
                , (net.sytador.qpost.ui.component.BasicButtonView) bindings[8]
        );
        // Construction fails here if no binding component was supplied, because executeBindings
        // calls getCommonBindingComponent on mBindingComponent to write the two fixed strings.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Every bound view starts with a null tag, so a radio button's tag only ever holds what
        // executeBindings stores from a msgSaveType value.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.messageSaveRadioBtn1.setTag(null);
        this.messageSaveRadioBtn2.setTag(null);
        this.messageSaveRadioBtn3.setTag(null);
        this.messageSaveRadioBtn4.setTag(null);
        this.messageSaveRadioBtn5.setTag(null);
        this.messageSaveRadioGroup.setTag(null);
        this.settingSaveBtn.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        // Runs last, after every view field is assigned, since the rebind it schedules reads all
        // of them.
        invalidateAll();
    }

    /**
     * Sets only bit 12, yet that forces a full pass. Every mask tested in executeBindings (0x1fff,
     * 0x1801 through 0x1c00, and 0x1000) contains 0x1000, so all eleven LiveData reads, all view
     * writes and both resource strings run. Assigning instead of OR-ing drops the other pending
     * bits, but 0x1000 already covers all of their work.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps each change to mDirtyFlags atomic against the swap-and-clear in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flags. It
        // returns true again after any setter or observed LiveData change sets a bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Entry point for callers that set variables by id. Any id other than viewModel's leaves
        // the binding untouched and returns false, so the caller can tell that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        // The field is stored before the dirty bit is set, so a rebind triggered by that bit sees
        // the new model. Bit 11 (0x800) lies in every per-LiveData mask, so replacing the model
        // re-fetches and re-registers all eleven sources. It is not in 0x1000, so the two resource
        // strings are not rewritten. A null model makes every source null, which removes all
        // eleven observers.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies property listeners of this binding that the viewModel variable has changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by its slot number, the same number passed to
     * updateLiveDataRegistration. Slot N marks bit 1<<N; for example, slot 8 (msgSaveType3) sets
     * 0x100. Slot numbers follow the flag mapping, not the button numbers: slot 1 is msgSaveRadio5
     * and slot 3 is msgSaveRadio4. A true result tells the base binding that a rebind is needed.
     * An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChatRightMenuModelMsgSaveRadio1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChatRightMenuModelMsgSaveRadio5((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelChatRightMenuModelSelectedRadio((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelChatRightMenuModelMsgSaveRadio4((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChatRightMenuModelMsgSaveRadio3((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelChatRightMenuModelMsgSaveRadio2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelChatRightMenuModelMsgSaveType1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelChatRightMenuModelMsgSaveType2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelChatRightMenuModelMsgSaveType3((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelChatRightMenuModelMsgSaveType4((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelChatRightMenuModelMsgSaveType5((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0, the id the LiveData observer reports on a
     * value change. They ignore the LiveData argument because executeBindings re-reads the current
     * source anyway.
     */
    private boolean onChangeViewModelChatRightMenuModelMsgSaveRadio1(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveRadio1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which drives the text of messageSaveRadioBtn5, not of button 2.
     */
    private boolean onChangeViewModelChatRightMenuModelMsgSaveRadio5(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveRadio5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 (0x4) later drives only the RadioGroup's checked button, not any radio text or tag.
     */
    private boolean onChangeViewModelChatRightMenuModelSelectedRadio(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelChatRightMenuModelSelectedRadio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelMsgSaveRadio4(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveRadio4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelMsgSaveRadio3(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveRadio3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which drives the text of messageSaveRadioBtn2.
     */
    private boolean onChangeViewModelChatRightMenuModelMsgSaveRadio2(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveRadio2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The five msgSaveType handlers (slots 6-10) mark bits 0x40 through 0x400, which reach only
     * the radio button tags.
     */
    private boolean onChangeViewModelChatRightMenuModelMsgSaveType1(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveType1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelMsgSaveType2(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveType2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelMsgSaveType3(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveType3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelMsgSaveType4(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveType4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChatRightMenuModelMsgSaveType5(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatRightMenuModelMsgSaveType5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swap and clear under the lock: this pass works on a snapshot, so a bit set while the
        // views are being updated stays in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or 0. Each view write below is guarded by exactly the mask of the
        // block that fills its local, so a write never runs with a value that was skipped.
        java.lang.String viewModelChatRightMenuModelMsgSaveRadio1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveRadio1ViewModel = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveRadio5 = null;
        int viewModelChatRightMenuModelSelectedRadioGetValueViewModelDynamicSelectedGetValue1 = 0;
        java.lang.String viewModelChatRightMenuModelMsgSaveRadio4 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveRadio3ViewModel = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveRadio2 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveType1ViewModel = null;
        net.sytador.qpost.viewmodel.ChatRightSideModel viewModelChatRightMenuModel = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveType2 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveType3ViewModel = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveType4 = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveType5 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveRadio5ViewModel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveRadio4ViewModel = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveRadio3 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveRadio2ViewModel = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveType1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveType2ViewModel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelChatRightMenuModelSelectedRadioViewModel = null;
        java.lang.String viewModelChatRightMenuModelMsgSaveType3 = null;
        // mViewModel is copied once into a local, so the whole pass uses the same model reference
        // even if setViewModel runs meanwhile.
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveType5ViewModel = null;
        java.lang.Integer viewModelChatRightMenuModelSelectedRadioGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatRightMenuModelMsgSaveType4ViewModel = null;

        // 0x1fff is the union of bits 0-12; if none of them is set there is nothing to fetch.
        // Example: a snapshot of 0x100 (msgSaveType3 changed) enters here, fetches
        // chatRightMenuModel, then passes only the 0x1900 test below and updates only the tag of
        // messageSaveRadioBtn3.
        if ((dirtyFlags & 0x1fffL) != 0) {



                // With a null viewModel, chatRightMenuModel stays null, so every block below
                // clears its observer slot and binds a null value.
                if (viewModel != null) {
                    // read viewModel.chatRightMenuModel
                    viewModelChatRightMenuModel = viewModel.getChatRightMenuModel();
                }


                // Mask 0x1801 is this block's own bit 0 plus bit 11 (new viewModel) and bit 12
                // (full invalidation). Each later block follows the same pattern with its own slot
                // bit.
                if ((dirtyFlags & 0x1801L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveRadio1
                            viewModelChatRightMenuModelMsgSaveRadio1ViewModel = viewModelChatRightMenuModel.getMsgSaveRadio1();
                        }
                        // Re-registers slot 0 against the LiveData just fetched, so a replaced
                        // source stops triggering onFieldChange and the new one starts. Passing
                        // null removes the observer.
                        updateLiveDataRegistration(0, viewModelChatRightMenuModelMsgSaveRadio1ViewModel);


                    // getValue can still return null when the LiveData holds no value yet. That
                    // null is passed to setText unchanged.
                    if (viewModelChatRightMenuModelMsgSaveRadio1ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveRadio1.value
                        viewModelChatRightMenuModelMsgSaveRadio1 = viewModelChatRightMenuModelMsgSaveRadio1ViewModel.getValue();
                    }
                }
                // Slot 1, mask 0x1802: msgSaveRadio5 feeds the text of messageSaveRadioBtn5.
                if ((dirtyFlags & 0x1802L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveRadio5
                            viewModelChatRightMenuModelMsgSaveRadio5ViewModel = viewModelChatRightMenuModel.getMsgSaveRadio5();
                        }
                        updateLiveDataRegistration(1, viewModelChatRightMenuModelMsgSaveRadio5ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveRadio5ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveRadio5.value
                        viewModelChatRightMenuModelMsgSaveRadio5 = viewModelChatRightMenuModelMsgSaveRadio5ViewModel.getValue();
                    }
                }
                // Slot 2, mask 0x1804: the selectedRadio value becomes the id handed to
                // RadioGroupBindingAdapter.setCheckedButton.
                if ((dirtyFlags & 0x1804L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.selectedRadio
                            viewModelChatRightMenuModelSelectedRadioViewModel = viewModelChatRightMenuModel.getSelectedRadio();
                        }
                        updateLiveDataRegistration(2, viewModelChatRightMenuModelSelectedRadioViewModel);


                    if (viewModelChatRightMenuModelSelectedRadioViewModel != null) {
                        // read viewModel.chatRightMenuModel.selectedRadio.value
                        viewModelChatRightMenuModelSelectedRadioGetValue = viewModelChatRightMenuModelSelectedRadioViewModel.getValue();
                    }


                    // safeUnbox turns a null Integer (no value, or no model) into 0, so
                    // setCheckedButton always gets a primitive id; a value of 7 stays 7.
                    viewModelChatRightMenuModelSelectedRadioGetValueViewModelDynamicSelectedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChatRightMenuModelSelectedRadioGetValue);
                }
                // Slot 3 is msgSaveRadio4, which feeds the text of messageSaveRadioBtn4.
                if ((dirtyFlags & 0x1808L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveRadio4
                            viewModelChatRightMenuModelMsgSaveRadio4ViewModel = viewModelChatRightMenuModel.getMsgSaveRadio4();
                        }
                        updateLiveDataRegistration(3, viewModelChatRightMenuModelMsgSaveRadio4ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveRadio4ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveRadio4.value
                        viewModelChatRightMenuModelMsgSaveRadio4 = viewModelChatRightMenuModelMsgSaveRadio4ViewModel.getValue();
                    }
                }
                if ((dirtyFlags & 0x1810L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveRadio3
                            viewModelChatRightMenuModelMsgSaveRadio3ViewModel = viewModelChatRightMenuModel.getMsgSaveRadio3();
                        }
                        updateLiveDataRegistration(4, viewModelChatRightMenuModelMsgSaveRadio3ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveRadio3ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveRadio3.value
                        viewModelChatRightMenuModelMsgSaveRadio3 = viewModelChatRightMenuModelMsgSaveRadio3ViewModel.getValue();
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveRadio2
                            viewModelChatRightMenuModelMsgSaveRadio2ViewModel = viewModelChatRightMenuModel.getMsgSaveRadio2();
                        }
                        updateLiveDataRegistration(5, viewModelChatRightMenuModelMsgSaveRadio2ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveRadio2ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveRadio2.value
                        viewModelChatRightMenuModelMsgSaveRadio2 = viewModelChatRightMenuModelMsgSaveRadio2ViewModel.getValue();
                    }
                }
                // The msgSaveType blocks (slots 6-10, bits 0x40-0x400) fill strings that end up as
                // radio button tags rather than as displayed text.
                if ((dirtyFlags & 0x1840L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveType1
                            viewModelChatRightMenuModelMsgSaveType1ViewModel = viewModelChatRightMenuModel.getMsgSaveType1();
                        }
                        updateLiveDataRegistration(6, viewModelChatRightMenuModelMsgSaveType1ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveType1ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveType1.value
                        viewModelChatRightMenuModelMsgSaveType1 = viewModelChatRightMenuModelMsgSaveType1ViewModel.getValue();
                    }
                }
                if ((dirtyFlags & 0x1880L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveType2
                            viewModelChatRightMenuModelMsgSaveType2ViewModel = viewModelChatRightMenuModel.getMsgSaveType2();
                        }
                        updateLiveDataRegistration(7, viewModelChatRightMenuModelMsgSaveType2ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveType2ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveType2.value
                        viewModelChatRightMenuModelMsgSaveType2 = viewModelChatRightMenuModelMsgSaveType2ViewModel.getValue();
                    }
                }
                // 0x1900 = 0x100 | 0x800 | 0x1000, the msgSaveType3 bit plus the model and
                // invalidation bits.
                if ((dirtyFlags & 0x1900L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveType3
                            viewModelChatRightMenuModelMsgSaveType3ViewModel = viewModelChatRightMenuModel.getMsgSaveType3();
                        }
                        updateLiveDataRegistration(8, viewModelChatRightMenuModelMsgSaveType3ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveType3ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveType3.value
                        viewModelChatRightMenuModelMsgSaveType3 = viewModelChatRightMenuModelMsgSaveType3ViewModel.getValue();
                    }
                }
                if ((dirtyFlags & 0x1a00L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveType4
                            viewModelChatRightMenuModelMsgSaveType4ViewModel = viewModelChatRightMenuModel.getMsgSaveType4();
                        }
                        updateLiveDataRegistration(9, viewModelChatRightMenuModelMsgSaveType4ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveType4ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveType4.value
                        viewModelChatRightMenuModelMsgSaveType4 = viewModelChatRightMenuModelMsgSaveType4ViewModel.getValue();
                    }
                }
                // 0x1c00 = 0x400 | 0x800 | 0x1000, the last slot's mask.
                if ((dirtyFlags & 0x1c00L) != 0) {

                        if (viewModelChatRightMenuModel != null) {
                            // read viewModel.chatRightMenuModel.msgSaveType5
                            viewModelChatRightMenuModelMsgSaveType5ViewModel = viewModelChatRightMenuModel.getMsgSaveType5();
                        }
                        updateLiveDataRegistration(10, viewModelChatRightMenuModelMsgSaveType5ViewModel);


                    if (viewModelChatRightMenuModelMsgSaveType5ViewModel != null) {
                        // read viewModel.chatRightMenuModel.msgSaveType5.value
                        viewModelChatRightMenuModelMsgSaveType5 = viewModelChatRightMenuModelMsgSaveType5ViewModel.getValue();
                    }
                }
        }
        // Only bit 12 reaches these resource-backed strings, so they are written on invalidateAll
        // and not on setViewModel or on LiveData changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Both strings go through CommonBindingComponent.setString with a resource id, which
            // is why the constructor requires a binding component.
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.Message_Chat_SetExpiration__desc);
            this.mBindingComponent.getCommonBindingComponent().setString(this.settingSaveBtn, R.string.Message_Chat_SetExpiration__btn_set);
        }
        // Each tag is refreshed only under its msgSaveType mask and each text only under its
        // msgSaveRadio mask, so a change to one never rewrites the other on the same button.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.messageSaveRadioBtn1.setTag(viewModelChatRightMenuModelMsgSaveType1);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The text is applied through TextViewBindingAdapter.setText, using the msgSaveRadio1
            // value read under mask 0x1801.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageSaveRadioBtn1, viewModelChatRightMenuModelMsgSaveRadio1);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.messageSaveRadioBtn2.setTag(viewModelChatRightMenuModelMsgSaveType2);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageSaveRadioBtn2, viewModelChatRightMenuModelMsgSaveRadio2);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.messageSaveRadioBtn3.setTag(viewModelChatRightMenuModelMsgSaveType3);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageSaveRadioBtn3, viewModelChatRightMenuModelMsgSaveRadio3);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.messageSaveRadioBtn4.setTag(viewModelChatRightMenuModelMsgSaveType4);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageSaveRadioBtn4, viewModelChatRightMenuModelMsgSaveRadio4);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.messageSaveRadioBtn5.setTag(viewModelChatRightMenuModelMsgSaveType5);
        }
        // Mask 0x1802 is slot 1, which is why button 5's text uses the second lowest bit.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageSaveRadioBtn5, viewModelChatRightMenuModelMsgSaveRadio5);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // The checked state follows selectedRadio alone. When the LiveData or the model is
            // missing, 0 is passed.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.messageSaveRadioGroup, viewModelChatRightMenuModelSelectedRadioGetValueViewModelDynamicSelectedGetValue1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.chatRightMenuModel.msgSaveRadio1
        flag 1 (0x2L): viewModel.chatRightMenuModel.msgSaveRadio5
        flag 2 (0x4L): viewModel.chatRightMenuModel.selectedRadio
        flag 3 (0x8L): viewModel.chatRightMenuModel.msgSaveRadio4
        flag 4 (0x10L): viewModel.chatRightMenuModel.msgSaveRadio3
        flag 5 (0x20L): viewModel.chatRightMenuModel.msgSaveRadio2
        flag 6 (0x40L): viewModel.chatRightMenuModel.msgSaveType1
        flag 7 (0x80L): viewModel.chatRightMenuModel.msgSaveType2
        flag 8 (0x100L): viewModel.chatRightMenuModel.msgSaveType3
        flag 9 (0x200L): viewModel.chatRightMenuModel.msgSaveType4
        flag 10 (0x400L): viewModel.chatRightMenuModel.msgSaveType5
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): androidx.databinding.DataBindingComponent@{commonBindingComponent}
      flag mapping end*/
}

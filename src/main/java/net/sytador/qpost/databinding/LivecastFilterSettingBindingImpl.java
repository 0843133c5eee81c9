/*
 * Binds a TempViewModel to the filter setting screen. Fixed strings go onto the labels and radios,
 * and three LiveData from the model drive a progress display, a custom dialog and a bottom sheet
 * dialog on the root layout. The long bitmask mDirtyFlags records what changed. setViewModel and
 * the LiveData change callbacks set bits under the instance lock, and requestRebind then schedules
 * executeBindings. executeBindings takes and clears the mask, then re-reads and re-applies only
 * the sections whose bits are set. Every UI write goes through the CommonBindingComponent of the
 * binding component, which the constructor requires.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class LivecastFilterSettingBindingImpl extends LivecastFilterSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 13);
        sViewsWithIds.put(R.id.nation_img, 14);
        sViewsWithIds.put(R.id.nation_title, 15);
        sViewsWithIds.put(R.id.lang_title, 16);
        sViewsWithIds.put(R.id.gender_radio_group, 17);
        sViewsWithIds.put(R.id.age_radio_group, 18);
        sViewsWithIds.put(R.id.age_radio_20, 19);
        sViewsWithIds.put(R.id.age_radio_30, 20);
        sViewsWithIds.put(R.id.age_radio_40, 21);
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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public LivecastFilterSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, one slot for each index 0 through 21, so every
        // index read by the constructor below is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LivecastFilterSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching the LiveData slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange. The casts take each public view from its
        // slot, for example ageRadioAll from slot 12 and genderRadioAll from slot 7.
        super(bindingComponent, root, 3
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[19]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[20]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[21]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[12]
            , (android.widget.RadioGroup) bindings[18]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[7]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[9]
            , (android.widget.RadioGroup) bindings[17]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[8]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;
        // executeBindings calls mBindingComponent.getCommonBindingComponent() for every view
        // update. Checking here makes a missing component fail at construction instead of at the
        // first bind.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the lookup tags these views carried once mapBindings has placed them in the
        // array.
        this.ageRadioAll.setTag(null);
        this.genderRadioAll.setTag(null);
        this.genderRadioFemale.setTag(null);
        this.genderRadioMale.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Sets only the static text flag. Because every mask tested in executeBindings includes
        // 0x10, the first pass also reads all three LiveData and applies the strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. 0x10 alone is enough, since the
                // LiveData masks 0x19, 0x1a and 0x1c each contain it, so every section reruns.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this class routes to setViewModel and also passes to notifyPropertyChanged.
        // Any other id leaves the binding untouched and returns false, so the caller knows the
        // variable does not belong to this layout.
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
        // The field is written before the bit is set, so the pass triggered by bit 0x8 reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in masks 0x19, 0x1a and 0x1c, so a new model makes every LiveData
            // section re-read and re-register against it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so each case maps
        // one observed LiveData to its own dirty bit. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // fieldId 0 signals that the whole LiveData value changed. Only then is bit 0x1 set and
        // true returned, which makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Same rule as the bottom sheet handler, using bit 0x2 for the progress message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Same rule again, using bit 0x4 for the dialog builder.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        // Mask 0x1f covers all five bits. If none of them is set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs when the bottom sheet data, the model or the initial flag changed. For example,
            // if progressMsg posts a value, onFieldChange sets 0x2. Since 0x19 & 0x2 is 0, this
            // block and the bottom sheet call are skipped, while both 0x1a blocks run.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                        // read viewModel.getBottomSheetDialogData()
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                }

                // Points observation slot 0 at the current LiveData, or at null when the model is
                // null, so that later posts come back through onFieldChange case 0. LiveData
                // callbacks arrive only once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, viewModelBottomSheetDialogData);


                if (viewModelBottomSheetDialogData != null) {
                    // read viewModel.getBottomSheetDialogData().getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                        // read viewModel.getProgressMsg()
                        viewModelProgressMsg = viewModel.getProgressMsg();
                }

                updateLiveDataRegistration(1, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.getProgressMsg().getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            // The builder is reached in two steps. A null model or a null getCustomDialog() result
            // leaves viewModelCustomDialogBuilder null, and that null is then registered and
            // passed on.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                        // read viewModel.getCustomDialog()
                        viewModelCustomDialog = viewModel.getCustomDialog();
                }

                if (viewModelCustomDialog != null) {
                        // read viewModel.getCustomDialog().getBuilder()
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }

                // Only the builder LiveData is observed. Replacing the object that
                // getCustomDialog() returns is picked up only when bit 0x8 or 0x10 reruns this
                // block.
                updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.getCustomDialog().getBuilder().getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // Static text is applied only on the initial or invalidateAll pass, because no other code
        // sets 0x10. Each R.string id is handed to setString of the common binding component.
        if ((dirtyFlags & 0x10L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.ageRadioAll, R.string.all);
            mBindingComponent.getCommonBindingComponent().setString(this.genderRadioAll, R.string.all);
            mBindingComponent.getCommonBindingComponent().setString(this.genderRadioFemale, R.string.female);
            mBindingComponent.getCommonBindingComponent().setString(this.genderRadioMale, R.string.male);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.add_friend_country);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, R.string.age);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView11, R.string.target_setting_age_description);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.target_setting_nation_description);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.default_language);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.target_setting_language_description);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.gender);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.target_setting_gender_description);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The progress, custom dialog and bottom sheet adapters each receive the LiveData
            // object rather than its value, and each targets the root RelativeLayout. When several
            // bits are set they run in the order progress, custom dialog, bottom sheet.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomSheetDialogData
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.customDialog.builder
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

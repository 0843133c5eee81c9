/*
 * Binds the second registration screen's layout to a RegistSecondModel, which supplies five
 * LiveData values: a progress message, a name-check availability flag, two verification flags and
 * a dialog builder. Setting the model or changing any observed LiveData sets a bit in mDirtyFlags
 * and schedules a rebind. executeBindings then takes those bits, reads the model and writes
 * colors, drawables, texts and visibility into the views. The flags live under the object's own
 * lock, so changes from other threads can be recorded while binding happens on the UI thread.
 * Views and fixed texts are filled through CommonBindingComponent, which must be present before
 * any binding runs.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Holds the 26 views of the screen in one array built by mapBindings, keeps three views the base
 * class does not expose, and tracks which parts of the UI are stale in mDirtyFlags. In that field,
 * bits 0x1 to 0x10 stand for the five LiveData slots, 0x20 for the view model and 0x40 for a full
 * invalidation.
 */
public class ActivityRegistSecondBindingImpl extends ActivityRegistSecondBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to bindings-array slots 17 to 25 so mapBindings can find those views by
     * id. Slots 0 to 16 are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_two_title_layout, 17);
        sViewsWithIds.put(R.id.user_name_layout, 18);
        sViewsWithIds.put(R.id.user_name_input, 19);
        sViewsWithIds.put(R.id.live10_name_layout, 20);
        sViewsWithIds.put(R.id.live10_name_input, 21);
        sViewsWithIds.put(R.id.gender_layout, 22);
        sViewsWithIds.put(R.id.gender_select_check_layout, 23);
        sViewsWithIds.put(R.id.gender_select_female, 24);
        sViewsWithIds.put(R.id.gender_select_male, 25);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityRegistSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array: slots 0 to 25, covering both the id-mapped views
        // and the other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityRegistSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange and
        // the first argument of each updateLiveDataRegistration call.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        // Fails at construction instead of later in executeBindings, where every adapter call goes
        // through mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags mapBindings used to locate these views, so the views no longer carry
        // them after binding is set up.
        this.container.setTag(null);
        this.genderFemaleText.setTag(null);
        this.genderMaleText.setTag(null);
        this.genderTitle.setTag(null);
        this.headerLayout.setTag(null);
        this.live10NameCheckBtn.setTag(null);
        this.live10NameExplanation.setTag(null);
        this.live10NameTabExplanation.setTag(null);
        this.live10NameTitle.setTag(null);
        // These three views get fields here because executeBindings writes to them (OK text color
        // and visibility, icon visibility, step explanation text) and the base class has no field
        // for them.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.secondRegistBtn.setTag(null);
        this.stepTwoNumTitle.setTag(null);
        this.stepTwoTextTitle.setTag(null);
        this.userNameExplanation.setTag(null);
        this.userNameTitle.setTag(null);
        // Ties the root view to this binding object so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40 and schedules the first
        // pass, so the first executeBindings fills the static texts and evaluates every
        // expression.
        invalidateAll();
    }

    /**
     * Every mask tested in executeBindings contains 0x40, so this bit alone makes one pass
     * recompute and rewrite every view. It is also the only bit that triggers the block with the
     * fixed string resources.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than OR, because 0x40 already forces every block that
                // any other pending bit could trigger.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. No child bindings exist, so nothing else is
     * checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 27, the view model, is accepted. Any other id returns false and changes
     * nothing. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.RegistSecondModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x20, so a rebind triggered by the flag sees the new
     * model. Bit 0x20 is in every mask except the fixed-text block, so a new model re-reads all
     * five LiveData values and re-registers observers on them.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.RegistSecondModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id that setVariable matches, so observers of this binding hear about the
        // new model.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 progress
     * message, 1 name-check availability, 2 name verification, 3 dialog builder, 4 app-name
     * verification. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvailableLive10NameCheck((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsVerifyName((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 4 :
                return onChangeViewModelIsVerifyAppName((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0, which the library uses for a change of the
     * whole LiveData value. Each ORs in the slot's bit (slot n gives 1 << n, here 0x1) under the
     * lock and returns true so that a rebind follows.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailableLive10NameCheck(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAvailableLive10NameCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVerifyName(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVerifyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The builder LiveData is reached through viewModel.getCustomDialog(). The dialog model itself
     * is not observed, only the LiveData its getBuilder returns.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVerifyAppName(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVerifyAppName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. It takes and clears the dirty bits, then evaluates the expressions
     * needed by those bits, adding higher branch bits (0x80 and up) to the local copy only. Last,
     * it writes each view group whose mask matches. The higher bits only arise inside a pass, so
     * later passes start again from the bits recorded in mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, so with a null view model each expression falls
        // through to its false branch. For example, the OK text gets white and the name titles get
        // color_ff4141 with the noncheck icon.
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.RegistSecondModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAvailableLive10NameCheck = null;
        java.lang.Boolean viewModelAvailableLive10NameCheckGetValue = null;
        boolean viewModelAvailableLive10NameCheck1 = false;
        int viewModelAvailableLive10NameCheckColorAvailableLive10NameColorResId = 0;
        android.graphics.drawable.Drawable userNameTitleAndroidRAndroidDrawableNoncheckUserNameTitleAndroidRAndroidDrawableCheckmark = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        java.lang.Boolean viewModelIsVerifyAppNameGetValue = null;
        java.lang.String viewModelGetTitleBtnColorViewModelIsVerifyName = null;
        android.graphics.drawable.Drawable live10NameCheckBtnAndroidRAndroidDrawableRoundedRectRegEditBoxBorLive10NameCheckBtnAndroidRAndroidDrawableRouedRectRegEditBox = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVerifyName = null;
        java.lang.Boolean viewModelIsVerifyNameGetValue = null;
        boolean viewModelIsVerifyName1 = false;
        boolean viewModelIsVerifyNameAndIsVerifyAppName = false;
        android.graphics.drawable.Drawable secondRegistBtnAndroidRAndroidDrawableRoundedRectRegBtnCheckSecondRegistBtnAndroidRAndroidDrawableRoundedRectBtn = null;
        int secondRegistBtnTextColor = 0;
        android.graphics.drawable.Drawable live10NameTitleDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVerifyAppName = null;
        int userNameTitleTextColor = 0;
        int live10NameTitleTextColor = 0;
        int live10NameTabExplanationTextColor = 0;
        boolean viewModelIsVerifyAppName1 = false;


        // 0x7f covers all seven bits that mDirtyFlags can hold after invalidateAll. If none is
        // set, the evaluation phase is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Progress message: needed when bit 0x1, 0x20 or 0x40 is set.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Registration is redone on every evaluation so that a LiveData instance
                    // replaced inside the model is observed instead of the old one. A null
                    // argument drops the registration for slot 0.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            // Name-check availability (mask 0x62). A null LiveData or null value unboxes to false,
            // so the OK text color resolves to white. Only a true value gives p_soft_350.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.availableLive10NameCheck
                        viewModelAvailableLive10NameCheck = viewModel.getAvailableLive10NameCheck();
                    }
                    updateLiveDataRegistration(1, viewModelAvailableLive10NameCheck);


                    if (viewModelAvailableLive10NameCheck != null) {
                        // read viewModel.availableLive10NameCheck.getValue()
                        viewModelAvailableLive10NameCheckGetValue = viewModelAvailableLive10NameCheck.getValue();
                    }


                    // read safeUnbox(viewModel.availableLive10NameCheck.getValue())
                    viewModelAvailableLive10NameCheck1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAvailableLive10NameCheckGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelAvailableLive10NameCheck1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x20000000L) != 0) {
                    if(viewModelAvailableLive10NameCheck1) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                        // read safeUnbox(viewModel.availableLive10NameCheck.getValue()) ? @color/p_soft_350 : @color/white
                        viewModelAvailableLive10NameCheckColorAvailableLive10NameColorResId = viewModelAvailableLive10NameCheck1
                            ? getColorFromResource(mboundView10, R.color.p_soft_350)
                            : getColorFromResource(mboundView10, R.color.white);
            }
            // Mask 0x74 also includes the app-name bit 0x10, because the combined "both verified"
            // expression below needs isVerifyName whenever either flag changes.
            if ((dirtyFlags & 0x74L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isVerifyName
                        viewModelIsVerifyName = viewModel.isVerifyName();
                    }
                    updateLiveDataRegistration(2, viewModelIsVerifyName);


                    if (viewModelIsVerifyName != null) {
                        // read viewModel.isVerifyName.getValue()
                        viewModelIsVerifyNameGetValue = viewModelIsVerifyName.getValue();
                    }


                    // read safeUnbox(viewModel.isVerifyName.getValue())
                    viewModelIsVerifyName1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVerifyNameGetValue);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsVerifyName1) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Sets 0x4000000 when the name is verified, telling the block further down to read
                // isVerifyAppName. The AND needs the second flag only in that case.
                if((dirtyFlags & 0x74L) != 0) {
                    if(viewModelIsVerifyName1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // Narrower mask 0x64: the user-name title's color and check icon depend on
                // isVerifyName alone, so an app-name change (bit 0x10) does not recompute them.
                if((dirtyFlags & 0x64L) != 0) {
                        // read safeUnbox(viewModel.isVerifyName.getValue()) ? @color/color_2ec76f : @color/color_ff4141
                        userNameTitleTextColor = viewModelIsVerifyName1
                            ? getColorFromResource(userNameTitle, R.color.color_2ec76f)
                            : getColorFromResource(userNameTitle, R.color.color_ff4141);
                        // read safeUnbox(viewModel.isVerifyName.getValue()) ? @drawable/checkmark : @drawable/noncheck
                        userNameTitleAndroidRAndroidDrawableNoncheckUserNameTitleAndroidRAndroidDrawableCheckmark = viewModelIsVerifyName1
                            ? androidx.appcompat.content.res.AppCompatResources.getDrawable(userNameTitle.getContext(), R.drawable.checkmark)
                            : androidx.appcompat.content.res.AppCompatResources.getDrawable(userNameTitle.getContext(), R.drawable.noncheck);
                }
            }
            // Dialog builder (mask 0x68). The customDialog object is re-read only on bit 0x8, 0x20
            // or 0x40, and slot 3 observes the LiveData returned by its getBuilder.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.getBuilder()
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(3, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.getBuilder().getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
            // App-name verification (mask 0x72). It includes the availability bit 0x2 because the
            // check-button background is chosen from both flags below.
            if ((dirtyFlags & 0x72L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isVerifyAppName
                        viewModelIsVerifyAppName = viewModel.isVerifyAppName();
                    }
                    updateLiveDataRegistration(4, viewModelIsVerifyAppName);


                    if (viewModelIsVerifyAppName != null) {
                        // read viewModel.isVerifyAppName.getValue()
                        viewModelIsVerifyAppNameGetValue = viewModelIsVerifyAppName.getValue();
                    }


                    // read safeUnbox(viewModel.isVerifyAppName.getValue())
                    viewModelIsVerifyAppName1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVerifyAppNameGetValue);
                // Bits 0x200 to 0x1000000 record which branch was taken for each app-name
                // expression. Nothing in the write phase tests them directly.
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsVerifyAppName1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // When the app name is not verified, 0x20000000 asks the later block to compute
                // the availability-based check-button background. When it is verified, 0x40000000
                // marks the verified branch.
                if((dirtyFlags & 0x72L) != 0) {
                    if(viewModelIsVerifyAppName1) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // Mask 0x70 skips this on an availability-only change (bit 0x2), because title
                // color, hint color and icon depend on isVerifyAppName alone.
                if((dirtyFlags & 0x70L) != 0) {
                        // read safeUnbox(viewModel.isVerifyAppName.getValue()) ? @color/color_2ec76f : @color/color_ff4141
                        live10NameTitleTextColor = viewModelIsVerifyAppName1
                            ? getColorFromResource(live10NameTitle, R.color.color_2ec76f)
                            : getColorFromResource(live10NameTitle, R.color.color_ff4141);
                        // read safeUnbox(viewModel.isVerifyAppName.getValue()) ? @color/p_color_1bac8f : @color/color_ff4141
                        live10NameTabExplanationTextColor = viewModelIsVerifyAppName1
                            ? getColorFromResource(live10NameTabExplanation, R.color.p_color_1bac8f)
                            : getColorFromResource(live10NameTabExplanation, R.color.color_ff4141);
                        // read safeUnbox(viewModel.isVerifyAppName.getValue()) ? @drawable/checkmark : @drawable/noncheck
                        live10NameTitleDrawable = viewModelIsVerifyAppName1
                            ? androidx.appcompat.content.res.AppCompatResources.getDrawable(live10NameTitle.getContext(), R.drawable.checkmark)
                            : androidx.appcompat.content.res.AppCompatResources.getDrawable(live10NameTitle.getContext(), R.drawable.noncheck);
                }
            }
        }
        // Reached when isVerifyName is true but block 357 may not have run. Example: only bit 0x4
        // is dirty and isVerifyName becomes true, so 0x4000000 is set, this block reads
        // isVerifyAppName, and the AND below can use it. The inner 0x70 and 0x72 tests stay false
        // in that case.
        if ((dirtyFlags & 0x4000000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isVerifyAppName
                    viewModelIsVerifyAppName = viewModel.isVerifyAppName();
                }
                // Registers slot 4 again with the same getter, so the app-name observer stays
                // current even when the 0x72 block was skipped.
                updateLiveDataRegistration(4, viewModelIsVerifyAppName);


                if (viewModelIsVerifyAppName != null) {
                    // read viewModel.isVerifyAppName.getValue()
                    viewModelIsVerifyAppNameGetValue = viewModelIsVerifyAppName.getValue();
                }


                // read safeUnbox(viewModel.isVerifyAppName.getValue())
                viewModelIsVerifyAppName1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVerifyAppNameGetValue);
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelIsVerifyAppName1) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x72L) != 0) {
                if(viewModelIsVerifyAppName1) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        // Example: isVerifyName true and isVerifyAppName false give false, so the next button gets
        // rounded_rect_btn with color_a7a7a7, and the header receives getTitleBtnColor(false).
        // Both true give rounded_rect_reg_btn_check with white text.
        if ((dirtyFlags & 0x74L) != 0) {

                        // read safeUnbox(viewModel.isVerifyName.getValue()) && safeUnbox(viewModel.isVerifyAppName.getValue())
                        viewModelIsVerifyNameAndIsVerifyAppName = viewModelIsVerifyName1 ? viewModelIsVerifyAppName1 : false;

                    // With no view model the color string stays null and is passed to
                    // rightBtnColor as null.
                    if (viewModel != null) {
                        // read viewModel.getTitleBtnColor(safeUnbox(viewModel.isVerifyName.getValue()) && safeUnbox(viewModel.isVerifyAppName.getValue()))
                        viewModelGetTitleBtnColorViewModelIsVerifyName = viewModel.getTitleBtnColor(viewModelIsVerifyNameAndIsVerifyAppName);
                    }
            if((dirtyFlags & 0x74L) != 0) {
                if(viewModelIsVerifyNameAndIsVerifyAppName) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000000L;
                }
            }

                // read (isVerifyName && isVerifyAppName) ? @drawable/rounded_rect_reg_btn_check : @drawable/rounded_rect_btn
                secondRegistBtnAndroidRAndroidDrawableRoundedRectRegBtnCheckSecondRegistBtnAndroidRAndroidDrawableRoundedRectBtn = viewModelIsVerifyNameAndIsVerifyAppName
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(secondRegistBtn.getContext(), R.drawable.rounded_rect_reg_btn_check)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(secondRegistBtn.getContext(), R.drawable.rounded_rect_btn);
                // read (isVerifyName && isVerifyAppName) ? @color/white : @color/color_a7a7a7
                secondRegistBtnTextColor = viewModelIsVerifyNameAndIsVerifyAppName
                    ? getColorFromResource(secondRegistBtn, R.color.white)
                    : getColorFromResource(secondRegistBtn, R.color.color_a7a7a7);
        }
        // Runs only when block 357 or 419 found the app name unverified. It reads availability
        // here because an app-name change alone (bit 0x10) does not enter the 0x62 block. true
        // gives rouned_rect_reg_edit_box, and false or null gives rouned_rect_reg_background.
        if ((dirtyFlags & 0x20000000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.availableLive10NameCheck
                    viewModelAvailableLive10NameCheck = viewModel.getAvailableLive10NameCheck();
                }
                updateLiveDataRegistration(1, viewModelAvailableLive10NameCheck);


                if (viewModelAvailableLive10NameCheck != null) {
                    // read viewModel.availableLive10NameCheck.getValue()
                    viewModelAvailableLive10NameCheckGetValue = viewModelAvailableLive10NameCheck.getValue();
                }


                // read safeUnbox(viewModel.availableLive10NameCheck.getValue())
                viewModelAvailableLive10NameCheck1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAvailableLive10NameCheckGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelAvailableLive10NameCheck1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x20000000L) != 0) {
                if(viewModelAvailableLive10NameCheck1) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }

                    // read safeUnbox(viewModel.availableLive10NameCheck.getValue()) ? @drawable/rouned_rect_reg_edit_box : @drawable/rouned_rect_reg_background
                    live10NameCheckBtnAndroidRAndroidDrawableRoundedRectRegEditBoxBorLive10NameCheckBtnAndroidRAndroidDrawableRouedRectRegEditBox = viewModelAvailableLive10NameCheck1
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(live10NameCheckBtn.getContext(), R.drawable.rouned_rect_reg_edit_box)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(live10NameCheckBtn.getContext(), R.drawable.rouned_rect_reg_background);
        }
        // A verified app name overrides the availability-based choice with
        // rounded_rect_reg_edit_box_bor. Otherwise the drawable from the block above is kept.
        if ((dirtyFlags & 0x72L) != 0) {

                    // read safeUnbox(viewModel.isVerifyAppName.getValue()) ? @drawable/rounded_rect_reg_edit_box_bor : the availability-based background
                    if (viewModelIsVerifyAppName1) {
                        live10NameCheckBtnAndroidRAndroidDrawableRoundedRectRegEditBoxBorLive10NameCheckBtnAndroidRAndroidDrawableRouedRectRegEditBox = androidx.appcompat.content.res.AppCompatResources.getDrawable(live10NameCheckBtn.getContext(), R.drawable.rounded_rect_reg_edit_box_bor);
                    }
        }
        else {
            // Has no effect on the screen, because the check-button background is written only
            // under the same 0x72 mask.
            live10NameCheckBtnAndroidRAndroidDrawableRoundedRectRegEditBoxBorLive10NameCheckBtnAndroidRAndroidDrawableRouedRectRegEditBox = null;
        }
        // The progress adapter receives the LiveData object itself, not its current value, and is
        // called again whenever the message, model or full invalidation bit is set.
        if ((dirtyFlags & 0x61L) != 0) {

            mBindingComponent.getCommonBindingComponent().progress(this.container, viewModelProgressMsg);
        }
        // Likewise, the dialog adapter receives the builder LiveData on a builder change, a new
        // model or a full invalidation.
        if ((dirtyFlags & 0x68L) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.container, viewModelCustomDialogBuilder);
        }
        // Fixed string resources are written only on a full invalidation, since no model or
        // LiveData bit enters this block.
        if ((dirtyFlags & 0x40L) != 0) {

                    this.genderFemaleText.setText(R.string.female);
                    this.genderMaleText.setText(R.string.male);
                    mBindingComponent.getCommonBindingComponent().setString(this.genderTitle, R.string.gender);
                    mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.live10NameExplanation, R.string.register_name_explanation);
                    mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.live10NameTitle, R.string.square_nickname);
                    mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, R.string.ok);
                    mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.mboundView4, R.string.register_step_one_explanation);
                    mBindingComponent.getCommonBindingComponent().setString(this.secondRegistBtn, R.string.next_register);
                    mBindingComponent.getCommonBindingComponent().setString(this.stepTwoNumTitle, R.string.register_step_two);
                    mBindingComponent.getCommonBindingComponent().setString(this.stepTwoTextTitle, R.string.register_step_two_title);
                    mBindingComponent.getCommonBindingComponent().setString(this.userNameExplanation, R.string.input_name_hint);
                    mBindingComponent.getCommonBindingComponent().setString(this.userNameTitle, R.string.name);
        }
        // Header button color, next-button background and text color all follow the combined "name
        // and app name verified" result, so they share mask 0x74.
        if ((dirtyFlags & 0x74L) != 0) {

            mBindingComponent.getCommonBindingComponent().rightBtnColor(this.headerLayout, viewModelGetTitleBtnColorViewModelIsVerifyName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondRegistBtn, secondRegistBtnAndroidRAndroidDrawableRoundedRectRegBtnCheckSecondRegistBtnAndroidRAndroidDrawableRoundedRectBtn);
            this.secondRegistBtn.setTextColor(secondRegistBtnTextColor);
        }
        // The check-button background depends on both availability and app-name verification, so
        // bit 0x2 or 0x10 triggers it.
        if ((dirtyFlags & 0x72L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.live10NameCheckBtn, live10NameCheckBtnAndroidRAndroidDrawableRoundedRectRegEditBoxBorLive10NameCheckBtnAndroidRAndroidDrawableRouedRectRegEditBox);
        }
        // A verified app name swaps the hint text to input_name_text_use, hides the OK text view
        // and shows the image view. An unverified or null flag shows input_name_click_tab and the
        // OK text, and hides the image.
        if ((dirtyFlags & 0x70L) != 0) {

                mBindingComponent.getCommonBindingComponent().setString(this.live10NameTabExplanation, viewModelIsVerifyAppName1 ? R.string.input_name_text_use : R.string.input_name_click_tab);
                this.live10NameTabExplanation.setTextColor(live10NameTabExplanationTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.live10NameTitle, live10NameTitleDrawable);
                this.live10NameTitle.setTextColor(live10NameTitleTextColor);
            this.mboundView10.setVisibility(viewModelIsVerifyAppName1 ? View.GONE : View.VISIBLE);
            this.mboundView11.setVisibility(viewModelIsVerifyAppName1 ? View.VISIBLE : View.GONE);
        }
        // The OK text color follows availability only. Visibility of the same view is handled by
        // the 0x70 block above.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView10.setTextColor(viewModelAvailableLive10NameCheckColorAvailableLive10NameColorResId);
        }
        // The user-name title is the only view driven by isVerifyName alone: green check when
        // true, red noncheck when false or null.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.userNameTitle, userNameTitleAndroidRAndroidDrawableNoncheckUserNameTitleAndroidRAndroidDrawableCheckmark);
            this.userNameTitle.setTextColor(userNameTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

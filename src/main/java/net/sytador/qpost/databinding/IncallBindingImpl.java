/*
 * Binds the in-call screen layout to a CallModel. The layout's views are looked up once at
 * construction, and each rebind then reads the model's LiveData fields and pushes them into those
 * views or into CommonBindingComponent helpers. Changes come in through setViewModel or through
 * observers on six LiveData slots. Each change ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later copies and clears those bits under the object lock and runs only the
 * blocks whose mask overlaps the copy. The light-theme flag picks colors and light or dark
 * drawables, while the other fields go to the binding component for progress, dialogs, color
 * transitions and finishing.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;
import net.sytador.qpost.ui.anim.Transition;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.CallModel;
import net.sytador.qpost.viewmodel.CustomDialogModel;

/**
 * Holds the view references and the pending-change bits for one inflated in-call layout. The bits
 * in mDirtyFlags are: 0x1 progress message, 0x2 custom dialog builder, 0x4 bottom sheet data, 0x8
 * transition color, 0x10 light theme, 0x20 finish, 0x40 a new view model, and 0x80 a full
 * invalidation from invalidateAll.
 */
public class IncallBindingImpl extends IncallBinding {

    /**
     * Null because this layout has no included sub-layouts, so mapBindings has no nested bindings
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource IDs of views that carry no binding expression to their fixed slot in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views take slots 34 to 61, after the views with expressions, which are found
        // through their tags and fill slots 0 to 33.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with R.id.call_chronometer lands in bindings[34], which the
        // private constructor casts to Chronometer when it passes it to the superclass.
        sViewsWithIds.put(R.id.call_chronometer, 34);
        sViewsWithIds.put(R.id.call_connected_state_bar, 35);
        sViewsWithIds.put(R.id.call_state_bar, 36);
        sViewsWithIds.put(R.id.call_member_layout, 37);
        sViewsWithIds.put(R.id.call_normal_member_layout, 38);
        sViewsWithIds.put(R.id.first_member_layout, 39);
        sViewsWithIds.put(R.id.first_member_img, 40);
        sViewsWithIds.put(R.id.first_member_connecting_icon, 41);
        sViewsWithIds.put(R.id.second_member_layout, 42);
        sViewsWithIds.put(R.id.second_member_img, 43);
        sViewsWithIds.put(R.id.second_member_connecting_icon, 44);
        sViewsWithIds.put(R.id.third_member_layout, 45);
        sViewsWithIds.put(R.id.third_member_img, 46);
        sViewsWithIds.put(R.id.third_member_connecting_icon, 47);
        sViewsWithIds.put(R.id.group_member_list, 48);
        sViewsWithIds.put(R.id.conf_member_layout, 49);
        sViewsWithIds.put(R.id.conf_member_img, 50);
        sViewsWithIds.put(R.id.conf_member_connecting_icon, 51);
        sViewsWithIds.put(R.id.incall_layout, 52);
        sViewsWithIds.put(R.id.incall_members_img, 53);
        sViewsWithIds.put(R.id.incall_members_text, 54);
        sViewsWithIds.put(R.id.call_btn_layout, 55);
        sViewsWithIds.put(R.id.call_msg_btn_layout, 56);
        sViewsWithIds.put(R.id.call_keypad_layout, 57);
        sViewsWithIds.put(R.id.number_dial_layout, 58);
        sViewsWithIds.put(R.id.dial_empty_view, 59);
        sViewsWithIds.put(R.id.call_bottom_btn_layout, 60);
        // The highest slot is 61, so the array passed around holds 62 entries, matching the count
        // given to mapBindings.
        sViewsWithIds.put(R.id.disable_full_screen_button, 61);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Pending bits as laid out on the class comment; the all-ones starting value is replaced by
     * 0x80 when the constructor ends with invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second bank of pending bits, checked by hasPendingBindings; invalidateAll and
     * executeBindings only ever reset it to zero.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * Walks the root's view hierarchy once through mapBindings to fill a 62-slot array, using
     * sViewsWithIds for the untagged views, then hands that array to the private constructor.
     */
    public IncallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must be built before the delegated constructor runs, because every field cast
        // there reads from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the filled bindings array and assigns each slot to its typed view field; slot 0 is the
     * root ConstraintLayout.
     */
    private IncallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable field slots, matching localFieldId 0 to 5 in
        // onFieldChange and in the updateLiveDataRegistration calls. The views that follow must
        // stay in the order the superclass constructor declares its parameters, each cast from its
        // own slot.
        super(bindingComponent, root, 6
                , (TextView) bindings[31]
                , (ConstraintLayout) bindings[60]
                , (LinearLayout) bindings[55]
                , (TextView) bindings[32]
                , (Chronometer) bindings[34]
                , (ImageView) bindings[35]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[57]
                , (TextView) bindings[14]
                , (ConstraintLayout) bindings[37]
                , (TextView) bindings[33]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[56]
                , (CheckBox) bindings[7]
                , (LinearLayout) bindings[38]
                , (CheckBox) bindings[8]
                , (ImageView) bindings[36]
                , (TextView) bindings[1]
                , (ImageView) bindings[51]
                , (CircleImageView) bindings[50]
                , (ConstraintLayout) bindings[49]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[26]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[21]
                , (ImageView) bindings[22]
                , (ImageView) bindings[23]
                , (ImageView) bindings[24]
                , (ImageView) bindings[28]
                , (ImageView) bindings[29]
                , (TextView) bindings[30]
                , (View) bindings[59]
                , (ImageView) bindings[27]
                , (ImageView) bindings[25]
                , (ImageView) bindings[61]
                , (ImageView) bindings[41]
                , (CircleImageView) bindings[40]
                , (ConstraintLayout) bindings[39]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[48]
                , (ConstraintLayout) bindings[52]
                , (CircleImageView) bindings[53]
                , (TextView) bindings[54]
                , (ConstraintLayout) bindings[58]
                , (ImageView) bindings[44]
                , (CircleImageView) bindings[43]
                , (ConstraintLayout) bindings[42]
                , (TextView) bindings[3]
                , (ImageView) bindings[47]
                , (CircleImageView) bindings[46]
                , (ConstraintLayout) bindings[45]
                , (TextView) bindings[4]
        );
        // Throws if no binding component was supplied, so a null one fails here instead of later.
        // executeBindings calls getCommonBindingComponent on it for labels, dialogs, progress,
        // transitions and finishing.
        this.ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The tags on these views only served to find them during mapBindings; clearing them
        // leaves each view's tag free for other use.
        this.callAccept.setTag(null);
        this.callCancel.setTag(null);
        this.callDialBtn.setTag(null);
        this.callHideBtn.setTag(null);
        this.callInviteBtn.setTag(null);
        this.callKeypadInput.setTag(null);
        this.callKeypadPhoneno.setTag(null);
        this.callMenu.setTag(null);
        this.callMsgBadge.setTag(null);
        this.callMsgBtn.setTag(null);
        this.callMuteChkbx.setTag(null);
        this.callSpeakerChkbx.setTag(null);
        this.callStateText.setTag(null);
        this.confMemberName.setTag(null);
        this.confMemberNumber.setTag(null);
        this.dial0Button.setTag(null);
        this.dial1Button.setTag(null);
        this.dial2Button.setTag(null);
        this.dial3Button.setTag(null);
        this.dial4Button.setTag(null);
        this.dial5Button.setTag(null);
        this.dial6Button.setTag(null);
        this.dial7Button.setTag(null);
        this.dial8Button.setTag(null);
        this.dial9Button.setTag(null);
        this.dialCancelButton.setTag(null);
        this.dialCloseButton.setTag(null);
        this.dialCloseText.setTag(null);
        this.dialPoundButton.setTag(null);
        this.dialStarButton.setTag(null);
        this.firstMemberName.setTag(null);
        // The root is kept in its own field because it receives the background color and every
        // helper call made with it as the target view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondMemberName.setTag(null);
        this.thirdMemberName.setTag(null);
        // Records this binding on the root view, so the binding can be looked up from that view
        // afterwards.
        setRootTag(root);
        // Schedules the first bind: it sets 0x80, which overlaps every mask tested in
        // executeBindings, so all values are read and the static labels are set.
        invalidateAll();
    }

    /**
     * Forces a complete rebind by setting only 0x80. That bit is part of every block mask in
     * executeBindings, so every field is re-read and the static labels are set again. Any bits
     * already pending are replaced rather than kept, since 0x80 already covers them.
     */
    @Override
    public void invalidateAll() {
        // The lock guards the bits against observers on other threads ORing in changes at the same
        // time; requestRebind is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x80L;
            mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports whether any bit is set in either bank, which means executeBindings still has work;
     * with sIncludes null there are no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 27 and routes it to setViewModel; any other id returns false, which
     * tells the caller this layout has no such variable. A non-CallModel value for 27 fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CallModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new model and then sets 0x40. That bit is in every mask except the labels-only
     * one, so the next pass re-reads all six LiveData from the new model and moves each observer
     * registration to them. Passing null clears all six registrations and leaves the values null,
     * so the theme falls back to dark.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CallModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells anyone observing this binding that variable 27 changed, before the rebind is
        // requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered in slot localFieldId emits. The slots match the
     * updateLiveDataRegistration calls in executeBindings: 0 progress message, 1 dialog builder, 2
     * bottom sheet, 3 transition color, 4 light theme, 5 finish. A true result makes the base
     * class request a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelCustomDialogBuilder((LiveData<CustomDialog.Builder>) object, fieldId);
            case 2:
                return onChangeViewModelBottomSheetDialogData((LiveData<CustomBottomSheetDialog>) object, fieldId);
            case 3:
                return onChangeViewModelTransitionColor((LiveData<Transition>) object, fieldId);
            case 4:
                return onChangeViewModelIsLightTheme((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelFinish((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives as BR._all, which marks bit 0x1. That bit reaches executeBindings
     * through the 0xc1 blocks, which re-read the message and call progress again. Any other field
     * id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelProgressMsg(LiveData<String> viewModelProgressMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x2, which selects only the 0xc2 blocks: the builder is re-read through customDialog
     * and showCustomDialog runs again.
     */
    private boolean onChangeViewModelCustomDialogBuilder(LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, which selects the 0xc4 blocks, so the bottom sheet LiveData is re-read and passed
     * to showBottomSheetDialog.
     */
    private boolean onChangeViewModelBottomSheetDialogData(LiveData<CustomBottomSheetDialog> viewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x8, which selects the 0xc8 blocks, so the transition value is re-read and passed to
     * transitionColor on the root.
     */
    private boolean onChangeViewModelTransitionColor(LiveData<Transition> viewModelTransitionColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x10, which selects the 0xd0 blocks, so every theme-dependent color and drawable is
     * recomputed and applied in one pass.
     */
    private boolean onChangeViewModelIsLightTheme(LiveData<Boolean> viewModelIsLightTheme, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x20, which selects the 0xe0 blocks, so the finish LiveData is re-read and passed to
     * the finish helper.
     */
    private boolean onChangeViewModelFinish(LiveData<Boolean> viewModelFinish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the pending bits and clears both banks under the lock, then reads and applies values
     * outside it. A change that arrives during the view updates sets fresh bits and causes another
     * pass instead of being lost. Each block tests its own field bit together with 0x40 and 0x80.
     * For example, a theme change alone gives 0x10: it overlaps 0xd0 but not 0xc1, 0xc4, 0xc8,
     * 0xc2, 0xe0 or 0x80, so only colors and drawables are refreshed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            // The second bank is cleared but not copied, since no block in this method tests it.
            mDirtyFlags_1 = 0;
        }
        // Reads the model field once into a local, so every block in this pass works on the same
        // instance even if setViewModel runs meanwhile.
        CallModel viewModel = mViewModel;
        LiveData<String> viewModelProgressMsg = null;
        String viewModelProgressMsgValue = null;
        LiveData<CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        CustomBottomSheetDialog viewModelBottomSheetDialogDataValue = null;
        LiveData<Transition> viewModelTransitionColor = null;
        Transition viewModelTransitionColorValue = null;
        CustomDialogModel viewModelCustomDialog = null;
        LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        CustomDialog.Builder viewModelCustomDialogBuilderValue = null;
        LiveData<Boolean> viewModelIsLightTheme = null;
        Boolean viewModelIsLightThemeValue = null;
        boolean isLightTheme = false;
        LiveData<Boolean> viewModelFinish = null;
        Boolean viewModelFinishValue = null;
        // Colors start at 0 and drawables at null. They are assigned only in the 0xd0 blocks and
        // applied only when that same mask matched, so these defaults never reach a view.
        int rootBackgroundColor = 0;
        int confMemberNameColor = 0;
        int confMemberNumberColor = 0;
        int firstMemberNameColor = 0;
        int secondMemberNameColor = 0;
        int thirdMemberNameColor = 0;
        int callKeypadInputColor = 0;
        int callKeypadPhonenoColor = 0;
        Drawable callAcceptDrawable = null;
        Drawable callCancelDrawable = null;
        Drawable callDialBtnDrawable = null;
        Drawable callHideBtnDrawable = null;
        Drawable callInviteBtnDrawable = null;
        Drawable callMenuDrawable = null;
        Drawable callMsgBadgeDrawable = null;
        Drawable callMsgBtnDrawable = null;
        Drawable callMuteChkbxDrawable = null;
        Drawable callSpeakerChkbxDrawable = null;
        Drawable dial0Drawable = null;
        Drawable dial1Drawable = null;
        Drawable dial2Drawable = null;
        Drawable dial3Drawable = null;
        Drawable dial4Drawable = null;
        Drawable dial5Drawable = null;
        Drawable dial6Drawable = null;
        Drawable dial7Drawable = null;
        Drawable dial8Drawable = null;
        Drawable dial9Drawable = null;
        Drawable dialCancelDrawable = null;
        Drawable dialCloseDrawable = null;
        Drawable dialPoundDrawable = null;
        Drawable dialStarDrawable = null;

        // Mask 0xc1 is the progress bit 0x1 plus 0x40 and 0x80, so the message is re-read on its
        // own change, on a new model, or on a full invalidation.
        if ((dirtyFlags & 0xc1L) != 0) {


            if (viewModel != null) {
                // read viewModel.progressMsg
                viewModelProgressMsg = viewModel.getProgressMsg();
            }
            // Moves observer slot 0 to the LiveData just read, or drops it when the model or its
            // LiveData is null. Re-registering on every re-read keeps later emissions arriving at
            // onFieldChange with slot 0, even after the model is replaced.
            updateLiveDataRegistration(0, viewModelProgressMsg);


            // The value stays null when either the model or its LiveData is null.
            if (viewModelProgressMsg != null) {
                // read viewModel.progressMsg.getValue()
                viewModelProgressMsgValue = viewModelProgressMsg.getValue();
            }
        }
        // Mask 0xc4 covers the bottom sheet bit 0x4 plus the two shared bits; this data is watched
        // through observer slot 2.
        if ((dirtyFlags & 0xc4L) != 0) {


            if (viewModel != null) {
                // read viewModel.bottomSheetDialogData
                viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
            }
            updateLiveDataRegistration(2, viewModelBottomSheetDialogData);


            if (viewModelBottomSheetDialogData != null) {
                // read viewModel.bottomSheetDialogData.getValue()
                viewModelBottomSheetDialogDataValue = viewModelBottomSheetDialogData.getValue();
            }
        }
        // Mask 0xc8 covers the transition bit 0x8; the unwrapped value read here is what
        // transitionColor later receives, with slot 3 kept on the current LiveData.
        if ((dirtyFlags & 0xc8L) != 0) {


            if (viewModel != null) {
                // read viewModel.transitionColor
                viewModelTransitionColor = viewModel.getTransitionColor();
            }
            updateLiveDataRegistration(3, viewModelTransitionColor);


            if (viewModelTransitionColor != null) {
                // read viewModel.transitionColor.getValue()
                viewModelTransitionColorValue = viewModelTransitionColor.getValue();
            }
        }
        // Mask 0xc2 covers the dialog builder bit 0x2. The builder is reached through two steps,
        // model then customDialog, and a null at either step leaves the builder null and clears
        // slot 1. Only the builder LiveData is observed, not customDialog itself, so a replaced
        // CustomDialogModel is picked up only on a 0x40 or 0x80 pass.
        if ((dirtyFlags & 0xc2L) != 0) {


            if (viewModel != null) {
                // read viewModel.customDialog
                viewModelCustomDialog = viewModel.getCustomDialog();
            }


            if (viewModelCustomDialog != null) {
                // read viewModel.customDialog.builder
                viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
            }
            updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


            if (viewModelCustomDialogBuilder != null) {
                // read viewModel.customDialog.builder.getValue()
                viewModelCustomDialogBuilderValue = viewModelCustomDialogBuilder.getValue();
            }
        }
        // Mask 0xd0 covers the light-theme bit 0x10 plus 0x40 and 0x80. The member name colors and
        // the root background are resolved here; the drawables and keypad colors are resolved in a
        // later block under the same mask.
        if ((dirtyFlags & 0xd0L) != 0) {


            if (viewModel != null) {
                // read viewModel.isLightTheme
                viewModelIsLightTheme = viewModel.isLightTheme();
            }
            // Keeps observer slot 4 on the current light-theme LiveData, so a later theme emission
            // reaches onFieldChange and marks 0x10.
            updateLiveDataRegistration(4, viewModelIsLightTheme);


            if (viewModelIsLightTheme != null) {
                // read viewModel.isLightTheme.getValue()
                viewModelIsLightThemeValue = viewModelIsLightTheme.getValue();
            }


            // safeUnbox turns a null Boolean into false, so a missing model, a missing LiveData or
            // an unset value all pick the dark resources. For example, TRUE gives a white root and
            // main_text member names; null gives a black root and color_eeeeee names.
            isLightTheme = ViewDataBinding.safeUnbox(viewModelIsLightThemeValue);
            if((dirtyFlags & 0xd0L) != 0) {
                if(isLightTheme) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x2000000000000L;
                        dirtyFlags |= 0x8000000000000L;
                        dirtyFlags |= 0x20000000000000L;
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags |= 0x200000000000000L;
                        dirtyFlags |= 0x800000000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                        dirtyFlags |= 0x8000000000000000L;
                } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 0x10000000000000L;
                        dirtyFlags |= 0x40000000000000L;
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags |= 0x400000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
            }
            // read isLightTheme ? @color/white : @color/black
            rootBackgroundColor = isLightTheme ? getColorFromResource(mboundView0, R.color.white) : getColorFromResource(mboundView0, R.color.black);
            // read isLightTheme ? @color/main_text : @color/color_eeeeee
            confMemberNameColor = isLightTheme ? getColorFromResource(this.confMemberName, R.color.main_text) : getColorFromResource(this.confMemberName, R.color.color_eeeeee);
            // read isLightTheme ? @color/main_text : @color/color_eeeeee
            confMemberNumberColor = isLightTheme ? getColorFromResource(this.confMemberNumber, R.color.main_text) : getColorFromResource(this.confMemberNumber, R.color.color_eeeeee);
            // read isLightTheme ? @color/main_text : @color/color_eeeeee
            firstMemberNameColor = isLightTheme ? getColorFromResource(this.firstMemberName, R.color.main_text) : getColorFromResource(this.firstMemberName, R.color.color_eeeeee);
            // read isLightTheme ? @color/main_text : @color/color_eeeeee
            secondMemberNameColor = isLightTheme ? getColorFromResource(this.secondMemberName, R.color.main_text) : getColorFromResource(this.secondMemberName, R.color.color_eeeeee);
            // read isLightTheme ? @color/main_text : @color/color_eeeeee
            thirdMemberNameColor = isLightTheme ? getColorFromResource(this.thirdMemberName, R.color.main_text) : getColorFromResource(this.thirdMemberName, R.color.color_eeeeee);
        }

        // Mask 0xe0 covers the finish bit 0x20; slot 5 follows the current finish LiveData the
        // same way as the other slots.
        if ((dirtyFlags & 0xe0L) != 0) {


            if (viewModel != null) {
                // read viewModel.finish
                viewModelFinish = viewModel.getFinish();
            }
            updateLiveDataRegistration(5, viewModelFinish);


            if (viewModelFinish != null) {
                // read viewModel.finish.getValue()
                viewModelFinishValue = viewModelFinish.getValue();
            }
        }
        // Resolves each button drawable and both keypad text colors from the theme, using each
        // view's own context, through AppCompatResources so selector and vector resources load the
        // same way on all supported platform versions. For example, the light theme puts
        // callpad_1_selector on dial1Button with color_303030 keypad text, and the dark theme puts
        // callpad_1_dk_selector with white text. dialCloseButton reuses the same end-call
        // selectors as callCancel.
        if ((dirtyFlags & 0xd0L) != 0) {

            // read isLightTheme ? @drawable/call_accept_light_selector : @drawable/call_accept_dark_selector
            callAcceptDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callAccept.getContext(), R.drawable.call_accept_light_selector) : AppCompatResources.getDrawable(this.callAccept.getContext(), R.drawable.call_accept_dark_selector);
            // read isLightTheme ? @drawable/call_end_light_btn_selector : @drawable/call_end_dark_btn_selector
            callCancelDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callCancel.getContext(), R.drawable.call_end_light_btn_selector) : AppCompatResources.getDrawable(this.callCancel.getContext(), R.drawable.call_end_dark_btn_selector);
            // read isLightTheme ? @drawable/call_dial_light_selector : @drawable/call_dial_dark_selector
            callDialBtnDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callDialBtn.getContext(), R.drawable.call_dial_light_selector) : AppCompatResources.getDrawable(this.callDialBtn.getContext(), R.drawable.call_dial_dark_selector);
            // read isLightTheme ? @color/color_303030 : @color/white
            callKeypadInputColor = isLightTheme ? getColorFromResource(this.callKeypadInput, R.color.color_303030) : getColorFromResource(this.callKeypadInput, R.color.white);
            // read isLightTheme ? @color/color_303030 : @color/white
            callKeypadPhonenoColor = isLightTheme ? getColorFromResource(this.callKeypadPhoneno, R.color.color_303030) : getColorFromResource(this.callKeypadPhoneno, R.color.white);
            // read isLightTheme ? @drawable/call_hide_light_selector : @drawable/call_hide_dark_selector
            callHideBtnDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callHideBtn.getContext(), R.drawable.call_hide_light_selector) : AppCompatResources.getDrawable(this.callHideBtn.getContext(), R.drawable.call_hide_dark_selector);
            // read isLightTheme ? @drawable/call_invite_light_selector : @drawable/call_invite_dark_selector
            callInviteBtnDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callInviteBtn.getContext(), R.drawable.call_invite_light_selector) : AppCompatResources.getDrawable(this.callInviteBtn.getContext(), R.drawable.call_invite_dark_selector);
            // read isLightTheme ? @drawable/call_menu_light_selector : @drawable/call_menu_dark_selector
            callMenuDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callMenu.getContext(), R.drawable.call_menu_light_selector) : AppCompatResources.getDrawable(this.callMenu.getContext(), R.drawable.call_menu_dark_selector);
            // read isLightTheme ? @drawable/call_msg_badge_light_selector : @drawable/call_msg_badge_dark_selector
            callMsgBadgeDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callMsgBadge.getContext(), R.drawable.call_msg_badge_light_selector) : AppCompatResources.getDrawable(this.callMsgBadge.getContext(), R.drawable.call_msg_badge_dark_selector);
            // read isLightTheme ? @drawable/call_mute_light_selector : @drawable/call_mute_dark_selector
            callMuteChkbxDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callMuteChkbx.getContext(), R.drawable.call_mute_light_selector) : AppCompatResources.getDrawable(this.callMuteChkbx.getContext(), R.drawable.call_mute_dark_selector);
            // read isLightTheme ? @drawable/call_msg_light_selector : @drawable/call_msg_dark_selector
            callMsgBtnDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callMsgBtn.getContext(), R.drawable.call_msg_light_selector) : AppCompatResources.getDrawable(this.callMsgBtn.getContext(), R.drawable.call_msg_dark_selector);
            // read isLightTheme ? @drawable/call_speaker_light_selector : @drawable/call_speaker_dark_selector
            callSpeakerChkbxDrawable = isLightTheme ? AppCompatResources.getDrawable(this.callSpeakerChkbx.getContext(), R.drawable.call_speaker_light_selector) : AppCompatResources.getDrawable(this.callSpeakerChkbx.getContext(), R.drawable.call_speaker_dark_selector);
            // read isLightTheme ? @drawable/callpad_pound_selector : @drawable/callpad_pound_dk_selector
            dialPoundDrawable = isLightTheme ? AppCompatResources.getDrawable(this.dialPoundButton.getContext(), R.drawable.callpad_pound_selector) : AppCompatResources.getDrawable(this.dialPoundButton.getContext(), R.drawable.callpad_pound_dk_selector);
            // read isLightTheme ? @drawable/callpad_star_selector : @drawable/callpad_star_dk_selector
            dialStarDrawable = isLightTheme ? AppCompatResources.getDrawable(this.dialStarButton.getContext(), R.drawable.callpad_star_selector) : AppCompatResources.getDrawable(this.dialStarButton.getContext(), R.drawable.callpad_star_dk_selector);
            // read isLightTheme ? @drawable/callpad_cancel_selector : @drawable/callpad_cancel_dk_selector
            dialCancelDrawable = isLightTheme ? AppCompatResources.getDrawable(this.dialCancelButton.getContext(), R.drawable.callpad_cancel_selector) : AppCompatResources.getDrawable(this.dialCancelButton.getContext(), R.drawable.callpad_cancel_dk_selector);
            // read isLightTheme ? @drawable/call_end_light_btn_selector : @drawable/call_end_dark_btn_selector
            dialCloseDrawable = isLightTheme ? AppCompatResources.getDrawable(this.dialCloseButton.getContext(), R.drawable.call_end_light_btn_selector) : AppCompatResources.getDrawable(this.dialCloseButton.getContext(), R.drawable.call_end_dark_btn_selector);
            // read isLightTheme ? @drawable/callpad_1_selector : @drawable/callpad_1_dk_selector
            dial1Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial1Button.getContext(), R.drawable.callpad_1_selector) : AppCompatResources.getDrawable(this.dial1Button.getContext(), R.drawable.callpad_1_dk_selector);
            // read isLightTheme ? @drawable/callpad_2_selector : @drawable/callpad_2_dk_selector
            dial2Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial2Button.getContext(), R.drawable.callpad_2_selector) : AppCompatResources.getDrawable(this.dial2Button.getContext(), R.drawable.callpad_2_dk_selector);
            // read isLightTheme ? @drawable/callpad_3_selector : @drawable/callpad_3_dk_selector
            dial3Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial3Button.getContext(), R.drawable.callpad_3_selector) : AppCompatResources.getDrawable(this.dial3Button.getContext(), R.drawable.callpad_3_dk_selector);
            // read isLightTheme ? @drawable/callpad_4_selector : @drawable/callpad_4_dk_selector
            dial4Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial4Button.getContext(), R.drawable.callpad_4_selector) : AppCompatResources.getDrawable(this.dial4Button.getContext(), R.drawable.callpad_4_dk_selector);
            // read isLightTheme ? @drawable/callpad_5_selector : @drawable/callpad_5_dk_selector
            dial5Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial5Button.getContext(), R.drawable.callpad_5_selector) : AppCompatResources.getDrawable(this.dial5Button.getContext(), R.drawable.callpad_5_dk_selector);
            // read isLightTheme ? @drawable/callpad_6_selector : @drawable/callpad_6_dk_selector
            dial6Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial6Button.getContext(), R.drawable.callpad_6_selector) : AppCompatResources.getDrawable(this.dial6Button.getContext(), R.drawable.callpad_6_dk_selector);
            // read isLightTheme ? @drawable/callpad_7_selector : @drawable/callpad_7_dk_selector
            dial7Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial7Button.getContext(), R.drawable.callpad_7_selector) : AppCompatResources.getDrawable(this.dial7Button.getContext(), R.drawable.callpad_7_dk_selector);
            // read isLightTheme ? @drawable/callpad_8_selector : @drawable/callpad_8_dk_selector
            dial8Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial8Button.getContext(), R.drawable.callpad_8_selector) : AppCompatResources.getDrawable(this.dial8Button.getContext(), R.drawable.callpad_8_dk_selector);
            // read isLightTheme ? @drawable/callpad_9_selector : @drawable/callpad_9_dk_selector
            dial9Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial9Button.getContext(), R.drawable.callpad_9_selector) : AppCompatResources.getDrawable(this.dial9Button.getContext(), R.drawable.callpad_9_dk_selector);
            // read isLightTheme ? @drawable/callpad_0_selector : @drawable/callpad_0_dk_selector
            dial0Drawable = isLightTheme ? AppCompatResources.getDrawable(this.dial0Button.getContext(), R.drawable.callpad_0_selector) : AppCompatResources.getDrawable(this.dial0Button.getContext(), R.drawable.callpad_0_dk_selector);
        }
        // Applies the resolved values only after every read is done. Most call buttons get their
        // drawable as the top compound drawable, callMsgBadge gets it as its background, and the
        // keypad keys get it as their image. The root's resolved color is wrapped by
        // convertColorToDrawable into a ColorDrawable before it is set as the background.
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setDrawableTop(this.callAccept, callAcceptDrawable);
            TextViewBindingAdapter.setDrawableTop(this.callCancel, callCancelDrawable);
            TextViewBindingAdapter.setDrawableTop(this.callDialBtn, callDialBtnDrawable);
            TextViewBindingAdapter.setDrawableTop(this.callHideBtn, callHideBtnDrawable);
            TextViewBindingAdapter.setDrawableTop(this.callInviteBtn, callInviteBtnDrawable);
            this.callKeypadInput.setTextColor(callKeypadInputColor);
            this.callKeypadPhoneno.setTextColor(callKeypadPhonenoColor);
            TextViewBindingAdapter.setDrawableTop(this.callMenu, callMenuDrawable);
            ViewBindingAdapter.setBackground(this.callMsgBadge, callMsgBadgeDrawable);
            TextViewBindingAdapter.setDrawableTop(this.callMsgBtn, callMsgBtnDrawable);
            TextViewBindingAdapter.setDrawableTop(this.callMuteChkbx, callMuteChkbxDrawable);
            TextViewBindingAdapter.setDrawableTop(this.callSpeakerChkbx, callSpeakerChkbxDrawable);
            this.confMemberName.setTextColor(confMemberNameColor);
            this.confMemberNumber.setTextColor(confMemberNumberColor);
            ImageViewBindingAdapter.setImageDrawable(this.dial0Button, dial0Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial1Button, dial1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial2Button, dial2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial3Button, dial3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial4Button, dial4Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial5Button, dial5Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial6Button, dial6Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial7Button, dial7Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial8Button, dial8Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dial9Button, dial9Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.dialCancelButton, dialCancelDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.dialCloseButton, dialCloseDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.dialPoundButton, dialPoundDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.dialStarButton, dialStarDrawable);
            this.firstMemberName.setTextColor(firstMemberNameColor);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(rootBackgroundColor));
            this.secondMemberName.setTextColor(secondMemberNameColor);
            this.thirdMemberName.setTextColor(thirdMemberNameColor);
        }
        // Only a full invalidation sets the static labels, so a new model or a theme change leaves
        // the texts alone. callStateText goes through setAppNameParamString with call_connecting,
        // while every other label uses setString; dialCloseText shares hang_up_call with
        // callCancel.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.callAccept, R.string.call_accept);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callCancel, R.string.hang_up_call);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callDialBtn, R.string.dial);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callHideBtn, R.string.hidden_layout);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callInviteBtn, R.string.invite);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callMenu, R.string.menu);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callMsgBtn, R.string.message);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callMuteChkbx, R.string.mute);
            this.mBindingComponent.getCommonBindingComponent().setString(this.callSpeakerChkbx, R.string.speaker);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.callStateText, R.string.call_connecting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.dialCloseText, R.string.hang_up_call);
        }
        // Passes the unwrapped transition value, which may be null, to the helper with the root as
        // its target view.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().transitionColor(this.mboundView0, viewModelTransitionColorValue);
        }
        // The progress helper receives the LiveData object itself, possibly null, rather than the
        // message value.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // The bottom sheet helper likewise receives the LiveData object, or null when the model
        // lacks it.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
        // The dialog helper receives the builder LiveData reached through customDialog, or null
        // when either step was null.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // The finish helper receives the finish LiveData and runs last, after the theme, labels,
        // transition, progress and dialog updates of the same pass.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
    }
}

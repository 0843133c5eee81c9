/*
 * Binds a board-settings screen layout to a BoardLoadingModel. The constructor pulls the inflated
 * views out of a slot array, executeBindings pushes the model's LiveData values into those views,
 * and check and text listeners send user input back to the model. Each observed LiveData has a
 * local field id from 0 to 11, and its dirty bit is 1 shifted by that id; the view model owns bit
 * 0x2000 and a full rebind owns bit 0x4000. Change callbacks set bits under the object lock, and
 * executeBindings takes and clears them in one step, then updates only the views whose masks
 * match. Bits above 0x4000 live only inside one executeBindings call and record which side of a
 * ternary was chosen.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;
import net.sytador.qpost.data.MainDataModel;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ActivityHeaderModel;
import net.sytador.qpost.viewmodel.BoardLoadingModel;
import net.sytador.qpost.viewmodel.CustomDialogModel;

/**
 * Implements the generated OnCheckedChangeListener.Listener so that both style check boxes call
 * back into _internalCallbackOnCheckedChanged, each with its own source id.
 */
public class LivestoreSettingBoardBindingImpl extends LivestoreSettingBoardBinding implements net.sytador.qpost.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * There are no included layouts, so mapBindings only resolves views that sit directly in this
     * layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to fixed slots 31 to 38 in the bindings array,
     * so mapBindings can place them even though they carry no binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: board_detail_message_zoomout is stored at bindings[31], and the private
        // constructor passes it to the base class as the sixth view argument, right after
        // bindings[32].
        sViewsWithIds.put(R.id.board_detail_message_zoomout, 31);
        sViewsWithIds.put(R.id.board_detail_message_ok, 32);
        sViewsWithIds.put(R.id.board_icon_btn, 33);
        sViewsWithIds.put(R.id.selected_icon_image, 34);
        sViewsWithIds.put(R.id.display_allow_layout, 35);
        sViewsWithIds.put(R.id.radio_group_display_board, 36);
        sViewsWithIds.put(R.id.write_allow_layout, 37);
        sViewsWithIds.put(R.id.radio_group_write, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView styleTitle;
    @NonNull
    private final android.widget.TextView styleDetail;
    @NonNull
    private final android.widget.TextView boardNameTitle;
    @NonNull
    private final android.widget.TextView boardNameLimit;
    @NonNull
    private final android.widget.TextView boardDetailTitle;
    @NonNull
    private final android.widget.TextView boardDetailLimit;
    /**
     * Cached text-change adapter, created lazily in executeBindings and rebound to each new view
     * model instead of being reallocated.
     */
    private BoardNameTextChanged boardNameTextChanged;
    /**
     * Same lazy caching as boardNameTextChanged, but for the board detail (memo) text field.
     */
    private MemoTextChanged memoTextChanged;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mPremiumCheckedCallback;
    /**
     * Check listener for the basic style box, with source id 1. The premium listener above it uses
     * source id 2; both are created once in the constructor.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mBasicCheckedCallback;

    /**
     * The 39 is the size of the bindings array, covering slots 0 to 38 from the tagged views and
     * sViewsWithIds.
     */
    public LivestoreSettingBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 12 passed to super is the number of local observable fields, which matches cases 0 to 11
     * in onFieldChange. Each cast relies on the layout putting that exact view type in that slot.
     */
    private LivestoreSettingBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.CheckBox) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.EditText) bindings[4]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
            , (android.widget.CheckBox) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioGroup) bindings[36]
            , (android.widget.RadioGroup) bindings[38]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // The custom setters in executeBindings all go through getCommonBindingComponent(), so
        // construction stops at this point if no binding component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the layout tags that marked these views for binding, leaving each view's tag free
        // for other code.
        this.basic.setTag(null);
        this.basicBtn.setTag(null);
        this.basicFrame.setTag(null);
        this.boardDetailEdittext.setTag(null);
        this.boardNameEdittext.setTag(null);
        this.bottomDone.setTag(null);
        this.displayTitle.setTag(null);
        this.displayTitleDetail.setTag(null);
        this.explainBoardIcon.setTag(null);
        this.headerLayout.setTag(null);
        // Slot 0 is the layout root. It later hosts the progress indicator and the two kinds of
        // dialog.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.styleTitle = (android.widget.TextView) bindings[11];
        this.styleTitle.setTag(null);
        this.styleDetail = (android.widget.TextView) bindings[12];
        this.styleDetail.setTag(null);
        this.boardNameTitle = (android.widget.TextView) bindings[3];
        this.boardNameTitle.setTag(null);
        this.boardNameLimit = (android.widget.TextView) bindings[5];
        this.boardNameLimit.setTag(null);
        this.boardDetailTitle = (android.widget.TextView) bindings[6];
        this.boardDetailTitle.setTag(null);
        this.boardDetailLimit = (android.widget.TextView) bindings[8];
        this.boardDetailLimit.setTag(null);
        this.premium.setTag(null);
        this.premiumBtn.setTag(null);
        this.premiumFrame1.setTag(null);
        this.premiumFrame2.setTag(null);
        this.radioEveryoneRead.setTag(null);
        this.radioEveryoneWrite.setTag(null);
        this.radioManagerRead.setTag(null);
        this.radioManagerWrite.setTag(null);
        this.radioOnlyMemberRead.setTag(null);
        this.radioOnlyMemberWrite.setTag(null);
        this.titleBoardIcon.setTag(null);
        this.writeBoardAlert.setTag(null);
        this.writeTitle.setTag(null);
        this.writeTitleDetail.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mPremiumCheckedCallback = new net.sytador.qpost.generated.callback.OnCheckedChangeListener(this, 2);
        // Source ids 1 (basic) and 2 (premium) are the values that
        // _internalCallbackOnCheckedChanged switches on.
        mBasicCheckedCallback = new net.sytador.qpost.generated.callback.OnCheckedChangeListener(this, 1);
        // Schedules the first bind. It resets the flags set by the field initializer to the
        // full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x4000 alone. Every mask in executeBindings
                // except 0x8000 includes 0x4000, so all blocks run, including the static strings
                // and check listeners that only the 0x4000 block sets.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the variable ids for buttonType (1) and viewModel (27). For any other id it
     * returns false, so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setButtonType((net.sytador.qpost.ui.component.BasicButtonView.ViewType) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.BoardLoadingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonType(@Nullable net.sytador.qpost.ui.component.BasicButtonView.ViewType ButtonType) {
        this.mButtonType = ButtonType;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.BoardLoadingModel ViewModel) {
        // Setting bit 0x2000 marks every model-derived block. Each mask in executeBindings
        // contains 0x2000, so a new model rereads every LiveData and re-registers each observer
        // under its fixed id.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies anyone observing this binding's viewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration for that LiveData.
        // Each case sets the dirty bit 1 shifted by the id; for example, id 8 (boardStyleId) sets
        // 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsManageMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBeforeBoardName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMainData((androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel>) object, fieldId);
            case 6 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 7 :
                return onChangeViewModelHeaderModelIsRightBtnColor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelBoardStyleId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelIsEnableSuccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelBeforeBoardDetailMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelHeaderModelRightBtn((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which is how LiveData changes arrive, marks bit 0x1. Any other
     * fieldId returns false and triggers no rebind.
     */
    private boolean onChangeViewModelIsManageMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsManageMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeforeBoardName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBeforeBoardName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainData(androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel> ViewModelMainData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelIsRightBtnColor(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelIsRightBtnColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Style changes set 0x100, which together with 0x6000 makes up the 0x6100 mask used for the
     * check boxes and drawables.
     */
    private boolean onChangeViewModelBoardStyleId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBoardStyleId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableSuccess(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnableSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeforeBoardDetailMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelBeforeBoardDetailMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelRightBtn(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelRightBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. A change that arrives while binding is under
        // way sets fresh bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one instance. With a null model every
        // LiveData below stays null, and every derived boolean, id and colour keeps its default.
        BoardLoadingModel viewModel = mViewModel;
        LiveData<Boolean> viewModelIsManageMode = null;
        Boolean viewModelIsManageModeValue = null;
        boolean isManageMode = false;
        int bottomDoneTextRes = 0;
        BasicButtonView.ViewType bottomDoneButtonType = null;
        LiveData<String> viewModelProgressMsg = null;
        String viewModelProgressMsgValue = null;
        ActivityHeaderModel viewModelHeaderModel = null;
        LiveData<String> viewModelHeaderModelTitle = null;
        String viewModelHeaderModelTitleValue = null;
        LiveData<String> viewModelHeaderModelIsRightBtnColor = null;
        String viewModelHeaderModelIsRightBtnColorValue = null;
        LiveData<String> viewModelHeaderModelRightBtn = null;
        String viewModelHeaderModelRightBtnValue = null;
        LiveData<String> viewModelBeforeBoardName = null;
        String viewModelBeforeBoardNameValue = null;
        LiveData<MainDataModel> viewModelMainData = null;
        MainDataModel viewModelMainDataValue = null;
        LiveData<CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        CustomBottomSheetDialog viewModelBottomSheetDialogDataValue = null;
        BoardNameTextChanged boardNameTextChangedListener = null;
        MemoTextChanged memoTextChangedListener = null;
        LiveData<Integer> viewModelBoardStyleId = null;
        Integer viewModelBoardStyleIdValue = null;
        int boardStyleId = 0;
        boolean isBasicStyle = false;
        boolean isPremiumStyle = false;
        Drawable basicFrameDrawable = null;
        Drawable basicBtnDrawable = null;
        Drawable premiumBtnDrawable = null;
        Drawable premiumFrame1Drawable = null;
        Drawable premiumFrame2Drawable = null;
        LiveData<Boolean> viewModelIsEnableSuccess = null;
        Boolean viewModelIsEnableSuccessValue = null;
        boolean isEnableSuccess = false;
        int boardNameTitleTextColor = 0;
        CustomDialogModel viewModelCustomDialog = null;
        LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        CustomDialog.Builder viewModelCustomDialogBuilderValue = null;
        LiveData<String> viewModelBeforeBoardDetailMsg = null;
        String viewModelBeforeBoardDetailMsgValue = null;
        int bottomDoneTextColor = 0;

        // 0x6fff covers the full-rebind bit, the model bit and all twelve field bits. Only the
        // 0x8000 text-colour block sits outside this guard, because its bit is set in the middle
        // of the pass.
        if ((dirtyFlags & 0x6fffL) != 0) {


            // isManageMode is read when its own bit 0x1 changes and also when isEnableSuccess
            // (0x200) changes, because the done button's text colour depends on both values.
            if ((dirtyFlags & 0x6201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isManageMode
                        viewModelIsManageMode = viewModel.isManageMode();
                    }
                    updateLiveDataRegistration(0, viewModelIsManageMode);


                    if (viewModelIsManageMode != null) {
                        // read viewModel.isManageMode.getValue()
                        viewModelIsManageModeValue = viewModelIsManageMode.getValue();
                    }


                    // safeUnbox turns a missing value into false, so with no model or an unset
                    // LiveData the screen behaves as if not in manage mode.
                    isManageMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsManageModeValue);
                // When not in manage mode, bit 0x8000 is added, and that drives the later block
                // which picks the text colour from isEnableSuccess. Example: with dirty bits 0x201
                // and isManageMode false, the flags become 0x8201 and that block runs.
                if((dirtyFlags & 0x6201L) != 0) {
                    if(isManageMode) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // This uses the narrower mask 0x6001, so text and button type are recomputed only
                // when the mode itself, the model or everything changes, not when isEnableSuccess
                // changes.
                if((dirtyFlags & 0x6001L) != 0) {
                    if(isManageMode) {
                            dirtyFlags |= 0x100000L | 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L | 0x200000L;
                    }
                }
                // Manage mode gives the button the menu_remove text and the DELETE type. Otherwise
                // it gets the enroll text and the CONFIRM type.
                if ((dirtyFlags & 0x6001L) != 0) {
                    // read safeUnbox(viewModel.isManageMode.getValue()) ? @string/menu_remove : @string/enroll
                    bottomDoneTextRes = ((isManageMode) ? (R.string.menu_remove) : (R.string.enroll));
                    // read safeUnbox(viewModel.isManageMode.getValue()) ? ViewType.DELETE : ViewType.CONFIRM
                    bottomDoneButtonType = ((isManageMode) ? (BasicButtonView.ViewType.DELETE) : (BasicButtonView.ViewType.CONFIRM));
                }
            }


            if ((dirtyFlags & 0x6002L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgValue = viewModelProgressMsg.getValue();
                    }
            }


            // 0x6888 is the union of the title (0x8), right-button colour (0x80) and right-button
            // (0x800) bits. headerModel is fetched once and then shared by the three sub-blocks.
            if ((dirtyFlags & 0x6888L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.headerModel
                        viewModelHeaderModel = viewModel.getHeaderModel();
                    }


                    if ((dirtyFlags & 0x6008L) != 0) {


                            if (viewModelHeaderModel != null) {
                                // read viewModel.headerModel.title
                                viewModelHeaderModelTitle = viewModelHeaderModel.getTitle();
                            }
                            // Registration id 3 ties later title changes back to
                            // onChangeViewModelHeaderModelTitle and bit 0x8.
                            updateLiveDataRegistration(3, viewModelHeaderModelTitle);


                            if (viewModelHeaderModelTitle != null) {
                                // read viewModel.headerModel.title.getValue()
                                viewModelHeaderModelTitleValue = viewModelHeaderModelTitle.getValue();
                            }
                    }
                    if ((dirtyFlags & 0x6080L) != 0) {
                            if (viewModelHeaderModel != null) {
                                // read viewModel.headerModel.isRightBtnColor
                                viewModelHeaderModelIsRightBtnColor = viewModelHeaderModel.isRightBtnColor();
                            }
                            // Only the String value of this LiveData is used further on, when
                            // rightBtnColor is applied to the header.
                            updateLiveDataRegistration(7, viewModelHeaderModelIsRightBtnColor);


                            if (viewModelHeaderModelIsRightBtnColor != null) {
                                // read viewModel.headerModel.isRightBtnColor.getValue()
                                viewModelHeaderModelIsRightBtnColorValue = viewModelHeaderModelIsRightBtnColor.getValue();
                            }
                    }

                    if ((dirtyFlags & 0x6800L) != 0) {


                            if (viewModelHeaderModel != null) {
                                // read viewModel.headerModel.rightBtn
                                viewModelHeaderModelRightBtn = viewModelHeaderModel.getRightBtn();
                            }
                            updateLiveDataRegistration(11, viewModelHeaderModelRightBtn);


                            if (viewModelHeaderModelRightBtn != null) {
                                // read viewModel.headerModel.rightBtn.getValue()
                                viewModelHeaderModelRightBtnValue = viewModelHeaderModelRightBtn.getValue();
                            }
                    }
            }


            if ((dirtyFlags & 0x6010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.beforeBoardName
                        viewModelBeforeBoardName = viewModel.getBeforeBoardName();
                    }
                    // The board name LiveData itself, not its value, is what later goes to
                    // setEditText for boardNameEdittext.
                    updateLiveDataRegistration(4, viewModelBeforeBoardName);


                    if (viewModelBeforeBoardName != null) {
                        // read viewModel.beforeBoardName.getValue()
                        viewModelBeforeBoardNameValue = viewModelBeforeBoardName.getValue();
                    }
            }


            if ((dirtyFlags & 0x6020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mainData
                        viewModelMainData = viewModel.getMainData();
                    }
                    // The mainData LiveData is handed to the header's refresh setter. Its value is
                    // read here but not used by the view updates below.
                    updateLiveDataRegistration(5, viewModelMainData);


                    if (viewModelMainData != null) {
                        // read viewModel.mainData.getValue()
                        viewModelMainDataValue = viewModelMainData.getValue();
                    }
            }


            if ((dirtyFlags & 0x6040L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    updateLiveDataRegistration(6, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataValue = viewModelBottomSheetDialogData.getValue();
                    }
            }


            if ((dirtyFlags & 0x6000L) != 0) {
                    // Listeners are rebuilt only for a new model or a full rebind. setValue
                    // returns null for a null model, so no text watcher delegates to a missing
                    // model.
                    if (viewModel != null) {
                        // reuse the cached board name listener, bound to the current view model
                        boardNameTextChangedListener = ((boardNameTextChanged == null) ? (boardNameTextChanged = new BoardNameTextChanged()) : boardNameTextChanged).setValue(viewModel);
                        // reuse the cached memo listener, bound to the current view model
                        memoTextChangedListener = ((memoTextChanged == null) ? (memoTextChanged = new MemoTextChanged()) : memoTextChanged).setValue(viewModel);
                    }
            }


            if ((dirtyFlags & 0x6100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.boardStyleId
                        viewModelBoardStyleId = viewModel.getBoardStyleId();
                    }
                    // Registration id 8 makes later style changes set bit 0x100 through
                    // onChangeViewModelBoardStyleId.
                    updateLiveDataRegistration(8, viewModelBoardStyleId);


                    if (viewModelBoardStyleId != null) {
                        // read viewModel.boardStyleId.getValue()
                        viewModelBoardStyleIdValue = viewModelBoardStyleId.getValue();
                    }


                    // A null style id unboxes to 0. That matches neither view id, so both style
                    // options show their off state.
                    boardStyleId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBoardStyleIdValue);


                    // read safeUnbox(viewModel.boardStyleId.getValue()) == @id/basic
                    isBasicStyle = (boardStyleId == (R.id.basic));
                    // read safeUnbox(viewModel.boardStyleId.getValue()) == @id/premium
                    isPremiumStyle = (boardStyleId == (R.id.premium));
                if((dirtyFlags & 0x6100L) != 0) {
                    // The bits set here only record which branch of isBasicStyle was taken. The
                    // drawables below are chosen directly from the boolean.
                    if(isBasicStyle) {
                            dirtyFlags |= 0x4000000L | 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L | 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x6100L) != 0) {
                    if(isPremiumStyle) {
                            dirtyFlags |= 0x40000L | 0x40000000L | 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L | 0x20000000L | 0x80000000L;
                    }
                }
                    // read isBasicStyle ? @drawable/basic_on : @drawable/basic_off
                    basicFrameDrawable = (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.basicFrame.getContext(), ((isBasicStyle) ? (R.drawable.basic_on) : (R.drawable.basic_off))));
                    // read isBasicStyle ? @drawable/rounded_rect_setting_blue_btn : @drawable/rounded_rect_setting_btn
                    basicBtnDrawable = (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.basicBtn.getContext(), ((isBasicStyle) ? (R.drawable.rounded_rect_setting_blue_btn) : (R.drawable.rounded_rect_setting_btn))));
                    // read isPremiumStyle ? @drawable/rounded_rect_setting_blue_btn : @drawable/rounded_rect_setting_btn
                    premiumBtnDrawable = (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.premiumBtn.getContext(), ((isPremiumStyle) ? (R.drawable.rounded_rect_setting_blue_btn) : (R.drawable.rounded_rect_setting_btn))));
                    // read isPremiumStyle ? @drawable/card_on : @drawable/card_off
                    premiumFrame1Drawable = (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.premiumFrame1.getContext(), ((isPremiumStyle) ? (R.drawable.card_on) : (R.drawable.card_off))));
                    // read isPremiumStyle ? @drawable/card_on : @drawable/card_off
                    premiumFrame2Drawable = (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.premiumFrame2.getContext(), ((isPremiumStyle) ? (R.drawable.card_on) : (R.drawable.card_off))));
            }


            // isEnableSuccess controls whether the done button is enabled and the colour of the
            // board name title: color_767676 when true and color_ff2e2e when false or null.
            if ((dirtyFlags & 0x6200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isEnableSuccess
                        viewModelIsEnableSuccess = viewModel.isEnableSuccess();
                    }
                    updateLiveDataRegistration(9, viewModelIsEnableSuccess);


                    if (viewModelIsEnableSuccess != null) {
                        // read viewModel.isEnableSuccess.getValue()
                        viewModelIsEnableSuccessValue = viewModelIsEnableSuccess.getValue();
                    }


                    isEnableSuccess = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnableSuccessValue);
                if((dirtyFlags & 0x6200L) != 0) {
                    if(isEnableSuccess) {
                            dirtyFlags |= 0x1000000L | 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L | 0x200000000L;
                    }
                }
                // 0x8000 is already set at this point if the manage-mode block saw the mode as
                // false during this pass.
                if((dirtyFlags & 0x8000L) != 0) {
                    if(isEnableSuccess) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                    // read safeUnbox(viewModel.isEnableSuccess.getValue()) ? @color/color_767676 : @color/color_ff2e2e
                    boardNameTitleTextColor = getColorFromResource(this.boardNameTitle, ((isEnableSuccess) ? (R.color.color_767676) : (R.color.color_ff2e2e)));
            }


            // The dialog builder LiveData sits one level deeper, at customDialog.builder. If
            // customDialog is null, id 2 is registered with null and the builder value stays null.
            if ((dirtyFlags & 0x6004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderValue = viewModelCustomDialogBuilder.getValue();
                    }
            }


            if ((dirtyFlags & 0x6400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.beforeBoardDetailMsg
                        viewModelBeforeBoardDetailMsg = viewModel.getBeforeBoardDetailMsg();
                    }
                    // Registration id 10 links the board detail LiveData to bit 0x400.
                    updateLiveDataRegistration(10, viewModelBeforeBoardDetailMsg);


                    if (viewModelBeforeBoardDetailMsg != null) {
                        // read viewModel.beforeBoardDetailMsg.getValue()
                        viewModelBeforeBoardDetailMsgValue = viewModelBeforeBoardDetailMsg.getValue();
                    }
            }
        }
        // outside manage mode the done button text colour follows isEnableSuccess
        if ((dirtyFlags & 0x8000L) != 0) {
                // isEnableSuccess is read again because 0x8000 can be set when only 0x1 changed,
                // in which case the 0x6200 block above did not run. Example: the mode flips to
                // false with dirty bits 0x1, and this block alone supplies the text colour.
                if (viewModel != null) {
                    // read viewModel.isEnableSuccess
                    viewModelIsEnableSuccess = viewModel.isEnableSuccess();
                }
                updateLiveDataRegistration(9, viewModelIsEnableSuccess);


                if (viewModelIsEnableSuccess != null) {
                    // read viewModel.isEnableSuccess.getValue()
                    viewModelIsEnableSuccessValue = viewModelIsEnableSuccess.getValue();
                }


                // A null value unboxes to false, giving the color_a7a7a7 text colour.
                boolean isEnableSuccessForTextColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnableSuccessValue);
            if((dirtyFlags & 0x6200L) != 0) {
                if(isEnableSuccessForTextColor) {
                        dirtyFlags |= 0x1000000L | 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x800000L | 0x200000000L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(isEnableSuccessForTextColor) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            // read isEnableSuccess ? @color/pen_color_ffffff : @color/color_a7a7a7
            bottomDoneTextColor = getColorFromResource(this.bottomDone, ((isEnableSuccessForTextColor) ? (R.color.pen_color_ffffff) : (R.color.color_a7a7a7)));
        }
        if ((dirtyFlags & 0x6201L) != 0) {
            // in manage mode the done button text is always white
            if (isManageMode) {
                // The colour from the 0x8000 block and this manage-mode colour never both apply,
                // because 0x8000 is set only when isManageMode is false.
                bottomDoneTextColor = getColorFromResource(this.bottomDone, R.color.pen_color_ffffff);
            }
        }
        // Both check boxes are set from the same style id, so at most one of them is checked after
        // a bind.
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.basic, isBasicStyle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.basicBtn, basicBtnDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.basicFrame, basicFrameDrawable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.premium, isPremiumStyle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.premiumBtn, premiumBtnDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.premiumFrame1, premiumFrame1Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.premiumFrame2, premiumFrame2Drawable);
        }
        // Static labels and check listeners are applied only on a full rebind (0x4000). Replacing
        // the view model does not set that bit, so these stay as they are.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.basic, R.string.setting_board_ui_style_list);
            // A null InverseBindingListener means checking the box reaches the model only through
            // mBasicCheckedCallback. No LiveData is written back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.basic, (android.widget.CompoundButton.OnCheckedChangeListener)mBasicCheckedCallback, (androidx.databinding.InverseBindingListener)null);
            this.mBindingComponent.getCommonBindingComponent().setString(this.displayTitle, R.string.display_status);
            this.mBindingComponent.getCommonBindingComponent().setString(this.displayTitleDetail, R.string.tab_display_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.explainBoardIcon, R.string.board_icon_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.styleTitle, R.string.setting_board_ui_style);
            this.mBindingComponent.getCommonBindingComponent().setString(this.styleDetail, R.string.setting_board_ui_style_detail);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boardNameTitle, R.string.setting_board_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boardNameLimit, R.string.setting_board_name_limit);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boardDetailTitle, R.string.setting_board_detail_message);
            this.mBindingComponent.getCommonBindingComponent().setString(this.boardDetailLimit, R.string.setting_board_detail_message_limit);
            this.mBindingComponent.getCommonBindingComponent().setString(this.premium, R.string.setting_board_ui_style_card);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.premium, (android.widget.CompoundButton.OnCheckedChangeListener)mPremiumCheckedCallback, (androidx.databinding.InverseBindingListener)null);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioEveryoneRead, R.string.allow_all);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioEveryoneWrite, R.string.allow_all);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioManagerRead, R.string.allow_manager);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioManagerWrite, R.string.allow_manager);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioOnlyMemberRead, R.string.allow_member);
            this.mBindingComponent.getCommonBindingComponent().setString(this.radioOnlyMemberWrite, R.string.allow_member);
            this.mBindingComponent.getCommonBindingComponent().setString(this.titleBoardIcon, R.string.board_icon);
            this.mBindingComponent.getCommonBindingComponent().setString(this.writeBoardAlert, R.string.write_board_alert_text);
            this.mBindingComponent.getCommonBindingComponent().setString(this.writeTitle, R.string.who_can_write);
            this.mBindingComponent.getCommonBindingComponent().setString(this.writeTitleDetail, R.string.write_allow_explain);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // The LiveData itself is passed rather than its value, leaving the handling of updates
            // to the custom setter.
            this.mBindingComponent.getCommonBindingComponent().setEditText(this.boardDetailEdittext, viewModelBeforeBoardDetailMsg);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // Only the on-text-changed hook is set, with null before and after hooks. When the
            // model is null, both watchers are installed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boardDetailEdittext, null, memoTextChangedListener, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boardNameEdittext, null, boardNameTextChangedListener, null, null);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // This depends on bit 0x10 or the model or full bits, so a change to the board name
            // LiveData pushes the text into boardNameEdittext.
            this.mBindingComponent.getCommonBindingComponent().setEditText(this.boardNameEdittext, viewModelBeforeBoardName);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The text resource and button type come from the mode branch computed under 0x6001.
            this.mBindingComponent.getCommonBindingComponent().setString(this.bottomDone, bottomDoneTextRes);
            this.mBindingComponent.getCommonBindingComponent().setButtonType(this.bottomDone, bottomDoneButtonType);
        }
        if ((dirtyFlags & 0x6201L) != 0) {

            // This runs whenever mode, enable state, model or full bits change. The colour comes
            // from whichever of the two exclusive colour blocks applied.
            this.bottomDone.setTextColor(bottomDoneTextColor);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // The enabled state and the title colour both follow the isEnableSuccess value unboxed
            // in the 0x6200 block.
            this.bottomDone.setEnabled(isEnableSuccess);
            this.boardNameTitle.setTextColor(boardNameTitleTextColor);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // The header view receives the mainData LiveData itself through the custom refresh
            // setter.
            this.mBindingComponent.getCommonBindingComponent().refresh(this.headerLayout, viewModelMainData);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().rightBtn(this.headerLayout, viewModelHeaderModelRightBtn);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // Unlike the other header setters, this one receives the unwrapped String value.
            this.mBindingComponent.getCommonBindingComponent().rightBtnColor(this.headerLayout, viewModelHeaderModelIsRightBtnColorValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // The null third argument is passed as-is to the custom setTitle setter.
            this.mBindingComponent.getCommonBindingComponent().setTitle(this.headerLayout, viewModelHeaderModelTitle, null);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // The progress message, bottom sheet and custom dialog all attach to the root layout
            // as LiveData objects, each gated by its own field bit.
            this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.rootLayout, viewModelBottomSheetDialogData);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.rootLayout, viewModelCustomDialogBuilder);
        }
    }
    /**
     * Both source ids forward to the same onCheckedChange. The model tells the basic and premium
     * boxes apart by the CompoundButton argument.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch (sourceId) {
            case 2: {
                // viewModel
                net.sytador.qpost.viewmodel.BoardLoadingModel viewModel3 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                // A check change before any model is set is ignored rather than dereferencing
                // null.
                if (viewModelJavaLangObjectNull3) {
                    viewModel3.onCheckedChange(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 1: {
                // viewModel
                net.sytador.qpost.viewmodel.BoardLoadingModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.onCheckedChange(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class BoardNameTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private net.sytador.qpost.viewmodel.BoardLoadingModel value;
        /**
         * Returns null for a null model, so the binding then installs no watcher. Otherwise it
         * returns this same instance, now pointing at the new model.
         */
        public BoardNameTextChanged setValue(net.sytador.qpost.viewmodel.BoardLoadingModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // value is non-null here, because this adapter is only installed after setValue
            // returned this for a non-null model.
            this.value.setBoardName(s, start, before, count); 
        }
    }
    /**
     * Mirrors BoardNameTextChanged but forwards text changes to setMemoText, for the board detail
     * field.
     */
    public static class MemoTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private net.sytador.qpost.viewmodel.BoardLoadingModel value;
        public MemoTextChanged setValue(net.sytador.qpost.viewmodel.BoardLoadingModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Receives the same start, before and count arguments as TextWatcher.onTextChanged,
            // unchanged.
            this.value.setMemoText(s, start, before, count); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

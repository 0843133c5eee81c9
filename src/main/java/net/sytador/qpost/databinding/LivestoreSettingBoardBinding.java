/*
 * Declares the public view handles and bindable variables for the livestore_setting_board layout,
 * plus static factories that inflate or attach that layout. Each view is a final field set once in
 * the constructor, in the same order as the constructor parameters. The inflate and bind factories
 * supply the layout id and a binding component, then leave construction to ViewDataBinding.
 * Subclasses implement setButtonType and setViewModel; the getters return the stored fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.BoardLoadingModel;

/**
 * Public fields give direct, typed access to views by their layout ids, so no lookups by id are
 * needed at runtime.
 */
public abstract class LivestoreSettingBoardBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox basic;
    @NonNull
    public final ConstraintLayout basicBtn;
    @NonNull
    public final ImageView basicFrame;
    @NonNull
    public final EditText boardDetailEdittext;
    @NonNull
    public final ImageView boardDetailMessageOk;
    @NonNull
    public final ImageView boardDetailMessageZoomout;
    @NonNull
    public final LinearLayout boardIconBtn;
    @NonNull
    public final EditText boardNameEdittext;
    @NonNull
    public final BasicButtonView bottomDone;
    @NonNull
    public final ConstraintLayout displayAllowLayout;
    @NonNull
    public final TextView displayTitle;
    @NonNull
    public final TextView displayTitleDetail;
    @NonNull
    public final TextView explainBoardIcon;
    @NonNull
    public final HeaderView headerLayout;
    @NonNull
    public final CheckBox premium;
    @NonNull
    public final ConstraintLayout premiumBtn;
    @NonNull
    public final ImageView premiumFrame1;
    @NonNull
    public final ImageView premiumFrame2;
    @NonNull
    public final RadioButton radioEveryoneRead;
    @NonNull
    public final RadioButton radioEveryoneWrite;
    /**
     * radioGroupDisplayBoard and radioGroupWrite are separate groups. The platform keeps at most
     * one button checked within each RadioGroup.
     */
    @NonNull
    public final RadioGroup radioGroupDisplayBoard;
    @NonNull
    public final RadioGroup radioGroupWrite;
    @NonNull
    public final RadioButton radioManagerRead;
    @NonNull
    public final RadioButton radioManagerWrite;
    @NonNull
    public final RadioButton radioOnlyMemberRead;
    @NonNull
    public final RadioButton radioOnlyMemberWrite;
    @NonNull
    public final ImageView selectedIconImage;
    @NonNull
    public final TextView titleBoardIcon;
    @NonNull
    public final ConstraintLayout writeAllowLayout;
    @NonNull
    public final TextView writeBoardAlert;
    @NonNull
    public final TextView writeTitle;
    @NonNull
    public final TextView writeTitleDetail;
    /**
     * Read by getButtonType. Only the abstract setter is meant to change it, so a subclass can
     * mark the binding dirty when it does.
     */
    @Bindable
    protected BasicButtonView.ViewType mButtonType;
    /**
     * Holds the BoardLoadingModel last passed to setViewModel, or null before any call.
     */
    @Bindable
    protected BoardLoadingModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The view
     * arguments must arrive in the order of the fields, since each is stored by position.
     */
    protected LivestoreSettingBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CheckBox basic, ConstraintLayout basicBtn, ImageView basicFrame, EditText boardDetailEdittext, ImageView boardDetailMessageOk, ImageView boardDetailMessageZoomout, LinearLayout boardIconBtn, EditText boardNameEdittext, BasicButtonView bottomDone, ConstraintLayout displayAllowLayout, TextView displayTitle, TextView displayTitleDetail, TextView explainBoardIcon, HeaderView headerLayout, CheckBox premium, ConstraintLayout premiumBtn, ImageView premiumFrame1, ImageView premiumFrame2, RadioButton radioEveryoneRead, RadioButton radioEveryoneWrite, RadioGroup radioGroupDisplayBoard, RadioGroup radioGroupWrite, RadioButton radioManagerRead, RadioButton radioManagerWrite, RadioButton radioOnlyMemberRead, RadioButton radioOnlyMemberWrite, ImageView selectedIconImage, TextView titleBoardIcon, ConstraintLayout writeAllowLayout, TextView writeBoardAlert, TextView writeTitle, TextView writeTitleDetail) {
        // The base class keeps the component and root and sizes its observer slots from
        // _localFieldCount before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.basic = basic;
        this.basicBtn = basicBtn;
        this.basicFrame = basicFrame;
        this.boardDetailEdittext = boardDetailEdittext;
        this.boardDetailMessageOk = boardDetailMessageOk;
        this.boardDetailMessageZoomout = boardDetailMessageZoomout;
        this.boardIconBtn = boardIconBtn;
        this.boardNameEdittext = boardNameEdittext;
        this.bottomDone = bottomDone;
        this.displayAllowLayout = displayAllowLayout;
        this.displayTitle = displayTitle;
        this.displayTitleDetail = displayTitleDetail;
        this.explainBoardIcon = explainBoardIcon;
        this.headerLayout = headerLayout;
        this.premium = premium;
        this.premiumBtn = premiumBtn;
        this.premiumFrame1 = premiumFrame1;
        this.premiumFrame2 = premiumFrame2;
        this.radioEveryoneRead = radioEveryoneRead;
        this.radioEveryoneWrite = radioEveryoneWrite;
        this.radioGroupDisplayBoard = radioGroupDisplayBoard;
        this.radioGroupWrite = radioGroupWrite;
        this.radioManagerRead = radioManagerRead;
        this.radioManagerWrite = radioManagerWrite;
        this.radioOnlyMemberRead = radioOnlyMemberRead;
        this.radioOnlyMemberWrite = radioOnlyMemberWrite;
        this.selectedIconImage = selectedIconImage;
        this.titleBoardIcon = titleBoardIcon;
        this.writeAllowLayout = writeAllowLayout;
        this.writeBoardAlert = writeBoardAlert;
        this.writeTitle = writeTitle;
        this.writeTitleDetail = writeTitleDetail;
    }

    /**
     * Uses the process-wide default binding component, which is null unless the app set one.
     */
    public static LivestoreSettingBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivestoreSettingBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingBoardBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.livestore_setting_board, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root view is detached.
     */
    public static LivestoreSettingBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivestoreSettingBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LivestoreSettingBoardBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.livestore_setting_board, null, false, component);
    }
    /**
     * For a view already inflated from livestore_setting_board. The layout id is passed so the
     * matching binding can be created for it.
     */
    public static LivestoreSettingBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivestoreSettingBoardBinding bind(@NonNull View view, @Nullable Object component) {
        return (LivestoreSettingBoardBinding)bind(component, view, net.sytador.qpost.R.layout.livestore_setting_board);
    }

    /**
     * Abstract so the implementing class can both store the value and schedule a rebind.
     */
    public abstract void setButtonType(@Nullable BasicButtonView.ViewType buttonType);

    public BasicButtonView.ViewType getButtonType() {
        return mButtonType;
    }

    /**
     * Same contract as setButtonType, applied to the board loading view model.
     */
    public abstract void setViewModel(@Nullable BoardLoadingModel viewModel);

    public BoardLoadingModel getViewModel() {
        return mViewModel;
    }

}

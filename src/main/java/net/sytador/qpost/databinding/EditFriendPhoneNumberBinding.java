/*
 * Holds typed references to the twenty-four views of the edit_friend_phone_number layout, plus one
 * bindable TempViewModel. Besides a header and an add button, the views form a main number group
 * of a nation text, a phone input and a layout. There are also three indexed groups, each with its
 * own nation text, number input, delete image, layout and sub-number ConstraintLayout, and four
 * divider views. setViewModel is abstract, so the concrete subclass records the value and
 * schedules a rebind, while getViewModel only reads the field back. Instances come from inflate or
 * bind, using the default binding component unless one is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class EditFriendPhoneNumberBinding extends ViewDataBinding {
    @NonNull
    public final BasicButtonView addNumberBtn;

    @NonNull
    public final ImageView deleteNum1Btn;

    @NonNull
    public final ImageView deleteNum2Btn;

    @NonNull
    public final ImageView deleteNum3Btn;

    /**
     * HeaderView is held as a plain field; this class sets none of its content.
     */
    @NonNull
    public final HeaderView headerLayout;

    @NonNull
    public final TextView mainNationText;

    @NonNull
    public final RelativeLayout mainNumberLayout;

    @NonNull
    public final EditText mainPhoneInputEdit;

    @NonNull
    public final TextView nationText1;

    @NonNull
    public final TextView nationText2;

    @NonNull
    public final TextView nationText3;

    /**
     * The indexed fields line up by suffix, so code that handles group n must use the input,
     * delete image, nation text, layout and sub-number layout with that same n.
     */
    @NonNull
    public final EditText num1InputEdit;

    @NonNull
    public final EditText num2InputEdit;

    @NonNull
    public final EditText num3InputEdit;

    @NonNull
    public final RelativeLayout numLayout1;

    @NonNull
    public final RelativeLayout numLayout2;

    @NonNull
    public final RelativeLayout numLayout3;

    /**
     * Unlike the three indexed dividers, this one has no index; all four are typed only as View.
     */
    @NonNull
    public final View numberDivideLine;

    @NonNull
    public final View numberDivideLine1;

    @NonNull
    public final View numberDivideLine2;

    @NonNull
    public final View numberDivideLine3;

    @NonNull
    public final ConstraintLayout subNumberLayout1;

    @NonNull
    public final ConstraintLayout subNumberLayout2;

    @NonNull
    public final ConstraintLayout subNumberLayout3;

    /**
     * Null until setViewModel runs, and null is allowed.
     */
    @Bindable
    protected TempViewModel mViewModel;

    /**
     * Parameters follow the field declaration order; a new view must be added at the same position
     * in both the parameter list and the assignments, because several parameters share a type and
     * a shift would not fail to compile.
     */
    protected EditFriendPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BasicButtonView addNumberBtn, ImageView deleteNum1Btn, ImageView deleteNum2Btn,
        ImageView deleteNum3Btn, HeaderView headerLayout, TextView mainNationText,
        RelativeLayout mainNumberLayout, EditText mainPhoneInputEdit, TextView nationText1,
        TextView nationText2, TextView nationText3, EditText num1InputEdit, EditText num2InputEdit,
        EditText num3InputEdit, RelativeLayout numLayout1, RelativeLayout numLayout2,
        RelativeLayout numLayout3, View numberDivideLine, View numberDivideLine1,
        View numberDivideLine2, View numberDivideLine3, ConstraintLayout subNumberLayout1,
        ConstraintLayout subNumberLayout2, ConstraintLayout subNumberLayout3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNumberBtn = addNumberBtn;
        this.deleteNum1Btn = deleteNum1Btn;
        this.deleteNum2Btn = deleteNum2Btn;
        this.deleteNum3Btn = deleteNum3Btn;
        this.headerLayout = headerLayout;
        this.mainNationText = mainNationText;
        this.mainNumberLayout = mainNumberLayout;
        this.mainPhoneInputEdit = mainPhoneInputEdit;
        this.nationText1 = nationText1;
        this.nationText2 = nationText2;
        this.nationText3 = nationText3;
        this.num1InputEdit = num1InputEdit;
        this.num2InputEdit = num2InputEdit;
        this.num3InputEdit = num3InputEdit;
        this.numLayout1 = numLayout1;
        this.numLayout2 = numLayout2;
        this.numLayout3 = numLayout3;
        this.numberDivideLine = numberDivideLine;
        this.numberDivideLine1 = numberDivideLine1;
        this.numberDivideLine2 = numberDivideLine2;
        this.numberDivideLine3 = numberDivideLine3;
        this.subNumberLayout1 = subNumberLayout1;
        this.subNumberLayout2 = subNumberLayout2;
        this.subNumberLayout3 = subNumberLayout3;
    }

    /**
     * The subclass must store the value and request a rebind, or views bound to it keep their old
     * state.
     */
    public abstract void setViewModel(@Nullable TempViewModel ViewModel);

    @Nullable
    public TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EditFriendPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditFriendPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates under root and attaches only when attachToRoot is true; the cast relies on this
        // layout resolving to this binding type.
        return (EditFriendPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_friend_phone_number, root, attachToRoot, component);
    }

    @NonNull
    public static EditFriendPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditFriendPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a container.
        return (EditFriendPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_friend_phone_number, null, false, component);
    }

    public static EditFriendPhoneNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditFriendPhoneNumberBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must have been inflated from edit_friend_phone_number for the cast to hold.
        return (EditFriendPhoneNumberBinding)bind(component, view, R.layout.edit_friend_phone_number);
    }
}

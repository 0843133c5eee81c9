/*
 * Abstract binding for the ui_component_test layout, which shows custom buttons, check boxes,
 * radios and switches beside plain text views. The constructor sets 33 final view fields once, and
 * a bindable TempViewModel field is read through getViewModel and written through the abstract
 * setViewModel. The static inflate and bind overloads resolve the layout id and return an instance
 * typed as this class; overloads without a component use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class UiComponentTestBinding extends ViewDataBinding {
    /**
     * Four BasicButtonView fields, button1 to button4, each taken from the layout by id.
     */
    @NonNull
    public final net.sytador.qpost.ui.component.BasicButtonView button1;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicButtonView button2;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicButtonView button3;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicButtonView button4;
    /**
     * Eight BasicCheckBoxView fields, check1 to check8, follow in numeric order.
     */
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check1;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check2;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check3;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check4;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check5;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check6;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check7;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicCheckBoxView check8;
    /**
     * Header views: the close ImageButton and the RelativeLayout that holds the header title.
     */
    @NonNull
    public final android.widget.ImageButton closeBtn;
    @NonNull
    public final android.widget.RelativeLayout headerTitleLayout;
    @NonNull
    public final android.widget.TextView noContentsBottomSheet;
    @NonNull
    public final android.widget.TextView noTitleBottomSheet;
    /**
     * Two BasicRadio views, radioA and radioB.
     */
    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio radioA;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicRadio radioB;
    @NonNull
    public final android.widget.TextView rightBtn;
    /**
     * Eight BasicSwitchView fields, switch1 to switch8.
     */
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch1;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch2;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch3;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch4;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch5;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch6;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch7;
    @NonNull
    public final net.sytador.qpost.ui.component.BasicSwitchView switch8;
    /**
     * Text views for the bottom sheet titles and the test labels; their text is not set from this
     * class.
     */
    @NonNull
    public final android.widget.TextView titleBottomSheet;
    @NonNull
    public final android.widget.TextView titleCustomBottomSheet3;
    @NonNull
    public final android.widget.TextView titleImgBottomSheet;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView userModeTest1;
    @NonNull
    public final android.widget.TextView userModeTest2;
    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    /**
     * Parameters arrive in alphabetical order of the field names and must line up exactly with the
     * casts the concrete constructor passes; a mismatch shows up as a ClassCastException or a
     * wrongly wired field.
     */
    protected UiComponentTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.sytador.qpost.ui.component.BasicButtonView button1
        , net.sytador.qpost.ui.component.BasicButtonView button2
        , net.sytador.qpost.ui.component.BasicButtonView button3
        , net.sytador.qpost.ui.component.BasicButtonView button4
        , net.sytador.qpost.ui.component.BasicCheckBoxView check1
        , net.sytador.qpost.ui.component.BasicCheckBoxView check2
        , net.sytador.qpost.ui.component.BasicCheckBoxView check3
        , net.sytador.qpost.ui.component.BasicCheckBoxView check4
        , net.sytador.qpost.ui.component.BasicCheckBoxView check5
        , net.sytador.qpost.ui.component.BasicCheckBoxView check6
        , net.sytador.qpost.ui.component.BasicCheckBoxView check7
        , net.sytador.qpost.ui.component.BasicCheckBoxView check8
        , android.widget.ImageButton closeBtn
        , android.widget.RelativeLayout headerTitleLayout
        , android.widget.TextView noContentsBottomSheet
        , android.widget.TextView noTitleBottomSheet
        , net.sytador.qpost.ui.component.BasicRadio radioA
        , net.sytador.qpost.ui.component.BasicRadio radioB
        , android.widget.TextView rightBtn
        , net.sytador.qpost.ui.component.BasicSwitchView switch1
        , net.sytador.qpost.ui.component.BasicSwitchView switch2
        , net.sytador.qpost.ui.component.BasicSwitchView switch3
        , net.sytador.qpost.ui.component.BasicSwitchView switch4
        , net.sytador.qpost.ui.component.BasicSwitchView switch5
        , net.sytador.qpost.ui.component.BasicSwitchView switch6
        , net.sytador.qpost.ui.component.BasicSwitchView switch7
        , net.sytador.qpost.ui.component.BasicSwitchView switch8
        , android.widget.TextView titleBottomSheet
        , android.widget.TextView titleCustomBottomSheet3
        , android.widget.TextView titleImgBottomSheet
        , android.widget.TextView titleText
        , android.widget.TextView userModeTest1
        , android.widget.TextView userModeTest2
    ) {
        // _localFieldCount tells the base class how many observable fields to track for change
        // events.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set only here, so the view references never change for the life
        // of the binding.
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.check1 = check1;
        this.check2 = check2;
        this.check3 = check3;
        this.check4 = check4;
        this.check5 = check5;
        this.check6 = check6;
        this.check7 = check7;
        this.check8 = check8;
        this.closeBtn = closeBtn;
        this.headerTitleLayout = headerTitleLayout;
        this.noContentsBottomSheet = noContentsBottomSheet;
        this.noTitleBottomSheet = noTitleBottomSheet;
        this.radioA = radioA;
        this.radioB = radioB;
        this.rightBtn = rightBtn;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
        this.switch4 = switch4;
        this.switch5 = switch5;
        this.switch6 = switch6;
        this.switch7 = switch7;
        this.switch8 = switch8;
        this.titleBottomSheet = titleBottomSheet;
        this.titleCustomBottomSheet3 = titleCustomBottomSheet3;
        this.titleImgBottomSheet = titleImgBottomSheet;
        this.titleText = titleText;
        this.userModeTest1 = userModeTest1;
        this.userModeTest2 = userModeTest2;
    }
    /**
     * Abstract, so whether a new view model triggers a rebind depends on the concrete binding.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel);
    /**
     * Returns the last value given to setViewModel, or null if none was set.
     */
    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates with a parent and uses the default component.
     */
    @NonNull
    public static UiComponentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path ends here or in the two-argument component form, both handing the layout
     * id to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static UiComponentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UiComponentTestBinding>inflateInternal(inflater, R.layout.ui_component_test, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static UiComponentTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UiComponentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, so the root view is returned detached
        // and the caller adds it to a parent.
        return ViewDataBinding.<UiComponentTestBinding>inflateInternal(inflater, R.layout.ui_component_test, null, false, component);
    }
    /**
     * Wraps an already inflated view, using the default component.
     */
    public static UiComponentTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiComponentTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is only valid when the view came from ui_component_test.
        return (UiComponentTestBinding)bind(component, view, R.layout.ui_component_test);
    }
}

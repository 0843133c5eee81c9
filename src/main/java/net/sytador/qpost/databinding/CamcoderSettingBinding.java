/*
 * Declares the typed view fields and the view-model slot for the camcoder_setting layout, with
 * static inflate and bind entry points. Every entry point passes that layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the result to this type. A
 * subclass supplies the views through the constructor and implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Each view field is final and set once in the constructor, so a view reference never changes for
 * the life of the binding.
 */
public abstract class CamcoderSettingBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button apiBtnOffImg;
    @NonNull
    public final Button apiBtnOnImg;
    @NonNull
    public final LinearLayout apiLayout;
    @NonNull
    public final TextView apiTextview;
    @NonNull
    public final Button bitrateAudioChangeButton;
    @NonNull
    public final EditText bitrateAudioEdittext;
    @NonNull
    public final LinearLayout bitrateAudioLayout;
    @NonNull
    public final TextView bitrateAudioTextview;
    @NonNull
    public final Button bitrateChangeButton;
    @NonNull
    public final EditText bitrateEdittext;
    @NonNull
    public final LinearLayout bitrateLayout;
    @NonNull
    public final TextView bitrateTextview;
    @NonNull
    public final Button fpsChangeButton;
    @NonNull
    public final EditText fpsEdittext;
    @NonNull
    public final LinearLayout fpsLayout;
    @NonNull
    public final TextView fpsTextview;
    @NonNull
    public final Button heightChangeButton;
    @NonNull
    public final EditText heightEdittext;
    @NonNull
    public final LinearLayout heightLayout;
    @NonNull
    public final TextView heightTextview;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final RelativeLayout resetLayout;
    @NonNull
    public final Button streamingChangeButton;
    @NonNull
    public final EditText streamingEdittext;
    @NonNull
    public final TextView streamingTextview;
    @NonNull
    public final Button widthChangeButton;
    @NonNull
    public final EditText widthEdittext;
    @NonNull
    public final LinearLayout widthLayout;
    @NonNull
    public final TextView widthTextview;
    // variables
    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    /**
     * Parameters come in alphabetical field order, and a subclass must pass the views in exactly
     * this order; _localFieldCount tells the base how many observed-field slots to track.
     */
    protected CamcoderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button apiBtnOffImg
        , Button apiBtnOnImg
        , LinearLayout apiLayout
        , TextView apiTextview
        , Button bitrateAudioChangeButton
        , EditText bitrateAudioEdittext
        , LinearLayout bitrateAudioLayout
        , TextView bitrateAudioTextview
        , Button bitrateChangeButton
        , EditText bitrateEdittext
        , LinearLayout bitrateLayout
        , TextView bitrateTextview
        , Button fpsChangeButton
        , EditText fpsEdittext
        , LinearLayout fpsLayout
        , TextView fpsTextview
        , Button heightChangeButton
        , EditText heightEdittext
        , LinearLayout heightLayout
        , TextView heightTextview
        , Button resetButton
        , RelativeLayout resetLayout
        , Button streamingChangeButton
        , EditText streamingEdittext
        , TextView streamingTextview
        , Button widthChangeButton
        , EditText widthEdittext
        , LinearLayout widthLayout
        , TextView widthTextview
    ) {
        // The base receives the component, root and observed-field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.apiBtnOffImg = apiBtnOffImg;
        this.apiBtnOnImg = apiBtnOnImg;
        this.apiLayout = apiLayout;
        this.apiTextview = apiTextview;
        this.bitrateAudioChangeButton = bitrateAudioChangeButton;
        this.bitrateAudioEdittext = bitrateAudioEdittext;
        this.bitrateAudioLayout = bitrateAudioLayout;
        this.bitrateAudioTextview = bitrateAudioTextview;
        this.bitrateChangeButton = bitrateChangeButton;
        this.bitrateEdittext = bitrateEdittext;
        this.bitrateLayout = bitrateLayout;
        this.bitrateTextview = bitrateTextview;
        this.fpsChangeButton = fpsChangeButton;
        this.fpsEdittext = fpsEdittext;
        this.fpsLayout = fpsLayout;
        this.fpsTextview = fpsTextview;
        this.heightChangeButton = heightChangeButton;
        this.heightEdittext = heightEdittext;
        this.heightLayout = heightLayout;
        this.heightTextview = heightTextview;
        this.resetButton = resetButton;
        this.resetLayout = resetLayout;
        this.streamingChangeButton = streamingChangeButton;
        this.streamingEdittext = streamingEdittext;
        this.streamingTextview = streamingTextview;
        this.widthChangeButton = widthChangeButton;
        this.widthEdittext = widthEdittext;
        this.widthLayout = widthLayout;
        this.widthTextview = widthTextview;
    }
    /**
     * Left abstract so the subclass can mark its own dirty bit and request a rebind; getViewModel
     * just returns the last stored value, null until one is set.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. attachToRoot true adds the inflated tree to root; false
     * uses root only for layout parameters.
     */
    @NonNull
    public static CamcoderSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CamcoderSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // inflateInternal inflates R.layout.camcoder_setting and returns the binding built for it;
        // the cast assumes that layout yields this type.
        return (CamcoderSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.camcoder_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CamcoderSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent given, the overload below passes a null root and does not attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CamcoderSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return (CamcoderSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.camcoder_setting, null, false, bindingComponent);
    }
    public static CamcoderSettingBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree already inflated from camcoder_setting instead of inflating a new one,
        // again with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CamcoderSettingBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // The layout id tells the framework which binding to build for view; the result is cast
        // back to this type.
        return (CamcoderSettingBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.camcoder_setting);
    }

}

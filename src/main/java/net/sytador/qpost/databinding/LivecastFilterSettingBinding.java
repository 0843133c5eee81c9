/*
 * Gives typed access to the views of the livecast_filter_setting layout and holds a TempViewModel
 * that the concrete subclass binds into that layout. The layout has gender and age radio groups, a
 * header, and nation and language labels. Creation works as in the other bindings here: the
 * inflate and bind overloads without a component forward the default component, and all paths use
 * R.layout.livecast_filter_setting. A caller inflates or binds first, then calls setViewModel.
 * getViewModel returns whatever was last set, or null before any call.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicRadio;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivecastFilterSettingBinding extends ViewDataBinding {
  @NonNull
  public final BasicRadio ageRadio20;

  @NonNull
  public final BasicRadio ageRadio30;

  @NonNull
  public final BasicRadio ageRadio40;

  @NonNull
  public final BasicRadio ageRadioAll;

  @NonNull
  public final RadioGroup ageRadioGroup;

  @NonNull
  public final BasicRadio genderRadioAll;

  @NonNull
  public final BasicRadio genderRadioFemale;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final BasicRadio genderRadioMale;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView langTitle;

  @NonNull
  public final ImageView nationImg;

  @NonNull
  public final TextView nationTitle;

  /**
   * Bindable so the layout's expressions can read from it. It is written only through
   * setViewModel, which the subclass implements so that it also marks the model dirty and
   * schedules a rebind.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Every view is passed in already located. Each goes into a final field exactly once, so callers
   * can hold these references for the binding's lifetime.
   */
  protected LivecastFilterSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BasicRadio ageRadio20, BasicRadio ageRadio30, BasicRadio ageRadio40,
      BasicRadio ageRadioAll, RadioGroup ageRadioGroup, BasicRadio genderRadioAll,
      BasicRadio genderRadioFemale, RadioGroup genderRadioGroup, BasicRadio genderRadioMale,
      HeaderView headerLayout, TextView langTitle, ImageView nationImg, TextView nationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRadio20 = ageRadio20;
    this.ageRadio30 = ageRadio30;
    this.ageRadio40 = ageRadio40;
    this.ageRadioAll = ageRadioAll;
    this.ageRadioGroup = ageRadioGroup;
    this.genderRadioAll = genderRadioAll;
    this.genderRadioFemale = genderRadioFemale;
    this.genderRadioGroup = genderRadioGroup;
    this.genderRadioMale = genderRadioMale;
    this.headerLayout = headerLayout;
    this.langTitle = langTitle;
    this.nationImg = nationImg;
    this.nationTitle = nationTitle;
  }

  /**
   * Null is accepted. The bound expressions then read null, and the LiveData observation slots are
   * pointed at null on the next pass.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    // Returns only the stored field and triggers no binding work. It is null until setViewModel
    // has been called.
    return mViewModel;
  }

  @NonNull
  public static LivecastFilterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastFilterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LivecastFilterSettingBinding>inflateInternal(inflater, R.layout.livecast_filter_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastFilterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastFilterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<LivecastFilterSettingBinding>inflateInternal(inflater, R.layout.livecast_filter_setting, null, false, component);
  }

  public static LivecastFilterSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastFilterSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a livecast_filter_setting inflation. The binding found for
    // this layout id is cast to this class.
    return (LivecastFilterSettingBinding)bind(component, view, R.layout.livecast_filter_setting);
  }
}

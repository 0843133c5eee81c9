/*
 * Binds the cast_event_setting layout to typed references for several views and carries a
 * CastEventSettingViewModel variable. The views are the header, the character-select, detail,
 * on/off, reward and target sections, two text inputs, a seek bar and mameCntText. Callers get an
 * instance from an inflate or bind method, then hand the model to setViewModel, which a concrete
 * subclass implements. getViewModel returns whatever that field currently holds. The overloads
 * without a component use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel;
import net.sytador.qpost.ui.view.HeaderView;

public abstract class CastEventSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout characterSelect;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final EditText eachPersonText;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final TextView mameCntText;

  @NonNull
  public final LinearLayout onOffLayout;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final EditText targetNumber;

  /**
   * Stays null until the subclass's setViewModel stores a model. The Bindable annotation gives
   * this property an id in the library's BR class, so changes to it can be notified.
   */
  @Bindable
  protected CastEventSettingViewModel mViewModel;

  /**
   * Subclasses pass the views already located in the inflated tree in this parameter order, and
   * each is assigned once to a final field.
   */
  protected CastEventSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout characterSelect, RelativeLayout detailLayout, EditText eachPersonText,
      HeaderView headerLayout, TextView mameCntText, LinearLayout onOffLayout,
      LinearLayout rewardLayout, SeekBar seekBar, LinearLayout targetLayout,
      EditText targetNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterSelect = characterSelect;
    this.detailLayout = detailLayout;
    this.eachPersonText = eachPersonText;
    this.headerLayout = headerLayout;
    this.mameCntText = mameCntText;
    this.onOffLayout = onOffLayout;
    this.rewardLayout = rewardLayout;
    this.seekBar = seekBar;
    this.targetLayout = targetLayout;
    this.targetNumber = targetNumber;
  }

  /**
   * Left to the concrete binding, which knows how the layout's expressions use the model.
   */
  public abstract void setViewModel(@Nullable CastEventSettingViewModel viewModel);

  @Nullable
  public CastEventSettingViewModel getViewModel() {
    // Returns null if no model has been stored yet.
    return mViewModel;
  }

  @NonNull
  public static CastEventSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastEventSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is picked by R.layout.cast_event_setting. When attachToRoot is false, a non-null
    // root only supplies layout parameters.
    return ViewDataBinding.<CastEventSettingBinding>inflateInternal(inflater, R.layout.cast_event_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CastEventSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastEventSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached and has no layout parameters
    // from a container.
    return ViewDataBinding.<CastEventSettingBinding>inflateInternal(inflater, R.layout.cast_event_setting, null, false, component);
  }

  public static CastEventSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastEventSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from cast_event_setting, and the layout id
    // tells the library which binding to build.
    return (CastEventSettingBinding)bind(component, view, R.layout.cast_event_setting);
  }
}

/*
 * Gives typed access to the views of the activity_call_pad layout, such as the dial keys, number
 * input, callpoint text and search list, plus a TempViewModel variable. The view fields are set
 * once by the constructor. The model is held in the @Bindable mViewModel field, which the
 * subclass's setViewModel writes and getViewModel reads. The inflate overloads create the layout's
 * views and the bind overloads wrap an existing tree. Those without a component argument use
 * DataBindingUtil's default component, and all of them end in ViewDataBinding's inflateInternal or
 * bind with the activity_call_pad resource.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class ActivityCallPadBinding extends ViewDataBinding {
  @NonNull
  public final TextView callpointColon;

  @NonNull
  public final TextView currentCallpointText;

  @NonNull
  public final ImageView dial0Button;

  @NonNull
  public final ImageView dial1Button;

  @NonNull
  public final ImageView dial2Button;

  @NonNull
  public final ImageView dial3Button;

  @NonNull
  public final ImageView dial4Button;

  @NonNull
  public final ImageView dial5Button;

  @NonNull
  public final ImageView dial6Button;

  @NonNull
  public final ImageView dial7Button;

  @NonNull
  public final ImageView dial8Button;

  @NonNull
  public final ImageView dial9Button;

  @NonNull
  public final ImageView dialCallButton;

  @NonNull
  public final ImageView dialCancelButton;

  @NonNull
  public final ImageView dialDeleteButton;

  @NonNull
  public final ImageView dialPoundButton;

  @NonNull
  public final ImageView dialStarButton;

  @NonNull
  public final TextView exlpanationText;

  @NonNull
  public final ConstraintLayout explanationLayout;

  @NonNull
  public final TextView nationNumberText;

  @NonNull
  public final ConstraintLayout numberDialLayout;

  @NonNull
  public final HorizontalScrollView numberInputScrollview;

  @NonNull
  public final TextView numberInputText;

  @NonNull
  public final RecyclerView numberSearchList;

  /**
   * Stays null until setViewModel stores a value, and it is protected so the subclass can write it
   * directly.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The views arrive in the same alphabetical order as the fields, not in layout order, and the
   * subclass matches each one to its bindings slot.
   */
  protected ActivityCallPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView callpointColon, TextView currentCallpointText, ImageView dial0Button,
      ImageView dial1Button, ImageView dial2Button, ImageView dial3Button, ImageView dial4Button,
      ImageView dial5Button, ImageView dial6Button, ImageView dial7Button, ImageView dial8Button,
      ImageView dial9Button, ImageView dialCallButton, ImageView dialCancelButton,
      ImageView dialDeleteButton, ImageView dialPoundButton, ImageView dialStarButton,
      TextView exlpanationText, ConstraintLayout explanationLayout, TextView nationNumberText,
      ConstraintLayout numberDialLayout, HorizontalScrollView numberInputScrollview,
      TextView numberInputText, RecyclerView numberSearchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callpointColon = callpointColon;
    this.currentCallpointText = currentCallpointText;
    this.dial0Button = dial0Button;
    this.dial1Button = dial1Button;
    this.dial2Button = dial2Button;
    this.dial3Button = dial3Button;
    this.dial4Button = dial4Button;
    this.dial5Button = dial5Button;
    this.dial6Button = dial6Button;
    this.dial7Button = dial7Button;
    this.dial8Button = dial8Button;
    this.dial9Button = dial9Button;
    this.dialCallButton = dialCallButton;
    this.dialCancelButton = dialCancelButton;
    this.dialDeleteButton = dialDeleteButton;
    this.dialPoundButton = dialPoundButton;
    this.dialStarButton = dialStarButton;
    this.exlpanationText = exlpanationText;
    this.explanationLayout = explanationLayout;
    this.nationNumberText = nationNumberText;
    this.numberDialLayout = numberDialLayout;
    this.numberInputScrollview = numberInputScrollview;
    this.numberInputText = numberInputText;
    this.numberSearchList = numberSearchList;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so callers need
   * not start binding themselves.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null if none was set or null was passed.
    return mViewModel;
  }

  @NonNull
  public static ActivityCallPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the views stay unattached, and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallPadBinding>inflateInternal(inflater, R.layout.activity_call_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives no parent layout parameters and attaches nothing.
    return ViewDataBinding.<ActivityCallPadBinding>inflateInternal(inflater, R.layout.activity_call_pad, null, false, component);
  }

  public static ActivityCallPadBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_call_pad instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallPadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCallPadBinding)bind(component, view, R.layout.activity_call_pad);
  }
}

/*
 * Gives typed access to the twenty-four views of the call quality screen and holds the
 * TempViewModel bound to it. The views cover a header, two choose groups, two quality rows, notice
 * and explanation views, a table layout, spacers and a network test button. The view model sits in
 * a protected field that a subclass fills through setViewModel, and getViewModel reads it back.
 * The inflate and bind overloads resolve to the call_quality layout, using the DataBindingUtil
 * default component when none is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class CallQualityBinding extends ViewDataBinding {
  /**
   * The high and low choose groups below each have a checkbox, a detail text, a constraint layout
   * and a title text, in matching order.
   */
  @NonNull
  public final CheckBox callQualityChooseHighChkbx;

  @NonNull
  public final TextView callQualityChooseHighDetailTv;

  @NonNull
  public final ConstraintLayout callQualityChooseHighLayout;

  @NonNull
  public final TextView callQualityChooseHighTv;

  @NonNull
  public final CheckBox callQualityChooseLowChkbx;

  @NonNull
  public final TextView callQualityChooseLowDetailTv;

  @NonNull
  public final ConstraintLayout callQualityChooseLowLayout;

  @NonNull
  public final TextView callQualityChooseLowTv;

  @NonNull
  public final TextView callQualityExplanation;

  /**
   * The network test button and header are plain view references here; any click handling is set
   * outside this class.
   */
  @NonNull
  public final Button callQualityNetworkTestBtn;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RelativeLayout highQualityNoticeLayout;

  @NonNull
  public final TextView highQualityText;

  @NonNull
  public final TextView normalQualityText;

  /**
   * The quality high and normal rows each pair a checkbox, a relative layout and a text view,
   * separate from the choose groups above.
   */
  @NonNull
  public final CheckBox qualityHighCheckbox;

  @NonNull
  public final RelativeLayout qualityHighLayout;

  @NonNull
  public final TextView qualityHighTextview;

  @NonNull
  public final CheckBox qualityNormalCheckbox;

  @NonNull
  public final RelativeLayout qualityNormalLayout;

  @NonNull
  public final TextView qualityNormalTextview;

  @NonNull
  public final TextView qualitySoundNoticeLayout;

  @NonNull
  public final LinearLayout qualityTableLayout;

  @NonNull
  public final TextView textSpace1;

  @NonNull
  public final TextView textSpace2;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Each view argument is assigned to the field of the same name; a subclass must pass them in
   * this declared order, which is alphabetical.
   */
  protected CallQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox callQualityChooseHighChkbx, TextView callQualityChooseHighDetailTv,
      ConstraintLayout callQualityChooseHighLayout, TextView callQualityChooseHighTv,
      CheckBox callQualityChooseLowChkbx, TextView callQualityChooseLowDetailTv,
      ConstraintLayout callQualityChooseLowLayout, TextView callQualityChooseLowTv,
      TextView callQualityExplanation, Button callQualityNetworkTestBtn, HeaderView headerLayout,
      RelativeLayout highQualityNoticeLayout, TextView highQualityText, TextView normalQualityText,
      CheckBox qualityHighCheckbox, RelativeLayout qualityHighLayout, TextView qualityHighTextview,
      CheckBox qualityNormalCheckbox, RelativeLayout qualityNormalLayout,
      TextView qualityNormalTextview, TextView qualitySoundNoticeLayout,
      LinearLayout qualityTableLayout, TextView textSpace1, TextView textSpace2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callQualityChooseHighChkbx = callQualityChooseHighChkbx;
    this.callQualityChooseHighDetailTv = callQualityChooseHighDetailTv;
    this.callQualityChooseHighLayout = callQualityChooseHighLayout;
    this.callQualityChooseHighTv = callQualityChooseHighTv;
    this.callQualityChooseLowChkbx = callQualityChooseLowChkbx;
    this.callQualityChooseLowDetailTv = callQualityChooseLowDetailTv;
    this.callQualityChooseLowLayout = callQualityChooseLowLayout;
    this.callQualityChooseLowTv = callQualityChooseLowTv;
    this.callQualityExplanation = callQualityExplanation;
    this.callQualityNetworkTestBtn = callQualityNetworkTestBtn;
    this.headerLayout = headerLayout;
    this.highQualityNoticeLayout = highQualityNoticeLayout;
    this.highQualityText = highQualityText;
    this.normalQualityText = normalQualityText;
    this.qualityHighCheckbox = qualityHighCheckbox;
    this.qualityHighLayout = qualityHighLayout;
    this.qualityHighTextview = qualityHighTextview;
    this.qualityNormalCheckbox = qualityNormalCheckbox;
    this.qualityNormalLayout = qualityNormalLayout;
    this.qualityNormalTextview = qualityNormalTextview;
    this.qualitySoundNoticeLayout = qualitySoundNoticeLayout;
    this.qualityTableLayout = qualityTableLayout;
    this.textSpace1 = textSpace1;
    this.textSpace2 = textSpace2;
  }

  /**
   * Left abstract; getViewModel only reports what an implementation stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    // Returns null if no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static CallQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated screen
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallQualityBinding>inflateInternal(inflater, R.layout.call_quality, root, attachToRoot, component);
  }

  @NonNull
  public static CallQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view carries no container layout parameters.
    return ViewDataBinding.<CallQualityBinding>inflateInternal(inflater, R.layout.call_quality, null, false, component);
  }

  public static CallQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for an already inflated view.
    return (CallQualityBinding)bind(component, view, R.layout.call_quality);
  }
}

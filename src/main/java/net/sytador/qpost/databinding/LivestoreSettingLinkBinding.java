/*
 * Holds typed references to the views of the livestore_setting_link layout, plus a slot for a
 * TempViewModel, and provides the static ways to obtain an instance. The inflate overloads build
 * the view tree from that layout and the bind overloads attach to a view tree that already exists.
 * Both go through ViewDataBinding and return an instance of a concrete subclass. The view fields
 * are assigned once, in the protected constructor. The view model is written only through the
 * abstract setViewModel and read back through getViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class LivestoreSettingLinkBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked NonNull, so each view must be passed to the constructor
   * and cannot be replaced afterwards.
   */
  @NonNull
  public final LinearLayout boardIconBtn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ConstraintLayout displayAllowLayout;

  @NonNull
  public final TextView displayTitle;

  @NonNull
  public final TextView displayTitleDetail;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final TextView explainBoardIcon;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final RadioButton radioEveryone;

  @NonNull
  public final RadioGroup radioGroupDisplay;

  @NonNull
  public final RadioButton radioManager;

  @NonNull
  public final RadioButton radioOnlyMember;

  @NonNull
  public final ImageView selectedIconImage;

  @NonNull
  public final TextView titleBoardIcon;

  /**
   * Holds the view model that the subclass's setViewModel stores. It is protected so that the
   * subclass can write it and read it while binding.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The subclass passes each view already cast, in this parameter order. Reordering the parameters
   * without changing the caller would put views into the wrong fields. The third argument is the
   * number of observable fields the subclass tracks.
   */
  protected LivestoreSettingLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout boardIconBtn, Button deleteBtn, ConstraintLayout displayAllowLayout,
      TextView displayTitle, TextView displayTitleDetail, EditText editTitle, EditText editUrl,
      TextView explainBoardIcon, HeaderView headerLayout, RadioButton radioEveryone,
      RadioGroup radioGroupDisplay, RadioButton radioManager, RadioButton radioOnlyMember,
      ImageView selectedIconImage, TextView titleBoardIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardIconBtn = boardIconBtn;
    this.deleteBtn = deleteBtn;
    this.displayAllowLayout = displayAllowLayout;
    this.displayTitle = displayTitle;
    this.displayTitleDetail = displayTitleDetail;
    this.editTitle = editTitle;
    this.editUrl = editUrl;
    this.explainBoardIcon = explainBoardIcon;
    this.headerLayout = headerLayout;
    this.radioEveryone = radioEveryone;
    this.radioGroupDisplay = radioGroupDisplay;
    this.radioManager = radioManager;
    this.radioOnlyMember = radioOnlyMember;
    this.selectedIconImage = selectedIconImage;
    this.titleBoardIcon = titleBoardIcon;
  }

  /**
   * Left abstract because storing the model must also mark the binding dirty and schedule a
   * rebind, which only the subclass knows how to do.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  /**
   * Returns null until setViewModel has been called with a model, and again after it has been
   * called with null.
   */
  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LivestoreSettingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the subclass's check for a binding component
    // only passes if a default has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivestoreSettingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.livestore_setting_link under root and attaches it only when attachToRoot
    // is true. The root still supplies layout parameters when it is not attached.
    return ViewDataBinding.<LivestoreSettingLinkBinding>inflateInternal(inflater, R.layout.livestore_setting_link, root, attachToRoot, component);
  }

  @NonNull
  public static LivestoreSettingLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component. The new view tree
    // therefore has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivestoreSettingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned detached and without parent
    // layout parameters.
    return ViewDataBinding.<LivestoreSettingLinkBinding>inflateInternal(inflater, R.layout.livestore_setting_link, null, false, component);
  }

  public static LivestoreSettingLinkBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from livestore_setting_link, because the layout
    // id is passed along for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivestoreSettingLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result is cast to this type. That works only when the view really comes from
    // this layout.
    return (LivestoreSettingLinkBinding)bind(component, view, R.layout.livestore_setting_link);
  }
}

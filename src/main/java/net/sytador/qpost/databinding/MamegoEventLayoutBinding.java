/*
 * Gives typed access to the views of the mamego_event_layout resource and holds the TempViewModel
 * that drives them. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). MamegoEventLayoutBindingImpl supplies the located views
 * through the protected constructor and implements setViewModel. Callers read the views through
 * the public final fields and must call setViewModel before any view model data can reach the
 * layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class MamegoEventLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View alphaView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final HeaderView headerLayout;

  /**
   * A nested binding for the included mamego_item_buy_layout rather than a View; its root view is
   * reached through getRoot().
   */
  @NonNull
  public final MamegoItemBuyLayoutBinding itemBuyLayout;

  @NonNull
  public final TextView itemCountOverText;

  @NonNull
  public final EditText itemEditText;

  @NonNull
  public final SeekBar itemSeekbar;

  @NonNull
  public final Spinner itemSpinner;

  /**
   * A nested binding for the included mamego_item_list_header; its inner views are fields of that
   * binding, not of this one.
   */
  @NonNull
  public final MamegoItemListHeaderBinding itemSpinnerShowwindow;

  @NonNull
  public final TextView mamegoEventBtn;

  @NonNull
  public final TextView mamegoEventIng;

  @NonNull
  public final ScrollView mamemonScrollView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView timeAmongText;

  /**
   * Stays null until setViewModel runs, because nothing else in these classes assigns it;
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * The views arrive already located and cast by the subclass and are stored once in final fields;
   * _localFieldCount tells the base class how many observable slots to track, and the subclass
   * passes 4.
   */
  protected MamegoEventLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alphaView, LinearLayout contentLayout, TextView endTime, HeaderView headerLayout,
      MamegoItemBuyLayoutBinding itemBuyLayout, TextView itemCountOverText, EditText itemEditText,
      SeekBar itemSeekbar, Spinner itemSpinner, MamegoItemListHeaderBinding itemSpinnerShowwindow,
      TextView mamegoEventBtn, TextView mamegoEventIng, ScrollView mamemonScrollView,
      TextView startTime, TextView timeAmongText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaView = alphaView;
    this.contentLayout = contentLayout;
    this.endTime = endTime;
    this.headerLayout = headerLayout;
    this.itemBuyLayout = itemBuyLayout;
    this.itemCountOverText = itemCountOverText;
    this.itemEditText = itemEditText;
    this.itemSeekbar = itemSeekbar;
    this.itemSpinner = itemSpinner;
    this.itemSpinnerShowwindow = itemSpinnerShowwindow;
    this.mamegoEventBtn = mamegoEventBtn;
    this.mamegoEventIng = mamegoEventIng;
    this.mamemonScrollView = mamemonScrollView;
    this.startTime = startTime;
    this.timeAmongText = timeAmongText;
  }

  /**
   * The implementation stores the model, marks it dirty, announces the property change and
   * schedules a rebind, so views update on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static MamegoEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.mamego_event_layout and returns the binding cast to this type, using the
    // given component for the binding adapters.
    return ViewDataBinding.<MamegoEventLayoutBinding>inflateInternal(inflater, R.layout.mamego_event_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MamegoEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MamegoEventLayoutBinding>inflateInternal(inflater, R.layout.mamego_event_layout, null, false, component);
  }

  @NonNull
  public static MamegoEventLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from mamego_event_layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamegoEventLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MamegoEventLayoutBinding)bind(component, view, R.layout.mamego_event_layout);
  }
}

/*
 * Declares the typed view holder for the square_report_image_layout layout. It holds the exit
 * button and the image view as final fields, a bindable TempViewModel, and static inflate and bind
 * factories. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated component-taking forms. Those forms call ViewDataBinding's inflateInternal or bind
 * with this layout's id. The subclass decides what setting the view model does.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class SquareReportImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton reportExitImagebutton;

  @NonNull
  public final ImageView reportImageView;

  /**
   * getViewModel returns this field, and only the subclass's setViewModel writes it.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * Both views must already have been located in the inflated layout. The base class keeps
   * _localFieldCount observed-field slots.
   */
  protected SquareReportImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton reportExitImagebutton, ImageView reportImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportExitImagebutton = reportExitImagebutton;
    this.reportImageView = reportImageView;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SquareReportImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: when true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static SquareReportImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SquareReportImageLayoutBinding>inflateInternal(inflater, R.layout.square_report_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SquareReportImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static SquareReportImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<SquareReportImageLayoutBinding>inflateInternal(inflater, R.layout.square_report_image_layout, null, false, component);
  }

  public static SquareReportImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static SquareReportImageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a square_report_image_layout layout.
    return (SquareReportImageLayoutBinding)bind(component, view, R.layout.square_report_image_layout);
  }
}

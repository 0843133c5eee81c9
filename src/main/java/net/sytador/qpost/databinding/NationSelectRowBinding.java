/*
 * Declares the binding for the nation_select_row layout. It exposes an image, a root
 * RelativeLayout, a name TextView and a selection icon. The binding holds three bindable values: a
 * String, an Integer position and a NationSelectViewModel. Each value has a getter here and an
 * abstract setter for the subclass. The static inflate and bind overloads resolve to
 * inflateInternal or bind with R.layout.nation_select_row, using DataBindingUtil's default
 * component when none is given.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.NationSelectViewModel;

public abstract class NationSelectRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView nationImg;

  @NonNull
  public final RelativeLayout nationMainLayout;

  @NonNull
  public final TextView nationName;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * The String value set through setData. It is null until assigned.
   */
  @Bindable
  protected String mData;

  /**
   * The Integer is boxed, so the position can be null when none has been set.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The view model is kept alongside the row's own data. It is null until setViewModel is called.
   */
  @Bindable
  protected NationSelectViewModel mViewModel;

  protected NationSelectRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView nationImg, RelativeLayout nationMainLayout, TextView nationName,
      ImageView selectedIcon) {
    // The base class receives the observer slot count, and then the four views are stored in their
    // final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.nationImg = nationImg;
    this.nationMainLayout = nationMainLayout;
    this.nationName = nationName;
    this.selectedIcon = selectedIcon;
  }

  /**
   * A subclass implements how a new value is stored and how a rebind is triggered.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable NationSelectViewModel viewModel);

  @Nullable
  public NationSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NationSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NationSelectRowBinding>inflateInternal(inflater, R.layout.nation_select_row, root, attachToRoot, component);
  }

  @NonNull
  public static NationSelectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent and is not attached.
    return ViewDataBinding.<NationSelectRowBinding>inflateInternal(inflater, R.layout.nation_select_row, null, false, component);
  }

  @NonNull
  public static NationSelectRowBinding bind(@NonNull View view) {
    // This delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationSelectRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view comes from a nation_select_row layout.
    return (NationSelectRowBinding)bind(component, view, R.layout.nation_select_row);
  }
}

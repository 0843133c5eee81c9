/*
 * Base binding for the use_brandmon_list row, exposing its count text, circular icon and name
 * text. It holds three bindable inputs: a BrandmonSelectViewModel, an EToeknData and a boxed
 * position. Setters are abstract so the concrete binding can mark which input changed and request
 * a rebind, while getters return the stored fields, which stay null until set. The static inflate
 * and bind factories use DataBindingUtil's default component unless one is passed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.EToeknData;
import net.sytador.qpost.viewmodel.BrandmonSelectViewModel;

public abstract class UseBrandmonListBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandmonCount;

  @NonNull
  public final CircleImageView brandmonIcon;

  @NonNull
  public final TextView brandmonName;

  /**
   * Shared across rows. The concrete binding asks it whether this row's position is checked and
   * whether the row's amount is enabled.
   */
  @Bindable
  protected BrandmonSelectViewModel mViewModel;

  /**
   * Source of this row's title, image url and amount.
   */
  @Bindable
  protected EToeknData mData;

  /**
   * Boxed and nullable; the concrete binding unboxes null to 0 before asking the view model about
   * it.
   */
  @Bindable
  protected Integer mPosition;

  protected UseBrandmonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandmonCount, CircleImageView brandmonIcon, TextView brandmonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandmonCount = brandmonCount;
    this.brandmonIcon = brandmonIcon;
    this.brandmonName = brandmonName;
  }

  /**
   * Implementations store the value and set its dirty bit, so the next pass recomputes what
   * depends on it.
   */
  public abstract void setViewModel(@Nullable BrandmonSelectViewModel viewModel);

  @Nullable
  public BrandmonSelectViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable EToeknData data);

  @Nullable
  public EToeknData getData() {
    return mData;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static UseBrandmonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false only takes layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UseBrandmonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UseBrandmonListBinding>inflateInternal(inflater, R.layout.use_brandmon_list, root, attachToRoot, component);
  }

  @NonNull
  public static UseBrandmonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UseBrandmonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UseBrandmonListBinding>inflateInternal(inflater, R.layout.use_brandmon_list, null, false, component);
  }

  public static UseBrandmonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UseBrandmonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding for the use_brandmon_list layout id.
    return (UseBrandmonListBinding)bind(component, view, R.layout.use_brandmon_list);
  }
}

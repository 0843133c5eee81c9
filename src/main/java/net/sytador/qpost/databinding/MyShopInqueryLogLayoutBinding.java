/*
 * Typed handle on the my_shop_inquery_log_layout layout: its list view and a text view are exposed
 * as public final fields, and it holds the TempViewModel the layout binds to. Instances come from
 * the static inflate and bind factories, which pass the layout resource to ViewDataBinding and
 * return the concrete subclass it creates. That subclass implements setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class MyShopInqueryLogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView myShopInqueryEmptyText;

  @NonNull
  public final ListView myShopInqueryListview;

  /**
   * The subclass's setViewModel writes this field; getViewModel returns it and gives null before
   * the first set.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its table of observed
   * fields from it.
   */
  protected MyShopInqueryLogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myShopInqueryEmptyText, ListView myShopInqueryListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myShopInqueryEmptyText = myShopInqueryEmptyText;
    this.myShopInqueryListview = myShopInqueryListview;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyShopInqueryLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overloads below take one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyShopInqueryLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyShopInqueryLogLayoutBinding>inflateInternal(inflater, R.layout.my_shop_inquery_log_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyShopInqueryLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyShopInqueryLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyShopInqueryLogLayoutBinding>inflateInternal(inflater, R.layout.my_shop_inquery_log_layout, null, false, component);
  }

  public static MyShopInqueryLogLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from my_shop_inquery_log_layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyShopInqueryLogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding creating the binding class registered for this layout.
    return (MyShopInqueryLogLayoutBinding)bind(component, view, R.layout.my_shop_inquery_log_layout);
  }
}

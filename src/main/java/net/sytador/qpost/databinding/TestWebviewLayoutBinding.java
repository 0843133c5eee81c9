/*
 * Holds typed references to the views of test_webview_layout and the WebViewModel variable kept in
 * mViewModel. The nine views are the header and navigation layouts, the back and cart buttons, the
 * title and the web container. TestWebviewLayoutBindingImpl implements setViewModel, which stores
 * the model and requests a rebind; getViewModel returns whatever was last stored. The static
 * inflate overloads create the binding by inflating R.layout.test_webview_layout, and the bind
 * overloads attach it to an existing root view. Both use the default component unless one is
 * passed to the deprecated forms.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.WebViewModel;

public abstract class TestWebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button backTotheLive10;

  @NonNull
  public final ImageButton cartButton;

  @NonNull
  public final RelativeLayout followingWebviewLayout;

  @NonNull
  public final RelativeLayout haederNaviLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageButton navigatorBackButton;

  @NonNull
  public final LinearLayout navigatorLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout webContainer;

  @Bindable
  protected WebViewModel mViewModel;

  /**
   * The view parameters come in the order the subclass reads them from its bindings array; it
   * passes 3 as _localFieldCount, one slot for each observed LiveData.
   */
  protected TestWebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backTotheLive10, ImageButton cartButton, RelativeLayout followingWebviewLayout,
      RelativeLayout haederNaviLayout, RelativeLayout headerLayout, ImageButton navigatorBackButton,
      LinearLayout navigatorLayout, TextView titleText, RelativeLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTotheLive10 = backTotheLive10;
    this.cartButton = cartButton;
    this.followingWebviewLayout = followingWebviewLayout;
    this.haederNaviLayout = haederNaviLayout;
    this.headerLayout = headerLayout;
    this.navigatorBackButton = navigatorBackButton;
    this.navigatorLayout = navigatorLayout;
    this.titleText = titleText;
    this.webContainer = webContainer;
  }

  /**
   * Abstract so the layout's subclass can mark the model dirty and schedule a rebind after storing
   * it.
   */
  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TestWebviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which must be registered because the subclass constructor
    // rejects a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  @NonNull
  public static TestWebviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller attaches getRoot() itself; root then serves only for
    // layout params.
    return ViewDataBinding.<TestWebviewLayoutBinding>inflateInternal(inflater, R.layout.test_webview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TestWebviewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  @NonNull
  public static TestWebviewLayoutBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<TestWebviewLayoutBinding>inflateInternal(inflater, R.layout.test_webview_layout, null, false, component);
  }

  public static TestWebviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil#getDefaultComponent if you want to use default binding component.
   */
  @Deprecated
  public static TestWebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of test_webview_layout.
    return (TestWebviewLayoutBinding)bind(component, view, R.layout.test_webview_layout);
  }
}

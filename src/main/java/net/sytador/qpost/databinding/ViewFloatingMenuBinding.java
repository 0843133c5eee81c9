/*
 * Holds final references to the nine views of view_floating_menu: two plain views, a relative
 * layout, an image button and five text views. It also provides static methods to inflate that
 * layout or wrap a view already inflated from it. No data variable is declared; the concrete
 * binding writes string resources into four of the text views itself. That binding checks for a
 * non-null component in its constructor, so the component passed in, or the default one, must be
 * set.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ViewFloatingMenuBinding extends ViewDataBinding {
  @NonNull
  public final View chatBadge;

  @NonNull
  public final View floatingBadgeView;

  @NonNull
  public final RelativeLayout floatingLayout;

  @NonNull
  public final ImageButton floatingMenuBtn;

  @NonNull
  public final TextView gotoCamcoderButton;

  @NonNull
  public final TextView qboxBtn;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView shoppingCartBtn;

  @NonNull
  public final TextView todayViewItemButton;

  /**
   * The views arrive in the order the concrete binding passes them and are assigned once.
   */
  protected ViewFloatingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View chatBadge, View floatingBadgeView, RelativeLayout floatingLayout,
      ImageButton floatingMenuBtn, TextView gotoCamcoderButton, TextView qboxBtn,
      TextView searchButton, TextView shoppingCartBtn, TextView todayViewItemButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBadge = chatBadge;
    this.floatingBadgeView = floatingBadgeView;
    this.floatingLayout = floatingLayout;
    this.floatingMenuBtn = floatingMenuBtn;
    this.gotoCamcoderButton = gotoCamcoderButton;
    this.qboxBtn = qboxBtn;
    this.searchButton = searchButton;
    this.shoppingCartBtn = shoppingCartBtn;
    this.todayViewItemButton = todayViewItemButton;
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ViewFloatingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFloatingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFloatingMenuBinding>inflateInternal(inflater, R.layout.view_floating_menu, root, attachToRoot, component);
  }

  /**
   * Uses the default component, which the concrete binding requires to be non-null.
   */
  @NonNull
  public static ViewFloatingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFloatingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFloatingMenuBinding>inflateInternal(inflater, R.layout.view_floating_menu, null, false, component);
  }

  /**
   * For a view already inflated from view_floating_menu.
   */
  public static ViewFloatingMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type. The component passed in must satisfy the concrete
   * binding's non-null check.
   */
  @Deprecated
  public static ViewFloatingMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFloatingMenuBinding)bind(component, view, R.layout.view_floating_menu);
  }
}

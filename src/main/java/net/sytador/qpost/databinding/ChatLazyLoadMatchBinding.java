/*
 * Exposes the two views of the chat_lazy_load_match layout, an ImageView and a Button, as final
 * fields. No view model is bound, so there is no bindable field and no setter. Every inflate
 * overload reaches inflateInternal with R.layout.chat_lazy_load_match, with
 * DataBindingUtil.getDefaultComponent() filling in the component when none is given. bind wraps a
 * view already inflated from that layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class ChatLazyLoadMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alphaView;

  @NonNull
  public final Button clickDiableButton;

  /**
   * Both views are already located by the subclass; the constructor only stores them.
   */
  protected ChatLazyLoadMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alphaView, Button clickDiableButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaView = alphaView;
    this.clickDiableButton = clickDiableButton;
  }

  @NonNull
  public static ChatLazyLoadMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLazyLoadMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the caller adds the view
    // later.
    return ViewDataBinding.<ChatLazyLoadMatchBinding>inflateInternal(inflater, R.layout.chat_lazy_load_match, root, attachToRoot, component);
  }

  @NonNull
  public static ChatLazyLoadMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ChatLazyLoadMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view's layout_* attributes are not resolved against any
    // container.
    return ViewDataBinding.<ChatLazyLoadMatchBinding>inflateInternal(inflater, R.layout.chat_lazy_load_match, null, false, component);
  }

  public static ChatLazyLoadMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChatLazyLoadMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view of this layout and casts the general result of the base bind.
    return (ChatLazyLoadMatchBinding)bind(component, view, R.layout.chat_lazy_load_match);
  }
}

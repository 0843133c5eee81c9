package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Base binding for the contact context dialog with three action buttons: favourite, block and
 * delete.
 */
public abstract class DialogContactContextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBlock;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnFavorite;

  protected DialogContactContextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBlock, TextView btnDelete, TextView btnFavorite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBlock = btnBlock;
    this.btnDelete = btnDelete;
    this.btnFavorite = btnFavorite;
  }

  @NonNull
  public static DialogContactContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the Object-typed overload using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with no DataBindingComponent, using data binding default component
   */
  @Deprecated
  @NonNull
  public static DialogContactContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_contact_context. When attachToRoot is false, root is used only for layout
    // params.
    return ViewDataBinding.<DialogContactContextBinding>inflateInternal(inflater, R.layout.dialog_contact_context, root, attachToRoot, component);
  }

  @NonNull
  public static DialogContactContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)} with no DataBindingComponent, using data binding default component
   */
  @Deprecated
  @NonNull
  public static DialogContactContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<DialogContactContextBinding>inflateInternal(inflater, R.layout.dialog_contact_context, null, false, component);
  }

  @NonNull
  public static DialogContactContextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)} with no DataBindingComponent, using data binding default component
   */
  @Deprecated
  @NonNull
  public static DialogContactContextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_contact_context layout, or the cast fails.
    return (DialogContactContextBinding)bind(component, view, R.layout.dialog_contact_context);
  }
}

/*
 * Wraps the main_contacts_footer layout and exposes its one LinearLayout as a typed field. The
 * inflate overloads build a new tree and the bind overloads attach to an existing one. Both hand
 * the work to the AndroidX data binding runtime, which creates the concrete binding and calls the
 * protected constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainContactsFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactsFooter;

  /**
   * Receives the LinearLayout found by the runtime and stores it once, so the field always refers
   * to the same view for the life of the binding.
   */
  protected MainContactsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactsFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactsFooter = contactsFooter;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the footer is added to root
   * or only takes its layout parameters from it.
   */
  @NonNull
  public static MainContactsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared end point for the root-taking inflation, with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static MainContactsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainContactsFooterBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_contacts_footer, root, attachToRoot, component);
  }

  /**
   * Returns a footer that has no parent, so the caller must add it to a container before it is
   * shown.
   */
  @NonNull
  public static MainContactsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainContactsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainContactsFooterBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_contacts_footer, null, false, component);
  }

  /**
   * Binds a view that was already inflated from main_contacts_footer.
   */
  public static MainContactsFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from this layout.
   */
  @Deprecated
  public static MainContactsFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainContactsFooterBinding)bind(component, view, net.sytador.qpost.R.layout.main_contacts_footer);
  }
}

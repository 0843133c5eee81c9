/*
 * Abstract binding for the message_forwarding_activity layout that exposes seven views (a
 * HeaderView, two EditTexts, three LinearLayouts and a TextView) and one bindable TempViewModel
 * variable. The view model is kept in a protected field that getViewModel returns, while setting
 * it is left abstract for the concrete subclass. Inflation and binding go through static
 * factories. The overloads without a component use DataBindingUtil's default component, and the
 * deprecated ones pass the layout id to ViewDataBinding, which creates the subclass for that
 * layout.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class MessageForwardingActivityBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so it refers to the same view
   * of the inflated tree for the binding's whole life.
   */
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final EditText messageForwardingEdConfirmcode;

  @NonNull
  public final EditText messageForwardingEdQnumber;

  @NonNull
  public final LinearLayout messageForwardingExistLayout;

  @NonNull
  public final LinearLayout messageForwardingLayout;

  @NonNull
  public final LinearLayout messageForwardingStateLayout;

  @NonNull
  public final TextView messageForwardingTvExistAccount;

  /**
   * The view arguments are stored under fields declared in the same order, so the subclass must
   * supply them in this order.
   */
  protected MessageForwardingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView headerLayout, EditText messageForwardingEdConfirmcode,
      EditText messageForwardingEdQnumber, LinearLayout messageForwardingExistLayout,
      LinearLayout messageForwardingLayout, LinearLayout messageForwardingStateLayout,
      TextView messageForwardingTvExistAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.messageForwardingEdConfirmcode = messageForwardingEdConfirmcode;
    this.messageForwardingEdQnumber = messageForwardingEdQnumber;
    this.messageForwardingExistLayout = messageForwardingExistLayout;
    this.messageForwardingLayout = messageForwardingLayout;
    this.messageForwardingStateLayout = messageForwardingStateLayout;
    this.messageForwardingTvExistAccount = messageForwardingTvExistAccount;
  }

  /**
   * Abstract here; storing the value and any rebind are left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @Bindable
  @Nullable
  protected TempViewModel mViewModel;

  @NonNull
  public static MessageForwardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageForwardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<MessageForwardingActivityBinding>inflateInternal(inflater, R.layout.message_forwarding_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageForwardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageForwardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the caller must place the returned root into its hierarchy.
    return ViewDataBinding.<MessageForwardingActivityBinding>inflateInternal(inflater, R.layout.message_forwarding_activity, null, false, bindingComponent);
  }

  @NonNull
  public static MessageForwardingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageForwardingActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The binding class is chosen by layout id, so the cast holds only if view is the root of a
    // message_forwarding_activity tree.
    return (MessageForwardingActivityBinding)bind(bindingComponent, view, R.layout.message_forwarding_activity);
  }
}

/*
 * Declares the binding for the name_input layout. It exposes the header, name field, next button
 * and title views as final fields and holds a bindable TempViewModel that a subclass applies
 * through setViewModel. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.name_input. Overloads without a component
 * pass DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class NameInputBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final EditText nameinputNameEdittext;

  @NonNull
  public final Button nameinputNextButton;

  @NonNull
  public final TextView nameinputTitleTextview;

  /**
   * The value is set by the subclass's setViewModel and is null until then.
   */
  @Bindable
  protected TempViewModel mViewModel;

  protected NameInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerLayout, EditText nameinputNameEdittext, Button nameinputNextButton,
      TextView nameinputTitleTextview) {
    // _localFieldCount sizes the observer slots available to the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.nameinputNameEdittext = nameinputNameEdittext;
    this.nameinputNextButton = nameinputNextButton;
    this.nameinputTitleTextview = nameinputTitleTextview;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged. When attachToRoot is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null, in which case the default component is used inside the data binding
    // library.
    return ViewDataBinding.<NameInputBinding>inflateInternal(inflater, R.layout.name_input, root, attachToRoot, component);
  }

  @NonNull
  public static NameInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the view is inflated detached and gets no parent layout parameters.
    return ViewDataBinding.<NameInputBinding>inflateInternal(inflater, R.layout.name_input, null, false, component);
  }

  @NonNull
  public static NameInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view is the root of a name_input layout.
    return (NameInputBinding)bind(component, view, R.layout.name_input);
  }
}

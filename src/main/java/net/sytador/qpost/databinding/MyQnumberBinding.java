/*
 * Typed handle on the my_qnumber layout: a header, a text view, an edit text and an edit button
 * held in public final fields, plus the TempViewModel the layout binds to. The static inflate and
 * bind factories pass the layout resource to ViewDataBinding and return the concrete subclass it
 * creates. Callers then call setViewModel on that subclass.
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

public abstract class MyQnumberBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final Button qnumberEditBtn;

  @NonNull
  public final EditText qnumberEditText;

  @NonNull
  public final TextView qnumberTextView;

  /**
   * The subclass writes this in setViewModel; it is null until then, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed LiveData slots, which is two in
   * MyQnumberBindingImpl.
   */
  protected MyQnumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerLayout, Button qnumberEditBtn, EditText qnumberEditText,
      TextView qnumberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.qnumberEditBtn = qnumberEditBtn;
    this.qnumberEditText = qnumberEditText;
    this.qnumberTextView = qnumberTextView;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyQnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated forms use DataBindingUtil's default component, and the subclass
    // constructor fails if that component is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyQnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyQnumberBinding>inflateInternal(inflater, R.layout.my_qnumber, root, attachToRoot, component);
  }

  @NonNull
  public static MyQnumberBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add the returned root to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyQnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyQnumberBinding>inflateInternal(inflater, R.layout.my_qnumber, null, false, component);
  }

  public static MyQnumberBinding bind(@NonNull View view) {
    // Binds an existing view inflated from my_qnumber instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyQnumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyQnumberBinding)bind(component, view, R.layout.my_qnumber);
  }
}

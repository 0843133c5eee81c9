/*
 * Gives typed access to the views of the certification-number dialog layout, so callers reach the
 * input field, text views and containers without looking them up by id. The static inflate
 * overloads load R.layout.certification_number_dialog, and the bind overloads wrap a view that is
 * already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking twin, which hands the work to
 * ViewDataBinding. The protected constructor receives the located views in a fixed order and
 * stores them in the public final fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 * Holds view references only; CertificationNumberDialogBindingImpl fills them in and writes the
 * dialog's text.
 */
public abstract class CertificationNumberDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText certCodeInputEdit;

  @NonNull
  public final TextView certCodeInputExplanation;

  @NonNull
  public final TextView certCodeInputTitle;

  @NonNull
  public final TextView certCodeRequest;

  @NonNull
  public final View dialogEmptyView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * The outermost layout element, which the Impl takes from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the Impl passes 0
   * because this dialog observes nothing.
   */
  protected CertificationNumberDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText certCodeInputEdit, TextView certCodeInputExplanation,
      TextView certCodeInputTitle, TextView certCodeRequest, View dialogEmptyView,
      ConstraintLayout dialogLayout, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certCodeInputEdit = certCodeInputEdit;
    this.certCodeInputExplanation = certCodeInputExplanation;
    this.certCodeInputTitle = certCodeInputTitle;
    this.certCodeRequest = certCodeRequest;
    this.dialogEmptyView = dialogEmptyView;
    this.dialogLayout = dialogLayout;
    this.rootView = rootView;
  }

  @NonNull
  public static CertificationNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Impl constructor checks that a binding component is present, so a missing default
    // component shows up as a failure during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.certification_number_dialog, root, attachToRoot, component)
   *     instead.
   */
  @NonNull
  @Deprecated
  public static CertificationNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CertificationNumberDialogBinding>inflateInternal(inflater, R.layout.certification_number_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CertificationNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.certification_number_dialog, null, false, component)
   *     instead.
   */
  @NonNull
  @Deprecated
  public static CertificationNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CertificationNumberDialogBinding>inflateInternal(inflater, R.layout.certification_number_dialog, null, false, component);
  }

  public static CertificationNumberDialogBinding bind(@NonNull View view) {
    // Use this on a view that was inflated from this same layout; the result is cast to this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *     instead.
   */
  @Deprecated
  public static CertificationNumberDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CertificationNumberDialogBinding)bind(component, view, R.layout.certification_number_dialog);
  }
}

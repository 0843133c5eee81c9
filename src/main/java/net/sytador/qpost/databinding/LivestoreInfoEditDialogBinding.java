/*
 * Exposes the views of the store info edit dialog layout as public final fields. It also offers
 * static factories that produce an instance either from a LayoutInflater or from an existing view.
 * Every factory ends in ViewDataBinding with R.layout.livestore_info_edit_dialog, substituting the
 * default binding component when none is passed, and the constructor only stores the views it is
 * handed.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class LivestoreInfoEditDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton delFirstBtn;

  @NonNull
  public final ImageButton delSecondBtn;

  @NonNull
  public final EditText editFirstChangeEditview;

  @NonNull
  public final EditText editSecondChangeEditview;

  @NonNull
  public final TextView explainMsg;

  @NonNull
  public final RelativeLayout firstBox;

  @NonNull
  public final TextView firstSubject;

  @NonNull
  public final TextView firstSubject2;

  @NonNull
  public final RelativeLayout introMessage;

  @NonNull
  public final LinearLayout live10nameWarning;

  @NonNull
  public final ImageButton negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final RelativeLayout secondBox;

  @NonNull
  public final TextView secondSubject;

  @NonNull
  public final TextView storeTitleLimit;

  /**
   * Parameters follow the field order, so each view must be passed in its exact position; swapping
   * two views of the same type would still compile but bind the wrong view.
   */
  protected LivestoreInfoEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton delFirstBtn, ImageButton delSecondBtn, EditText editFirstChangeEditview,
      EditText editSecondChangeEditview, TextView explainMsg, RelativeLayout firstBox,
      TextView firstSubject, TextView firstSubject2, RelativeLayout introMessage,
      LinearLayout live10nameWarning, ImageButton negativeBtn, TextView positiveBtn,
      RelativeLayout secondBox, TextView secondSubject, TextView storeTitleLimit) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.delFirstBtn = delFirstBtn;
    this.delSecondBtn = delSecondBtn;
    this.editFirstChangeEditview = editFirstChangeEditview;
    this.editSecondChangeEditview = editSecondChangeEditview;
    this.explainMsg = explainMsg;
    this.firstBox = firstBox;
    this.firstSubject = firstSubject;
    this.firstSubject2 = firstSubject2;
    this.introMessage = introMessage;
    this.live10nameWarning = live10nameWarning;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.secondBox = secondBox;
    this.secondSubject = secondSubject;
    this.storeTitleLimit = storeTitleLimit;
  }

  @NonNull
  public static LivestoreInfoEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the Object-typed overload with the default component, so the result is the same
    // as calling that overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LivestoreInfoEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LivestoreInfoEditDialogBinding>inflateInternal(inflater, R.layout.livestore_info_edit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LivestoreInfoEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LivestoreInfoEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means the returned root view has no container layout parameters
    // and the caller must add it.
    return ViewDataBinding.<LivestoreInfoEditDialogBinding>inflateInternal(inflater, R.layout.livestore_info_edit_dialog, null, false, component);
  }

  public static LivestoreInfoEditDialogBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LivestoreInfoEditDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from livestore_info_edit_dialog.
    return (LivestoreInfoEditDialogBinding)bind(component, view, R.layout.livestore_info_edit_dialog);
  }
}

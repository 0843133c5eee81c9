/*
 * Binds the cast_dialog_start_test_streaming layout to typed references for its start button and
 * description text view. The static inflate and bind methods are the entry points. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * either inflate the layout or attach to an existing view tree, and return the concrete binding
 * built for this layout.
 */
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
import net.sytador.qpost.ui.component.BasicButtonView;

public abstract class CastDialogStartTestStreamingBinding extends ViewDataBinding {
  @NonNull
  public final BasicButtonView startTestcastBtn;

  @NonNull
  public final TextView testStreamingDescTv;

  /**
   * Subclasses pass in the views already found in the inflated tree, and each is stored once in a
   * final field.
   */
  protected CastDialogStartTestStreamingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BasicButtonView startTestcastBtn, TextView testStreamingDescTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startTestcastBtn = startTestcastBtn;
    this.testStreamingDescTv = testStreamingDescTv;
  }

  @NonNull
  public static CastDialogStartTestStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDialogStartTestStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is picked by R.layout.cast_dialog_start_test_streaming. When attachToRoot is
    // false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<CastDialogStartTestStreamingBinding>inflateInternal(inflater, R.layout.cast_dialog_start_test_streaming, root, attachToRoot, component);
  }

  @NonNull
  public static CastDialogStartTestStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastDialogStartTestStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<CastDialogStartTestStreamingBinding>inflateInternal(inflater, R.layout.cast_dialog_start_test_streaming, null, false, component);
  }

  public static CastDialogStartTestStreamingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDialogStartTestStreamingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout, and the layout id
    // tells the library which binding to build.
    return (CastDialogStartTestStreamingBinding)bind(component, view, R.layout.cast_dialog_start_test_streaming);
  }
}

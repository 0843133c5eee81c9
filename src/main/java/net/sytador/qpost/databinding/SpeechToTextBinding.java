/*
 * Declares the typed view holder for the speech_to_text layout. It exposes six views from that
 * layout as final fields and one bindable TempViewModel variable, and offers static factories that
 * inflate or bind the layout through ViewDataBinding. The factories without a component argument
 * pass DataBindingUtil's default component to the component-taking overloads. Those overloads call
 * inflateInternal or bind with the layout id, and the binding returned for that id is cast to this
 * type. Setting the view model is left abstract, so the subclass decides how a new value marks the
 * bindings dirty and schedules a rebind.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.TempViewModel;

public abstract class SpeechToTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnSpeech;

  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final TextView listener;

  @NonNull
  public final LinearLayout loadingViwe;

  @Bindable
  protected TempViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The view arguments must
   * already have been located in the inflated layout.
   */
  protected SpeechToTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnSpeech, View indicator1, View indicator2, View indicator3, TextView listener,
      LinearLayout loadingViwe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSpeech = btnSpeech;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.listener = listener;
    this.loadingViwe = loadingViwe;
  }

  public abstract void setViewModel(@Nullable TempViewModel viewModel);

  @Nullable
  public TempViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot keeps LayoutInflater's meaning: when true, the inflated layout is added to root,
   * and a non-null root supplies layout parameters either way.
   */
  @NonNull
  public static SpeechToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static SpeechToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeechToTextBinding>inflateInternal(inflater, R.layout.speech_to_text, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static SpeechToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root is not attached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<SpeechToTextBinding>inflateInternal(inflater, R.layout.speech_to_text, null, false, component);
  }

  public static SpeechToTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static SpeechToTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a speech_to_text layout whose binding is of
    // this type.
    return (SpeechToTextBinding)bind(component, view, R.layout.speech_to_text);
  }
}

/*
 * Gives typed access to the cast_quiz_setting layout: it holds the header, the quiz list and the
 * selection text, along with the CastQuizSettingViewModel bound to them. The static inflate and
 * bind methods all end in ViewDataBinding.inflateInternal or bind with R.layout.cast_quiz_setting,
 * which returns the concrete binding registered for that layout. The overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent(), so whatever component was set app-wide is
 * used. setViewModel is abstract, so a subclass decides how a newly set model reaches the three
 * views.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel;
import net.sytador.qpost.ui.view.HeaderView;

public abstract class CastQuizSettingBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerLayout;
  @NonNull
  public final RecyclerView quizListView;
  @NonNull
  public final TextView quizSelectText;

  @Bindable
  protected CastQuizSettingViewModel mViewModel;

  /**
   * The subclass passes how many observable fields it tracks, along with the three views already
   * taken from the mapped layout.
   */
  protected CastQuizSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerLayout, RecyclerView quizListView, TextView quizSelectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.quizListView = quizListView;
    this.quizSelectText = quizSelectText;
  }

  public abstract void setViewModel(@Nullable CastQuizSettingViewModel viewModel);

  @Nullable
  public CastQuizSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CastQuizSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CastQuizSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false makes root serve only for layout parameters; the caller still has to add
    // the returned root view to a parent.
    return ViewDataBinding.<CastQuizSettingBinding>inflateInternal(inflater, R.layout.cast_quiz_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CastQuizSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CastQuizSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container-supplied layout parameters until a
    // caller adds it somewhere.
    return ViewDataBinding.<CastQuizSettingBinding>inflateInternal(inflater, R.layout.cast_quiz_setting, null, false, component);
  }

  public static CastQuizSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CastQuizSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated cast_quiz_setting layout, because this layout id
    // decides which binding class is built for the view.
    return (CastQuizSettingBinding)bind(component, view, R.layout.cast_quiz_setting);
  }
}

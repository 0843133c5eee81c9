/*
 * Gives typed access to the Facebook and YouTube URL fields and the header of the
 * live_simul_casting layout, and holds the CastSimulCastingViewModel bound to them. The inflate
 * overloads build the view tree from R.layout.live_simul_casting, and the bind overloads wrap an
 * existing one. Both return a subclass instance whose constructor fills these final fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel;
import net.sytador.qpost.ui.view.HeaderView;

public abstract class LiveSimulCastingBinding extends ViewDataBinding {
  /**
   * A separate container around the Facebook URL input, so that group can be shown or hidden as a
   * unit.
   */
  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final EditText facebookUrlEditText;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final EditText youtubeUrlEditText;

  /**
   * Starts null and is written through the subclass's setViewModel, so getViewModel may return
   * null.
   */
  @Bindable
  protected CastSimulCastingViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order; the two EditText parameters share a type, so
   * swapping them would compile but swap the URL fields.
   */
  protected LiveSimulCastingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout facebookLayout, EditText facebookUrlEditText, HeaderView headerLayout,
      EditText youtubeUrlEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLayout = facebookLayout;
    this.facebookUrlEditText = facebookUrlEditText;
    this.headerLayout = headerLayout;
    this.youtubeUrlEditText = youtubeUrlEditText;
  }

  public abstract void setViewModel(@Nullable CastSimulCastingViewModel viewModel);

  @Nullable
  public CastSimulCastingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LiveSimulCastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveSimulCastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LiveSimulCastingBinding>inflateInternal(inflater, R.layout.live_simul_casting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveSimulCastingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveSimulCastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false return a detached tree that the caller must add to a parent itself.
    return ViewDataBinding.<LiveSimulCastingBinding>inflateInternal(inflater, R.layout.live_simul_casting, null, false, bindingComponent);
  }

  @NonNull
  public static LiveSimulCastingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveSimulCastingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id decides which binding is built for the view before it is cast.
    return (LiveSimulCastingBinding)bind(bindingComponent, view, R.layout.live_simul_casting);
  }
}

/*
 * Exposes the three text views of the row_buddy_empty layout together with two bindable variables,
 * a MemberViewModel and a row position, plus the usual factories that inflate or wrap that layout.
 * The setters are abstract, so the concrete binding decides how a new value reaches the views. The
 * getters return the last stored value, which is null until a setter runs.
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

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class RowBuddyEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLoadContacts;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView title;

  /**
   * The concrete binding reads this when the load-contacts button is clicked, not while it writes
   * texts.
   */
  @Bindable
  protected MemberViewModel mViewModel;

  /**
   * A boxed Integer, so it is null when no position has been set.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * btnLoadContacts, explain and title are all TextViews, so argument order alone ties each field
   * to its view.
   */
  protected RowBuddyEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLoadContacts, TextView explain, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoadContacts = btnLoadContacts;
    this.explain = explain;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable MemberViewModel viewModel);

  @Nullable
  public MemberViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static RowBuddyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBuddyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind path here uses the row_buddy_empty layout id.
    return ViewDataBinding.<RowBuddyEmptyBinding>inflateInternal(inflater, R.layout.row_buddy_empty, root, attachToRoot, component);
  }

  @NonNull
  public static RowBuddyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBuddyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false; the caller attaches getRoot() itself.
    return ViewDataBinding.<RowBuddyEmptyBinding>inflateInternal(inflater, R.layout.row_buddy_empty, null, false, component);
  }

  public static RowBuddyEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBuddyEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowBuddyEmptyBinding)bind(component, view, R.layout.row_buddy_empty);
  }
}

/*
 * Declares the typed view fields of the emoticon download dialog layout and the static entry
 * points that create or attach a binding for it. Every inflate overload ends in inflateInternal
 * with R.layout.emoticon_download_dialog, and bind casts the result of the base bind lookup.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class EmoticonDownloadDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadCancelBtn;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView emoticonDialogProgressText;

  @NonNull
  public final ProgressBar emoticonDialogProgressbar;

  /**
   * _localFieldCount goes straight to the base class; the caller supplies the four views already
   * located in the inflated layout.
   */
  protected EmoticonDownloadDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView downloadCancelBtn, TextView downloadText,
      TextView emoticonDialogProgressText, ProgressBar emoticonDialogProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCancelBtn = downloadCancelBtn;
    this.downloadText = downloadText;
    this.emoticonDialogProgressText = emoticonDialogProgressText;
    this.emoticonDialogProgressbar = emoticonDialogProgressbar;
  }

  @NonNull
  public static EmoticonDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the caller does not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmoticonDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<EmoticonDownloadDialogBinding>inflateInternal(inflater, R.layout.emoticon_download_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EmoticonDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmoticonDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root view stands alone until the caller adds
    // it somewhere.
    return ViewDataBinding.<EmoticonDownloadDialogBinding>inflateInternal(inflater, R.layout.emoticon_download_dialog, null, false, component);
  }

  public static EmoticonDownloadDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmoticonDownloadDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the cast expects the base lookup to return a
    // binding for R.layout.emoticon_download_dialog.
    return (EmoticonDownloadDialogBinding)bind(component, view, R.layout.emoticon_download_dialog);
  }
}

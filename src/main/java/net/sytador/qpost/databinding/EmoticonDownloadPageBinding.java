/*
 * Declares the view fields of the emoticon download page layout (a main text view, positive and
 * negative buttons, two content LinearLayouts and a progress bar) along with static inflate and
 * bind entry points. Each entry point ends in inflateInternal or bind with
 * R.layout.emoticon_download_page. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class EmoticonDownloadPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emoticonPagerButtonContentLayout;

  @NonNull
  public final TextView emoticonPagerMainTextview;

  @NonNull
  public final Button emoticonPagerNegativeButton;

  @NonNull
  public final Button emoticonPagerPositiveButton;

  @NonNull
  public final LinearLayout emoticonPagerProgressContentLayout;

  @NonNull
  public final ProgressBar emoticonPagerProgressbar;

  /**
   * Views arrive in a fixed parameter order that EmoticonDownloadPageBindingImpl casts into;
   * swapping two parameters of the same type would still compile but would bind the wrong view.
   */
  protected EmoticonDownloadPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emoticonPagerButtonContentLayout, TextView emoticonPagerMainTextview,
      Button emoticonPagerNegativeButton, Button emoticonPagerPositiveButton,
      LinearLayout emoticonPagerProgressContentLayout, ProgressBar emoticonPagerProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoticonPagerButtonContentLayout = emoticonPagerButtonContentLayout;
    this.emoticonPagerMainTextview = emoticonPagerMainTextview;
    this.emoticonPagerNegativeButton = emoticonPagerNegativeButton;
    this.emoticonPagerPositiveButton = emoticonPagerPositiveButton;
    this.emoticonPagerProgressContentLayout = emoticonPagerProgressContentLayout;
    this.emoticonPagerProgressbar = emoticonPagerProgressbar;
  }

  @NonNull
  public static EmoticonDownloadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component, passing the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmoticonDownloadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<EmoticonDownloadPageBinding>inflateInternal(inflater, R.layout.emoticon_download_page, root, attachToRoot, component);
  }

  @NonNull
  public static EmoticonDownloadPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmoticonDownloadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters from a container are not applied here.
    return ViewDataBinding.<EmoticonDownloadPageBinding>inflateInternal(inflater, R.layout.emoticon_download_page, null, false, component);
  }

  public static EmoticonDownloadPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmoticonDownloadPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout; the cast expects the lookup to match
    // R.layout.emoticon_download_page.
    return (EmoticonDownloadPageBinding)bind(component, view, R.layout.emoticon_download_page);
  }
}

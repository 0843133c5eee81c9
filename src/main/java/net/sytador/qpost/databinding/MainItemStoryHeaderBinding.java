/*
 * Declares the binding for the main_item_story_header layout: a RelativeLayout container, a
 * Button, an ImageButton and two TextViews. Instances come from the inflate overloads or from bind
 * on an existing view; the AndroidX data binding runtime supplies the concrete binding and the
 * views. No variables are declared. Any text this binding sets itself comes from the
 * implementation's binding pass, while click handling is left to the caller through these fields.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainItemStoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Button rightDoneBtn;

  @NonNull
  public final TextView storyAddItem;

  @NonNull
  public final ImageButton storySettingBtn;

  @NonNull
  public final TextView storyTitle;

  /**
   * Receives the views located by the runtime. headerLayout is the root of the layout, and all
   * five references are final.
   */
  protected MainItemStoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, Button rightDoneBtn, TextView storyAddItem,
      ImageButton storySettingBtn, TextView storyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.rightDoneBtn = rightDoneBtn;
    this.storyAddItem = storyAddItem;
    this.storySettingBtn = storySettingBtn;
    this.storyTitle = storyTitle;
  }

  /**
   * Default binding component. The concrete binding for this layout needs a non-null component
   * that provides CommonBindingComponent, so the default component must be set up before this is
   * called.
   */
  @NonNull
  public static MainItemStoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of the root-taking inflation. The component passed here is the one the
   * header's text setters are read from.
   */
  @NonNull
  @Deprecated
  public static MainItemStoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemStoryHeaderBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_item_story_header, root, attachToRoot, component);
  }

  /**
   * Creates a header with no parent.
   */
  @NonNull
  public static MainItemStoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and attachToRoot false leave the header detached.
   */
  @NonNull
  @Deprecated
  public static MainItemStoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemStoryHeaderBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_item_story_header, null, false, component);
  }

  /**
   * For a view already inflated from main_item_story_header.
   */
  public static MainItemStoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only for a view from this layout.
   */
  @Deprecated
  public static MainItemStoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainItemStoryHeaderBinding)bind(component, view, net.sytador.qpost.R.layout.main_item_story_header);
  }
}

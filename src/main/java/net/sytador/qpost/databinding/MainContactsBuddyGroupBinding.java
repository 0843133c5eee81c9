/*
 * Wraps the main_contacts_buddy_group layout and exposes six of its views as typed, final fields:
 * three image views, two plain views and one text view. Callers get an instance from an inflate
 * overload, which builds the layout, or from bind, which attaches to a view already inflated from
 * that layout. Each path ends in the AndroidX data binding runtime, which finds the views and
 * passes them to the constructor. The class declares no binding variables, so callers set the
 * content of these views directly.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainContactsBuddyGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final View groupProfileLayout;

  @NonNull
  public final ImageView iconLive;

  @NonNull
  public final View marginTop;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectImage;

  /**
   * Keeps the view references the runtime found in the inflated tree; they are assigned once here
   * and never change, which is why the fields can be final and non-null.
   */
  protected MainContactsBuddyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeIcon, View groupProfileLayout, ImageView iconLive, View marginTop,
      TextView name, ImageView selectImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.groupProfileLayout = groupProfileLayout;
    this.iconLive = iconLive;
    this.marginTop = marginTop;
    this.name = name;
    this.selectImage = selectImage;
  }

  /**
   * Builds the layout with the default binding component. When attachToRoot is true the new tree
   * is added to root; when false, root only supplies layout parameters.
   */
  @NonNull
  public static MainContactsBuddyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation for the two root-taking overloads, letting the caller pick the
   * binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static MainContactsBuddyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainContactsBuddyGroupBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_contacts_buddy_group, root, attachToRoot, component);
  }

  /**
   * Builds the layout with no parent, so the returned root is not attached anywhere and gets no
   * parent layout parameters until the caller adds it.
   */
  @NonNull
  public static MainContactsBuddyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root with attachToRoot false, which is what gives the parentless result
   * described above.
   */
  @NonNull
  @Deprecated
  public static MainContactsBuddyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainContactsBuddyGroupBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.main_contacts_buddy_group, null, false, component);
  }

  /**
   * Use for a view that was inflated from main_contacts_buddy_group without going through this
   * class.
   */
  public static MainContactsBuddyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this exact layout, because the runtime's binding
   * for that layout is what gets cast here.
   */
  @Deprecated
  public static MainContactsBuddyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainContactsBuddyGroupBinding)bind(component, view, net.sytador.qpost.R.layout.main_contacts_buddy_group);
  }
}

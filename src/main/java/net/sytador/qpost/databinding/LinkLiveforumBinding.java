/*
 * Holds typed references to ten views of the link_liveforum layout. These are a header with a
 * list-type toggle button, tag and recommendation labels, a RecyclerView of links, an empty-state
 * message, a URL copy button and a web container. Static inflate and bind factories resolve to
 * that layout resource. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Every view field is final and set once by the constructor
 * from views a subclass has already located.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

public abstract class LinkLiveforumBinding extends ViewDataBinding {
  /**
   * An ImageButton, so it carries an icon rather than text.
   */
  @NonNull
  public final ImageButton btnFollowListType;

  @NonNull
  public final LinearLayout editDisplayList;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final LinearLayout linkHeaderLayout;

  @NonNull
  public final TextView recommendSquareText;

  /**
   * This RecyclerView gets no adapter or layout manager here; callers must attach them.
   */
  @NonNull
  public final RecyclerView squareLinkLayout;

  @NonNull
  public final TextView squareTagText;

  @NonNull
  public final LinearLayout tagViewLayout;

  @NonNull
  public final Button urlCopyBtn;

  /**
   * A RelativeLayout that callers fill themselves; this class adds no child to it.
   */
  @NonNull
  public final RelativeLayout webContainer;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass the located views in this
   * exact sequence.
   */
  protected LinkLiveforumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnFollowListType, LinearLayout editDisplayList, TextView emptyMessage,
      LinearLayout linkHeaderLayout, TextView recommendSquareText, RecyclerView squareLinkLayout,
      TextView squareTagText, LinearLayout tagViewLayout, Button urlCopyBtn,
      RelativeLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowListType = btnFollowListType;
    this.editDisplayList = editDisplayList;
    this.emptyMessage = emptyMessage;
    this.linkHeaderLayout = linkHeaderLayout;
    this.recommendSquareText = recommendSquareText;
    this.squareLinkLayout = squareLinkLayout;
    this.squareTagText = squareTagText;
    this.tagViewLayout = tagViewLayout;
    this.urlCopyBtn = urlCopyBtn;
    this.webContainer = webContainer;
  }

  @NonNull
  public static LinkLiveforumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkLiveforumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinkLiveforumBinding>inflateInternal(inflater, R.layout.link_liveforum, root, attachToRoot, component);
  }

  @NonNull
  public static LinkLiveforumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkLiveforumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LinkLiveforumBinding>inflateInternal(inflater, R.layout.link_liveforum, null, false, component);
  }

  public static LinkLiveforumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkLiveforumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of link_liveforum, because the base result is cast to this type.
    return (LinkLiveforumBinding)bind(component, view, R.layout.link_liveforum);
  }
}

package net.sytador.qpost;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.sytador.qpost.databinding.VideoGridLayoutBindingImpl;
import net.sytador.qpost.databinding.VideoPlayerActivityBindingImpl;
import net.sytador.qpost.databinding.VideoPlayerActivityBindingLandImpl;
import net.sytador.qpost.databinding.ViewChangeSettingBindingImpl;
import net.sytador.qpost.databinding.ViewCheckBoxCard2BindingImpl;
import net.sytador.qpost.databinding.ViewCheckBoxCardBindingImpl;
import net.sytador.qpost.databinding.ViewCheckboxListBindingImpl;
import net.sytador.qpost.databinding.ViewFloatingMenuBindingImpl;
import net.sytador.qpost.databinding.ViewQooboItemBindingImpl;
import net.sytador.qpost.databinding.ViewQooboPagePopupBindingImpl;
import net.sytador.qpost.databinding.WallpaperGridLayoutBindingImpl;
import net.sytador.qpost.databinding.WebviewBindingImpl;
import net.sytador.qpost.databinding.WhiteboardCanvasActivityBindingImpl;
import net.sytador.qpost.databinding.WhiteboardListActivityBindingImpl;
import net.sytador.qpost.databinding.ZoomMeetingListLayerBindingImpl;
import net.sytador.qpost.databinding.ZoomRequestDialogContentsBindingImpl;
import net.sytador.qpost.databinding.ZoomoutLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource ids to internal ids 1 to 416, which matches the 416 capacity. An id that
   * was never added reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(416);

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(417);
  }

  /**
   * Handles internal ids 401 to 416. A known id whose tag does not match throws
   * IllegalArgumentException instead of returning null, so a wrong tag fails loudly.
   */
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  401: {
        if("layout/video_grid_layout_0".equals(tag)) {
          return new VideoGridLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_grid_layout is invalid. Received: " + tag);
      }
      case  402: {
        // Both tags share internal id 402, so the tag on the root view decides which binding class
        // to build. The landscape tag is tested first, and either tag is accepted.
        if("layout-land/video_player_activity_0".equals(tag)) {
          return new VideoPlayerActivityBindingLandImpl(component, view);
        }
        else if("layout/video_player_activity_0".equals(tag)) {
          return new VideoPlayerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_player_activity is invalid. Received: " + tag);
      }
      case  403: {
        if("layout/view_change_setting_0".equals(tag)) {
          return new ViewChangeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_change_setting is invalid. Received: " + tag);
      }
      case  404: {
        if("layout/view_check_box_card_0".equals(tag)) {
          return new ViewCheckBoxCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_check_box_card is invalid. Received: " + tag);
      }
      case  405: {
        if("layout/view_check_box_card2_0".equals(tag)) {
          return new ViewCheckBoxCard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_check_box_card2 is invalid. Received: " + tag);
      }
      case  406: {
        if("layout/view_checkbox_list_0".equals(tag)) {
          return new ViewCheckboxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_checkbox_list is invalid. Received: " + tag);
      }
      case  407: {
        if("layout/view_floating_menu_0".equals(tag)) {
          return new ViewFloatingMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_floating_menu is invalid. Received: " + tag);
      }
      case  408: {
        if("layout/view_qoobo_item_0".equals(tag)) {
          return new ViewQooboItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qoobo_item is invalid. Received: " + tag);
      }
      case  409: {
        if("layout/view_qoobo_page_popup_0".equals(tag)) {
          return new ViewQooboPagePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qoobo_page_popup is invalid. Received: " + tag);
      }
      case  410: {
        if("layout/wallpaper_grid_layout_0".equals(tag)) {
          return new WallpaperGridLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallpaper_grid_layout is invalid. Received: " + tag);
      }
      case  411: {
        if("layout/webview_0".equals(tag)) {
          return new WebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview is invalid. Received: " + tag);
      }
      case  412: {
        if("layout/whiteboard_canvas_activity_0".equals(tag)) {
          return new WhiteboardCanvasActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for whiteboard_canvas_activity is invalid. Received: " + tag);
      }
      case  413: {
        if("layout/whiteboard_list_activity_0".equals(tag)) {
          return new WhiteboardListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for whiteboard_list_activity is invalid. Received: " + tag);
      }
      case  414: {
        if("layout/zoom_meeting_list_layer_0".equals(tag)) {
          return new ZoomMeetingListLayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zoom_meeting_list_layer is invalid. Received: " + tag);
      }
      case  415: {
        if("layout/zoom_request_dialog_contents_0".equals(tag)) {
          return new ZoomRequestDialogContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zoom_request_dialog_contents is invalid. Received: " + tag);
      }
      case  416: {
        if("layout/zoomout_layout_0".equals(tag)) {
          return new ZoomoutLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zoomout_layout is invalid. Received: " + tag);
      }
    }
    // Internal ids outside 401 to 416 are not handled by this block and yield null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without its tag cannot be matched to a binding class, so it fails
      // here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each internal lookup method handles a block of 50 layout ids
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
        }
        case 8: {
          // For example, internal id 401 gives (401 - 1) / 50 = 8 and is handled here, as is 416
          // (415 / 50 = 8); 400 would give 7.
          return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns early so views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. This overload returns null for every input and
      // throws only when a known layout's first view has no tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same result as a tag that is not in the table.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the base adapters library so bindings outside this app's layouts can
    // also be resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}

/*
 * Resolves a view that carries a data binding layout tag to the binding class for its layout, and
 * maps binding variable ids to their names. A static block fills three tables: layout resource id
 * to a small internal id, tag string to layout resource id, and variable id to variable name.
 * These tables are written only during class initialisation. getDataBinder goes from a layout id
 * to its internal id, checks the view's tag and builds the matching binding. getLayoutId goes the
 * other way, from a tag to a layout id.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.AppToolbarDataBinding;
import app.binding.ClassDetailBindingImpl;
import app.binding.CustomHomeMessageBindingImpl;
import app.binding.EmptyScreenLayoutBinding;
import app.binding.LoadingOverlayDataBinding;
import app.binding.NextVisitBinding;
import app.binding.UserItemBindingImpl;
import app.binding.ViewClassDescriptionBinding;
import app.binding.ViewClassHeaderBinding;
import app.binding.ViewClassLocationBinding;
import app.binding.ViewClassSpotReservationBinding;
import app.binding.ViewClassStaffBinding;
import app.binding.ViewClassUserBinding;
import com.weldaza.properrideshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and stay positive. getDataBinder treats 0, the value SparseIntArray
   * returns for an absent key, as an unregistered layout.
   */
  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 1;
  private static final int LAYOUT_APPTOOLBARDATA = 2;
  private static final int LAYOUT_LOADINGOVERLAYDATA = 3;
  private static final int LAYOUT_EMPTYSCREENLAYOUT = 4;
  private static final int LAYOUT_VIEWCLASSHEADER = 5;
  private static final int LAYOUT_VIEWCLASSSPOTRESERVATION = 6;
  private static final int LAYOUT_VIEWCLASSUSER = 7;
  private static final int LAYOUT_VIEWCLASSSTAFF = 8;
  private static final int LAYOUT_VIEWCLASSLOCATION = 9;
  private static final int LAYOUT_VIEWCLASSDESCRIPTION = 10;
  private static final int LAYOUT_VIEWNEXTVISITMODULE = 11;
  private static final int LAYOUT_VIEWUSERITEM = 12;
  private static final int LAYOUT_VIEWCUSTOMMESSAGEMODULE = 13;

  /**
   * Maps a layout resource id to one of the internal ids above, so the switch in getDataBinder can
   * be keyed on small constants instead of resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  /**
   * Maps a tag of the form layout/<name>_0 to a layout resource id; only getLayoutId reads it.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<>(13);

  /**
   * Maps a binding variable id to its name; ids never put here, such as 5 through 10, come back as
   * null from convertBrIdToString.
   */
  private static final SparseArray<String> BR_ID_LOOKUP = new SparseArray<>();

  static {
    register(R.layout.fragment_class_detail, "fragment_class_detail", LAYOUT_FRAGMENTCLASSDETAIL);
    register(R.layout.app_toolbar_data, "app_toolbar_data", LAYOUT_APPTOOLBARDATA);
    register(R.layout.loading_overlay_data, "loading_overlay_data", LAYOUT_LOADINGOVERLAYDATA);
    register(R.layout.empty_screen_layout, "empty_screen_layout", LAYOUT_EMPTYSCREENLAYOUT);
    register(R.layout.view_class_header, "view_class_header", LAYOUT_VIEWCLASSHEADER);
    register(R.layout.view_class_spot_reservation, "view_class_spot_reservation",
        LAYOUT_VIEWCLASSSPOTRESERVATION);
    register(R.layout.view_class_user, "view_class_user", LAYOUT_VIEWCLASSUSER);
    register(R.layout.view_class_staff, "view_class_staff", LAYOUT_VIEWCLASSSTAFF);
    register(R.layout.view_class_location, "view_class_location", LAYOUT_VIEWCLASSLOCATION);
    register(R.layout.view_class_description, "view_class_description", LAYOUT_VIEWCLASSDESCRIPTION);
    register(R.layout.view_next_visit_module, "view_next_visit_module", LAYOUT_VIEWNEXTVISITMODULE);
    register(R.layout.view_user_item, "view_user_item", LAYOUT_VIEWUSERITEM);
    register(R.layout.view_custom_message_module, "view_custom_message_module",
        LAYOUT_VIEWCUSTOMMESSAGEMODULE);

    // Id 0, named _all, is the only field id that AppBarBinding.onFieldChange reacts to.
    BR_ID_LOOKUP.put(0, "_all");
    BR_ID_LOOKUP.put(1, "classUserViewModel");
    BR_ID_LOOKUP.put(2, "item");
    BR_ID_LOOKUP.put(3, "model");
    BR_ID_LOOKUP.put(4, "user");
    BR_ID_LOOKUP.put(11, "userViewModel");
    // Id 12 is the one AppBarBinding accepts in setVariable and reports through
    // notifyPropertyChanged.
    BR_ID_LOOKUP.put(12, "viewModel");
  }

  DataBinderMapperImpl() {
  }

  /**
   * Fills both lookup directions for one layout. The tag built here, e.g.
   * layout/fragment_class_detail_0 for fragment_class_detail, must equal the literal that the
   * layout's switch case in getDataBinder compares against; otherwise a view that getLayoutId
   * recognises is rejected there.
   */
  private static void register(int layoutId, String layoutName, int internalId) {
    INTERNAL_LAYOUT_ID_LOOKUP.put(layoutId, internalId);
    TAG_LAYOUT_ID_LOOKUP.put("layout/" + layoutName + "_0", layoutId);
  }

  /**
   * Returns null when layoutId was never registered, throws RuntimeException when the view has no
   * tag, and throws IllegalArgumentException when the tag differs from the one expected for that
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key reads as 0, which the check below treats as a layout this mapper does not
    // handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is compared against one fixed string per layout, so a view whose tag is not that
      // string is rejected instead of being bound with a class meant for another layout.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns or throws, and only the internal ids 1 to 13 can reach this switch, so
      // the final return null is reached only for unregistered layout ids.
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTCLASSDETAIL:
          if ("layout/fragment_class_detail_0".equals(tag)) {
            return new ClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
        case LAYOUT_APPTOOLBARDATA:
          if ("layout/app_toolbar_data_0".equals(tag)) {
            return new AppToolbarDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_toolbar_data is invalid. Received: " + tag);
        case LAYOUT_LOADINGOVERLAYDATA:
          if ("layout/loading_overlay_data_0".equals(tag)) {
            return new LoadingOverlayDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_overlay_data is invalid. Received: " + tag);
        case LAYOUT_EMPTYSCREENLAYOUT:
          if ("layout/empty_screen_layout_0".equals(tag)) {
            return new EmptyScreenLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_screen_layout is invalid. Received: " + tag);
        case LAYOUT_VIEWCLASSHEADER:
          if ("layout/view_class_header_0".equals(tag)) {
            return new ViewClassHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_header is invalid. Received: " + tag);
        case LAYOUT_VIEWCLASSSPOTRESERVATION:
          if ("layout/view_class_spot_reservation_0".equals(tag)) {
            return new ViewClassSpotReservationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_spot_reservation is invalid. Received: " + tag);
        case LAYOUT_VIEWCLASSUSER:
          if ("layout/view_class_user_0".equals(tag)) {
            return new ViewClassUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_user is invalid. Received: " + tag);
        case LAYOUT_VIEWCLASSSTAFF:
          if ("layout/view_class_staff_0".equals(tag)) {
            return new ViewClassStaffBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_staff is invalid. Received: " + tag);
        case LAYOUT_VIEWCLASSLOCATION:
          if ("layout/view_class_location_0".equals(tag)) {
            return new ViewClassLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_location is invalid. Received: " + tag);
        case LAYOUT_VIEWCLASSDESCRIPTION:
          if ("layout/view_class_description_0".equals(tag)) {
            return new ViewClassDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_description is invalid. Received: " + tag);
        case LAYOUT_VIEWNEXTVISITMODULE:
          if ("layout/view_next_visit_module_0".equals(tag)) {
            return new NextVisitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_next_visit_module is invalid. Received: " + tag);
        case LAYOUT_VIEWUSERITEM:
          if ("layout/view_user_item_0".equals(tag)) {
            return new UserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_item is invalid. Received: " + tag);
        case LAYOUT_VIEWCUSTOMMESSAGEMODULE:
          if ("layout/view_custom_message_module_0".equals(tag)) {
            return new CustomHomeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_message_module is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * This overload returns null for every layout id, so multi-root layouts are not resolved by this
   * mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns the layout resource id for a tag such as layout/view_user_item_0, or 0 for a null or
   * unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = TAG_LAYOUT_ID_LOOKUP.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Returns null for any id with no entry, e.g. 5.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BR_ID_LOOKUP.get(localId);
  }

  /**
   * Lists the base adapters mapper as this mapper's only dependency, creating a new instance on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

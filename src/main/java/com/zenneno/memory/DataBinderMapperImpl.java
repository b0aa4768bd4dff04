/*
 * Chooses the binding class for an inflated layout. getDataBinder turns the layout resource id
 * into a local code 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's
 * tag is the expected "layout/<name>_0" string and builds the matching Impl over that view;
 * layouts missing from the table give null. getLayoutId works the other way, from tag to resource
 * id, through InnerLayoutIdLookup. collectDependencies adds the data binding library's base
 * adapters mapper, and convertBrIdToString knows only id 0.
 */
package com.zenneno.memory;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.databinding.ActivityFragmentHostBindingImpl;
import com.zenneno.memory.databinding.ActivityMainBindingImpl;
import com.zenneno.memory.databinding.ActivityWebViewBindingImpl;
import com.zenneno.memory.databinding.LoginRegisterViewBindingImpl;
import com.zenneno.memory.databinding.MemorialMainViewBindingImpl;
import com.zenneno.memory.databinding.MemorialPeopleViewBindingImpl;
import com.zenneno.memory.databinding.UserMainViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means this
   * mapper does not handle the layout.
   */
  private static final int LAYOUT_ACTIVITYFRAGMENTHOST = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 3;

  private static final int LAYOUT_LOGINREGISTERVIEW = 4;

  private static final int LAYOUT_MEMORIALMAINVIEW = 5;

  private static final int LAYOUT_MEMORIALPEOPLEVIEW = 6;

  private static final int LAYOUT_USERMAINVIEW = 7;

  /**
   * Maps resource layout id to local code; sized 7 for the seven put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenneno.memory.R.layout.activity_fragment_host, LAYOUT_ACTIVITYFRAGMENTHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenneno.memory.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenneno.memory.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenneno.memory.R.layout.login_register_view, LAYOUT_LOGINREGISTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenneno.memory.R.layout.memorial_main_view, LAYOUT_MEMORIALMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenneno.memory.R.layout.memorial_people_view, LAYOUT_MEMORIALPEOPLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenneno.memory.R.layout.user_main_view, LAYOUT_USERMAINVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main yields 2 (LAYOUT_ACTIVITYMAIN); any id not put in the static
    // block yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be matched to a binding, so it throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout and otherwise throws
      // IllegalArgumentException, so a view is never bound by a class built for a different tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFRAGMENTHOST: {
          if ("layout/activity_fragment_host_0".equals(tag)) {
            return new ActivityFragmentHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINREGISTERVIEW: {
          if ("layout/login_register_view_0".equals(tag)) {
            return new LoginRegisterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_register_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORIALMAINVIEW: {
          if ("layout/memorial_main_view_0".equals(tag)) {
            return new MemorialMainViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for memorial_main_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORIALPEOPLEVIEW: {
          if ("layout/memorial_people_view_0".equals(tag)) {
            return new MemorialPeopleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for memorial_people_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMAINVIEW: {
          if ("layout/user_main_view_0".equals(tag)) {
            return new UserMainViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_main_view is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty views array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here has a multi-root binding, so this path returns null after checking the first
    // view's tag; a missing tag on a known layout still throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency, the base adapters mapper, so its bindings are
    // reachable as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is put, mapping to "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps a root tag such as "layout/activity_main_0" back to its layout id; 0 when not ours.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/user_main_view_0" returns R.layout.user_main_view.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder classes initialize on first access of sKeys, so each map is built only when
   * convertBrIdToString or getLayoutId first needs it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag; keys must match the tag strings
     * getDataBinder checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_fragment_host_0", com.zenneno.memory.R.layout.activity_fragment_host);
      sKeys.put("layout/activity_main_0", com.zenneno.memory.R.layout.activity_main);
      sKeys.put("layout/activity_web_view_0", com.zenneno.memory.R.layout.activity_web_view);
      sKeys.put("layout/login_register_view_0", com.zenneno.memory.R.layout.login_register_view);
      sKeys.put("layout/memorial_main_view_0", com.zenneno.memory.R.layout.memorial_main_view);
      sKeys.put("layout/memorial_people_view_0", com.zenneno.memory.R.layout.memorial_people_view);
      sKeys.put("layout/user_main_view_0", com.zenneno.memory.R.layout.user_main_view);
    }
  }
}

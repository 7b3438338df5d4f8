/*
 * Turns this module's layout into its binding and back. getDataBinder maps a resource layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, checks the root view's tag and builds
 * FragmentRegisterFamilyKidsBindingImpl. getLayoutId maps a tag string to the resource id, and
 * convertBrIdToString names binding variable ids. Each gives null or 0 for a layout, tag or id it
 * does not know, and every table is filled once in a static block.
 */
package com.jalrevio.kids;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrevio.kids.databinding.FragmentRegisterFamilyKidsBindingImpl;

import java.util.HashMap;

/**
 * Maps this module's one data-binding layout, fragment_register_family_kids, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 can only
   * mean a layout that is not this module's.
   */
  private static final int LAYOUT_FRAGMENTREGISTERFAMILYKIDS = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrevio.kids.R.layout.fragment_register_family_kids, LAYOUT_FRAGMENTREGISTERFAMILYKIDS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module looks up as 0 and falls through to the null at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTREGISTERFAMILYKIDS: {
          // The tag must match exactly; a view of this layout that carries any other tag is an
          // error, not a null result.
          if ("layout/fragment_register_family_kids_0".equals(tag)) {
            return new FragmentRegisterFamilyKidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_family_kids is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only a layout with a <merge> root binds several views; this module has none.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: "layout/fragment_register_family_kids_0" gives the resource id,
    // and any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_register_family_kids_0", com.jalrevio.kids.R.layout.fragment_register_family_kids);
    }
  }
}

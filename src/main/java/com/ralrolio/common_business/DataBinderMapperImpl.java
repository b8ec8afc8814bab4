/*
 * Maps this module's four data-binding layouts to their binding classes. getDataBinder turns a
 * global R.layout id into a local index through layoutIds, checks the root view's tag and builds
 * the matching BindingImpl. getLayoutId goes the other way, from tag to layout id, through
 * InnerLayoutIdLookup, so both tables must list the same layouts and tags.
 */
package com.ralrolio.common_business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.databinding.DialogRedWithdrawBindingImpl;
import com.ralrolio.common_business.databinding.FragmentNineLotteryBindingImpl;
import com.ralrolio.common_business.databinding.FragmentNineLotteryZfbBindingImpl;
import com.ralrolio.common_business.databinding.FragmentRedEnvelopRainFallingBindingImpl;

import java.util.HashMap;

/**
 * Data-binding mapper of this module: its layouts, by local index 1 to 4.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an unknown key, so local indexes start at 1 and 0 means the
   * layout is not this module's.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.dialog_red_withdraw, 1);
    layoutIds.put(R.layout.fragment_nine_lottery, 2);
    layoutIds.put(R.layout.fragment_nine_lottery_zfb, 3);
    layoutIds.put(R.layout.fragment_red_envelop_rain_falling, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Bound roots carry the tag layout/<name>_0; an untagged view of a known layout is an error,
      // not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A known layout with any other tag is rejected instead of bound to the wrong class.
          if ("layout/dialog_red_withdraw_0".equals(tag)) {
            return new DialogRedWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_withdraw is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_nine_lottery_0".equals(tag)) {
            return new FragmentNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_nine_lottery_zfb_0".equals(tag)) {
            return new FragmentNineLotteryZfbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery_zfb is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_red_envelop_rain_falling_0".equals(tag)) {
            return new FragmentRedEnvelopRainFallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_falling is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not in layoutIds give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root case: every path returns null, after requiring a tag on the first view of a known
    // layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same no-layout value as layoutIds.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, as _all; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tags checked in getDataBinder exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_red_withdraw_0", R.layout.dialog_red_withdraw);
      sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_nine_lottery_zfb_0", R.layout.fragment_nine_lottery_zfb);
      sKeys.put("layout/fragment_red_envelop_rain_falling_0", R.layout.fragment_red_envelop_rain_falling);
    }
  }
}

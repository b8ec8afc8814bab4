/*
 * Turns an inflated root view and an Android layout resource id into the generated binding object
 * for this module's 28 data-bound layouts, and answers the reverse lookups the data binding
 * framework asks for. A layout id is first mapped through layoutIds to a dense local index from 1
 * to 28, which picks a switch case. That case checks the root view's tag against the one string it
 * accepts before constructing the binding. getLayoutId runs the same tag strings backwards through
 * InnerLayoutIdLookup, and convertBrIdToString turns numeric variable ids into names through
 * InnerBrLookup. All tables are static and are filled once, when their class is initialised.
 */
package com.cd.ydcd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.databinding.DialogHomeSetBindingImpl;
import com.cd.ydcd.databinding.FragmentLogOutBindingImpl;
import com.cd.ydcd.databinding.FragmentToolBroadcastSetBindingImpl;
import com.cd.ydcd.databinding.FragmentToolChargeAnimBindingImpl;
import com.cd.ydcd.databinding.FragmentToolFindBindingImpl;
import com.cd.ydcd.databinding.FragmentToolHomeBindingImpl;
import com.cd.ydcd.databinding.FragmentToolLightBindingImpl;
import com.cd.ydcd.databinding.FragmentToolLingdongBindingImpl;
import com.cd.ydcd.databinding.FragmentToolSettingNewBindingImpl;
import com.cd.ydcd.databinding.HomeBatteryRlLayoutBindingImpl;
import com.cd.ydcd.databinding.HomeBatteryStatusLayoutBindingImpl;
import com.cd.ydcd.databinding.HomeBatterySyLayoutBindingImpl;
import com.cd.ydcd.databinding.HomeBatteryTimeLayoutBindingImpl;
import com.cd.ydcd.databinding.ItemToolLightAppBindingImpl;
import com.cd.ydcd.databinding.ItemToolLightFrequencyBindingImpl;
import com.cd.ydcd.databinding.ItemToolLightNumBindingImpl;
import com.cd.ydcd.databinding.SwitchButtonLayoutBindingImpl;
import com.cd.ydcd.databinding.ToolAboutUsFragmentBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentLocalSoundBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentMainSoundBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentOnlineSoundBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentSelectSoundBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentUserBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentVideoDetailBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentVideoListBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentVideoTypeBindingImpl;
import com.cd.ydcd.databinding.ToolFragmentVideoTypeListBindingImpl;
import com.cd.ydcd.databinding.ToolItemFindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three tables in this class must stay consistent: a layout present in layoutIds but absent
 * from InnerLayoutIdLookup would bind from a view, but its tag would not resolve back to a layout
 * id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local index used as a switch case. A SparseIntArray
   * returns 0 for a missing key, so 0 is reserved to mean the layout does not belong to this
   * module, and the indexes start at 1. The capacity of 28 equals the number of entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(28);

  static {
    // Example: R.layout.fragment_tool_home maps to 6, so getDataBinder runs case 6, which accepts
    // only the tag layout/fragment_tool_home_0. Adding a layout needs a new entry here, a new case
    // with the next free index, and a new tag entry in InnerLayoutIdLookup.
    layoutIds.put(R.layout.dialog_home_set, 1);
    layoutIds.put(R.layout.fragment_log_out, 2);
    layoutIds.put(R.layout.fragment_tool_broadcast_set, 3);
    layoutIds.put(R.layout.fragment_tool_charge_anim, 4);
    layoutIds.put(R.layout.fragment_tool_find, 5);
    layoutIds.put(R.layout.fragment_tool_home, 6);
    layoutIds.put(R.layout.fragment_tool_light, 7);
    layoutIds.put(R.layout.fragment_tool_lingdong, 8);
    layoutIds.put(R.layout.fragment_tool_setting_new, 9);
    layoutIds.put(R.layout.home_battery_rl_layout, 10);
    layoutIds.put(R.layout.home_battery_status_layout, 11);
    layoutIds.put(R.layout.home_battery_sy_layout, 12);
    layoutIds.put(R.layout.home_battery_time_layout, 13);
    layoutIds.put(R.layout.item_tool_light_app, 14);
    layoutIds.put(R.layout.item_tool_light_frequency, 15);
    layoutIds.put(R.layout.item_tool_light_num, 16);
    layoutIds.put(R.layout.switch_button_layout, 17);
    layoutIds.put(R.layout.tool_about_us_fragment, 18);
    layoutIds.put(R.layout.tool_fragment_local_sound, 19);
    layoutIds.put(R.layout.tool_fragment_main_sound, 20);
    layoutIds.put(R.layout.tool_fragment_online_sound, 21);
    layoutIds.put(R.layout.tool_fragment_select_sound, 22);
    layoutIds.put(R.layout.tool_fragment_user, 23);
    layoutIds.put(R.layout.tool_fragment_video_detail, 24);
    layoutIds.put(R.layout.tool_fragment_video_list, 25);
    layoutIds.put(R.layout.tool_fragment_video_type, 26);
    layoutIds.put(R.layout.tool_fragment_video_type_list, 27);
    layoutIds.put(R.layout.tool_item_find, 28);
  }

  /**
   * Builds a new list on each call, holding one mapper per library module that has its own
   * data-bound layouts or variables. The framework can consult these for layout ids that this
   * mapper answers with null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.ralrolio.common_business.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new com.quliang.pay.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null rather than failing when layoutId is not one of this module's layouts, which
   * leaves it for another mapper. For a known layout, the root view must carry a tag: a null tag
   * throws RuntimeException, and any tag other than the expected one throws
   * IllegalArgumentException. The component is passed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids give 0 from the SparseIntArray; 0 fails the check below, so control goes
    // straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, so views of other
      // modules' layouts never reach the null-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the constant string, so a tag object of any other type or value
      // fails the check and is reported as invalid rather than cast.
      switch(localizedLayoutId) {
        case  1: {
          // The _0 suffix is part of the accepted tag; the string layout/dialog_home_set alone
          // would be rejected.
          if ("layout/dialog_home_set_0".equals(tag)) {
            return new DialogHomeSetBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag received, which shows which view
          // carried the wrong tag.
          throw new IllegalArgumentException("The tag for dialog_home_set is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_tool_broadcast_set_0".equals(tag)) {
            return new FragmentToolBroadcastSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_broadcast_set is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_tool_find_0".equals(tag)) {
            return new FragmentToolFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_find is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_tool_home_0".equals(tag)) {
            return new FragmentToolHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_home is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_tool_light_0".equals(tag)) {
            return new FragmentToolLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_light is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_tool_lingdong_0".equals(tag)) {
            return new FragmentToolLingdongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_lingdong is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_tool_setting_new_0".equals(tag)) {
            return new FragmentToolSettingNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_setting_new is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/home_battery_rl_layout_0".equals(tag)) {
            return new HomeBatteryRlLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_battery_rl_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/home_battery_status_layout_0".equals(tag)) {
            return new HomeBatteryStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_battery_status_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/home_battery_sy_layout_0".equals(tag)) {
            return new HomeBatterySyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_battery_sy_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/home_battery_time_layout_0".equals(tag)) {
            return new HomeBatteryTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_battery_time_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_tool_light_app_0".equals(tag)) {
            return new ItemToolLightAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_light_app is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_tool_light_frequency_0".equals(tag)) {
            return new ItemToolLightFrequencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_light_frequency is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_tool_light_num_0".equals(tag)) {
            return new ItemToolLightNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_light_num is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/switch_button_layout_0".equals(tag)) {
            return new SwitchButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for switch_button_layout is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/tool_fragment_local_sound_0".equals(tag)) {
            return new ToolFragmentLocalSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_sound is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/tool_fragment_main_sound_0".equals(tag)) {
            return new ToolFragmentMainSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_sound is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/tool_fragment_online_sound_0".equals(tag)) {
            return new ToolFragmentOnlineSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_online_sound is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/tool_fragment_select_sound_0".equals(tag)) {
            return new ToolFragmentSelectSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_select_sound is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/tool_fragment_video_detail_0".equals(tag)) {
            return new ToolFragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/tool_fragment_video_list_0".equals(tag)) {
            return new ToolFragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/tool_fragment_video_type_0".equals(tag)) {
            return new ToolFragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/tool_item_find_0".equals(tag)) {
            return new ToolItemFindBindingImpl(component, view);
          }
          // This is the last case, and the switch has no default: layoutIds only ever yields 1 to
          // 28, and 0 is filtered out above.
          throw new IllegalArgumentException("The tag for tool_item_find is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds, because every known index has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Variant for a layout given as several root views. For a known layout it still requires
   * views[0] to have a tag and throws RuntimeException if it does not, but no layout in this
   * module is bound this way, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error is raised.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id, the reverse of the checks in getDataBinder. A
   * null tag, or one not in the table, gives 0. For example, layout/tool_item_find_0 gives
   * R.layout.tool_item_find, while layout/tool_item_find_1 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing; returning a null Integer directly as an int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric id, or null for an id with no entry, since
   * SparseArray.get returns null for missing keys. For example, 11 gives item and 22 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Ids are dense from 0 to 21, in alphabetical order of the variable names. Index 0 is "_all",
   * which stands for every variable at once. These ids must match BR; for example,
   * BR.click 2 is "click" and BR.vm 20 is "vm".
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 22 is a sizing hint for the 22 entries below; lookups above index 21 or
     * below 0 return null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "exp");
      sKeys.put(7, "extraMoneyText");
      sKeys.put(8, "getMoney");
      sKeys.put(9, "index");
      sKeys.put(10, "isOpen");
      sKeys.put(11, "item");
      sKeys.put(12, "mPayType");
      sKeys.put(13, "mResource");
      sKeys.put(14, "mWithdrawWay");
      sKeys.put(15, "red");
      sKeys.put(16, "resource");
      sKeys.put(17, "seeVideo");
      sKeys.put(18, "type");
      sKeys.put(19, "userRankBean");
      sKeys.put(20, "vm");
      sKeys.put(21, "withdrawWay");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId. Its keys are the same strings that the cases of
   * getDataBinder accept, so a tag renamed in one place must be renamed in the other. Otherwise a
   * view would still bind, but its tag would resolve to 0.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 28 is only a sizing hint. With the default load factor of 0.75, the 32-slot
     * table resizes once as the 28 entries go in.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Values are resource ids, not the local indexes of layoutIds, so the result of getLayoutId
      // can be passed straight back to getDataBinder as its layoutId.
      sKeys.put("layout/dialog_home_set_0", R.layout.dialog_home_set);
      sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
      sKeys.put("layout/fragment_tool_broadcast_set_0", R.layout.fragment_tool_broadcast_set);
      sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/fragment_tool_find_0", R.layout.fragment_tool_find);
      sKeys.put("layout/fragment_tool_home_0", R.layout.fragment_tool_home);
      sKeys.put("layout/fragment_tool_light_0", R.layout.fragment_tool_light);
      sKeys.put("layout/fragment_tool_lingdong_0", R.layout.fragment_tool_lingdong);
      sKeys.put("layout/fragment_tool_setting_new_0", R.layout.fragment_tool_setting_new);
      sKeys.put("layout/home_battery_rl_layout_0", R.layout.home_battery_rl_layout);
      sKeys.put("layout/home_battery_status_layout_0", R.layout.home_battery_status_layout);
      sKeys.put("layout/home_battery_sy_layout_0", R.layout.home_battery_sy_layout);
      sKeys.put("layout/home_battery_time_layout_0", R.layout.home_battery_time_layout);
      sKeys.put("layout/item_tool_light_app_0", R.layout.item_tool_light_app);
      sKeys.put("layout/item_tool_light_frequency_0", R.layout.item_tool_light_frequency);
      sKeys.put("layout/item_tool_light_num_0", R.layout.item_tool_light_num);
      sKeys.put("layout/switch_button_layout_0", R.layout.switch_button_layout);
      sKeys.put("layout/tool_about_us_fragment_0", R.layout.tool_about_us_fragment);
      sKeys.put("layout/tool_fragment_local_sound_0", R.layout.tool_fragment_local_sound);
      sKeys.put("layout/tool_fragment_main_sound_0", R.layout.tool_fragment_main_sound);
      sKeys.put("layout/tool_fragment_online_sound_0", R.layout.tool_fragment_online_sound);
      sKeys.put("layout/tool_fragment_select_sound_0", R.layout.tool_fragment_select_sound);
      sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
      sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
      sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
      sKeys.put("layout/tool_fragment_video_type_0", R.layout.tool_fragment_video_type);
      sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
      sKeys.put("layout/tool_item_find_0", R.layout.tool_item_find);
    }
  }
}

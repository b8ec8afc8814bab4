/*
 * Maps this module's three bound layouts to their binding classes and back: getDataBinder checks a
 * view's tag and builds the matching binding, getLayoutId turns a tag into its layout, and
 * convertBrIdToString names the one variable id. The tag strings in getDataBinder and
 * InnerLayoutIdLookup must stay the same.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBindingImpl;
import com.garrilix.walk.databinding.FragmentWallpaperDetailBindingImpl;

import java.util.HashMap;

/**
 * Data-binding mapper of the walk module: its bound layouts and the ids of its variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /** The id of the "handler" variable; it follows the ids the app's mapper lists (0 to 21). */
  public static final int handlerBrId = 22;

  /**
   * Translates layout resource ids to local case numbers 1 to 3; SparseIntArray.get gives 0 for
   * any other layout, which getDataBinder treats as not this module's and answers with null.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.dialog_target_withdraw, 1);
    layoutIds.put(R.layout.fragment_answer_pic_guess_idiom, 2);
    layoutIds.put(R.layout.fragment_wallpaper_detail, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from one of these layouts but without a tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_answer_pic_guess_idiom_0".equals(tag)) {
            return new FragmentAnswerPicGuessIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_pic_guess_idiom is invalid. Received: " + tag);
        }
        case  3: {
          // Example: fragment_wallpaper_detail maps to case 3, and only the exact tag
          // layout/fragment_wallpaper_detail_0 yields a FragmentWallpaperDetailBindingImpl; any
          // other tag throws.
          if ("layout/fragment_wallpaper_detail_0".equals(tag)) {
            return new FragmentWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag both give 0; a known tag gives its layout resource, the reverse of the
    // tag check in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 22.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder classes: Java initializes each nested class, and so fills its table, on first access to
   * its sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(handlerBrId, "handler");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
      sKeys.put("layout/fragment_answer_pic_guess_idiom_0", R.layout.fragment_answer_pic_guess_idiom);
      sKeys.put("layout/fragment_wallpaper_detail_0", R.layout.fragment_wallpaper_detail);
    }
  }
}

/*
 * Maps the answer module's layouts to their data bindings and back. getDataBinder turns a resource
 * layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's
 * tag before it builds the matching Impl class. getLayoutId maps a tag back to the resource id
 * through InnerLayoutIdLookup, and convertBrIdToString names BR ids through InnerBrLookup. Adding
 * a layout means adding it to both lookups and to the switch.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.LayoutWalletTitleBindingImpl;

import java.util.HashMap;

/**
 * Data-binding mapper of the answer module: the game-task dialog, the wallet and the wallet's
 * title bar.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout that is not handled here.
   */
  private static final int LAYOUT_DIALOGGAMETASK = 1;
  private static final int LAYOUT_FRAGMENTUSERWALLET = 2;
  private static final int LAYOUT_LAYOUTWALLETTITLE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wallet_title, LAYOUT_LAYOUTWALLETTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a layout id that is not in the lookup gives 0, skips the whole block and
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag with the _0 suffix. A known layout with any other non-null
      // tag throws instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGGAMETASK: {
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERWALLET: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWALLETTITLE: {
          if ("layout/layout_wallet_title_0".equals(tag)) {
            return new LayoutWalletTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wallet_title is invalid. Received: " + tag);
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
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 7, such as 8, gets null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  /** The names of the ids in {@link BR}. */
  private static class InnerBrLookup {
    /**
     * The keys are the BR constants 0 to 7, so a capacity of 8 holds them all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.click, "click");
      sKeys.put(BR.mUi, "mUi");
      sKeys.put(BR.networkResult, "networkResult");
      sKeys.put(BR.stateClick, "stateClick");
      sKeys.put(BR.stateLayout, "stateLayout");
      sKeys.put(BR.type, "type");
      sKeys.put(BR.vm, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These tags carry the same _0 suffix that getDataBinder checks, so a tag read from a view
     * maps straight to its resource layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
      sKeys.put("layout/layout_wallet_title_0", R.layout.layout_wallet_title);
    }
  }
}

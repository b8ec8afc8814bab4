/*
 * getDataBinder accepts only the title bar layout id, and it builds
 * TitleBarTransparentWhiteBindingImpl only when the root view's tag is exactly
 * layout/title_bar_transparent_white_0. getLayoutId maps that same tag back to the layout id and
 * gives 0 for any other tag.
 */
package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBindingImpl;

/**
 * Data-binding mapper of the mvvm library: its one bound layout is the transparent title bar.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.title_bar_transparent_white) {
      // Any other layout id returns null instead of throwing, so this mapper does not handle that
      // layout.
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/title_bar_transparent_white_0".equals(tag)) {
      return new TitleBarTransparentWhiteBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for title_bar_transparent_white is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/title_bar_transparent_white_0".equals(tag) ? R.layout.title_bar_transparent_white : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 has a name here, because the library's binding accepts no variables.
    return localId == 0 ? "_all" : null;
  }
}

// Stand-in for the data-binding mapper generated for BRVAH (com.chad.library; its AAR ships none):
// the library has no data-binding layouts the app uses, so it maps no layouts and no variables.
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // No layout of this module: leaves the layout to the other mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is "unknown tag".
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

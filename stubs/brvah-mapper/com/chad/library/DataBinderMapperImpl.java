// Stand-in for the data-binding mapper generated for BRVAH (com.chad.library; its AAR ships none):
// the library has no data-binding layouts the app uses, so it maps no layouts and no variables.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

// Stand-in for the data-binding mapper generated for the JetpackMvvm library (me.hgj.jetpackmvvm):
// the library has no data-binding layouts the app uses, so it maps no layouts and no variables.
package me.hgj.jetpackmvvm;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

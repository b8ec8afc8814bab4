// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
// for the app (the databinding-runtime AAR lacks it). The app has no binding adapters that need an
// instance, so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler generates per app
// (not in any served artifact): no binding adapter of this app needs an instance, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}

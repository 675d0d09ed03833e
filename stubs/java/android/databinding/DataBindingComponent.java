// Stand-in for android.databinding.DataBindingComponent, which the old data binding compiler generates per app
// (not in any served artifact): every binding adapter of this app is static, so it declares nothing.
package android.databinding;

public interface DataBindingComponent {
}

/* Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), not served by any registry: own code written from this app's calls and its generated binding classes. */
package androidx.databinding;

/** Carries app-wide binding adapters into bindings. The app defines none, so it has no members. */
public interface DataBindingComponent {
}

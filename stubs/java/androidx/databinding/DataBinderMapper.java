/* Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), not served by any registry: own code written from this app's calls and its generated binding classes. */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout resource to the binding class made for it. Each module has one; DataBindingUtil
 * asks them in turn, and each may name further mappers in collectDependencies.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout with several root views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout resource for a root tag such as "layout/act_order_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, or null. */
    public abstract String convertBrIdToString(int id);

    /** Further mappers to ask (those of the libraries this module uses). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

/* Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), not served by any registry: own code written from this app's calls and its generated binding classes. */
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Inflates data-binding layouts and creates their bindings. The binding class of a layout comes
 * from the app's DataBinderMapperImpl (looked up by name: the system property
 * "databinding.mapper", then androidx.databinding.DataBinderMapperImpl, then
 * &lt;package name&gt;.DataBinderMapperImpl) and the mappers it depends on.
 */
public class DataBindingUtil {

    private static final String TAG = "DataBindingUtil";
    private static MergedMapper sMapper;
    private static DataBindingComponent sDefaultComponent;
    private static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    private DataBindingUtil() {
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        // Always null in this stub, which has no setter, unlike the library's DataBindingUtil,
        // which sets it through setDefaultComponent.
        return sDefaultComponent;
    }

    /** Sets the activity's content to the layout and returns the layout's binding. */
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        int count = content.getChildCount();
        if (count == 1) {
            return bind(sDefaultComponent, content.getChildAt(0), layoutId);
        }
        View[] roots = new View[count];
        for (int i = 0; i < count; i++) {
            roots[i] = content.getChildAt(i);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) mapper(activity).getDataBinder(sDefaultComponent, roots, layoutId);
        return binding;
    }

    static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        int before = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent; the layout's root is the child it added.
            view = parent.getChildAt(before);
        }
        return bind(component, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        // Unlike the library's DataBindingUtil, which hands the root to the mapper as it is, this
        // stub first writes a layout/<name>_0 tag on a root that has none.
        if (root.getTag() == null) {
            // Layouts written without the compiler's root tag get the tag it would have written.
            try {
                Resources res = root.getResources();
                String tag = "layout/" + res.getResourceEntryName(layoutId) + "_0";
                Log.w(TAG, "root of layout " + layoutId + " has no tag; using " + tag);
                root.setTag(tag);
            } catch (Resources.NotFoundException e) {
                // leave it to the mapper to report
            }
        }
        T binding = (T) mapper(root.getContext()).getDataBinder(component, root, layoutId);
        // Throws when no mapper gives a binding, where the library's bind just returns null.
        if (binding == null) {
            throw new IllegalArgumentException("No binding class for layout " + layoutId
                    + " (tag " + root.getTag() + ")");
        }
        return binding;
    }

    static void remember(View root, ViewDataBinding binding) {
        synchronized (BOUND) {
            BOUND.put(root, binding);
        }
    }

    static ViewDataBinding boundTo(View root) {
        synchronized (BOUND) {
            return BOUND.get(root);
        }
    }

    private static synchronized MergedMapper mapper(Context context) {
        if (sMapper == null) {
            MergedMapper merged = new MergedMapper();
            String[] names = {
                    System.getProperty("databinding.mapper"),
                    "androidx.databinding.DataBinderMapperImpl",
                    context.getPackageName() + ".DataBinderMapperImpl",
            };
            for (String name : names) {
                if (name == null || name.isEmpty()) {
                    continue;
                }
                try {
                    Class<?> c = Class.forName(name, true, DataBindingUtil.class.getClassLoader());
                    if (DataBinderMapper.class.isAssignableFrom(c)) {
                        merged.add((DataBinderMapper) c.getDeclaredConstructor().newInstance());
                    }
                } catch (ClassNotFoundException e) {
                    // not in this program
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "cannot create mapper " + name, e);
                }
            }
            merged.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            sMapper = merged;
        }
        return sMapper;
    }

    /** Asks each known mapper in turn; the first answer wins. */
    private static final class MergedMapper extends DataBinderMapper {
        private final List<DataBinderMapper> mappers = new ArrayList<>();
        private final List<Class<?>> seen = new ArrayList<>();

        void add(DataBinderMapper mapper) {
            if (seen.contains(mapper.getClass())) {
                return;
            }
            seen.add(mapper.getClass());
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            for (DataBinderMapper mapper : mappers) {
                int id = mapper.getLayoutId(tag);
                if (id != 0) {
                    return id;
                }
            }
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            for (DataBinderMapper mapper : mappers) {
                String name = mapper.convertBrIdToString(id);
                if (name != null) {
                    return name;
                }
            }
            return null;
        }
    }
}

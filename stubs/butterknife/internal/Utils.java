// Stand-in for ButterKnife's internal Utils under the names this code calls: view lookups and casts that name the
// binding that failed.
package butterknife.internal;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public final class Utils {
    private Utils() {
    }

    /** Collects views in the given order. */
    @SafeVarargs
    public static <T> List<T> a(T... views) {
        return Arrays.asList(views);
    }

    /** A required view of the given type. */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return c(findRequiredView(source, id, who), id, who, cls);
    }

    /** A required view of the given type. */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return a(source, id, who, cls);
    }

    /** Casts a found view, naming the binding if it is of the wrong type. */
    public static <T> T c(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type.", e);
        }
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id + " for " + who
                    + " was not found.");
        }
        return view;
    }

    /** Casts a click handler's argument, naming both methods if it is of the wrong type. */
    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos, Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to + "'.", e);
        }
    }

    private static String name(View view, int id) {
        return view.getResources().getResourceEntryName(id);
    }
}

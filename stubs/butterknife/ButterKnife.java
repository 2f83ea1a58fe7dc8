// Stand-in for ButterKnife's entry point: binds an activity through its generated <Activity>_ViewBinding class.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Binds the activity's views from its window's decor view and returns what clears them. */
    public static Unbinder bind(Activity target) {
        String name = target.getClass().getName() + "_ViewBinding";
        try {
            return (Unbinder) Class.forName(name).getConstructor(target.getClass(), View.class)
                    .newInstance(target, target.getWindow().getDecorView());
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("Unable to create binding instance.", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to find binding " + name, e);
        }
    }
}

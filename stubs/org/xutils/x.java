package org.xutils;

import android.view.View;

import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/** Stand-in for xUtils' entry class (xUtils is not served): only the view injector. */
public final class x {
    public interface ViewInjector {
        void inject(Object handler, View view);
    }

    private static final ViewInjector VIEW = (handler, view) -> {
        // Fills only the handler class's own fields, skipping superclass fields and event methods,
        // unlike xUtils.
        for (Field f : handler.getClass().getDeclaredFields()) {
            ViewInject vi = f.getAnnotation(ViewInject.class);
            if (vi == null) continue;
            try {
                f.setAccessible(true);
                f.set(handler, view.findViewById(vi.value()));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static ViewInjector view() {
        return VIEW;
    }
}

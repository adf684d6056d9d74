package org.xutils.db.annotation;

import java.lang.annotation.*;

/** Stand-in for xUtils' column annotation (xUtils is not served): marks a field as a table column. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();
    boolean isId() default false;
    boolean autoGen() default true;
}

package org.xutils.db.annotation;

import java.lang.annotation.*;

/** Stand-in for xUtils' table annotation (xUtils is not served): marks a class as a database table. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}

package org.xutils.view.annotation;

import java.lang.annotation.*;

/** Stand-in for xUtils' view annotation (xUtils is not served): the field gets the view with this id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();
}

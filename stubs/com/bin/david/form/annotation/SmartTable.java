// Stand-in for the SmartTable library (not served): marks a bean class that SmartTable.setData(List) turns into a table.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SmartTable {
    /** Table title. */
    String name() default "";
}

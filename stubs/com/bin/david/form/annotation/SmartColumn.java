// Stand-in for the SmartTable library (not served): marks a bean field shown as a table column.
package com.bin.david.form.annotation;

import android.graphics.Paint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    /** Columns are ordered by id. */
    int id() default 0;

    /** Column title. */
    String name() default "";

    /** Fixed columns stay at the left edge while the table scrolls sideways. */
    boolean fixed() default false;

    /** Column width in px; 0 measures the content. */
    int width() default 0;

    Paint.Align align() default Paint.Align.CENTER;
}

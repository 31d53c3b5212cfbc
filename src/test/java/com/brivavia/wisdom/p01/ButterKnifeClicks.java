package com.brivavia.wisdom.p01;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife ignores every bound click until the main looper runs the re-enable task that the
 * previous click posted. A test that ends before the looper runs drops that task, and the flag,
 * static in the test JVM, would keep all later bound clicks dead: tests that tap bound views
 * call enable() first.
 */
final class ButterKnifeClicks {
    private ButterKnifeClicks() {
    }

    static void enable() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}

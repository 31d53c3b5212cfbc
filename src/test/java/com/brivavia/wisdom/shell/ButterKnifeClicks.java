package com.brivavia.wisdom.shell;

import com.brivavia.wisdom.testing.StandInRule;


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
        StandInRule.resetTapGuards();
    }
}

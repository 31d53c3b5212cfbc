/*
 * Masks a TextView's text by returning a CharSequence view that shows the first visibleCount
 * characters and a star for each later one. The view reads from the original text on every call,
 * so the length and the visible characters follow later edits without a new transformation.
 */
package com.brivavia.wisdom.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 文字打码：保留前 visibleCount 个字符，其余显示为 "*"；hide 为 false 时原样显示
 */
public class TextPasswordTransformationMethod implements TransformationMethod {

    private final boolean hide;
    private final int visibleCount;

    public TextPasswordTransformationMethod() {
        this(true, 0);
    }

    public TextPasswordTransformationMethod(int visibleCount) {
        this(true, visibleCount);
    }

    public TextPasswordTransformationMethod(boolean hide) {
        this(hide, 0);
    }

    private TextPasswordTransformationMethod(boolean hide, int visibleCount) {
        this.hide = hide;
        this.visibleCount = visibleCount;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (!hide || source == null) {
            return source;
        }
        // With visibleCount 2, "abcdef" shows as "ab****"; a count of 0 or below masks every
        // character.
        return new MaskedText(source, visibleCount);
    }

    /**
     * Masking does not depend on focus, so nothing happens here.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    private static class MaskedText implements CharSequence {
        private final CharSequence source;
        private final int visibleCount;

        MaskedText(CharSequence source, int visibleCount) {
            this.source = source;
            this.visibleCount = visibleCount;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return index < visibleCount ? source.charAt(index) : '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Builds the slice from masked characters, so copying a range never exposes hidden
            // ones.
            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                builder.append(charAt(i));
            }
            return builder;
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}

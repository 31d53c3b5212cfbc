// Stand-in for the AndroidPicker library (not served): an item that gives its own text in a wheel.
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}

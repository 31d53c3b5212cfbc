/*
 * Declares one callback that receives a string tag; implementations decide how to react.
 */
package com.brivavia.wisdom.view.tencent;

public interface WebViewJavaScriptFunction {
    //js调的java
    void onJsFunctionCalled(String tag);
}

/*
 * Callback that reports finished input as an int code together with its string value.
 */
package com.brivavia.wisdom.ui.adapter.interfaces;

public interface OnInputCompleteListener {
    void onInputComplete(int code, String value);
}

/*
 * Callback that takes an int flag and an arbitrary object, leaving the meaning of both to the
 * implementer.
 */
package com.brivavia.wisdom.ui.adapter.interfaces;

public interface CallBackListener {
    void CallBack(int flag, Object data);
}

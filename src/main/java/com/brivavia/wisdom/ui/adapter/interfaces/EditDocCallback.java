/*
 * Callback that passes a CommentInfo to whoever implements it.
 */
package com.brivavia.wisdom.ui.adapter.interfaces;

import com.brivavia.wisdom.bean.info.CommentInfo;

public interface EditDocCallback {
    void callback(CommentInfo commentInfo);
}

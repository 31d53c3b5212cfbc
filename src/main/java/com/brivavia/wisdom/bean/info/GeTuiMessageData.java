/*
 * Holds a message's title, content and channel id, with accessors generated by Lombok.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class GeTuiMessageData {

    private String title;
    private String content;
    private String channelId;
}

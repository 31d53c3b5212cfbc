/*
 * Models a websocket message whose nested payload carries a to-do total count, with Lombok
 * generating accessors, equals, hashCode and toString for both classes.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
public class WebSocketMessageInfo {

    /**
     * messageId（消息标识）
     * type（消息类型）
     * timestamp（消息发送的时间戳）
     * version（接口版本号）
     * payload（"todoTotalCount": "待办总数"）
     */

    private String messageId;
    private Payload payload;
    private String timestamp;
    private String type;
    private String version;

    @NoArgsConstructor
    @Data
    @ToString
    public static class Payload {
        /**
         * Held as a String, so callers must parse it to use it as a number.
         */
        private String todoTotalCount;
    }
}

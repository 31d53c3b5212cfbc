/*
 * Holds one vote option and its Integer value, which may be null.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class VoteOptionInfo {
    private String id;
    private String title;
    private String voteId;
    private Integer value;
}

/*
 * Wraps a single rule string, with Lombok @Data generating its accessors.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class SignRuleModel {
    private String rule;
}

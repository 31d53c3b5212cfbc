/*
 * Lombok holder pairing a keyword with its list of Suggestion entries, each carrying data and
 * value strings.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

/**
 * 关键字及其建议列表
 */
@Data
public class GuiderModel {

    private String keyword;
    private List<Suggestion> suggestions;

    @Data
    public static class Suggestion {
        private String data;
        private String value;
    }
}

/*
 * Pairs a label with a count kept as a String.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

@Data
public class CountNumberModel {
    private String number;
    private String name;
}

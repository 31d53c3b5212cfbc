/*
 * Lombok generates the accessors, equals, hashCode, toString and the (x, y) constructor.
 */
package com.brivavia.wisdom.utils.pdf;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 关键字在 PDF 页面上的位置（文字基线起点，单位为点）
 */
@Data
@AllArgsConstructor
public class MatchItem {
    private float x;
    private float y;
}

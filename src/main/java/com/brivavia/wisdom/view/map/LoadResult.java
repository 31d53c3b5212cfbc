/*
 * Keeps the canvas size and a filtered copy of the parsed graphs, adding only SvgDraw items and
 * keeping their original order; a null list gives an empty result. The returned list is the
 * internal mutable one, so a caller that changes it changes this result.
 */
package com.brivavia.wisdom.view.map;

import java.util.ArrayList;
import java.util.List;

/**
 * SVG地图解析结果：画布宽高和按绘制顺序排好的图形
 */
public class LoadResult {

    private final int maxWidth;
    private final int maxHeight;
    private final List<SvgDraw> svgDraws = new ArrayList<>();

    /**
     * @param graphs 解析出的图形，不是SvgDraw的项被忽略
     */
    public LoadResult(int maxWidth, int maxHeight, List<?> graphs) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        if (graphs != null) {
            for (Object graph : graphs) {
                if (graph instanceof SvgDraw) {
                    svgDraws.add((SvgDraw) graph);
                }
            }
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public List<SvgDraw> getSvgDraws() {
        return svgDraws;
    }
}

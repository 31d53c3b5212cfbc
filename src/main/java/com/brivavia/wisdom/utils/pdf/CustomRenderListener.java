/*
 * Collects the baseline start point of each text run that contains the keyword, as a PDF content
 * parser calls back for each run. Call setKeyWord before parsing. Matches build up in one list
 * across every page parsed with the same instance, and this class never clears that list.
 */
package com.brivavia.wisdom.utils.pdf;

import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 PDF 页面文字，记下包含关键字的每段文字的位置
 */
public class CustomRenderListener implements RenderListener {

    private String keyWord;
    private final List<MatchItem> matchItems = new ArrayList<>();

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public List<MatchItem> getMatchItems() {
        return matchItems;
    }

    @Override
    public void renderText(TextRenderInfo renderInfo) {
        String text = renderInfo.getText();
        // A run matches only when it contains the whole keyword, so a keyword split across two
        // runs is not recorded. A null or empty keyword matches nothing.
        if (keyWord != null && !keyWord.isEmpty() && text != null && text.contains(keyWord)) {
            Vector start = renderInfo.getBaseline().getStartPoint();
            // I1 and I2 are the x and y of the baseline start in PDF user space.
            matchItems.add(new MatchItem(start.get(Vector.I1), start.get(Vector.I2)));
        }
    }

    @Override
    public void beginTextBlock() {
    }

    @Override
    public void endTextBlock() {
    }

    @Override
    public void renderImage(ImageRenderInfo renderInfo) {
    }
}

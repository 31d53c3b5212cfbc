/*
 * Plain holder pairing a DV_Document with a page index in it.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

class IndexNode {
    DV_Document mDocument;
    int mPageIndex;

    IndexNode(DV_Document document, int pageIndex) {
        mDocument = document;
        mPageIndex = pageIndex;
    }
}

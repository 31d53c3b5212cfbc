/*
 * Handwriting overlay view that, when it is built, creates a fresh note book starting at page 0
 * and sets the move tool. The book, the current page index and the page container come from the
 * HandWriterView superclass. setPageViewAndIndex and scroll keep that index in line with the page
 * being viewed. When scroll reaches a page the book does not have yet, pages are created before
 * that page becomes current. Touches go to the undo manager's touch handler first, and then to the
 * superclass.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.quill.data.document.DocumentContext;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Object;

import java.util.Date;

public class HQ_OverlayView extends HandWriterView {
    private int pageIndex = 0;
    private int deviceWidth;
    private int deviceHeight;

    private Context mContext;

    public HQ_OverlayView(Context context) {
        super(context);
        mContext = context;
        initBookInfo();
        //默认为移动状态
        setToolType(OverlayView.ToolType.MOVE);
    }

    /**
     * 得到当前容器
     */
    public DV_PageContainer getPageContainer() {
        return pageContainer;
    }

    /**
     * The book is named after the current time in milliseconds plus "_note", so each call makes a
     * new book that shares the view's undo manager. The book and the view both start on page 0.
     */
    public void initBookInfo() {
        //1.获取手绘插件的执行上下文
        DocumentContext documentContext = new DocumentContext(mContext);
        //2.生成新的"书"
        book = new Book(documentContext, new Date().getTime() + "_note", mContext);
        book.setUndoManager(getUndoMgr());
        //3.以第一页作为当前页
        book.setCurrentPage(book.getPage(0));
        setPage(book.getPage(0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When there is no undo manager, the event is consumed here and the superclass never sees
        // it.
        if (getUndoMgr() == null) {
            return true;
        }
        getUndoMgr().getTouchHandler().overlayViewTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * 设置当前页视图; view为空或在state为2时切换到其他页则标记为换页
     */
    public void setPageViewAndIndex(DV_PageView view, int state) {
        if (view == null) {
            setChangePage(true);
            return;
        } else {
            setChangePage(false);
        }

        if (state == 0) {
            indexPage = view.mPageIndex;
            setPageView(view);
        } else {
            if (indexPage != view.mPageIndex && state == 2) {
                setChangePage(true);
            }
        }
    }

    public void setPageContainer(DV_PageContainer pageContainer) {
        this.pageContainer = pageContainer;
    }

    /**
     * Only deviceObject is used. When its page index differs from the current one, its page view
     * is taken over and the matching book page becomes current.
     */
    public void scroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, DM_Object deviceObject) {

        if (indexPage != deviceObject.getIndex()) {
            indexPage = deviceObject.getIndex();
            setPageView(deviceObject.getPageView());
            SignPage signPage;
            if (!this.book.hasPage(indexPage)) {
                //补齐到当前页为止的所有分页
                for (int i = 0; i < indexPage + 1; i++) {
                    this.book.createPage(this.book.getLastPage(), i);

                }
                signPage = this.book.createPage(this.book.getLastPage(), indexPage);
            } else {
                signPage = this.book.getPage(indexPage);
            }
            this.book.setCurrentPage(signPage);
            // The page is read back from the book by index, not taken from signPage.
            setPage(book.getPage(indexPage));
        }
    }


}

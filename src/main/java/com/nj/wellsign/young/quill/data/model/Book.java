package com.nj.wellsign.young.quill.data.model;

import android.content.Context;

import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.data.book.undo.UndoManager;
import com.nj.wellsign.young.quill.data.document.DocumentContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of handwriting of one document, one SignPage for each page index; it starts with
 * page 0.
 */
public class Book {

    private final DocumentContext documentContext;
    private final String name;
    private final List<SignPage> pages = new ArrayList<>();
    private SignPage currentPage;
    private UndoManager undoManager;

    public Book(DocumentContext documentContext, String name, Context context) {
        this.documentContext = documentContext;
        this.name = name;
        pages.add(new SignPage());
        currentPage = pages.get(0);
    }

    public void setUndoManager(UndoManager undoManager) {
        this.undoManager = undoManager;
    }

    public SignPage getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(SignPage page) {
        currentPage = page;
    }

    public List<SignPage> getPages() {
        return pages;
    }

    public int getPageCount() {
        return pages.size();
    }

    public boolean hasPage(int index) {
        return index >= 0 && index < pages.size();
    }

    /** The page at the index, or null when the book has none there. */
    public SignPage getPage(int index) {
        return hasPage(index) ? pages.get(index) : null;
    }

    public SignPage getSignPage(int index) {
        return getPage(index);
    }

    public SignPage getLastPage() {
        return pages.get(pages.size() - 1);
    }

    public int indexOfPage(SignPage page) {
        return pages.indexOf(page);
    }

    /** A new empty page, not yet in the book. */
    public SignPage createPage() {
        return new SignPage();
    }

    /** The page at the index, added at the end first when the book has none there yet. */
    public SignPage createPage(SignPage lastPage, int index) {
        while (!hasPage(index)) {
            pages.add(new SignPage());
        }
        return pages.get(index);
    }

    /** Puts the page at the index, or at the end when the index is past it. */
    public void insertPage(SignPage page, int index) {
        pages.add(Math.min(Math.max(index, 0), pages.size()), page);
    }

    /** Puts a new empty page at the index. */
    public void insertPage(int index) {
        insertPage(new SignPage(), index);
    }

    public void removeSignPage(SignPage page, int index) {
        pages.remove(page);
        if (currentPage == page) {
            currentPage = pages.isEmpty() ? null : pages.get(Math.min(index, pages.size() - 1));
        }
    }
}

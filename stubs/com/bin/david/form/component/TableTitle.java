// Stand-in for the SmartTable library (not served): the title row above the table.
package com.bin.david.form.component;

public class TableTitle {
    /** Height in px; below 0 the height follows the title text, 0 hides the title. */
    private int size = -1;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

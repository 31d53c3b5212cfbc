// Stand-in for the SmartTable library (not served): the columns of a table. They sit in this
// non-generic base of TableData so that a raw table reference still gives typed columns.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public abstract class TableColumns {
    private final List<Column> columns;

    TableColumns(List<Column> columns) {
        this.columns = columns;
    }

    public List<Column> getColumns() {
        return columns;
    }
}

// Stand-in for the SmartTable library (not served): a table's name, row objects and columns, and its
// click listeners.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableData<T> extends TableColumns {
    private String tableName;
    private final List<T> t;
    private OnItemClickListener onItemClickListener;
    private OnRowClickListener<T> onRowClickListener;

    @SafeVarargs
    public TableData(String tableName, List<T> t, Column<?>... columns) {
        this(tableName, t, new ArrayList<Column>(Arrays.asList(columns)));
    }

    public TableData(String tableName, List<T> t, List<Column> columns) {
        super(columns);
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<T>() : t;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /** The row objects. */
    public List<T> getT() {
        return t;
    }

    /** Re-reads the values of the field columns from the row objects. */
    public void fillColumns() {
        for (Column column : getColumns()) {
            if (column.getFieldName() != null) {
                column.fillData(t);
            }
        }
    }

    /** Number of rows: the longest column. */
    public int getLineSize() {
        int size = 0;
        for (Column column : getColumns()) {
            size = Math.max(size, column.getDatas().size());
        }
        return size;
    }

    /** Sets a click listener on every column that reports the column's index too. */
    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        for (final Column column : getColumns()) {
            column.setOnColumnItemClickListener(new OnColumnItemClickListener() {
                @Override
                public void onClick(Column c, String value, Object data, int position) {
                    if (TableData.this.onItemClickListener != null) {
                        TableData.this.onItemClickListener.onClick(c, value, data, getColumns().indexOf(c), position);
                    }
                }
            });
        }
    }

    /** Sets a click listener on every column that reports the row object. */
    public void setOnRowClickListener(final OnRowClickListener<T> onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
        if (onRowClickListener != null) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    TableData.this.onRowClickListener.onClick(column, row < t.size() ? t.get(row) : null, col, row);
                }
            });
        }
    }

    public interface OnItemClickListener<T> {
        void onClick(Column<T> column, String value, T t, int col, int row);
    }

    public interface OnRowClickListener<T> {
        void onClick(Column column, T t, int col, int row);
    }
}

// Stand-in for the SmartTable library (not served): a table built from a two-dimensional array
// indexed [column][row].
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.IDrawFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayTableData<T> extends TableData<T> {

    private ArrayTableData(String tableName, List<T> t, List<Column> columns) {
        super(tableName, t, columns);
    }

    /**
     * One column per title (or per data column where there are more); columns without data are
     * empty. The row objects are the first column's values.
     */
    public static <T> ArrayTableData<T> create(String tableName, String[] titleNames, T[][] data, IDrawFormat<T> drawFormat) {
        int count = Math.max(titleNames == null ? 0 : titleNames.length, data.length);
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String title = titleNames != null && i < titleNames.length ? titleNames[i] : "";
            Column<T> column = new Column<>(title, null, drawFormat);
            column.setDatas(i < data.length ? new ArrayList<>(Arrays.asList(data[i])) : new ArrayList<T>());
            columns.add(column);
        }
        List<T> rows = data.length > 0 ? new ArrayList<>(Arrays.asList(data[0])) : new ArrayList<T>();
        return new ArrayTableData<>(tableName, rows, columns);
    }

    /** Minimum width in px of every column. */
    public void setMinWidth(int minWidth) {
        for (Column column : getColumns()) {
            column.setMinWidth(minWidth);
        }
    }
}

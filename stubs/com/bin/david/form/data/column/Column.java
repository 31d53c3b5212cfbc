// Stand-in for the SmartTable library (not served): one table column. Its values are read from the
// field named fieldName of each row object (or given directly for array tables).
package com.bin.david.form.data.column;

import android.graphics.Paint;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private IDrawFormat<T> drawFormat;
    private List<T> datas = new ArrayList<>();
    private OnColumnItemClickListener<T> onColumnItemClickListener;
    private boolean fixed;
    private int width;
    private int minWidth;
    private Paint.Align textAlign = Paint.Align.CENTER;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public IDrawFormat<T> getDrawFormat() {
        if (drawFormat == null) {
            drawFormat = new TextDrawFormat<>();
        }
        return drawFormat;
    }

    /** Also takes formats written for another value type (e.g. on a Column<?>). */
    @SuppressWarnings("unchecked")
    public void setDrawFormat(IDrawFormat<?> drawFormat) {
        this.drawFormat = (IDrawFormat<T>) drawFormat;
    }

    /** The column's values, one per row; changes show at the next redraw. */
    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /** The text of the value in the given row ("" for none). */
    public String format(int position) {
        if (position < 0 || position >= datas.size() || datas.get(position) == null) {
            return "";
        }
        return String.valueOf(datas.get(position));
    }

    /** Reads this column's values from the field of each row object. */
    @SuppressWarnings("unchecked")
    public void fillData(List<?> rows) {
        List<T> values = new ArrayList<>();
        for (Object row : rows) {
            values.add(row == null ? null : (T) readField(row, fieldName));
        }
        datas = values;
    }

    private static Object readField(Object row, String name) {
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> onColumnItemClickListener) {
        this.onColumnItemClickListener = onColumnItemClickListener;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** Width in px; 0 measures the content. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }
}

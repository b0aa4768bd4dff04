// Stand-in for the qmbform form library (com.quemb.qmbform): one row of a form. The row type names
// the cell that shows it (see com.quemb.qmbform.view.FormCell), e.g. "detailTextInline",
// "selectorPickerDialog", "datePicker", "booleanSwitch", "buttonInline", "image", "imageInLine".
package com.quemb.qmbform.descriptor;

public class RowDescriptor extends FormItemDescriptor {
    private String rowType;
    private Value<?> value;
    private DataSource dataSource;
    private int maxLength = 0;
    private int hint = 0;

    public static RowDescriptor newInstance(String tag, String rowType, String title) {
        return newInstance(tag, rowType, title, null);
    }

    public static RowDescriptor newInstance(String tag, String rowType, String title, Value<?> value) {
        RowDescriptor row = new RowDescriptor();
        row.tag = tag;
        row.rowType = rowType;
        row.title = title;
        row.value = value;
        return row;
    }

    public String getRowType() {
        return rowType;
    }

    /** Raw, so callers can write into the value they read (avatarRow.getValue().setValue(...)). */
    @SuppressWarnings("rawtypes")
    public Value getValue() {
        return value;
    }

    public void setValue(Value<?> value) {
        this.value = value;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** 0 means no limit. */
    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** A string resource id, 0 for none. */
    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    /** A value is valid when it fits the row's length limit. */
    public boolean isValid() {
        if (maxLength <= 0 || value == null || value.getValue() == null) {
            return true;
        }
        return value.getValue().toString().length() <= maxLength;
    }
}

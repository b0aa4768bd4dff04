// Stand-in for the qmbform form library (com.quemb.qmbform): a titled group of rows in a form.
package com.quemb.qmbform.descriptor;

import java.util.ArrayList;
import java.util.List;

public class SectionDescriptor extends FormItemDescriptor {
    private final List<RowDescriptor> rows = new ArrayList<>();

    public static SectionDescriptor newInstance(String tag, String title) {
        SectionDescriptor section = new SectionDescriptor();
        section.tag = tag;
        section.title = title;
        return section;
    }

    public void addRow(RowDescriptor row) {
        rows.add(row);
    }

    public List<RowDescriptor> getRows() {
        return rows;
    }
}

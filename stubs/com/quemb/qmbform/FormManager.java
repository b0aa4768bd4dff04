// Stand-in for the qmbform form library (com.quemb.qmbform, not served by any registry here): shows
// a FormDescriptor as rows of views, one FormCell per row, and reports row clicks and value changes
// to the listeners.
package com.quemb.qmbform;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.OnFormRowClickListener;
import com.quemb.qmbform.descriptor.OnFormRowValueChangedListener;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.SectionDescriptor;
import com.quemb.qmbform.descriptor.Value;
import com.quemb.qmbform.view.FormCell;

import java.util.ArrayList;
import java.util.List;

public class FormManager {
    private final List<FormCell> cells = new ArrayList<>();
    private OnFormRowClickListener onFormRowClickListener;
    private OnFormRowValueChangedListener onFormRowValueChangedListener;

    /**
     * Puts the form into container (a vertical LinearLayout), replacing what was there: per section
     * a gap with the section's title, then a cell per row.
     */
    public void setup(FormDescriptor form, LinearLayout container, Context context) {
        container.removeAllViews();
        cells.clear();
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (SectionDescriptor section : form.getSections()) {
            TextView header = new TextView(context);
            header.setPadding(gap, gap, gap, gap / 4);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            if (section.getTitle() != null && !section.getTitle().isEmpty()) {
                header.setText(section.getTitle());
            }
            container.addView(header);
            for (RowDescriptor row : section.getRows()) {
                FormCell cell = new FormCell(context, row, this);
                cells.add(cell);
                container.addView(cell.getView());
            }
        }
    }

    public void setOnFormRowClickListener(OnFormRowClickListener listener) {
        this.onFormRowClickListener = listener;
    }

    public void setOnFormRowValueChangedListener(OnFormRowValueChangedListener listener) {
        this.onFormRowValueChangedListener = listener;
    }

    /** Shows every row's current title and value again, after code changed them. */
    public void updateRows() {
        for (FormCell cell : cells) {
            cell.update();
        }
    }

    /** Called by a cell when its row is clicked. */
    public void onRowClick(RowDescriptor row) {
        if (onFormRowClickListener != null) {
            onFormRowClickListener.onFormRowClick(row);
        }
    }

    /** Called by a cell when the user gave its row a new value: stores it, then reports old and new. */
    public void onRowValueChanged(RowDescriptor row, Value<?> newValue) {
        Value<?> oldValue = row.getValue();
        row.setValue(newValue);
        if (onFormRowValueChangedListener != null) {
            onFormRowValueChangedListener.onValueChanged(row, oldValue, newValue);
        }
    }
}

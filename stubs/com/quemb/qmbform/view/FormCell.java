// Stand-in for the qmbform form library (com.quemb.qmbform): the view of one form row, built in code.
// The row type picks the cell: "image…" an image (inline with the title when the type ends in
// "inline"), "button…" a button, "…boolean…" a switch, "…date…" a date with a date dialog,
// "selector…" a value picked from the row's DataSource in a dialog, types with "text", "number" or
// "integer" an edit field ("textView" several lines), anything else ("detailInline") the title and
// the value as plain text.
package com.quemb.qmbform.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quemb.qmbform.FormManager;
import com.quemb.qmbform.descriptor.DataSource;
import com.quemb.qmbform.descriptor.DataSourceListener;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.Value;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FormCell {
    private final Context context;
    private final RowDescriptor row;
    private final FormManager manager;
    private final String kind;
    private final LinearLayout view;
    private final TextView titleView;
    private TextView detailView;
    private EditText editText;
    private Switch switchView;
    private ImageView imageView;
    private String shownImage;
    /** True while update() writes into the views, so that is not reported as a user's change. */
    private boolean updating;

    public FormCell(Context context, RowDescriptor row, FormManager manager) {
        this.context = context;
        this.row = row;
        this.manager = manager;
        this.kind = row.getRowType() == null ? "" : row.getRowType().toLowerCase(Locale.ROOT);

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinimumHeight(dp(48));
        view.setPadding(dp(16), dp(8), dp(16), dp(8));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormCell.this.onClick();
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        if (kind.startsWith("image")) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (kind.endsWith("inline")) {
                view.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                view.addView(imageView, new LinearLayout.LayoutParams(dp(48), dp(48)));
            } else {
                view.setGravity(Gravity.CENTER);
                view.addView(imageView, new LinearLayout.LayoutParams(dp(96), dp(96)));
            }
        } else if (kind.startsWith("button")) {
            view.setGravity(Gravity.CENTER);
            view.addView(titleView);
        } else if (kind.contains("boolean")) {
            view.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            switchView = new Switch(context);
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (!updating) {
                        FormCell.this.manager.onRowValueChanged(FormCell.this.row, new Value<Boolean>(isChecked));
                    }
                }
            });
            view.addView(switchView);
        } else if (kind.contains("text") || kind.contains("number") || kind.contains("integer")) {
            editText = new EditText(context);
            if (kind.equals("textview")) {
                view.setOrientation(LinearLayout.VERTICAL);
                view.setGravity(Gravity.NO_GRAVITY);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setMinLines(3);
                editText.setGravity(Gravity.TOP | Gravity.START);
                if (row.getTitle() != null && !row.getTitle().isEmpty()) {
                    view.addView(titleView);
                }
                view.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                if (kind.contains("number")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (kind.contains("integer")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                editText.setSingleLine(true);
                editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                view.addView(titleView);
                view.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            if (row.getMaxLength() > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(row.getMaxLength())});
            }
            if (row.getHint() != 0) {
                editText.setHint(row.getHint());
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!updating) {
                        FormCell.this.manager.onRowValueChanged(FormCell.this.row, new Value<String>(s.toString()));
                    }
                }
            });
        } else {
            // detail, date and selector rows: the title, and the value at the end of the row
            view.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            detailView = new TextView(context);
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            detailView.setGravity(Gravity.END);
            view.addView(detailView);
        }
        update();
    }

    public View getView() {
        return view;
    }

    /** Shows the row's current title and value. */
    public void update() {
        updating = true;
        titleView.setText(row.getTitle());
        Object value = row.getValue() == null ? null : row.getValue().getValue();
        if (imageView != null) {
            String uri = value == null ? null : value.toString();
            if (uri != null && !uri.equals(shownImage)) {
                ImageLoader.getInstance().displayImage(uri, imageView);
            }
            shownImage = uri;
        } else if (switchView != null) {
            switchView.setChecked(Boolean.TRUE.equals(value));
        } else if (editText != null) {
            String text = value == null ? "" : value.toString();
            if (!text.equals(editText.getText().toString())) {
                editText.setText(text);
            }
        } else if (detailView != null) {
            if (value instanceof Date) {
                detailView.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format((Date) value));
            } else {
                detailView.setText(value == null ? "" : value.toString());
            }
        }
        updating = false;
    }

    private void onClick() {
        if (kind.contains("date")) {
            showDateDialog();
        } else if (kind.startsWith("selector")) {
            showSelectorDialog();
        } else if (editText != null) {
            editText.requestFocus();
        }
        manager.onRowClick(row);
    }

    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        Object value = row.getValue() == null ? null : row.getValue().getValue();
        if (value instanceof Date) {
            calendar.setTime((Date) value);
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                manager.onRowValueChanged(row, new Value<Date>(picked.getTime()));
                update();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showSelectorDialog() {
        DataSource dataSource = row.getDataSource();
        if (dataSource == null) {
            return;
        }
        dataSource.loadData(new DataSourceListener() {
            @Override
            public void onDataSourceLoaded(final List<?> list) {
                CharSequence[] labels = new CharSequence[list.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = String.valueOf(list.get(i));
                }
                new AlertDialog.Builder(context)
                        .setTitle(row.getTitle())
                        .setItems(labels, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                manager.onRowValueChanged(row, new Value<Object>(list.get(which)));
                                update();
                            }
                        })
                        .show();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

// Stand-in for the qmbform form library (com.quemb.qmbform): told when the user changes a row's value.
package com.quemb.qmbform.descriptor;

public interface OnFormRowValueChangedListener {
    void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue);
}

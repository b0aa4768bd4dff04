// Stand-in for the qmbform form library (com.quemb.qmbform): told when a form row is clicked.
package com.quemb.qmbform.descriptor;

public interface OnFormRowClickListener {
    void onFormRowClick(FormItemDescriptor itemDescriptor);
}

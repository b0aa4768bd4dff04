// Stand-in for the qmbform form library (com.quemb.qmbform): supplies the choices of a selector row
// when its picker opens.
package com.quemb.qmbform.descriptor;

public interface DataSource {
    void loadData(DataSourceListener listener);
}

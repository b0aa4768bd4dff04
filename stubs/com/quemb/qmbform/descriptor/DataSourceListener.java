// Stand-in for the qmbform form library (com.quemb.qmbform): receives the choices a DataSource loaded.
package com.quemb.qmbform.descriptor;

import java.util.List;

public interface DataSourceListener {
    void onDataSourceLoaded(List<?> list);
}

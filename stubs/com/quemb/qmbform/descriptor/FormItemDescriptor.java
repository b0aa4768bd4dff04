// Stand-in for the qmbform form library (com.quemb.qmbform): what rows and sections share, a tag
// that tells them apart and a title.
package com.quemb.qmbform.descriptor;

public abstract class FormItemDescriptor {
    protected String tag;
    protected String title;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

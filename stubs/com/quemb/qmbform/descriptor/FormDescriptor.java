// Stand-in for the qmbform form library (com.quemb.qmbform): a form, as a list of sections.
package com.quemb.qmbform.descriptor;

import java.util.ArrayList;
import java.util.List;

public class FormDescriptor {
    private final List<SectionDescriptor> sections = new ArrayList<>();

    public static FormDescriptor newInstance() {
        return new FormDescriptor();
    }

    public void addSection(SectionDescriptor section) {
        sections.add(section);
    }

    public List<SectionDescriptor> getSections() {
        return sections;
    }
}

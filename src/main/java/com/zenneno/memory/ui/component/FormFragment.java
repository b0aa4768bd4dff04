/*
 * Builds form screens in code: a ScrollView holds a vertical LinearLayout, into which the shared
 * FormManager lays out the rows of the subclass's descriptor, with this fragment listening for row
 * clicks and value changes.
 */
package com.zenneno.memory.ui.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.quemb.qmbform.FormManager;
import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.OnFormRowClickListener;
import com.quemb.qmbform.descriptor.OnFormRowValueChangedListener;

/**
 * Base of the form screens. Each time the view is created the form is built anew from
 * createFormDescriptor(), so subclasses must have what it reads (presenter, draft) set by then.
 * Row clicks and value changes come back through onFormRowClick and onValueChanged; after changing
 * a row in code, a subclass calls formManager.updateRows() to show it.
 */
public abstract class FormFragment extends Fragment
        implements OnFormRowClickListener, OnFormRowValueChangedListener {

    /**
     * One manager lasts as long as the fragment and is set up again with a new descriptor each
     * time the view is created.
     */
    protected FormManager formManager = new FormManager();

    protected abstract FormDescriptor createFormDescriptor();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A ScrollView takes only one direct child, so all rows go into this layout.
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);

        // The descriptor is created here, so createFormDescriptor runs again for every new view,
        // and row values are rebuilt from whatever it reads at that moment.
        formManager.setup(createFormDescriptor(), rows, getContext());
        formManager.setOnFormRowClickListener(this);
        formManager.setOnFormRowValueChangedListener(this);
        return scrollView;
    }
}

/*
 * Builds the editing form for a memorial draft and maps row changes back onto it.
 * createFormDescriptor lays out rows for the draft's people, title, name, theme, grave and
 * password switches, and a delete button. onValueChanged writes edits by row tag, and
 * onFormRowClick opens the people editor in MemorialActivity or the delete dialog. The presenter
 * is taken from the host MemorialActivity in onAttach, and the fragment stays registered on
 * EventBus from onActivityCreated until onDestroyView.
 */
package com.zenneno.memory.ui.memorial;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zenneno.memory.R;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.ui.component.FormFragment;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.util.ToastUtils;
import com.quemb.qmbform.descriptor.DataSource;
import com.quemb.qmbform.descriptor.DataSourceListener;
import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.FormItemDescriptor;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.SectionDescriptor;
import com.quemb.qmbform.descriptor.Value;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewPeople;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Form for the memorial's own fields. Every edit is written straight into the object returned by
 * presenter.getOrCreateDraft(false).
 */
public class MemorialEditFragment extends FormFragment implements MemorialContract.FragmentView {
    /**
     * Supplies the draft, the people list and the delete action; set in onAttach through
     * setPresenter.
     */
    protected MemorialContract.Presenter presenter;

    /**
     * The order of these names fixes which theme id each name maps to, both in onValueChanged and
     * in createFormDescriptor, so entries must not be reordered.
     */
    private final String[] themes = {"传统", "英雄儿女", "祈福", "红颜"};
    /**
     * Kept so the password dialog can reset this switch after an empty entry; assigned in
     * createFormDescriptor.
     */
    private RowDescriptor passwordRow;


    @Inject
    public MemorialEditFragment() {
    }

    /**
     * Asks for a new access password after the password switch is turned on. A non-empty entry
     * marks the draft as password-protected and stores the password. An empty entry shows a toast
     * and puts the switch back.
     */
    private void showPasswordDialog() {
        AlertDialog.Builder builder = LightAlertDialog.Builder.create(getContext());
        builder.setTitle("请输入新的访问密码");

        final EditText passwordInput = new EditText(getContext());
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint(R.string.hint_password);
        passwordInput.setTextColor(getResources().getColor(R.color.black1));
        passwordInput.setHintTextColor(getResources().getColor(R.color.black2));
        builder.setView(passwordInput);

        // The draft is fetched once, when the dialog is built, and the click handler writes into
        // that same object.
        NewMemorial memorial = presenter.getOrCreateDraft(false);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String password = passwordInput.getText().toString();
                // Example: entering abc sets passwordRequired to true and password to abc.
                // Entering nothing leaves both fields as they were.
                if (!password.isEmpty()) {
                    memorial.setPasswordRequired(true);
                    memorial.setPassword(password);
                } else {
                    ToastUtils.show(getActivity(), "密码不可为空");
                    // switch the row back to the memorial's current state
                    passwordRow.setValue(new Value<>(memorial.isPasswordRequired()));
                    // Refreshes the form rows so the restored switch value appears on screen.
                    formManager.updateRows();
                }
            }
        });
        // The dialog cannot be cancelled and has only a positive button, so every opening ends in
        // one of the two branches above.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles taps on button-like rows by their tag. A person row is resolved to an index from its
     * title and opens that person's editor; an index below zero is ignored. The add row opens the
     * editor at the position getPeopleCount() returns, and the delete row asks for confirmation.
     */
    @Override
    public void onFormRowClick(FormItemDescriptor rowDescriptor) {
        String tag = rowDescriptor.getTag();
        if (tag == "people") {
            String peopleName = rowDescriptor.getTitle();
            int position = presenter.indexOfPeople(peopleName);
            if (position >= 0) {
                ((MemorialActivity) getActivity()).showEditPeople(position);
            }
        } else if (tag == "add_people") {
            ((MemorialActivity) getActivity()).showEditPeople(presenter.getPeopleCount());
        } else if (tag == "delete") {
            showDeleteDialog();
        }
    }

    /**
     * Copies each edited row value into the draft, chosen by the tags set in createFormDescriptor.
     * Text rows store toString of the new value and the grave switch stores the Boolean. The
     * password switch either opens the password dialog or clears both the password and the
     * required flag. The draft is fetched afresh on each change.
     */
    @Override
    public void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue) {
        String tag = rowDescriptor.getTag();
        NewMemorial memorial = presenter.getOrCreateDraft(false);
        if (tag == "name") {
            memorial.setName(newValue.getValue().toString());
        } else if (tag == "title") {
            memorial.setTitle(newValue.getValue().toString());
        } else if (tag == "theme") {
            String theme = newValue.getValue().toString();
            // theme ids are the 1-based positions in themes
            long index = 1;
            for (String t : themes) {
                if (t.equalsIgnoreCase(theme)) {
                    break;
                }
                index++;
            }
            // Only a matching name updates the theme id; an unknown name leaves the draft's theme
            // unchanged.
            if (index <= themes.length) {
                memorial.setThemeId(index);
            }
        } else if (tag == "grave") {
            memorial.setGraveEnabled((Boolean) newValue.getValue());
        } else if (tag == "password") {
            boolean passwordEnabled = (Boolean) newValue.getValue();
            // Turning the switch on does not change the draft by itself; only a non-empty password
            // entered in the dialog does.
            if (passwordEnabled) {
                showPasswordDialog();
            } else {
                memorial.setPasswordRequired(false);
                memorial.setPassword(null);
            }
        }
    }

    /**
     * Builds the whole form from the current draft. The sections come in this order: one row per
     * person, plus an add button while fewer than two people are counted; then title and name rows
     * of at most 16 characters each, and the theme picker; then the grave and password switches;
     * then a delete button; and last an empty section.
     */
    @Override
    protected FormDescriptor createFormDescriptor() {
        FormDescriptor formDescriptor = FormDescriptor.newInstance();
        NewMemorial memorial = presenter.getOrCreateDraft(false);

        SectionDescriptor peopleSection = SectionDescriptor.newInstance("section_people", "");
        formDescriptor.addSection(peopleSection);

        // Each person row shows the person's name as its title and the picture URL as its value;
        // onFormRowClick uses that title to find the person.
        for (NewPeople people : memorial.getPeoples()) {
            String avatar = people.getPictureUrl();
            peopleSection.addRow(RowDescriptor.newInstance("people", "imageInLine", people.getName(), new Value<>(avatar)));
        }
        // Example: the add row appears when the count is 0 or 1 and is left out when it is 2.
        if (presenter.getPeopleCount() < 2) {
            peopleSection.addRow(RowDescriptor.newInstance("add_people", "buttonInline", "添加人物（最多两位）"));
        }

        SectionDescriptor infoSection = SectionDescriptor.newInstance("section_info", "");
        formDescriptor.addSection(infoSection);

        RowDescriptor titleDescriptor = RowDescriptor.newInstance("title", "detailTextInline", "馆名", new Value<>(memorial.getTitle()));
        titleDescriptor.setMaxLength(16);
        infoSection.addRow(titleDescriptor);

        RowDescriptor descriptor = RowDescriptor.newInstance("name", "detailTextInline", "尊称", new Value<>(memorial.getName()));
        descriptor.setMaxLength(16);
        infoSection.addRow(descriptor);

        // A null theme id, or one outside 1 to 4, falls back to the first theme. Example: id 3
        // selects themes[2], while id 0 or id 7 selects themes[0].
        int themeIndex = memorial.getThemeId() != null && memorial.getThemeId() > 0
                && memorial.getThemeId() <= themes.length
                ? memorial.getThemeId().intValue() - 1
                : 0;
        RowDescriptor themeRow = RowDescriptor.newInstance("theme", "selectorPickerDialog", "主题", new Value<String>(themes[themeIndex]));


        // The picker lists exactly the theme names, so a picked value is one of the names
        // onValueChanged looks up.
        themeRow.setDataSource(new DataSource() {
            @Override
            public void loadData(DataSourceListener source) {
                source.onDataSourceLoaded(Arrays.asList(themes));
            }
        });
        infoSection.addRow(themeRow);

        SectionDescriptor switchSection = SectionDescriptor.newInstance("section_switch", "");
        formDescriptor.addSection(switchSection);
        switchSection.addRow(RowDescriptor.newInstance("grave", "booleanSwitch", "是否设立墓碑", new Value<>(memorial.isGraveEnabled())));

        passwordRow = RowDescriptor.newInstance("password", "booleanSwitch", "是否设置访问密码", new Value<>(memorial.isPasswordRequired()));
        switchSection.addRow(passwordRow);

        SectionDescriptor deleteSection = SectionDescriptor.newInstance("section_delete", "");
        formDescriptor.addSection(deleteSection);
        deleteSection.addRow(RowDescriptor.newInstance("delete", "buttonInline", "删除"));

        SectionDescriptor dummySection = SectionDescriptor.newInstance("section_dummy", "");
        formDescriptor.addSection(dummySection);
        return formDescriptor;
    }

    /**
     * Asks for confirmation before deleting. Only the positive button calls
     * presenter.deleteMemorial, after dismissing the dialog.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = LightAlertDialog.Builder.create(getActivity());
        builder.setTitle(R.string.memorial_delete_confirm);

        builder.setPositiveButton(R.string.memorial_delete,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteMemorial();
                    }
                });

        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    public void setPresenter(MemorialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts delivery to onEventMainThread; unregistered again in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        // The result of getActivity() is cast to MemorialActivity to get the presenter. Any other host type
        // fails here with a ClassCastException.
        super.onAttach(context);
        setPresenter(((MemorialActivity) getActivity()).getPresenter());
    }

    /**
     * greenrobot EventBus rejects registering a class that has no onEvent method, so this empty
     * handler also lets the register call in onActivityCreated succeed.
     */
    public void onEventMainThread(MemorialUpdateEvent event) {

    }
}

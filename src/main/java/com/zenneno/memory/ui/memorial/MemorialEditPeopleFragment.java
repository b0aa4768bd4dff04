/*
 * Edits one person of the memorial draft, chosen by position, through a form. createFormDescriptor
 * fills the rows from presenter.getPeople(position). onValueChanged writes each edit back onto
 * that person by row tag and recomputes the death age whenever either date changes. Tapping the
 * avatar opens the camera, a PhotoEvent uploads its uri for the same position, and a
 * MemorialUpdateEvent that carries a uri puts that uri into the avatar row. Position stays 0 until
 * setPosition is called, and every presenter lookup uses its current value.
 */
package com.zenneno.memory.ui.memorial;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.ui.component.FormFragment;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.quemb.qmbform.descriptor.DataSource;
import com.quemb.qmbform.descriptor.DataSourceListener;
import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.FormItemDescriptor;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.SectionDescriptor;
import com.quemb.qmbform.descriptor.Value;
import com.stickercamera.app.camera.CameraLauncher;
import com.stickercamera.app.model.PhotoEvent;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.NewPeople;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.datafans.android.common.helper.DateHelper;

public class MemorialEditPeopleFragment extends FormFragment
        implements MemorialContract.FragmentView {
    /**
     * Labels for the sex picker. onValueChanged maps the first label to male and the second to
     * female, and createFormDescriptor maps them back.
     */
    private final String[] sexes = new String[]{"先生", "女士"};

    /**
     * Kept so updateDeathAge can overwrite the age picker after a date change.
     */
    private RowDescriptor deathAgeRow;
    /**
     * Kept so a MemorialUpdateEvent can replace the picture shown.
     */
    private RowDescriptor avatarRow;

    /**
     * Index of the edited person in the presenter's people list.
     */
    private int position = 0;

    protected MemorialContract.Presenter presenter;

    @Inject
    public MemorialEditPeopleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the death age from the difference in years once both dates are known, then shows it in
     * the form and stores it on the person. Only years are compared: a birth late in 1930 and a
     * death early in 1931 give 1. If either date is missing nothing changes, so an age picked by
     * hand stays.
     */
    private void updateDeathAge() {
        NewPeople people = presenter.getPeople(position);
        if (people.getBirthDay() != null && people.getDeathDay() != null) {
            int age = people.getDeathDay().getYear() - people.getBirthDay().getYear();
            deathAgeRow.setValue(new Value<>(String.valueOf(age)));
            formManager.updateRows();
            people.setDeathAge(age);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selects the person that every later presenter call and form build works on.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void onEventMainThread(PhotoEvent event) {
        // The progress bar is shown before the presenter is handed event.getUri() for the current
        // person.
        getActivity().setProgressBarVisibility(true);
        presenter.uploadPhoto(position, event.getUri());
    }

    /**
     * Tapping the avatar row launches the camera through CameraLauncher, and the PhotoEvent
     * handler uploads whatever uri comes back. The delete row asks for confirmation first.
     */
    @Override
    public void onFormRowClick(FormItemDescriptor rowDescriptor) {
        String tag = rowDescriptor.getTag();
        if (tag == "avatar") {
            CameraLauncher.getInstance().openCamera(getActivity());
        } else if (tag == "delete") {
            showDeletePersonDialog();
        }
    }

    /**
     * Writes each edited row value onto the person at position, chosen by row tag. The person is
     * fetched on every change, so edits always land on the current position.
     */
    @Override
    public void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue) {
        String tag = rowDescriptor.getTag();
        NewPeople people = presenter.getPeople(position);
        if (tag == "name") {
            people.setName(newValue.getValue().toString());
        } else if (tag == "known_name") {
            people.setKnownName(newValue.getValue().toString());
        } else if (tag == "sex") {
            String sex = newValue.getValue().toString();
            // A value that is neither label leaves sex unchanged.
            if (sex == "先生") {
                people.setSex("male");
            } else if (sex == "女士") {
                people.setSex("female");
            }
        } else if (tag == "birth_day") {
            // Each date change reruns updateDeathAge, which overwrites any age picked by hand once
            // both dates are set.
            people.setBirthDay(DateHelper.toOffsetDateTime((Date) newValue.getValue()));
            updateDeathAge();
        } else if (tag == "death_day") {
            people.setDeathDay(DateHelper.toOffsetDateTime((Date) newValue.getValue()));
            updateDeathAge();
        } else if (tag == "birth_location") {
            people.setBirthLocation(newValue.getValue().toString());
        } else if (tag == "death_location") {
            people.setDeathLocation(newValue.getValue().toString());
        } else if (tag == "bury_location") {
            people.setBuryLocation(newValue.getValue().toString());
        } else if (tag == "death_age") {
            // The age picker offers strings, so the value is parsed back to an Integer; for
            // example, 72 as text stores 72.
            people.setDeathAge(Integer.valueOf((String) newValue.getValue()));
        } else if (tag == "info") {
            people.setInfo(newValue.getValue().toString());
        }
    }

    /**
     * Builds the form from the person at position: an avatar image, name rows of at most 10
     * characters, place rows of at most 16, a sex picker, two date pickers, an age picker, an info
     * row of up to 800 characters, a delete button, and a final empty section.
     */
    @Override
    protected FormDescriptor createFormDescriptor() {
        String avatar;
        FormDescriptor formDescriptor = FormDescriptor.newInstance();
        NewPeople people = presenter.getPeople(position);

        SectionDescriptor peopleSection = SectionDescriptor.newInstance("section_people", "");
        formDescriptor.addSection(peopleSection);

        avatar = people.getPictureUrl();
        if (avatar == null) {
            // placeholder drawable when no picture is set
            avatar = "drawable://2131230978";
        }

        avatarRow = RowDescriptor.newInstance("avatar", "image", "", new Value<>(avatar));
        peopleSection.addRow(avatarRow);

        SectionDescriptor infoSection = SectionDescriptor.newInstance("section_info", "");
        formDescriptor.addSection(infoSection);
        RowDescriptor descriptor = RowDescriptor.newInstance("name", "detailTextInline", "姓名", new Value<>(people.getName()));
        descriptor.setMaxLength(10);
        infoSection.addRow(descriptor);

        descriptor = RowDescriptor.newInstance("known_name", "detailTextInline", "常用名", new Value<>(people.getKnownName()));
        descriptor.setMaxLength(10);
        infoSection.addRow(descriptor);

        // A stored male, in any letter case, shows the first label and any other non-null value
        // shows the second. Null shows an empty selection.
        String sex = people.getSex();
        if (sex != null) {
            sex = sex.equalsIgnoreCase("male") ? "先生" : "女士";
        } else {
            sex = "";
        }
        RowDescriptor sexRow = RowDescriptor.newInstance("sex", "selectorPickerDialog", "性别", new Value<String>(sex));
        sexRow.setDataSource(new DataSource() {
            @Override
            public void loadData(DataSourceListener source) {
                source.onDataSourceLoaded(Arrays.asList(sexes));
            }
        });
        infoSection.addRow(sexRow);

        // The date picker works with java.util.Date, so the stored value is converted here, and
        // onValueChanged converts it back with DateHelper.toOffsetDateTime.
        descriptor = RowDescriptor.newInstance("birth_day", "datePicker", "出生日期", new Value<>(DateHelper.toDate(people.getBirthDay())));
        infoSection.addRow(descriptor);
        descriptor = RowDescriptor.newInstance("birth_location", "detailTextInline", "出生地点", new Value<>(people.getBirthLocation()));
        descriptor.setMaxLength(16);
        infoSection.addRow(descriptor);

        descriptor = RowDescriptor.newInstance("death_day", "datePicker", "去世日期", new Value<>(DateHelper.toDate(people.getDeathDay())));
        infoSection.addRow(descriptor);
        descriptor = RowDescriptor.newInstance("death_location", "detailTextInline", "去世地点", new Value<>(people.getDeathLocation()));
        descriptor.setMaxLength(16);
        infoSection.addRow(descriptor);

        // A missing age shows as empty text instead of a number.
        String age = people.getDeathAge() != null ? people.getDeathAge().toString() : "";
        deathAgeRow = RowDescriptor.newInstance("death_age", "selectorPickerDialog", "享年", new Value<String>(age));

        deathAgeRow.setDataSource(new DataSource() {
            @Override
            public void loadData(DataSourceListener source) {
                List<String> ages = new ArrayList<>();
                // Offers the ages 0 through 149 as strings, matching the text the row shows.
                for (int i = 0; i < 150; i++) {
                    ages.add(String.valueOf(i));
                }
                source.onDataSourceLoaded(ages);
            }
        });
        infoSection.addRow(deathAgeRow);

        descriptor = RowDescriptor.newInstance("bury_location", "detailTextInline", "安葬地点", new Value<>(people.getBuryLocation()));
        descriptor.setMaxLength(16);
        infoSection.addRow(descriptor);

        descriptor = RowDescriptor.newInstance("info", "detailTextInline", "生平", new Value<>(people.getInfo()));
        descriptor.setMaxLength(800);
        infoSection.addRow(descriptor);

        SectionDescriptor deleteSection = SectionDescriptor.newInstance("section_delete", "");
        formDescriptor.addSection(deleteSection);
        deleteSection.addRow(RowDescriptor.newInstance("delete", "buttonInline", "删除人物信息"));

        SectionDescriptor dummySection = SectionDescriptor.newInstance("section_dummy", "");
        formDescriptor.addSection(dummySection);
        return formDescriptor;
    }

    /**
     * Confirming removes the person at position through the presenter and then calls finishSafely
     * on the host MemorialActivity. Cancelling only dismisses the dialog.
     */
    public void showDeletePersonDialog() {
        AlertDialog.Builder builder = LightAlertDialog.Builder.create(getActivity());
        builder.setTitle("这将删除该人物所有信息，无法恢复！");

        builder.setPositiveButton("确认删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.removePeople(position);
                        ((MemorialActivity) getActivity()).finishSafely();
                    }
                });

        builder.setNegativeButton("取消",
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
        // Starts delivery to both onEventMainThread handlers; undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The result of getActivity() is cast to MemorialActivity to get the presenter. Any other host type
        // fails here.
        setPresenter(((MemorialActivity) getActivity()).getPresenter());
    }

    /**
     * Replaces the avatar only when the event carries a uri, but refreshes the rows in both cases.
     */
    public void onEventMainThread(MemorialUpdateEvent event) {
        Uri uri = event.uri;
        if (uri != null) {
            avatarRow.setValue(new Value<>(uri.toString()));
        }
        formManager.updateRows();
    }
}

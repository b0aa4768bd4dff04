/*
 * Shows a one-person form for quick memorial creation, bound to person 0 of the presenter's draft.
 * onCreate seeds that person. Edits to the name and sex rows are written straight into it, and the
 * menu action calls presenter.quickCreate. Tapping the avatar opens the camera, a PhotoEvent
 * uploads the photo for person 0, and a MemorialUpdateEvent updates the avatar row and redraws the
 * form.
 */
package com.zenneno.memory.ui.memorial;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenneno.memory.R;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.util.AlertUtils;
import com.quemb.qmbform.descriptor.DataSource;
import com.quemb.qmbform.descriptor.DataSourceListener;
import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.FormItemDescriptor;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.SectionDescriptor;
import com.quemb.qmbform.descriptor.Value;
import com.stickercamera.app.camera.CameraLauncher;
import com.stickercamera.app.model.PhotoEvent;

import io.swagger.client.model.NewPeople;

import java.util.Arrays;

import javax.inject.Inject;

public class MemorialQuickCreateFragment
        extends MemorialEditFragment {
    /**
     * The two picker labels. onValueChanged maps the first to "male" and the second to "female".
     */
    private final String[] genderOptions = new String[]{
            "先生",
            "女士"
    };

    /**
     * Kept so the MemorialUpdateEvent handler can swap the avatar image after an upload.
     */
    private RowDescriptor avatarRow;

    @Inject
    public MemorialQuickCreateFragment() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection;
        switch (item.getItemId()) {
            //handle text
            case R.id.action_text:
                // The single menu action builds defaults from person 0 and creates the memorial.
                presenter.quickCreate();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Seeds person 0 as male with gregorian dates. On an empty draft setPeople appends it;
        // otherwise it replaces person 0. Its empty name keeps setPeople from reading a removal.
        NewPeople people = new NewPeople();
        people.setName("");
        people.setSex("male");
        people.setDateType("gregorian");
        presenter.setPeople(0, people);
        // The fragment's menu is needed for the create action.
        setHasOptionsMenu(true);

        getActivity().setTitle("快速建馆");
    }

    /**
     * 这个回调函数必须放到fragment而不是presenter里
     * 因为有可能需要展示ui，如进度条或者toast提示
     */
    public void onEventMainThread(PhotoEvent event) {
        // Login is checked before the upload starts, so a logged-out user gets the login prompt
        // and no progress bar.
        if (!presenter.isLoggedIn()) {
            AlertUtils.showNeedLogin(getActivity());
            return;
        }

        getActivity().setProgressBarVisibility(true);

        // Always position 0, the only person this form edits.
        presenter.uploadPhoto(0, event.getUri());
    }

    @Override
    public void onFormRowClick(FormItemDescriptor formRow) {
        //重写这个方法主要是要在header里支持点击事件
        if (formRow.getTag().equalsIgnoreCase("avatar")) {
            CameraLauncher.getInstance().openCamera(getActivity());
        }
    }

    @Override
    public void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue) {
        String key = rowDescriptor.getTag();
        // getPeople(0) appends a blank person if the draft's list is empty.
        NewPeople people = presenter.getPeople(0);

        if (key.equalsIgnoreCase("name")) {
            people.setName(newValue.getValue().toString());
        } else if (key.equalsIgnoreCase("sex")) {
            String value = newValue.getValue().toString();
            // Labels other than the two options leave the stored sex unchanged.
            if (value.equalsIgnoreCase("先生")) {
                people.setSex("male");
            } else if (value.equalsIgnoreCase("女士")) {
                people.setSex("female");
            }
        }
    }

    @Override
    protected FormDescriptor createFormDescriptor() {
        final FormDescriptor descriptor = FormDescriptor.newInstance();
        final NewPeople people = presenter.getPeople(0);

        // 基本信息
        {
            SectionDescriptor sectionDescriptor = SectionDescriptor.newInstance("section_people", "");
            descriptor.addSection(sectionDescriptor);

            //1.头像支持处理
            String imageUri;
            // Uses the person's uploaded picture when set, otherwise a fixed drawable URI.
            if (people.getPictureUrl() != null) {
                imageUri = people.getPictureUrl();
            } else {
                imageUri = "drawable://2131230978";
            }

            avatarRow = RowDescriptor.newInstance("avatar", "image", "", new Value(imageUri));
            sectionDescriptor.addRow(avatarRow);
        }

        SectionDescriptor infoSection = SectionDescriptor.newInstance("section_info", "");
        descriptor.addSection(infoSection);

        {
            //2.名称
            String rowValue;
            // A null name is shown as an empty row value.
            if (people.getName() != null) {
                rowValue = people.getName();
            } else {
                rowValue = "";
            }

            RowDescriptor rowDescriptor = RowDescriptor.newInstance("name", "detailTextInline", "尊称", new Value(rowValue));
            // The name input is limited to 16 characters.
            rowDescriptor.setMaxLength(16);
            rowDescriptor.setHint(R.string.hint_people_name);
            infoSection.addRow(rowDescriptor);
        }

        //3.性别
        {
            String gender = "先生";
            if (people.getSex() != null) {
                // Only "female" selects the second label. Null or any other value shows the first.
                if (people.getSex().equalsIgnoreCase("female")) {
                    gender = "女士";
                }
            }

            RowDescriptor rowDescriptor = RowDescriptor.newInstance("sex", "selectorPickerDialog", "性别", new Value(gender));
            rowDescriptor.setDataSource(new DataSource() {
                @Override
                public void loadData(final DataSourceListener listener) {
                    // The same two labels are loaded every time the picker opens.
                    listener.onDataSourceLoaded(Arrays.asList(genderOptions));
                }
            });
            infoSection.addRow(rowDescriptor);
        }

        return descriptor;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        inflater.inflate(R.menu.menu_text, menu);

        // Reuses the text menu item and gives it the create title.
        menu.findItem(R.id.action_text).setTitle(getResources().getString(R.string.action_create));
    }

    /**
     * 不一定是修改头像才被调用
     */
    @Override
    public void onEventMainThread(MemorialUpdateEvent event) {
        Uri uri = event.uri;

        // The uri is set only after a successful upload. Without it, only the rows are redrawn.
        if (uri != null) {
            avatarRow.setValue(new Value<String>(uri.toString()));
        }

        // The rows are redrawn on every event, so name and sex changes to the draft are shown too.
        formManager.updateRows();
    }
}

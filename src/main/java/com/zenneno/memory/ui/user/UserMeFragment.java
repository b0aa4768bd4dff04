package com.zenneno.memory.ui.user;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenneno.memory.R;
import com.zenneno.memory.event.AccountUpdateEvent;
import com.zenneno.memory.event.LogoutEvent;
import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.ui.component.FormFragment;
import com.zenneno.memory.ui.login.LoginActivity;
import com.zenneno.memory.util.AlertUtils;
import com.zenneno.memory.util.ToastUtils;
import com.quemb.qmbform.descriptor.DataSource;
import com.quemb.qmbform.descriptor.DataSourceListener;
import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.FormItemDescriptor;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.SectionDescriptor;
import com.quemb.qmbform.descriptor.Value;
import com.stickercamera.app.camera.a;
import com.stickercamera.app.model.b;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.NewUser;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Editable form for the logged-in user's own profile. Edits go into the presenter's NewUser, and
 * picked avatars are uploaded through the batch uploader.
 */
public class UserMeFragment extends FormFragment implements UserContract.FragmentView {
    private UserContract.Presenter presenter;
    private RowDescriptor avatarRow;

    @Inject
    public UserMeFragment() { }

    /**
     * Maps a stored code to its label. Null, or any code other than female or male, gives the
     * unknown label. This must stay the inverse of toSexCode.
     */
    private String getSexLabel(String code) {
        int labelId = R.string.me_info_sex_unknown;

        if (code != null) {
            if (code.equalsIgnoreCase("female")) {
                labelId = R.string.me_info_sex_female;
            } else if (code.equalsIgnoreCase("male")) {
                labelId = R.string.me_info_sex_male;
            }
        }

        return E().getString(labelId);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        h(true);
    }

    @Override
    public void c0() {
        super.c0();

        EventBus.getDefault().c(this);
    }

    /**
     * A picked image arrives as an event. It is uploaded only when logged in; otherwise the login
     * prompt shows and the image is dropped.
     */
    public void onEventMainThread(b task) {
        Uri uri = task.a();

        if (!presenter.isLoggedIn()) {
            AlertUtils.showNeedLogin(g());
            return;
        }

        // Uploads one image at a time. Progress and the result come back through the delegate set
        // up below.
        presenter.getBatchUploader().batchUpload(new Uri[]{uri});
    }

    public void onEventMainThread(AccountUpdateEvent accountUpdateEvent) { }

    /**
     * Rows are told apart by tag. A row with no tag, or with an unlisted tag, does nothing.
     */
    @Override
    public void onFormRowClick(FormItemDescriptor rowDescriptor) {
        String tag = rowDescriptor.getTag();
        if (tag == null) {
            return;
        }

        if (tag.equals("logout_button")) {
            // Logout is only posted here; UserActivity handles the event and closes on success or
            // failure.
            EventBus.getDefault().a(new LogoutEvent());
        } else if (tag.equals("avatar")) {
            a.b().a((Context) g());
        } else if (tag.equals("bind_phone")) {
            a(LoginActivity.createBindPhoneIntent());
        } else if (tag.equals("phone")) {
            ToastUtils.show(g(), R.string.hint_username_phone_not_editable);
        } else if (tag.equals("password")) {
            a(LoginActivity.createResetPasswordIntent(presenter.getNewUser().getPhone()));
        }
    }

    /**
     * Only changed values are written to NewUser. Comparisons ignore case, so an edit that only
     * changes letter case is not stored. Text rows are copied only while the row reports valid;
     * the sex row has no such check.
     */
    @Override
    public void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue) {
        final NewUser newUser = presenter.getNewUser();

        if (rowDescriptor.getTag().equals("sex")) {
            String sexLabel = newValue.getValue().toString();

            // Labels are compared, not codes. The new label is converted back, for example the
            // female label becomes "female".
            if (!getSexLabel(newUser.getSex()).equalsIgnoreCase(sexLabel)) {
                newUser.setSex(toSexCode(sexLabel));
            }
        }

        if (rowDescriptor.getTag().equals("name") && rowDescriptor.isValid()) {
            String name = newValue.getValue().toString();

            if (!name.equalsIgnoreCase(newUser.getDisplayname())) {
                newUser.setDisplayname(name);
            }
        }

        if (rowDescriptor.getTag().equals("city") && rowDescriptor.isValid()) {
            String city = newValue.getValue().toString();

            if (!city.equalsIgnoreCase(newUser.getCity())) {
                newUser.setCity(city);
            }
        }

        if (rowDescriptor.getTag().equals("signature") && rowDescriptor.isValid()) {
            String signature = newValue.getValue().toString();

            if (!signature.equalsIgnoreCase(newUser.getSignature())) {
                newUser.setSignature(signature);
            }
        }
    }

    /**
     * Builds the form from NewUser on each call. It has info, security and logout sections, plus
     * an empty section at the end.
     */
    @Override
    protected FormDescriptor createFormDescriptor() {
        FormDescriptor form = FormDescriptor.newInstance();
        final NewUser user = presenter.getNewUser();
        RowDescriptor rowDescriptor;

        SectionDescriptor sectionDescriptor = SectionDescriptor.newInstance("section_info", "");

        // Falls back to a bundled drawable when NewUser has no avatar URL.
        String avatarUrl = "drawable://2131230978";
        if (user.getAvatarUrl() != null) {
            avatarUrl = user.getAvatarUrl();
        }
        // Kept in a field so a finished upload can change the displayed image.
        avatarRow = RowDescriptor.newInstance("avatar", "imageInLine", E().getString(R.string.me_info_avatar), new Value<>(avatarUrl));
        sectionDescriptor.addRow(avatarRow);

        rowDescriptor = RowDescriptor.newInstance("name", "detailTextInline", E().getString(R.string.me_info_name), new Value<>(user.getDisplayname()));
        // Name and city are capped at 8 characters, signature at 30.
        rowDescriptor.setMaxLength(8);
        sectionDescriptor.addRow(rowDescriptor);

        // Offered in this order. The chosen label goes through toSexCode, so only the male and
        // female labels map to real codes.
        final List<String> sexList = Arrays.asList(E().getString(R.string.me_info_sex_male), E().getString(R.string.me_info_sex_female), E().getString(R.string.me_info_sex_unknown));
        rowDescriptor = RowDescriptor.newInstance("sex", "selectorPickerDialog", E().getString(R.string.me_info_sex), new Value<>(getSexLabel(user.getSex())));
        rowDescriptor.setDataSource(new DataSource() {
            @Override
            public void loadData(DataSourceListener dataSourceListener) {
                dataSourceListener.onDataSourceLoaded(sexList);
            }
        });
        sectionDescriptor.addRow(rowDescriptor);

        rowDescriptor = RowDescriptor.newInstance("city", "detailTextInline", E().getString(R.string.me_info_city), new Value<>(user.getCity()));
        rowDescriptor.setMaxLength(8);
        sectionDescriptor.addRow(rowDescriptor);

        rowDescriptor = RowDescriptor.newInstance("signature", "detailTextInline", E().getString(R.string.me_info_signature), new Value<>(user.getSignature()));
        rowDescriptor.setMaxLength(30);
        sectionDescriptor.addRow(rowDescriptor);

        form.addSection(sectionDescriptor);

        sectionDescriptor = SectionDescriptor.newInstance("section_security", "");
        // Without a bound phone only a bind row is shown. With one, the phone row is read-only (a
        // click shows a toast) and a password-change row is added.
        if (!presenter.isPhoneBound()) {
            rowDescriptor = RowDescriptor.newInstance("bind_phone", "detailInline", E().getString(R.string.me_info_phone_bind), new Value<>(user.getPhone()));
            sectionDescriptor.addRow(rowDescriptor);
        } else {
            rowDescriptor = RowDescriptor.newInstance("phone", "detailInline", E().getString(R.string.me_info_phone_bond), new Value<>(user.getPhone()));
            sectionDescriptor.addRow(rowDescriptor);

            rowDescriptor = RowDescriptor.newInstance("password", "detailInline", E().getString(R.string.me_info_password_change), new Value<>(""));
            sectionDescriptor.addRow(rowDescriptor);
        }
        form.addSection(sectionDescriptor);

        sectionDescriptor = SectionDescriptor.newInstance("section_logout", "");
        rowDescriptor = RowDescriptor.newInstance("logout_button", "buttonInline", E().getString(R.string.me_info_sign_off));
        sectionDescriptor.addRow(rowDescriptor);
        form.addSection(sectionDescriptor);

        sectionDescriptor = SectionDescriptor.newInstance("section_dummy", "");
        form.addSection(sectionDescriptor);

        return form;
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Upload progress is reported to UserActivity, where any value below 1.0 keeps the bar
        // visible.
        presenter.getBatchUploader().setDelegate(new BatchFileUploader.BatchFileUploaderDelegate() {
            @Override
            public void uploadProgress(BatchFileUploader.FileUploadInfo info, Double percent) {
                ((UserActivity) g()).setUploadProgress(percent);
            }

            @Override
            public void uploadFinish(BatchFileUploader.FileUploadInfo info, boolean isSuccess) {
                ((UserActivity) g()).setUploadProgress(1.0);
                // The bar has already been hidden with 1.0, whatever the outcome.
                if (isSuccess) {
                    NewUser newUser = presenter.getNewUser();
                    // On success the object key and image URL go into NewUser for the next save.
                    // The row shows the local file, not the remote URL.
                    newUser.setOssObject(info.remoteInfo.getOssObject());
                    newUser.setAvatarUrl(info.remoteInfo.getImageUploadUrl());
                    avatarRow.getValue().setValue(info.localUri.toString());
                } else {
                    ToastUtils.show(g(), R.string.pic_upload_failed);
                }
            }

            @Override
            public Context getContext() {
                return n();
            }
        });
    }

    /**
     * Inverse of getSexLabel. Matching ignores case, and null or an unrecognised label yields
     * "unknown".
     */
    private String toSexCode(String label) {
        if (label != null) {
            if (label.equalsIgnoreCase(E().getString(R.string.me_info_sex_female))) {
                return "female";
            } else if (label.equalsIgnoreCase(E().getString(R.string.me_info_sex_male))) {
                return "male";
            }
        }

        return "unknown";
    }

    @Override
    public void a(Context context) {
        super.a(context);

        setPresenter(((UserActivity) g()).getPresenter());
        g().setTitle(R.string.me_info);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        EventBus.getDefault().b(this);
        super.a(view, savedInstanceState);
    }
}

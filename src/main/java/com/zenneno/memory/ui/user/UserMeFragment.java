/*
 * Edits the current user's profile as a form: avatar, name, sex, city and signature, then either
 * phone binding or phone and password, then logout. Value changes are copied into the presenter's
 * NewUser, and row clicks open the camera or login flows or post a LogoutEvent. A picked photo
 * arrives as a PhotoEvent over EventBus and goes to the presenter's batch uploader. The uploader
 * delegate set in onActivityCreated reports progress to UserActivity and, on success, stores the
 * remote object and URL in NewUser and shows the local image. The EventBus registration lasts from
 * onViewCreated to onDestroyView.
 */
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
import com.stickercamera.app.camera.CameraLauncher;
import com.stickercamera.app.model.PhotoEvent;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.NewUser;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class UserMeFragment extends FormFragment implements UserContract.FragmentView {
    private UserContract.Presenter presenter;
    /**
     * Kept so that a finished upload can change the shown avatar without rebuilding the form.
     */
    private RowDescriptor avatarRow;

    @Inject
    public UserMeFragment() { }

    private String getSexLabel(String code) {
        // Maps a stored code to its label ignoring case: "MALE" gives the male label, while null
        // or any other code gives the unknown label.
        int labelId = R.string.me_info_sex_unknown;

        if (code != null) {
            if (code.equalsIgnoreCase("female")) {
                labelId = R.string.me_info_sex_female;
            } else if (code.equalsIgnoreCase("male")) {
                labelId = R.string.me_info_sex_male;
            }
        }

        return getResources().getString(labelId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PhotoEvent event) {
        Uri uri = event.getUri();

        // Without a login, a prompt is shown and the picture is dropped; otherwise the single
        // picked URI is uploaded.
        if (!presenter.isLoggedIn()) {
            AlertUtils.showNeedLogin(getActivity());
            return;
        }

        presenter.getBatchUploader().batchUpload(new Uri[]{uri});
    }

    /**
     * Receives account updates while registered but does nothing with them.
     */
    public void onEventMainThread(AccountUpdateEvent accountUpdateEvent) { }

    @Override
    public void onFormRowClick(FormItemDescriptor rowDescriptor) {
        String tag = rowDescriptor.getTag();
        // Clicks on untagged rows are ignored, and the name, sex, city and signature tags have no
        // click action here.
        if (tag == null) {
            return;
        }

        if (tag.equals("logout_button")) {
            EventBus.getDefault().post(new LogoutEvent());
        } else if (tag.equals("avatar")) {
            CameraLauncher.getInstance().openCamera(getActivity());
        } else if (tag.equals("bind_phone")) {
            startActivity(LoginActivity.createBindPhoneIntent());
        } else if (tag.equals("phone")) {
            ToastUtils.show(getActivity(), R.string.hint_username_phone_not_editable);
        } else if (tag.equals("password")) {
            // The reset flow gets the phone number held in NewUser.
            startActivity(LoginActivity.createResetPasswordIntent(presenter.getNewUser().getPhone()));
        }
    }

    /**
     * Only changed values are written to NewUser; the sex label is compared ignoring case, the text
     * rows exactly. Text rows are copied only while the row reports valid; the sex row has no such
     * check.
     */
    @Override
    public void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue) {
        // Writes go to the presenter's NewUser object, not to a copy held here.
        final NewUser newUser = presenter.getNewUser();

        if (rowDescriptor.getTag().equals("sex")) {
            String sexLabel = newValue.getValue().toString();

            // With code "male" stored, choosing the female label stores "female"; choosing the
            // male label again, even in a different case, writes nothing.
            if (!getSexLabel(newUser.getSex()).equalsIgnoreCase(sexLabel)) {
                newUser.setSex(toSexCode(sexLabel));
            }
        }

        if (rowDescriptor.getTag().equals("name") && rowDescriptor.isValid()) {
            String name = newValue.getValue().toString();

            if (!name.equals(newUser.getDisplayname())) {
                newUser.setDisplayname(name);
            }
        }

        if (rowDescriptor.getTag().equals("city") && rowDescriptor.isValid()) {
            String city = newValue.getValue().toString();

            if (!city.equals(newUser.getCity())) {
                newUser.setCity(city);
            }
        }

        if (rowDescriptor.getTag().equals("signature") && rowDescriptor.isValid()) {
            String signature = newValue.getValue().toString();

            if (!signature.equals(newUser.getSignature())) {
                newUser.setSignature(signature);
            }
        }
    }

    @Override
    protected FormDescriptor createFormDescriptor() {
        // The rows are tagged with the strings that onFormRowClick and onValueChanged compare
        // against, so renaming a tag breaks those handlers.
        FormDescriptor form = FormDescriptor.newInstance();
        final NewUser user = presenter.getNewUser();
        RowDescriptor rowDescriptor;

        SectionDescriptor sectionDescriptor = SectionDescriptor.newInstance("section_info", "");

        // A bundled drawable is shown when the user has no avatar URL.
        String avatarUrl = "drawable://2131230978";
        if (user.getAvatarUrl() != null) {
            avatarUrl = user.getAvatarUrl();
        }
        avatarRow = RowDescriptor.newInstance("avatar", "imageInLine", getResources().getString(R.string.me_info_avatar), new Value<>(avatarUrl));
        sectionDescriptor.addRow(avatarRow);

        rowDescriptor = RowDescriptor.newInstance("name", "detailTextInline", getResources().getString(R.string.me_info_name), new Value<>(user.getDisplayname()));
        // Name and city take at most 8 characters, and the signature takes 30.
        rowDescriptor.setMaxLength(8);
        sectionDescriptor.addRow(rowDescriptor);

        // The picker offers these labels in a fixed order and returns the chosen label, which
        // toSexCode turns back into a code.
        final List<String> sexList = Arrays.asList(getResources().getString(R.string.me_info_sex_male), getResources().getString(R.string.me_info_sex_female), getResources().getString(R.string.me_info_sex_unknown));
        rowDescriptor = RowDescriptor.newInstance("sex", "selectorPickerDialog", getResources().getString(R.string.me_info_sex), new Value<>(getSexLabel(user.getSex())));
        rowDescriptor.setDataSource(new DataSource() {
            @Override
            public void loadData(DataSourceListener dataSourceListener) {
                dataSourceListener.onDataSourceLoaded(sexList);
            }
        });
        sectionDescriptor.addRow(rowDescriptor);

        rowDescriptor = RowDescriptor.newInstance("city", "detailTextInline", getResources().getString(R.string.me_info_city), new Value<>(user.getCity()));
        rowDescriptor.setMaxLength(8);
        sectionDescriptor.addRow(rowDescriptor);

        rowDescriptor = RowDescriptor.newInstance("signature", "detailTextInline", getResources().getString(R.string.me_info_signature), new Value<>(user.getSignature()));
        rowDescriptor.setMaxLength(30);
        sectionDescriptor.addRow(rowDescriptor);

        form.addSection(sectionDescriptor);

        sectionDescriptor = SectionDescriptor.newInstance("section_security", "");
        // An unbound phone shows one bind row; a bound phone shows the read-only phone row plus a
        // password change row.
        if (!presenter.isPhoneBound()) {
            rowDescriptor = RowDescriptor.newInstance("bind_phone", "detailInline", getResources().getString(R.string.me_info_phone_bind), new Value<>(user.getPhone()));
            sectionDescriptor.addRow(rowDescriptor);
        } else {
            rowDescriptor = RowDescriptor.newInstance("phone", "detailInline", getResources().getString(R.string.me_info_phone_bond), new Value<>(user.getPhone()));
            sectionDescriptor.addRow(rowDescriptor);

            // The password row shows an empty value; its click uses only the tag.
            rowDescriptor = RowDescriptor.newInstance("password", "detailInline", getResources().getString(R.string.me_info_password_change), new Value<>(""));
            sectionDescriptor.addRow(rowDescriptor);
        }
        form.addSection(sectionDescriptor);

        sectionDescriptor = SectionDescriptor.newInstance("section_logout", "");
        rowDescriptor = RowDescriptor.newInstance("logout_button", "buttonInline", getResources().getString(R.string.me_info_sign_off));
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces any delegate the presenter's uploader already held, so progress goes to this
        // fragment's activity.
        presenter.getBatchUploader().setDelegate(new BatchFileUploader.BatchFileUploaderDelegate() {
            @Override
            public void uploadProgress(BatchFileUploader.FileUploadInfo info, Double progress) {
                ((UserActivity) getActivity()).setUploadProgress(progress);
            }

            @Override
            public void uploadFinish(BatchFileUploader.FileUploadInfo info, boolean isSuccess) {
                ((UserActivity) getActivity()).setUploadProgress(1.0);
                if (isSuccess) {
                    NewUser newUser = presenter.getNewUser();
                    // NewUser gets the server object and URL, while the row shows the local file
                    // URI.
                    newUser.setOssObject(info.remoteInfo.getOssObject());
                    newUser.setAvatarUrl(info.remoteInfo.getImageUploadUrl());
                    avatarRow.getValue().setValue(info.localUri.toString());
                    // Redraws the rows so the new avatar value appears.
                    formManager.updateRows();
                } else {
                    ToastUtils.show(getActivity(), R.string.pic_upload_failed);
                }
            }

            @Override
            public Context getContext() {
                return UserMeFragment.this.getContext();
            }
        });
    }

    private String toSexCode(String label) {
        // Inverse of getSexLabel: the female or male label gives its code, and the unknown label,
        // any other text or null gives "unknown".
        if (label != null) {
            if (label.equalsIgnoreCase(getResources().getString(R.string.me_info_sex_female))) {
                return "female";
            } else if (label.equalsIgnoreCase(getResources().getString(R.string.me_info_sex_male))) {
                return "male";
            }
        }

        return "unknown";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        setPresenter(((UserActivity) getActivity()).getPresenter());
        // The title is set at attach, before the form is built.
        getActivity().setTitle(R.string.me_info);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so photo and account events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }
}

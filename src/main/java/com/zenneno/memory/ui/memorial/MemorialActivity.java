/*
 * Hosts every memorial screen in one activity and swaps fragments for the tab view, quick create,
 * edit, people, followers and visitors. The memorial id from the intent goes to the injected
 * presenter before the view is attached. An id of 0 means no memorial exists yet: quick create is
 * shown, and leaving asks for confirmation. The presenter reports back through the View methods:
 * onMemorialUpdated shows the memorial and may ask for a password, and setLoading re-enables the
 * password dialog. MemorialUpdateEvent arrives only between onStart and onStop and refreshes the
 * options menu.
 */
package com.zenneno.memory.ui.memorial;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityFragmentHostBinding;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.ui.component.BaseActivity;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.util.ShareUtils;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.Memorial;

import javax.inject.Inject;

import dagger.Lazy;

public class MemorialActivity extends BaseActivity implements MemorialContract.View {
    /**
     * Holds the password dialog only while it is open. It is cleared when the memorial is shown or
     * a follow succeeds, and setLoading treats non-null as open.
     */
    private AlertDialog dialog;
    private EditText passwordInput;
    private ActivityFragmentHostBinding binding;

    public static Intent createIntent(long memorialId) {
        Intent intent = new Intent("com.zenneno.memory.intent.memorial.activity");
        intent.putExtra("com.zenneno.memory.extra.memorialid", memorialId);
        return intent;
    }

    /**
     * These fields are package-private so MemorialActivity_MembersInjector can assign them. Each
     * Lazy creates its fragment on the first get() and returns that same instance afterwards.
     */
    @Inject
    MemorialPresenter presenter;

    @Inject
    Lazy<MemorialTabFragment> tabFragmentProvider;
    @Inject
    Lazy<MemorialQuickCreateFragment> quickCreateFragmentProvider;
    @Inject
    Lazy<MemorialEditFragment> editFragmentProvider;
    @Inject
    Lazy<MemorialEditPeopleFragment> editPeopleFragmentProvider;
    @Inject
    Lazy<MemorialFollowerListFragment> followerListFragmentProvider;
    @Inject
    Lazy<MemorialVisitorListFragment> visitorListFragmentProvider;

    /**
     * With id 0, a dialog warns that nothing was created: Back leaves and Cancel stays. Otherwise
     * the memorial is saved through updateMemorial before leaving.
     */
    private void confirmExit() {
        Long id = presenter.getMemorialId();
        if (id == 0) {
            AlertDialog.Builder builder = LightAlertDialog.Builder.create(this);
            builder.setTitle(R.string.memorial_not_created)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setPositiveButton(R.string.back, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finishSafely();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            presenter.updateMemorial();
            finishSafely();
        }
    }

    private void loadOrCreateMemorial() {
        Long id = presenter.getMemorialId();
        if (id == 0)
            showQuickCreate();
        else
            presenter.loadMemorial();
    }

    /**
     * A null memorial leaves the fragments unchanged, but the menu is still refreshed.
     */
    private void showMemorial() {
        Memorial memorial = presenter.getMemorial();
        if (memorial != null) {
            setTitle(memorial.getTitle());
            showFragment(tabFragmentProvider.get(), false);

            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            // Example: a password-protected memorial viewed by someone who neither owns nor
            // follows it opens the dialog. A follower or the owner skips it.
            if (memorial.isPasswordRequired() && !presenter.canUnfollow() && !presenter.isOwner()) {
                showPasswordDialog();
            }
        }
        invalidateOptionsMenu();
    }

    private void showQuickCreate() {
        // Passes true for reset to get a draft, then shows the quick create form.
        presenter.getOrCreateDraft(true);

        showFragment(quickCreateFragmentProvider.get(), false);
    }

    @Override
    public void onMemorialUpdated(Boolean created) {
        showMemorial();

        if (created)
            showCreatedDialog();
    }

    public MemorialContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Pops one fragment if the back stack has one, so back from an edit screen returns to the
     * tabs. The activity finishes only when nothing is left to pop.
     */
    public void finishSafely() {
        if (!popFragment())
            finish();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_host);
        setSupportActionBar(binding.toolbar);

        // A missing id ends the activity before the presenter is touched.
        Long id = getExtraValue("com.zenneno.memory.extra.memorialid");
        if (id == null) {
            finish();
            return;
        }

        // The id is set before attachView and loadOrCreateMemorial, because both paths read
        // getMemorialId.
        presenter.setMemorialId(id);
        presenter.attachView(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        loadOrCreateMemorial();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_memorial, menu);

        MenuItem itemEdit = menu.findItem(R.id.m_edit);
        MenuItem itemFollow = menu.findItem(R.id.m_follow);
        MenuItem itemShare = menu.findItem(R.id.m_share);

        // Owner sees edit and share. A non-owner who follows sees only share. A non-owner who does
        // not follow sees only follow.
        if (presenter.isOwner()) {
            itemFollow.setVisible(false);
            itemFollow.setEnabled(false);
        } else {
            itemEdit.setVisible(false);
            itemEdit.setEnabled(false);

            if (presenter.canUnfollow()) {
                itemFollow.setVisible(false);
                itemFollow.setEnabled(false);
            } else {
                itemShare.setVisible(false);
                itemShare.setEnabled(false);
            }
        }

        return true;
    }

    /**
     * Delivered on the main thread by EventBus. Once the user follows, an open password dialog is
     * closed.
     */
    public void onEventMainThread(MemorialUpdateEvent e) {
        if (presenter.canUnfollow() && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                return true;
            case R.id.m_share:
                shareMemorial();
                return true;
            case R.id.m_follow:
                presenter.toggleFollow();
                return true;
            case R.id.m_edit:
                showEditFragment();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        Log.i("MemorialActivity", "onStart");
        super.onStart();

        // Paired with the unregister call in onStop.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        Log.i("MemorialActivity", "onStop");
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * Requires getMemorial to be non-null.
     */
    public void shareMemorial() {
        ShareUtils.shareUrl(this,
                presenter.getMemorial().getName(),
                "",
                presenter.getMemorial().getWebUrl());
    }

    public void showEditFragment() {
        presenter.getOrCreateDraft(true);
        showFragment(editFragmentProvider.get(), true);
    }

    /**
     * Offers editing details, sharing with relatives, or dismissing. The title includes the
     * memorial number.
     */
    public void showCreatedDialog() {
        AlertDialog.Builder builder = LightAlertDialog.Builder.create(this);
        builder.setTitle("创建成功，请记住馆号 :" + presenter.getMemorialId() + " \n 不断充实这儿的内容就能提升亲情值，您可以自己填写或者分享给亲友一起帮忙。");
        builder.setPositiveButton("完善信息", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                showEditFragment();
            }
        });
        builder.setNeutralButton("分享给亲友", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                shareMemorial();
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The position is set on the fragment before it is shown, so the fragment knows which person
     * to edit.
     */
    public void showEditPeople(int position) {
        MemorialEditPeopleFragment fragment = editPeopleFragmentProvider.get();
        fragment.setPosition(position);
        showFragment(fragment, true);
    }

    public void showFollowerList() {
        showFragment(followerListFragmentProvider.get(), true);
    }

    public void showVisitorList() {
        showFragment(visitorListFragmentProvider.get(), true);
    }

    public void showPasswordDialog() {
        AlertDialog.Builder builder = LightAlertDialog.Builder.create(this);
        builder.setTitle("需要输入密码才能访问");

        passwordInput = new EditText(this);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint(R.string.hint_password);
        passwordInput.setTextColor(getResources().getColor(R.color.black1));
        passwordInput.setHintTextColor(getResources().getColor(R.color.black2));
        builder.setView(passwordInput);

        // This listener is a placeholder. The real handler is attached after show.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                finish();
            }
        });
        // Not cancelable, so only the buttons close the dialog, and the negative button also
        // finishes the activity.
        builder.setCancelable(false);

        // getButton only returns the button once the dialog is shown, so the handler is replaced
        // after builder.show().
        dialog = builder.show();
        // 替换确定按钮的点击处理，使对话框在提交密码后不会自动关闭
        final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input and button stay disabled while the request runs. Submitting stores the
                // password and then toggles follow.
                passwordInput.setEnabled(false);
                positiveButton.setEnabled(false);

                presenter.setPassword(passwordInput.getText().toString());
                presenter.toggleFollow();
            }
        });
    }

    @Override
    public void setLoading(Boolean value) {
        // The progress view is visible exactly while loading.
        com.github.kevinsawicki.wishlist.ViewUtils.setGone(binding.pbLoading, !value);
        // A refused password leaves the password dialog open, ready for another try.
        if (!value && dialog != null) {
            passwordInput.setEnabled(true);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
    }

    @Override
    public void showToast(int resId, String string) {
        // The resource text and the given string are joined without a separator.
        ToastUtils.show(this, getResources().getString(resId) + string);
    }


    @Override
    public void closeView() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}

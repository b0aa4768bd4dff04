/*
 * Builds a form of extra memorial details: owner, creation time, and entries for the follower and
 * visitor lists. It then adds either a settings row for the owner or a follow/unfollow button for
 * any other viewer. Clicks are routed by row tag to the user screen, to MemorialActivity's list
 * and edit screens, or to presenter.toggleFollow(). The follow row is kept so that each
 * MemorialUpdateEvent can retitle it from presenter.canUnfollow() and ask the form manager to
 * redraw.
 */
package com.zenneno.memory.ui.memorial;

import android.content.Context;
import android.os.Bundle;

import com.zenneno.memory.R;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.ui.component.FormFragment;
import com.zenneno.memory.ui.user.UserActivity;
import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.FormItemDescriptor;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.SectionDescriptor;
import com.quemb.qmbform.descriptor.Value;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Memorial;

import net.datafans.android.common.helper.DateHelper;

public class MemorialMoreFragment extends FormFragment
        implements MemorialContract.FragmentView {

    private MemorialContract.Presenter presenter;
    /**
     * Stays null when the viewer is the owner, because the owner's form has no follow button.
     */
    private RowDescriptor followRow;

    public void setPresenter(MemorialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Paired with the unregister in onDestroyView().
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a MemorialActivity host, as in the main tab.
        setPresenter(((MemorialActivity) getActivity()).getPresenter());
    }

    @Override
    protected FormDescriptor createFormDescriptor() {
        Memorial memorial = presenter.getMemorial();

        FormDescriptor form = FormDescriptor.newInstance();
        SectionDescriptor section = SectionDescriptor.newInstance("section", "");
        form.addSection(section);

        section.addRow(
                RowDescriptor.newInstance("owner", "detailInline", "创建人",
                        new Value(memorial.getOwnerDisplayname())));
        // The creation time is formatted with DateHelper using this fragment's context.
        section.addRow(
                RowDescriptor.newInstance("create_date", "textInline", "创建时间",
                        new Value(DateHelper.formatDateTime(getContext(), memorial.getCreateTime()))));
        // The follower and visitor rows carry empty values; they serve only as click targets
        // handled in onFormRowClick.
        section.addRow(
                RowDescriptor.newInstance("follower", "detailInline", "亲友列表", new Value("")));
        section.addRow(
                RowDescriptor.newInstance("visitor", "detailInline", "访客记录", new Value("")));

        // The owner's settings row goes in the same section. Other viewers get a separate section
        // holding only the follow button.
        if (presenter.isOwner()) {
            section.addRow(
                    RowDescriptor.newInstance("edit", "detailInline", "场馆设置", new Value("")));
        }
        else {
            section = SectionDescriptor.newInstance("section_action", "");
            form.addSection(section);

            // The title reflects presenter.canUnfollow(), here and after each update event.
            RowDescriptor follow = RowDescriptor.newInstance("follow", "button", "");
            followRow = follow;
            if (presenter.canUnfollow()) {
                follow.setTitle(getString(R.string.unfollow));
            } else {
                follow.setTitle(getString(R.string.follow));
            }
            section.addRow(follow);

            form.addSection(SectionDescriptor.newInstance("section_dummy", ""));
        }

        return form;
    }

    @Override
    public void onFormRowClick(FormItemDescriptor rowDescriptor) {
        // The tags compared here are the row names given in createFormDescriptor.
        String rowId = rowDescriptor.getTag();

        if (rowId == "owner") {
            // Passes the owner's id together with a fixed fragment-name string.
            getActivity().startActivity(UserActivity.createIntent(
                    presenter.getMemorial().getOwnerId(), "com.zenneno.memory.extra.user.fragment.main"));
        }
        else if (rowId == "follower") {
            ((MemorialActivity) getActivity()).showFollowerList();
        }
        else if (rowId == "visitor") {
            ((MemorialActivity) getActivity()).showVisitorList();
        }
        else if (rowId == "edit") {
            ((MemorialActivity) getActivity()).showEditFragment();
        }
        else if (rowId == "follow") {
            // The title is not changed here; it changes when the resulting update event arrives.
            presenter.toggleFollow();
        }
    }

    @Override
    public void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue) {
    }

    /**
     * Relabels the follow row once a follow or unfollow (from this tab or the menu) has succeeded.
     */
    public void onEventMainThread(MemorialUpdateEvent event) {
        // Skipped for owners, since no follow row was built for them.
        if (followRow != null) {
            followRow.setTitle(getString(presenter.canUnfollow() ? R.string.unfollow : R.string.follow));
            // Without this call the new title would not be redrawn.
            formManager.updateRows();
        }
    }
}

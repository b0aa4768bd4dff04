/*
 * Form screen that creates, edits or deletes one story event. setEditTarget must run before
 * onCreate and createFormDescriptor: it builds the draft request body and sets eventId, and
 * eventId decides the screen title and whether a delete section is shown. onAttach takes the
 * presenter from the hosting StoryActivity. onCreate listens for photo events on the EventBus and
 * hooks the presenter's uploader, and a finished upload stores the remote picture in the draft.
 * The publish menu item checks the text and calls submitEvent, which posts, patches or deletes,
 * tells the listener, and returns to the previous screen.
 */
package com.zenneno.memory.ui.story;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenneno.memory.R;
import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.ui.component.FormFragment;
import com.zenneno.memory.util.AlertUtils;
import com.zenneno.memory.util.StrUtils;
import com.zenneno.memory.util.ToastUtils;
import com.quemb.qmbform.descriptor.FormDescriptor;
import com.quemb.qmbform.descriptor.FormItemDescriptor;
import com.quemb.qmbform.descriptor.RowDescriptor;
import com.quemb.qmbform.descriptor.SectionDescriptor;
import com.quemb.qmbform.descriptor.Value;
import com.stickercamera.app.camera.CameraLauncher;
import com.stickercamera.app.model.PhotoEvent;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Event;
import io.swagger.client.model.NewEvent;
import io.swagger.client.model.PostEventApiResp;
import io.swagger.client.model.Resource;

import javax.inject.Inject;

import rx.Observer;

public class StoryEventEditorFragment extends FormFragment implements StoryContract.FragmentView {
    /**
     * Callback passed in through setEditTarget. onEventSaved gets the event returned by the server
     * after a post or a patch, and onEventDeleted runs after a delete succeeds.
     */
    interface EventEditorListener {
        void onEventSaved(Event event);
        void onEventDeleted();
    }

    private EventEditorListener editorListener;
    private StoryContract.Presenter presenter;
    private RowDescriptor infoRow;
    /**
     * Null while adding a new event. When set, submitEvent patches or deletes by its id instead of
     * posting.
     */
    private Event editingEvent;
    /**
     * Request body for both the post and the patch. It is created only in setEditTarget, so every
     * method that reads it depends on that call having happened.
     */
    private NewEvent draftEvent;
    private RowDescriptor pictureRow;
    /**
     * Zero means add mode. It is copied from the edited event's id and controls the title and the
     * delete section.
     */
    private long eventId = 0;

    @Inject
    public StoryEventEditorFragment() {

    }

    /**
     * Picks one of three requests. If editingEvent is null it posts to the presenter's current
     * story id, which is 0 when no memorial is loaded. Otherwise a non-null draft patches the
     * event and a null draft deletes it. Success notifies the listener and closes the screen.
     * Failure only shows a toast, so the form stays open for another try.
     */
    private void submitEvent() {
        if (editingEvent == null) {
            presenter.getApi()
                    .addStoryEvent(presenter.getStoryId(), draftEvent)
                    .subscribe(new Observer<PostEventApiResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(getActivity(), R.string.event_pulish_failed);
                        }

                        @Override
                        public void onNext(PostEventApiResp postEventApiResp) {
                            Event event = postEventApiResp.getEvent();
                            // The response may carry no event. In that case the listener is
                            // skipped, but the screen still closes.
                            if (null != editorListener && null != event) {
                                editorListener.onEventSaved(event);
                            }
                            ((StoryActivity)getActivity()).handleBack();
                        }
                    });
            return;
        }

        if (null != draftEvent) {
            presenter.getApi().patchEvent(editingEvent.getId(), draftEvent)
                    .subscribe(new Observer<Event>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(getActivity(), R.string.event_modify_failed);
                        }

                        @Override
                        public void onNext(Event event) {
                            if (null != editorListener) {
                                editorListener.onEventSaved(event);
                            }
                            ((StoryActivity) getActivity()).handleBack();
                        }
                    });
        }
        else {
            presenter.getApi()
                    .deleteEvent(editingEvent.getId())
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(getActivity(), R.string.event_delete_failed);
                        }

                        @Override
                        public void onNext(Void v) {
                            if (null != editorListener) {
                                editorListener.onEventDeleted();
                            }
                            ((StoryActivity)getActivity()).handleBack();
                        }
                    });
        }
    }

    public void setPresenter(StoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Requires a signed-in user and at least 8 characters of text, counted by String.length. For
     * example, a null row value becomes "" with length 0 and is rejected with a toast. The text is
     * then copied into the draft again, so the request holds the current row value even if
     * onValueChanged skipped a change.
     */
    private void publishEvent() {
        if (!presenter.isLoggedIn()) {
            AlertUtils.showNeedLogin(getActivity());
            return;
        }

        String info = infoRow.getValue().getValue() == null ? "" : infoRow.getValue().getValue().toString();
        if (info.length() < 8) {
            ToastUtils.show(getActivity(), "\u6545\u4e8b\u63cf\u8ff0\u81f3\u5c118\u4e2a\u5b57");
            return;
        }

        this.draftEvent.setInfo(info);
        this.draftEvent.setName(StrUtils.excerpt(info));

        getActivity().setProgressBarVisibility(true);
        getActivity().setProgressBarIndeterminateVisibility(true);
        submitEvent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the publish item is handled here. Other items go to the superclass.
        if (item.getItemId() == R.id.action_text) {
            publishEvent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. This registration is what delivers PhotoEvent to
        // onEventMainThread.
        EventBus.getDefault().register(this);

        setHasOptionsMenu(true);

        // Reads eventId, so setEditTarget must already have run for the title to show edit mode.
        if (this.eventId != 0) {
            getActivity().setTitle("\u7f16\u8f91\u6545\u4e8b");
        }
        else {
            getActivity().setTitle("\u6dfb\u52a0\u6545\u4e8b");
        }

        // The delegate is set on the presenter's single uploader, so the editor created most
        // recently receives its callbacks.
        presenter.getUploader().setDelegate(new BatchFileUploader.BatchFileUploaderDelegate() {
            @Override
            public void uploadProgress(BatchFileUploader.FileUploadInfo fileUploadInfo, Double progress) {
                // The progress is treated as a fraction and truncated to an int. For example,
                // 0.425 becomes 42.
                getActivity().setProgress((int)(progress * 100));
            }

            @Override
            public void uploadFinish(BatchFileUploader.FileUploadInfo fileUploadInfo, boolean succeed) {
                getActivity().setProgressBarVisibility(false);
                if (succeed) {
                    // A successful upload puts the remote object and URL into the draft for the
                    // next submit. The row shows the local URI, and updateRows redraws the form.
                    draftEvent.setOssObject(fileUploadInfo.remoteInfo.getOssObject());
                    draftEvent.setPictureUrl(fileUploadInfo.remoteInfo.getImageUploadUrl());
                    pictureRow.setValue(new Value<Object>(fileUploadInfo.localUri.toString()));
                    formManager.updateRows();
                }
                else {
                    ToastUtils.show(getActivity(), R.string.pic_upload_failed);
                }
            }

            @Override
            public Context getContext() {
                return StoryEventEditorFragment.this.getContext();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By greenrobot EventBus naming, this runs on the main thread. It uploads one URI, and the
     * result comes back through the delegate's uploadFinish.
     */
    public void onEventMainThread(PhotoEvent event) {
        if (!presenter.isLoggedIn()) {
            AlertUtils.showNeedLogin(getActivity());
            return;
        }

        getActivity().setProgressBarVisibility(true);
        presenter.getUploader().batchUpload(new Uri[]{event.getUri()});
    }

    @Override
    public void onValueChanged(RowDescriptor rowDescriptor, Value<?> oldValue, Value<?> newValue) {
        // Only the info row is mirrored into the draft. The case-insensitive check means a change
        // in letter case alone is not copied, but publishEvent rewrites the info anyway.
        if (rowDescriptor.getTag() == "info") {
            String info = newValue.getValue().toString();
            if (!info.equalsIgnoreCase(draftEvent.getInfo())) {
                draftEvent.setInfo(info);
                draftEvent.setName(StrUtils.excerpt(info));
            }
        }
    }

    @Override
    public void onFormRowClick(FormItemDescriptor rowDescriptor) {
        // The tags compared here must match the ones given in createFormDescriptor. After the
        // camera opens, the picture is handled when a PhotoEvent arrives.
        if (rowDescriptor.getTag() == "picture") {
            CameraLauncher.getInstance().openCamera(getActivity());
        }
        else if (rowDescriptor.getTag() == "delete") {
            // Clearing the draft is what routes submitEvent to the delete request. The draft comes
            // back once the request is sent, so the form can still be edited if the delete fails.
            NewEvent draft = this.draftEvent;
            this.draftEvent = null;
            submitEvent();
            this.draftEvent = draft;
        }
    }

    @Override
    protected FormDescriptor createFormDescriptor() {
        FormDescriptor formDescriptor = FormDescriptor.newInstance();
        SectionDescriptor sectionDescriptor = SectionDescriptor.newInstance("section_edtor", "");
        formDescriptor.addSection(sectionDescriptor);

        String pictureUrl = draftEvent.getPictureUrl();
        // With no picture in the draft, the row falls back to a fixed drawable URI.
        if (null == pictureUrl) {
            pictureUrl = "drawable://2131230978";
        }
        pictureRow = RowDescriptor.newInstance("picture", "image", "", new Value<Object>(pictureUrl));
        sectionDescriptor.addRow(pictureRow);

        infoRow = RowDescriptor.newInstance("info", "textView", "", new Value<Object>(draftEvent.getInfo()));
        // Together with the 8-character minimum in publishEvent, accepted text is 8 to 300
        // characters long.
        infoRow.setMaxLength(300);
        infoRow.setHint(R.string.hint_new_event);
        sectionDescriptor.addRow(infoRow);

        if (this.eventId != 0) {
            SectionDescriptor deleteSection = SectionDescriptor.newInstance("section_delete", "");
            formDescriptor.addSection(deleteSection);

            RowDescriptor deleteRow = RowDescriptor.newInstance("delete", "buttonInline", "删除");
            deleteSection.addRow(deleteRow);

            // empty trailing section after the delete section
            formDescriptor.addSection(SectionDescriptor.newInstance("section_dummy", ""));
        }

        return formDescriptor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so the presenter is ready when onCreate uses it.
        setPresenter(((StoryActivity)getActivity()).getPresenter());
    }

    /**
     * Resets all state on each call. A null event leaves a blank draft with eventId 0. Otherwise
     * the event's fields are copied into a fresh draft, so the Event object is not changed by
     * edits. The picture uses the resource's original URL and object.
     */
    public void setEditTarget(Event event, EventEditorListener listener) {
        this.editorListener= listener;
        this.draftEvent = ServerApi.newEvent();
        this.eventId = 0;
        this.editingEvent = null;
        if (null != event) {
            this.eventId = event.getId();
            editingEvent = event;
            Resource pic = event.getPictureUrl();
            if (pic != null) {
                draftEvent.setOssObject(pic.getOssObject());
                draftEvent.setPictureUrl(pic.getOriginalUrl());
            }
            draftEvent.setName(event.getName());
            draftEvent.setInfo(event.getInfo());
            draftEvent.setType(event.getType());
            draftEvent.setPeopleId(event.getPeopleId());
            draftEvent.setDate(event.getDate());
            draftEvent.setLocation(event.getLocation());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by the activity or by other fragments. Only the
        // publish item remains.
        menu.clear();
        inflater.inflate(R.menu.menu_text, menu);

        MenuItem item = menu.findItem(R.id.action_text);
        item.setTitle(getResources().getString(R.string.action_publish));
    }
}

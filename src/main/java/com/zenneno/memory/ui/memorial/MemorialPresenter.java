/*
 * Keeps one memorial's server copy and an editable NewMemorial draft, and loads, creates, patches,
 * follows and deletes that memorial through ServerApi for an attached view. Every successful load,
 * create or patch goes through applyMemorial, which replaces the cached memorial and its id.
 * getOrCreateDraft(true) then rebuilds the draft from that copy through toNewMemorial. Form
 * screens edit the draft's people list by position, and photo uploads write the stored object back
 * into the person at that position. attachView must run before any call that touches the view.
 * Successes post MemorialUpdateEvent or AccountUpdateEvent on the default EventBus.
 */
package com.zenneno.memory.ui.memorial;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.zenneno.memory.R;
import com.zenneno.memory.event.AccountUpdateEvent;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.inject.PerActivity;
import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.util.AlertUtils;
import com.zenneno.memory.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Memorial;
import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewPeople;
import io.swagger.client.model.People;
import io.swagger.client.model.PostMemorialApiResp;
import io.swagger.client.model.Resource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

@PerActivity
public class MemorialPresenter implements MemorialContract.Presenter {
    /**
     * Stays 0 until setMemorialId or applyMemorial sets it. Every server call except
     * createMemorial sends it.
     */
    private long memorialId = 0L;
    private MemorialContract.View view;
    private AccountDataManager accountManager;
    private ServerApi serverApi;
    /**
     * Only the follow request sends this; unfollow does not use it.
     */
    private String password;
    /**
     * Last copy received from the server. It is null until a load, create or patch succeeds, and
     * the null checks in toggleFollow, isOwner, canUnfollow and hasChanges depend on that.
     */
    private Memorial memorial;
    /**
     * The editable copy, created lazily by getOrCreateDraft. createMemorial, updateMemorial and
     * every people method share this one instance.
     */
    private NewMemorial draft;
    private BatchFileUploader uploader;
    /**
     * Read only by isOwner, where true grants owner rights on any loaded memorial.
     */
    private Boolean isAdmin = false;

    @Inject
    public MemorialPresenter(AccountDataManager accountManager, ServerApi serverApi, BatchFileUploader uploader) {
        this.accountManager = accountManager;
        this.serverApi = serverApi;
        this.uploader = uploader;
    }

    /**
     * Builds a new draft from the cached memorial, so the caller must make sure memorial is
     * non-null. People are copied in server order, so draft positions match the loaded list.
     */
    private NewMemorial toNewMemorial() {
        NewMemorial newMemorial = new NewMemorial();
        newMemorial.setName(memorial.getName());
        newMemorial.setTitle(memorial.getTitle());
        newMemorial.setPasswordRequired(memorial.isPasswordRequired());
        newMemorial.setGraveEnabled(memorial.isGraveEnabled());

        newMemorial.setThemeId(memorial.getThemeId());
        // Applied after the copy, so a server copy with no theme gets 1 in both the draft and the
        // comparison copy that hasChanges builds. This keeps that field from always counting as a
        // change.
        if (memorial.getThemeId() == null) newMemorial.setThemeId(1L);

        List<NewPeople> peoples = new ArrayList<>();

        // The memorial's people list must be non-null here. Each person becomes a new NewPeople,
        // so later edits to the draft never touch the cached memorial.
        for (People p : memorial.getPeoples()) {
            NewPeople np = new NewPeople();
            np.setName(p.getName());
            np.setKnownName(p.getKnownName());
            np.setDateType(p.getDateType());
            np.setSex(p.getSex());
            np.setBirthDay(p.getBirthDay());
            np.setBirthLocation(p.getBirthLocation());
            np.setDeathDay(p.getDeathDay());
            np.setDeathLocation(p.getDeathLocation());
            np.setDeathAge(p.getDeathAge());
            np.setBuryLocation(p.getBuryLocation());
            np.setInfo(p.getInfo());

            Resource resource = p.getPictureUrl();

            // A person with no picture leaves both the object and the URL unset. Otherwise the
            // Resource is split into its stored object and its original URL.
            if (resource != null) {
                np.setOssObject(resource.getOssObject());
                np.setPictureUrl(resource.getOriginalUrl());
            }

            peoples.add(np);
        }

        newMemorial.setPeoples(peoples);
        return newMemorial;
    }

    /**
     * Compares the toString forms, so an edit that only changes letter case counts as a change. If
     * either copy is missing the result is false, so updateMemorial never patches before a load.
     */
    private boolean hasChanges() {
        if (memorial != null && draft != null) {
            if (!draft.toString().equals(toNewMemorial().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks login first, then a title of at least two characters. A title of one character fails.
     * quickCreate appends one character to the name, so even a one-character name gives a
     * two-character title and passes.
     */
    protected Boolean validate() {
        if (!this.isLoggedIn()) {
            AlertUtils.showNeedLogin(view.getActivity());
            return false;
        }

        // Reads the shared draft without reset, so it checks exactly what createMemorial will
        // send.
        NewMemorial draft = getOrCreateDraft(false);

        if (draft.getTitle() == null || draft.getTitle().length() < 2) {
            ToastUtils.show(view.getActivity(), R.string.memorial_name_too_short);
            return false;
        }

        return true;
    }

    @Override
    public Memorial getMemorial() {
        return memorial;
    }

    @Override
    public void toggleFollow() {
        // Nothing happens before a memorial is loaded, because the choice between follow and
        // unfollow needs its current flag.
        if (memorial == null) return;

        view.setLoading(true);

        (!memorial.isFollowing()
                ? serverApi.followMemorial(memorialId, password)
                : serverApi.unfollowMemorial(memorialId))
                .subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.setLoading(false);
                // The same message is shown whether following or unfollowing failed.
                view.showToast(R.string.memorial_failed_to_add_fav, "");
            }

            @Override
            public void onNext(Void aVoid) {
                view.setLoading(false);
                if (memorial != null) {
                    // Flips the cached flag instead of reloading, so the UI depends on the local
                    // copy matching the server after success.
                    memorial.setFollowing(!memorial.isFollowing());
                    EventBus.getDefault().post(new MemorialUpdateEvent());
                }
            }
        });
    }

    @Override
    public Boolean isOwner() {
        Memorial memorial = getMemorial();

        if (memorial != null) {
            // Unboxes the owner id, so a loaded memorial must carry one. Matching the active user,
            // or isAdmin being true, makes the caller an owner.
            if (memorial.getOwnerId().longValue() == accountManager.getActiveUserId()) {
                return true;
            }

            if (isAdmin) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void quickCreate() {
        NewMemorial memorial = getOrCreateDraft(false);
        List<NewPeople> peoples = memorial.getPeoples();

        // Size is checked before get(0), so an empty list shows the toast instead of throwing.
        if (peoples.size() == 0 || peoples.get(0).getName() == null || peoples.get(0).getName().isEmpty()) {
            ToastUtils.show(view.getActivity(), "请填写需要纪念谁");
            return;
        }

        // Checked before any defaults are written, so a logged-out user's draft is left unchanged.
        if (accountManager.getActiveUserId() == 0L) {
            AlertUtils.showNeedLogin(view.getActivity());
            return;
        }

        //set default settings
        memorial.setTitle(peoples.get(0).getName() + "馆");
        // Example: a person named X with sex "male" gives title X+"馆" and name X+"先生". Any other
        // non-null sex gives X+"女士", and a null sex keeps the bare name.
        if (peoples.get(0).getSex() != null) {
            if (peoples.get(0).getSex().equalsIgnoreCase("male")) {
                memorial.setName(peoples.get(0).getName() + "先生");
            } else {
                memorial.setName(peoples.get(0).getName() + "女士");
            }
        } else {
            memorial.setName(peoples.get(0).getName());
        }

        // Fixed quick-create defaults: theme 1, grave on, no password.
        memorial.setThemeId(1L);
        memorial.setGraveEnabled(true);
        memorial.setPasswordRequired(false);

        if (!validate()) return;

        createMemorial();
    }

    @Override
    public String getAccessToken() {
        // Returns an empty string when logged out instead of reading an account.
        if (!isLoggedIn()) return "";

        return accountManager.getActiveAccount().getAccessToken();
    }

    @Override
    public Long getMemorialId() {
        return memorialId;
    }

    @Override
    public void deleteMemorial() {
        // Both failure and success close the view. Only success posts MemorialUpdateEvent.
        view.setLoading(true);

        serverApi
                .deleteMemorial(memorialId)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        view.closeView();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        view.setLoading(false);
                        view.closeView();
                        EventBus.getDefault().post(new MemorialUpdateEvent());
                    }
                });
    }

    @Override
    public Boolean canUnfollow() {
        if (memorial != null) {
            // An owner or admin can never unfollow, even while following.
            if (!isOwner() && memorial.isFollowing()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getPeopleCount() {
        // Creates an empty draft if none exists, so the count is 0, never an error.
        NewMemorial memorial = getOrCreateDraft(false);
        return memorial.getPeoples().size();
    }

    @Override
    public void uploadPhoto(int position, Uri uri) {
        // Each call installs a new delegate on the shared uploader, replacing the one set by any
        // earlier call.
        uploader.setDelegate(new BatchFileUploader.BatchFileUploaderDelegate() {
            @Override
            public Context getContext() {
                return view.getActivity();
            }

            @Override
            public void uploadFinish(BatchFileUploader.FileUploadInfo info, boolean ok) {
                view.getActivity().setProgressBarVisibility(false);

                // The position was sent as the upload id string and is parsed back here. getPeople
                // appends a blank person when that position equals the current count.
                int pid = Integer.valueOf(info.id);
                NewPeople people = getPeople(pid);

                if (people == null) return;

                MemorialUpdateEvent event = new MemorialUpdateEvent();

                if (!ok) {
                    ToastUtils.show(view.getActivity(), "图片上传失败！");
                } else {
                    people.setOssObject(info.remoteInfo.getOssObject());
                    people.setPictureUrl(info.remoteInfo.getImageUploadUrl());
                    // Only a successful upload sets the uri. A failure still posts the event with
                    // a null uri, so listeners refresh rows without changing the image.
                    event.uri = info.localUri;
                }

                EventBus.getDefault().post(event);
            }

            @Override
            public void uploadProgress(BatchFileUploader.FileUploadInfo info, Double percentage) {
                // The value is truncated after scaling, so 0.425 gives 42.
                view.getActivity().setProgress((int) (percentage * 100));
            }
        });

        BatchFileUploader.FileUploadInfo info = new BatchFileUploader.FileUploadInfo();
        info.id = String.valueOf(position);
        info.localUri = uri;
        uploader.singleUpload(info);
    }

    /**
     * This happens when user is going to create a new memorial
     */
    public void createMemorial() {
        // Without a draft there is nothing to send, so no request is made.
        if (draft == null) return;

        view.setLoading(true);

        serverApi
                .createMemorial(draft)
                .subscribe(new Observer<PostMemorialApiResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setLoading(false);
                        view.showToast(R.string.memorial_failed_to_create, error.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(PostMemorialApiResp resp) {
                        view.setLoading(false);

                        if (resp.getResult().equalsIgnoreCase("success")) {
                            // The response's memorial becomes the cached copy, and its id replaces
                            // memorialId for later patches.
                            applyMemorial(resp.getMemorial());

                            // true marks a creation. loadMemorial passes false.
                            view.onMemorialUpdated(true);

                            EventBus.getDefault().post(
                                    new AccountUpdateEvent(true,
                                            accountManager.getActiveAccount()));
                        } else {
                            view.showToast(R.string.memorial_failed_to_create, resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends any difference from the last edit.
     */
    public void updateMemorial() {
        // A person added but left without a name is dropped, as setPeople drops a nameless one.
        for (int i = draft == null ? -1 : draft.getPeoples().size() - 1; i >= 0; i--) {
            // The loop runs backwards so removing an entry does not shift the indexes still to be
            // visited.
            if (draft.getPeoples().get(i).getName() == null) draft.getPeoples().remove(i);
        }

        // No request is made when the draft matches the server copy or nothing has been loaded
        // yet.
        if (!hasChanges()) return;

        view.setLoading(true);

        serverApi
                .patchMemorial(memorialId, draft)
                .subscribe(new Observer<Memorial>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setLoading(false);
                        view.showToast(R.string.memorial_failed_to_edit, "");
                    }

                    @Override
                    public void onNext(Memorial memorial) {
                        view.setLoading(false);

                        applyMemorial(memorial);

                        // The view gets no onMemorialUpdated call here. Screens learn of the patch
                        // only through this event.
                        EventBus.getDefault().post(new MemorialUpdateEvent());

                        //重新根据最新的memorial生成Draft
                        getOrCreateDraft(true);
                    }
                });
    }

    public void loadMemorial() {
        view.setLoading(true);

        serverApi
                .getMemorial(memorialId)
                .subscribe(new Observer<Memorial>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // When the activity is closing, no dialog is shown and the loading state
                        // is left as it is.
                        if (view.getActivity().isFinishing()) return;

                        view.setLoading(false);

                        LightAlertDialog.Builder.create(view.getActivity())
                                .setTitle(R.string.failed_to_load)
                                .setIconAttribute(android.R.attr.alertDialogIcon)
                                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry sends a new request through the same method, so
                                        // each failure can offer the dialog again.
                                        loadMemorial();
                                    }
                                })
                                .setNegativeButton(R.string.leave, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        view.closeView();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onNext(Memorial memorial) {
                        view.setLoading(false);

                        applyMemorial(memorial);
                        // false tells the view this was a load, not a creation.
                        view.onMemorialUpdated(false);
                    }
                });
    }

    @Override
    public Boolean isLoggedIn() {
        // A user id of 0 means no active user, the same rule quickCreate checks directly.
        return 0L != accountManager.getActiveUserId();
    }

    public void attachView(MemorialContract.View view) {
        this.view = view;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public ServerApi getServerApi() {
        return serverApi;
    }

    @Override
    public void removePeople(int position) {
        NewMemorial memorial = getOrCreateDraft(false);

        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= memorial.getPeoples().size())
            return;

        memorial.getPeoples().remove(position);
    }

    private void applyMemorial(Memorial memorial) {
        // A null response keeps the previous copy and id.
        if (memorial == null) return;

        this.memorial = memorial;
        this.memorialId = memorial.getId();
    }

    @Override
    public NewMemorial getOrCreateDraft(Boolean reset) {
        // A reset only rebuilds when a server copy exists. Otherwise the current draft is kept.
        if (reset && this.memorial != null) {
            draft = toNewMemorial();
        }

        if (draft == null) {
            // Blank draft: empty name, no password, theme 1, no title and an empty people list, so
            // people methods never meet a null list.
            draft = new NewMemorial();
            draft.setName("");
            draft.setPasswordRequired(false);
            draft.setThemeId(1L);
            draft.setTitle(null);
            draft.setPeoples(new ArrayList<NewPeople>());
        }

        return draft;
    }

    /**
     * @param id 需要的memorialId
     */
    public void setMemorialId(Long id) {
        memorialId = id;
    }

    @Override
    public int indexOfPeople(String peopleName) {
        // Searches the shared draft, creating an empty one first if needed.
        NewMemorial memorial = getOrCreateDraft(false);
        List<NewPeople> peoples = memorial.getPeoples();

        for (int i = 0; i < peoples.size(); i++) {
            // Returns the first case-insensitive match, or -1. A person not named yet matches
            // only a null name.
            String name = peoples.get(i).getName();
            if (name == null ? peopleName == null : name.equalsIgnoreCase(peopleName)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void setPeople(int position, NewPeople people) {
        NewMemorial memorial = getOrCreateDraft(false);

        // A null name means remove the person at that position. An out-of-range removal is
        // ignored.
        if (people.getName() == null) {
            if (position < 0 || position >= memorial.getPeoples().size())
                return;

            memorial.getPeoples().remove(position);
            return;
        }

        List<NewPeople> peoples = memorial.getPeoples();
        // Replaces within range or appends only at the end, and any other position is ignored.
        // With 2 people, position 2 appends and position 5 does nothing.
        if (position >= 0 && position < memorial.getPeoples().size()) {
            peoples.set(position, people);
        } else if (position == memorial.getPeoples().size()) {
            peoples.add(people);
        }
    }

    @Override
    public NewPeople getPeople(int position) {
        NewMemorial memorial = getOrCreateDraft(false);

        // Asking for one past the end appends a blank person and returns it. With 1 person,
        // getPeople(1) creates a second and getPeople(3) returns null.
        if (position == getPeopleCount()) {
            memorial.getPeoples().add(new NewPeople());
        }

        // The count is read again after the append, so the new person is within range.
        if (position < getPeopleCount()) {
            return memorial.getPeoples().get(position);
        }

        return null;
    }
}

/*
 * Contract between the post screen's presenter and its views. The activity implements View to
 * switch to the comment list and show progress, and fragments implement FragmentView to receive
 * the Presenter, which exposes the post, the server API, the uploader and the post actions.
 */
package com.zenneno.memory.ui.post;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.ui.BasePresenter;
import com.zenneno.memory.ui.BaseView;

import io.swagger.client.model.Post;

public interface PostContract {
	interface View {
		void showCommentFragment();

		void setLoading(Boolean loading);
	}

	interface Presenter extends BasePresenter {
		Post getPost();

		void setPost(Post post);

		ServerApi getServerApi();

		BatchFileUploader getFileUploader();

		/**
		 * Returns a primitive long, which PostCommentFragment negates to recognize its header
		 * item.
		 */
		long getPostId();

		void blessPost();

		Boolean isOwnPost();

		Boolean isLoggedIn();
	}

	interface FragmentView extends BaseView<Presenter> {
		void setPresenter(Presenter presenter);
	}
}

/*
 * Dagger factory for PostCommentFragment: create returns one shared factory from a holder class,
 * and each get call builds a new fragment through the injectable constructor.
 */
package com.zenneno.memory.ui.post;

import dagger.internal.Factory;

public final class PostCommentFragment_Factory implements Factory<PostCommentFragment> {
  public static PostCommentFragment_Factory create() {
    return PostCommentFragment_Factory.PostCommentFactoryHolder.INSTANCE;
  }

  public static PostCommentFragment newInstance() {
    return new PostCommentFragment();
  }

  @Override
  public PostCommentFragment get() {
    return newInstance();
  }

  private static final class PostCommentFactoryHolder {
    private static final PostCommentFragment_Factory INSTANCE = new PostCommentFragment_Factory();
  }
}

/*
 * Lets one object supply both the main and memorial contract views for building presenters.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.main.MainContract;
import com.zenneno.memory.ui.memorial.MemorialContract;

/**
 * Hands the screen views to the two PresenterModule factories.
 */
public interface ViewProvider {

    MainContract.View mainView();

    MemorialContract.View memorialView();
}

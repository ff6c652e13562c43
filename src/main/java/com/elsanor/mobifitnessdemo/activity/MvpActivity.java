/*
 * Base for screens driven by a presenter. The four-argument onCreate has App fill the injected
 * fields, sets the layout and attaches the activity as the presenter's view, and onDestroy
 * detaches it again.
 */
package com.elsanor.mobifitnessdemo.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.elsanor.mobifitnessdemo.application.App;
import com.elsanor.mobifitnessdemo.data.*;
import com.elsanor.mobifitnessdemo.mvp.presenter.MvpPresenter;
import com.elsanor.mobifitnessdemo.utils.SpellingResHelper;

import javax.inject.Inject;

public abstract class MvpActivity<P extends MvpPresenter<V>, V> extends FragmentActivity {

    @Inject public FranchisePrefs franchisePrefs;
    @Inject public ClubPrefs clubPrefs;
    @Inject public SpellingResHelper spellingResHelper;

    protected abstract P getPresenter();

    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle bundle, int layoutId, String screenName, boolean hasToolbar) {
        ((App) getApplication()).inject(this);
        super.onCreate(bundle);
        setContentView(layoutId);
        // Unchecked: an activity that does not implement V fails only once the presenter calls it
        // through V.
        getPresenter().attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        // Detaching first means a result the presenter posts later finds no view and is dropped.
        getPresenter().detachView();
        super.onDestroy();
    }

    protected boolean restartOnThemeChange() {
        return true;
    }
}

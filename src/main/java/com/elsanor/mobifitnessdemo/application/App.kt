/*
 * Hands out shared objects by hand rather than through a DI framework. Each activity gets the one
 * lazily built FranchisePrefs and ClubPrefs of the process and a new SpellingResHelper, and the
 * splash screen also gets a SplashPresenter wired to ClubApi plus a PushNotificationManager.
 * MvpActivity.onCreate calls inject before it asks for its presenter.
 */
package com.elsanor.mobifitnessdemo.application

import android.app.Application
import android.content.res.Resources
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.activity.MvpActivity
import com.elsanor.mobifitnessdemo.activity.SplashActivity
import com.elsanor.mobifitnessdemo.android.integration.PushNotificationManager
import com.elsanor.mobifitnessdemo.data.*
import com.elsanor.mobifitnessdemo.mvp.presenter.SplashPresenter
import com.elsanor.mobifitnessdemo.utils.SpellingResHelper

/** Fills the @Inject fields itself: Hilt's code generation needs Gradle. */
class App : Application() {
    /**
     * Lazy, and then reused, so every injected activity and the presenter share these two
     * instances.
     */
    private val franchisePrefs by lazy { FranchisePrefs(this) }
    private val clubPrefs by lazy { ClubPrefs(this) }

    override fun onCreate() {
        super.onCreate()
        // Config.resources is lateinit, so Config calls throw until this line has run.
        Config.resources = resources
    }

    fun inject(activity: MvpActivity<*, *>) {
        activity.franchisePrefs = franchisePrefs
        activity.clubPrefs = clubPrefs
        activity.spellingResHelper = SpellingResHelper(this)
        if (activity is SplashActivity) {
            // A new presenter and ClubApi for each splash instance; the base URL comes from a
            // string resource.
            activity.mvpPresenter = SplashPresenter(ClubApi(getString(R.string.api_base_url)), franchisePrefs, clubPrefs)
            activity.pushNotificationManager = PushNotificationManager()
        }
    }
}

object Config {
    lateinit var resources: Resources

    fun showLogoOnSplash() = resources.getBoolean(R.bool.show_logo_on_splash)
}

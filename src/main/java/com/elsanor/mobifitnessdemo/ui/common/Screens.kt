/*
 * Intent helpers for the screens the splash can open, and the extra keys they share.
 * startDesignMain replaces the caller with MainActivity; the others start a screen for result
 * under the caller's request code, and startDesignClubList also passes EXTRA_FROM_SPLASH.
 */
package com.elsanor.mobifitnessdemo.ui.common

import android.app.Activity
import android.content.Intent

/**
 * The club id extra that PushNotificationManager puts on the MainActivity intent.
 */
const val EXTRA_CLUB_ID = "clubId"
const val EXTRA_FROM_SPLASH = "fromSplash"

// The screens that the splash opens lie beyond this code.
class MainActivity : Activity()
class ClubListActivity : Activity()
class FranchiseCountryListActivity : Activity()
class RefillingActivity : Activity()
class EventRatingActivity : Activity()

fun startDesignMain(activity: Activity) {
    activity.startActivity(Intent(activity, MainActivity::class.java))
    /**
     * Finishing removes the caller, so Back from the main screen does not return to it.
     */
    activity.finish()
}

fun startDesignRefilling(activity: Activity, requestCode: Int) =
    activity.startActivityForResult(Intent(activity, RefillingActivity::class.java), requestCode)

fun startFranchiseCountryList(activity: Activity, requestCode: Int) =
    activity.startActivityForResult(Intent(activity, FranchiseCountryListActivity::class.java), requestCode)

fun startDesignEventRating(activity: Activity, requestCode: Int) =
    activity.startActivityForResult(Intent(activity, EventRatingActivity::class.java), requestCode)

/**
 * An extension, unlike its neighbours, so it is called on the activity itself.
 */
fun Activity.startDesignClubList(fromSplash: Boolean, requestCode: Int) =
    startActivityForResult(Intent(this, ClubListActivity::class.java).putExtra(EXTRA_FROM_SPLASH, fromSplash), requestCode)

/*
 * Decides what the splash screen does next. loadData fetches the chosen franchise on a worker
 * thread and saves its design, then back on the main thread either reports the error or asks the
 * view for the first action that applies, falling through to launching the next screen. With no
 * franchise chosen it asks for SelectFranchise without any network call.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.elsanor.mobifitnessdemo.BuildConfig
import com.elsanor.mobifitnessdemo.data.*
import com.elsanor.mobifitnessdemo.mvp.view.SplashView
import com.elsanor.mobifitnessdemo.mvp.view.SplashView.Action
import org.json.JSONObject
import kotlin.concurrent.thread

class SplashPresenter(
    private val api: ClubApi,
    private val franchisePrefs: FranchisePrefs,
    private val clubPrefs: ClubPrefs
) : MvpPresenter<SplashView>() {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set in loadData and cleared in the main-thread block, so a loadData while a fetch is running
     * returns early.
     */
    private var loading = false

    fun loadData() {
        val franchiseId = franchisePrefs.id
        // Zero means no franchise is chosen; the elvis yields Unit when no view is attached, so
        // nothing happens then.
        if (franchiseId == 0L) return view?.actionRequired(Action.SelectFranchise) ?: Unit
        if (loading) return
        loading = true
        thread {
            // Catches network errors, ApiException and a response without a design object alike,
            // all of which reach onError.
            val result = runCatching {
                api.getFranchise(franchiseId).also { franchisePrefs.saveDesign(it.getJSONObject("design")) }
            }
            // The result goes to the main looper so view calls run on the UI thread; by then the
            // view may be detached.
            mainHandler.post {
                loading = false
                result.fold(::onLoaded) { view?.onError(it) }
            }
        }
    }

    private fun onLoaded(franchise: JSONObject) {
        val view = view ?: return
        // Checks run in order and the first match wins: minVersion above VERSION_CODE together
        // with blocked true yields only UpdateApp. Absent keys read as 0 or false.
        val action = when {
            franchise.optInt("minVersion") > BuildConfig.VERSION_CODE -> Action.UpdateApp(franchise.optString("updateUrl"))
            franchise.optBoolean("blocked") -> Action.ShowFranchiseBlockedDialog
            clubPrefs.id == 0L -> Action.SelectClub
            franchise.optBoolean("profileRequired") -> Action.UpdateProfile
            franchise.optBoolean("eventToRate") -> Action.RateEvent
            else -> return view.launchNextActivity()
        }
        view.actionRequired(action)
    }
}

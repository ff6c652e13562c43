/*
 * Shows the splash screen while a presenter loads start-up data, then sends the user to the main
 * screen, a push-notification target, or a setup screen, depending on the outcome. `loadData` runs
 * on every non-finishing resume and after a club or franchise is chosen. Results come back through
 * the `SplashView` callbacks `launchNextActivity`, `actionRequired` and `onError`. Setup screens
 * are started with request codes, so their results return to `onActivityResult`. Dialog buttons
 * report back through `onPositiveButtonClicked`.
 */
package com.elsanor.mobifitnessdemo.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.android.integration.PushNotificationManager
import com.elsanor.mobifitnessdemo.application.Config
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler
import com.elsanor.mobifitnessdemo.mvp.presenter.SplashPresenter
import com.elsanor.mobifitnessdemo.mvp.view.SplashView
import com.elsanor.mobifitnessdemo.ui.common.startDesignClubList
import com.elsanor.mobifitnessdemo.ui.common.startDesignEventRating
import com.elsanor.mobifitnessdemo.ui.common.startDesignMain
import com.elsanor.mobifitnessdemo.ui.common.startDesignRefilling
import com.elsanor.mobifitnessdemo.ui.common.startFranchiseCountryList
import com.elsanor.mobifitnessdemo.ui.dialog.AlertDialogFragment
import com.elsanor.mobifitnessdemo.ui.widgets.AppLinearLayout
import com.elsanor.mobifitnessdemo.utils.ErrorUtils
import com.elsanor.mobifitnessdemo.utils.IntentUtils
import com.elsanor.mobifitnessdemo.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : MvpActivity<SplashPresenter, SplashView>(), SplashView,
    AlertDialogFragment.AlertDialogListener {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var mvpPresenter: SplashPresenter

    /**
     * These views are assigned in `onCreate`, so touching them before that throws.
     */
    private lateinit var errorContainer: AppLinearLayout
    private lateinit var errorText: TextView
    private lateinit var rootView: View

    override fun getPresenter() = mvpPresenter

    override fun onCreate(bundle: Bundle?) {
        // The base class receives the layout id, so the lookups below depend on this call coming
        // first.
        super.onCreate(bundle, R.layout.activity_splash, "none", false)
        findViewById<View>(R.id.retryButton).setOnClickListener { loadData() }
        errorText = findViewById(R.id.errorText)
        errorContainer = findViewById(R.id.errorContainer)
        rootView = findViewById(R.id.rootView)

        configureLogo()
        applyStyle()
        // The logo is sized once right away and again after the frame is first laid out with a
        // non-zero size.
        findViewById<View>(R.id.activityFrame).afterMeasured { configureLogo() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume but a finishing one, including returns from the profile and
        // rating screens, which onActivityResult does not handle itself.
        if (!isFinishing) loadData()
    }

    private fun configureLogo() {
        val logo = findViewById<View>(R.id.logo)
        if (!Config.showLogoOnSplash()) {
            logo.visibility = View.GONE
        } else {
            val options = BitmapFactory.Options()
            // With bounds-only decoding, no bitmap is allocated; only `outWidth` and `outHeight`
            // are filled in, to get the aspect ratio.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(resources, R.drawable.splash_logo, options)
            val scaleFactor = resources.getInteger(R.integer.splash_logo_width_percent) / 100.0
            val scaledWidth = (ViewUtils.getScreenWidth(this) * scaleFactor).toInt()
            logo.layoutParams.width = scaledWidth
            // Height keeps the drawable's ratio: with a 60 percent setting on a 1080 px screen,
            // the width is 648; a 400x200 image then gives 648*200/400 = 324. Integer division
            // drops any fraction.
            logo.layoutParams.height = scaledWidth * options.outHeight / options.outWidth
            logo.requestLayout()
        }
    }

    private fun loadData() {
        presenter.loadData()
        // The error panel is hidden as each new load starts, so a retry clears the previous
        // message.
        setErrorVisible(false)
    }

    private fun applyStyle() {
        // Without screen info for the start screen, the default layout colours stay in place.
        val screenInfo = franchisePrefs.getScreenInfo("startscreen")
            ?: return
        val colorPalette = franchisePrefs.getColorPalette(screenInfo.design)
        val properties = franchisePrefs.schemeProperties
        window.decorView.setBackgroundColor(colorPalette.background)
        window.statusBarColor = colorPalette.primaryDark
        ColorStyler.apply(rootView, colorPalette, properties)
    }

    override fun launchNextActivity() {
        // Push launches rebuild a back stack from the URL and the current club id. The splash then
        // finishes so Back does not return to it. A missing extra becomes an empty URL.
        if (ACTION_PUSH == intent?.action) {
            val pushUrl = intent.getStringExtra(EXTRA_PUSH_URL).orEmpty()
            
            pushNotificationManager.getTaskStackBuilder(
                this,
                clubPrefs.id,
                Uri.parse(pushUrl)
            ).startActivities()
            finish()
        } else {
            // Unlike the push path, this branch does not finish the splash itself.
            startDesignMain(this)
        }
    }

    override fun onError(throwable: Throwable) {
        // The message text is derived from the throwable and shown with the retry button.
        errorText.text = ErrorUtils.getErrorMessageText(throwable, spellingResHelper)
        setErrorVisible(true)
    }

    private fun setErrorVisible(visible: Boolean) {
        errorContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the club and franchise pickers are handled here; other results fall through to the
        // reload in `onResume`.
        when (requestCode) {
            REQUEST_SELECT_CLUB, REQUEST_SELECT_FRANCHISE -> {
                // Backing out of a required choice closes the splash rather than loading again
                // without a selection.
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                } else {
                    presenter.loadData()
                }
            }
        }
    }

    /**
     * Each action starts a screen with its own request code, or shows a dialog that cannot be
     * dismissed.
     */
    override fun actionRequired(action: SplashView.Action) {
        when (action) {
            SplashView.Action.UpdateProfile -> {
                startDesignRefilling(this, REQUEST_UPDATE_PROFILE)
            }

            SplashView.Action.SelectFranchise -> {
                startFranchiseCountryList(this, REQUEST_SELECT_FRANCHISE)
            }

            SplashView.Action.ShowFranchiseBlockedDialog -> {
                showBlockingDialog()
            }

            SplashView.Action.SelectClub -> {
                startDesignClubList(fromSplash = true, requestCode = REQUEST_SELECT_CLUB)
            }

            SplashView.Action.RateEvent -> {
                startDesignEventRating(this, REQUEST_EVENT_RATING)
            }

            is SplashView.Action.UpdateApp -> {
                showUpdateAppDialog(action.url)
            }
        }
    }

    private fun showUpdateAppDialog(url: String) {
        val msg = getString(R.string.dialog_app_update_required_message)
        val actionText = getString(R.string.dialog_app_update_available_action_update)

        val dialogBuilder = AlertDialogFragment.AlertDialogBuilder(this)
            .setMessage(msg)
            .setCancelable(false)

        // The update button and URL are attached only if the URL has a host; otherwise the dialog
        // shows just the message.
        val host = Uri.parse(url).host
        if (!host.isNullOrEmpty()) {
            dialogBuilder
                .setPositiveButtonText(actionText)
                .setRequestCode(REQUEST_UPDATE_APP)
                .setParams(Bundle().apply {
                    // The `url` key here must match the key read back in
                    // `onPositiveButtonClicked`.
                    putString("url", url)
                }
                )
        }

        dialogBuilder
            .build()
            .show(supportFragmentManager, null)
    }

    /**
     * No button or request code is set, so the user cannot leave this dialog by its own controls.
     */
    private fun showBlockingDialog() {
        AlertDialogFragment.AlertDialogBuilder(this)
            .setMessage(spellingResHelper.getString(R.string.application_disabled_contact_administrator))
            .setCancelable(false)
            .build()
            .show(supportFragmentManager, null)
    }

    // Runs the given block once the view has been laid out with a non-zero size
    private inline fun View.afterMeasured(crossinline function: View.() -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        // The listener is removed before the block runs, so it fires only once, on
                        // the first layout with a real size.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        this@afterMeasured.function()
                    }
                }
            }
        )
    }

    override fun onPositiveButtonClicked(requestCode: Int, params: Bundle) {
        when (requestCode) {
            REQUEST_UPDATE_APP -> {
                // The request code identifies the update dialog; every other code is passed to the
                // base class.
                IntentUtils.openUrl(this, params.getString("url"))
            }

            else -> super.onPositiveButtonClicked(requestCode, params)
        }
    }

    /**
     * Returns false, telling the base class not to restart this screen on a theme change.
     */
    override fun restartOnThemeChange() = false

    companion object {
        /**
         * Each code is distinct, so `onActivityResult` and `onPositiveButtonClicked` can tell
         * which screen or dialog answered.
         */
        private const val REQUEST_EVENT_RATING = 1
        private const val REQUEST_UPDATE_PROFILE = 2
        private const val REQUEST_SELECT_CLUB = 3
        private const val REQUEST_SELECT_FRANCHISE = 4
        private const val REQUEST_UPDATE_APP = 5

        /**
         * `launchNextActivity` compares this action to decide whether the launch came from a push.
         */
        private const val ACTION_PUSH = "com.elsanor.mobifitnessdemo.ACTION_PUSH"
        private const val EXTRA_PUSH_URL = "EXTRA_PUSH_URL"

        /**
         * The URI is stored as a string and parsed again in `launchNextActivity`.
         */
        fun createPushIntent(context: Context, pushUri: Uri) =
            Intent(context, SplashActivity::class.java)
                .setAction(ACTION_PUSH)
                .putExtra(EXTRA_PUSH_URL, pushUri.toString())

        /**
         * Clearing the task makes the splash the only activity left, so earlier screens are
         * discarded.
         */
        fun createNewTaskIntent(context: Context) =
            Intent(context, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}

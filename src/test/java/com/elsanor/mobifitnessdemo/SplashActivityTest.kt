/*
 * Robolectric tests that drive the splash activity end to end against a local HTTP server. The
 * companion starts a Java process serving franchise JSON from a temp folder on port 8089 before
 * the class runs and stops it afterwards, and choose writes the chosen ids to the real prefs and
 * the franchise file that server returns. Because SplashPresenter posts its result to the main
 * looper from a worker thread, waitUntil idles that looper while polling for the expected dialog,
 * started screen or error.
 */
package com.elsanor.mobifitnessdemo

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color.parseColor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elsanor.mobifitnessdemo.activity.SplashActivity
import com.elsanor.mobifitnessdemo.data.*
import com.elsanor.mobifitnessdemo.ui.common.*
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Always writes 1.json, holding an empty design plus fields, which must start with a comma;
     * any franchise other than 1 therefore gets the server's 404.
     */
    private fun choose(franchise: Long, club: Long = 5, fields: String = "") {
        FranchisePrefs(app).id = franchise
        ClubPrefs(app).id = club
        File(data, "1.json").writeText("{\"design\":{}$fields}")
    }

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /**
     * Up to 200 rounds of idling and a 25 ms sleep, about 5 s in all, before failing; the idle is
     * what runs the presenter's posted result.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /**
     * Waits until something was started for result, then pops it, so each call consumes one
     * recorded start.
     */
    private fun SplashActivity.startedForResult() = shadowOf(this).run {
        waitUntil { peekNextStartedActivityForResult() != null }
        nextStartedActivityForResult
    }

    /**
     * Takes the first fragment as the dialog; the test expects it to be the only one and an
     * AlertDialog.
     */
    private fun SplashActivity.dialog(): AlertDialog {
        waitUntil { supportFragmentManager.fragments.isNotEmpty() }
        return (supportFragmentManager.fragments[0] as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun startSizesLogoToScreenWidthKeepingAspectRatio() {
        val logo = launch().findViewById<View>(R.id.logo)
        // Integer math on 60% of the width: a 1080 px screen gives 648 wide and 324 high.
        val width = app.resources.displayMetrics.widthPixels * 60 / 100
        assertEquals(width, logo.layoutParams.width)
        assertEquals(width / 2, logo.layoutParams.height)
    }

    @Test
    fun errorsShowTheirMessageAndRetryLoadsAgain() {
        choose(7)
        // With the server down the fetch fails with IOException, shown as the no-connection text.
        stopServer()
        val activity = launch()
        val error = activity.findViewById<View>(R.id.errorContainer)
        val text = activity.findViewById<TextView>(R.id.errorText)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.error_no_connection), text.text)
        // Once the server is back, the retry reaches it; franchise 7 has no file, so the 404
        // message arrives through ApiException as the error text.
        startServer()
        activity.findViewById<View>(R.id.retryButton).performClick()
        // Retry hides the error at once, before any result arrives.
        assertEquals(View.GONE, error.visibility)
        waitUntil { text.text == "Franchise 7 not found" }
    }

    @Test
    fun requiredActionsOpenTheirScreensForResult() {
        // Each setup triggers one branch, the zero-franchise check or a step of onLoaded's order,
        // and expects its screen and request code; only the club list, code 3, gets fromSplash
        // true.
        for ((setup, screen, requestCode) in listOf(
            Triple({ choose(0) }, FranchiseCountryListActivity::class.java, 4),
            Triple({ choose(1, club = 0) }, ClubListActivity::class.java, 3),
            Triple({ choose(1, fields = ",\"profileRequired\":true") }, RefillingActivity::class.java, 2),
            Triple({ choose(1, fields = ",\"eventToRate\":true") }, EventRatingActivity::class.java, 1),
        )) {
            setup()
            val started = launch().startedForResult()
            assertEquals(screen.name, started.intent.component?.className)
            assertEquals(requestCode, started.requestCode)
            assertEquals(requestCode == 3, started.intent.getBooleanExtra(EXTRA_FROM_SPLASH, false))
        }
    }

    @Test
    fun cancelledFranchiseChoiceFinishesAndChosenOneLoadsIntoMainScreen() {
        // Run twice: cancelling the franchise picker should finish the splash with nothing further
        // started, while OK after a franchise is saved should load it and start MainActivity.
        for ((result, next) in listOf(Activity.RESULT_CANCELED to null, Activity.RESULT_OK to MainActivity::class.java)) {
            choose(0)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            val activity = splash.get()
            val request = activity.startedForResult()
            // The result carries no data; the chosen id reaches the presenter through the prefs.
            if (result == Activity.RESULT_OK) FranchisePrefs(app).id = 1
            shadowOf(activity).receiveResult(request.intent, result, null)
            // Resuming after the result lets the activity act on it, as after a real return.
            splash.resume()
            waitUntil { activity.isFinishing }
            assertEquals(next?.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
        }
    }

    @Test
    fun updateAndBlockedDialogsCannotBeCancelled() {
        // minVersion 999 selects UpdateApp as long as VERSION_CODE is below it, and the positive
        // button should open updateUrl.
        choose(1, fields = ",\"minVersion\":999,\"updateUrl\":\"https://example.com/app\"")
        val activity = launch()
        val update = activity.dialog()
        assertFalse(shadowOf(update).isCancelable)
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs any work the click posted before the started intent is read.
        shadowOf(getMainLooper()).idle()
        assertEquals("https://example.com/app", shadowOf(activity).nextStartedActivity.dataString)

        // With updateUrl set to market the test expects no visible positive button.
        choose(1, fields = ",\"minVersion\":999,\"updateUrl\":\"market\"")
        assertEquals(View.GONE, launch().dialog().getButton(AlertDialog.BUTTON_POSITIVE).visibility)

        // blocked without a newer minVersion reaches ShowFranchiseBlockedDialog.
        choose(1, fields = ",\"blocked\":true")
        val blocked = launch().dialog()
        assertEquals(app.getString(R.string.application_disabled_contact_administrator),
            blocked.findViewById<TextView>(android.R.id.message).text)
        assertFalse(shadowOf(blocked).isCancelable)
    }

    @Test
    fun savedStartScreenDesignStylesTheSplash() {
        // The status bar must lack this colour before any design is saved, so the later check
        // shows the design took effect.
        assertNotEquals(parseColor("#002171"), launch().window.statusBarColor)
        // Saves the design from the repository's stubs data file, resolved against the working
        // directory, without a network call.
        FranchisePrefs(app).saveDesign(JSONObject(File("stubs/data/1.json").readText()).getJSONObject("design"))
        val activity = launch()
        val retry = activity.findViewById<View>(R.id.retryButton)
        // The window background, status bar and retry button are expected to take their colours
        // from that saved design.
        assertEquals(parseColor("#0D47A1"), (activity.window.decorView.background as ColorDrawable).color)
        assertEquals(parseColor("#002171"), activity.window.statusBarColor)
        assertEquals(parseColor("#FFC107"), (retry.background as ColorDrawable).color)
    }

    @Test
    fun pushOpensMainScreenThenTargetForClubAndNewTaskIntentClearsTask() {
        choose(1)
        val uri = Uri.parse("mobifitness://franchise/news")
        // The splash loads franchise 1 with club 5 from choose's defaults, then should start the
        // push stack and finish.
        val activity = launch(SplashActivity.createPushIntent(app, uri))
        waitUntil { activity.isFinishing }
        // Each nextStartedActivity read consumes one recorded intent, so these two asserts check
        // two different starts: one carrying the uri and one carrying club id 5.
        assertEquals(uri, shadowOf(activity).nextStartedActivity.data)
        assertEquals(5L, shadowOf(activity).nextStartedActivity.getLongExtra(EXTRA_CLUB_ID, 0))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            SplashActivity.createNewTaskIntent(app).flags)
    }

    companion object {
        /**
         * One temp folder for the whole class, shared by choose and the server process.
         */
        private val data = kotlin.io.path.createTempDirectory().toFile()
        private var server: Process? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs the server from source with the java launcher, serving {id}.json files from
            // data on port 8089.
            server = ProcessBuilder("java", "stubs/ClubApiStub.java", data.path, "8089").start()
            // Up to 200 connection attempts 50 ms apart, about 10 s; the return inside the inline
            // lambda leaves startServer as soon as one connects.
            repeat(200) { runCatching { Socket("127.0.0.1", 8089).close() }.onSuccess { return }; Thread.sleep(50) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // waitFor blocks until the process has exited, so its port is free before startServer
            // runs again.
            server?.destroy()
            server?.waitFor()
        }
    }
}

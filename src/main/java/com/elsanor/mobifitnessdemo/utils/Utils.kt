/*
 * Small helpers: looking up strings through a Context, turning a failure into user-facing text,
 * opening a URL and reading the screen width in pixels.
 */
package com.elsanor.mobifitnessdemo.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.data.ApiException
import java.io.IOException

class SpellingResHelper(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
}

object ErrorUtils {
    /**
     * IOException covers a lost connection from ClubApi, ApiException shows the server's own
     * message such as Franchise 7 not found, and anything else gets the generic text.
     */
    fun getErrorMessageText(throwable: Throwable, spellingResHelper: SpellingResHelper): String = when (throwable) {
        is IOException -> spellingResHelper.getString(R.string.error_no_connection)
        is ApiException -> throwable.message.orEmpty()
        else -> spellingResHelper.getString(R.string.error_unknown)
    }
}

object IntentUtils {
    /**
     * If no activity handles the VIEW intent, startActivity throws ActivityNotFoundException.
     */
    fun openUrl(context: Context, url: String?) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

object ViewUtils {
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
}

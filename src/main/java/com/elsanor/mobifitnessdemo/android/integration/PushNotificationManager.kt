/*
 * Builds a two-entry back stack for a push: MainActivity carrying the club id at the bottom and an
 * ACTION_VIEW intent for the pushed uri on top, so Back from the target lands on the main screen.
 */
package com.elsanor.mobifitnessdemo.android.integration

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.elsanor.mobifitnessdemo.ui.common.EXTRA_CLUB_ID
import com.elsanor.mobifitnessdemo.ui.common.MainActivity

class PushNotificationManager {

    fun getTaskStackBuilder(context: Context, clubId: Long, uri: Uri) =
        TaskStackBuilder.create(context)
            .addNextIntent(Intent(context, MainActivity::class.java).putExtra(EXTRA_CLUB_ID, clubId))
            .addNextIntent(Intent(Intent.ACTION_VIEW, uri))
}

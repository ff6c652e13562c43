/*
 * Fetches one franchise as JSON over a blocking HttpURLConnection, so callers must run it off the
 * main thread, as SplashPresenter does.
 */
package com.elsanor.mobifitnessdemo.data

import com.elsanor.mobifitnessdemo.BuildConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class ClubApi(private val baseUrl: String) {

    fun getFranchise(id: Long): JSONObject {
        // For id 7 the path ends in /franchises/7 after the base URL and API version.
        val connection = URL("$baseUrl${BuildConfig.API_VERSION}/franchises/$id").openConnection() as HttpURLConnection
        try {
            // Any non-2xx status takes the error path; a null errorStream gives an empty body.
            val ok = connection.responseCode in 200..299
            val body = (if (ok) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() }.orEmpty()
            // The error body must be JSON with a message field, or JSONObject throws JSONException
            // instead of ApiException.
            if (!ok) throw ApiException(JSONObject(body).getString("message"))
            return JSONObject(body)
        } finally {
            connection.disconnect()
        }
    }
}

class ApiException(message: String) : Exception(message)

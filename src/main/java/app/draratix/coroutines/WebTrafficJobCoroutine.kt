/*
 * Parses the stored web traffic offer JSON. On success it loads the offer, prepares the helper,
 * may send a duration tracking event, records the offer and shows the pending page. On failure it
 * reports an error and dismisses the ad. parseWebTrafficOffer checks fields in order, and
 * parseWebTrafficUrl builds each URL entry, dropping the ones that fail.
 */
package app.draratix.coroutines

import app.events.OfferLoader
import app.draratix.models.WebTrafficOffer
import app.draratix.models.WebTrafficUrl
import app.media.cache.ParseResult
import com.draratix.android.sdk.activity.DraraTixWebTrafficViewController
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal suspend fun DraraTixWebTrafficViewController.webTrafficJobCoroutine(offerSource: OfferLoader) {
    // Returns silently when no offer JSON is stored, so neither the success path nor the failure
    // path runs.
    val pageJson = webTrafficOfferJson ?: return

    when (val offerResult = parseWebTrafficOffer(pageJson)) {
        is ParseResult.Success -> {
            // Inside this block, names such as viewingId and urls resolve to the parsed offer
            // before the controller.
            with(offerResult.value) {
                offerSource.loadOffer(viewingId)

                // Checks the main thread before the helper is prepared and controller state is
                // changed.
                threadAssert.runningOnMainThread()
                webTrafficHelper.prepare()
                webTrafficLoaded = true

                if (featureFlags.durationTracking) {
                    // Sends duration "0" in a new coroutine, so this function does not wait for
                    // it; skipped without completion parameters.
                    completionParams?.let { params ->
                        launch {
                            services.sendDurationTracking(params.token, viewingId, "0")
                        }
                    }
                }

                webTrafficOffer = offerResult.value
                // Counts only URLs that parsed; for three entries with one malformed, urlCount is
                // 2.
                offerTracker().urlCount = urls.size
                showPage(pendingPage)
                // The label is needed because completionUrl alone would name the offer's own
                // property inside this block.
                this@webTrafficJobCoroutine.completionUrl = offerResult.value.completionUrl
            }
        }
        is ParseResult.Failure -> {
            DraraTixLog.e("Error with displaying webtraffic ad.")
            errorReporter.reportError(
                6,
                "Error with displaying ad because WebTrafficObject is null.",
                3,
            )
            dismissAd()
        }
    }
}

/**
 * Checks fields in order: viewing_id (code 1), completion_url (code 2), then both wait times (code
 * 5), and returns at the first failure. Malformed JSON or a missing string field gives code 0.
 */
private fun parseWebTrafficOffer(offerJson: String): ParseResult<WebTrafficOffer> {
    val offerObject = try {
        JSONObject(offerJson)
    } catch (ex: JSONException) {
        return ParseResult.Failure("JSON Exception parsing webtraffic offer", 0, ex)
    }

    return try {
        val viewingId = offerObject.getString("viewing_id")
        if (viewingId.isEmpty()) {
            return ParseResult.Failure(
                "Webtraffic Viewing ID invalid", 1, null,
            )
        }

        val completionUrl = offerObject.getString("completion_url")
        if (completionUrl.isEmpty()) {
            return ParseResult.Failure(
                "Webtraffic completion url is empty", 2, null,
            )
        }

        // optInt yields 0 for a missing or non-numeric value, so an absent time fails here.
        val minimumVisitTime = offerObject.optInt("minimum_visit_time_in_seconds")
        if (minimumVisitTime <= 0) {
            return ParseResult.Failure(
                "Webtraffic minimum visit wait time is invalid", 5, null,
            )
        }

        val maximumPageLoadTime = offerObject.optInt("maximum_page_load_wait_time_in_seconds")
        if (maximumPageLoadTime <= 0) {
            return ParseResult.Failure(
                "Webtraffic maximum page load wait time is invalid",
                5,
                null,
            )
        }

        // URL entries that fail to parse are skipped
        val webTrafficUrls = mutableListOf<WebTrafficUrl>()
        // A missing urls array, or one holding only bad entries, still gives a Success with an
        // empty list.
        offerObject.optJSONArray("urls")?.let { urlsJsonArray ->
            val urlCount = urlsJsonArray.length()
            if (urlCount > 0) {
                for (i in 0 until urlCount) {
                    val urlJson = urlsJsonArray.getString(i)
                    val urlParseResult = if (urlJson.isNullOrEmpty()) {
                        ParseResult.Failure(
                            "Webtraffic URL json is null or empty", 0, null,
                        )
                    } else {
                        parseWebTrafficUrl(urlJson)
                    }

                    if (urlParseResult is ParseResult.Success) {
                        webTrafficUrls.add(urlParseResult.value)
                    }
                }
            }
        }

        ParseResult.Success(
            WebTrafficOffer(
                completionUrl = completionUrl,
                viewingId = viewingId,
                minimumVisitTime = minimumVisitTime,
                maximumPageLoadWaitTime = maximumPageLoadTime,
                urls = webTrafficUrls,
            )
        )
    } catch (ex: JSONException) {
        ParseResult.Failure("JSON Exception parsing webtraffic offer", 0, ex)
    }
}

/**
 * Any JSONException, such as a missing url key or a bad on_page_load_js item, fails the whole
 * entry with code 1, which the caller then skips.
 */
private fun parseWebTrafficUrl(urlJson: String): ParseResult<WebTrafficUrl> {
    return try {
        val urlObject = JSONObject(urlJson)
        val url = urlObject.getString("url")
        val onPageLoadJsArray = mutableListOf<String>()

        urlObject.optJSONArray("on_page_load_js")?.let { onPageLoadJsJsonArray ->
            for (i in 0 until onPageLoadJsJsonArray.length()) {
                onPageLoadJsArray.add(onPageLoadJsJsonArray.getString(i))
            }
        }

        ParseResult.Success(
            WebTrafficUrl(url = url, onPageLoadJavascript = onPageLoadJsArray)
        )
    } catch (ex: JSONException) {
        ParseResult.Failure("JSON Exception parsing Webtraffic URL.", 1, ex)
    }
}

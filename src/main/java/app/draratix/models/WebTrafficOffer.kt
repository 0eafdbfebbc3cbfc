package app.draratix.models

/** A web-traffic offer: the pages to visit, the visit and load times, and where to report completion. */
data class WebTrafficOffer(
    val completionUrl: String,
    val viewingId: String,
    val minimumVisitTime: Int,
    val maximumPageLoadWaitTime: Int,
    val urls: List<WebTrafficUrl>,
)

/** One page of a web-traffic offer and the scripts to run once it has loaded. */
data class WebTrafficUrl(val url: String, val onPageLoadJavascript: List<String>)

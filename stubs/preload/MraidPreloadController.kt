// Stand-in for the offer SDK's MRAID preload controller: it keeps the placements whose page hold
// timed out.
package preload

class MraidPreloadController : MraidPreloadedWebView.PageHoldListener {
    val timedOutPlacements: MutableList<String> = mutableListOf()

    fun onPageHoldTimeout(placement: String, timedOut: Boolean) {
        if (timedOut) timedOutPlacements.add(placement)
    }
}

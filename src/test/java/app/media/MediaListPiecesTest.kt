/*
 * Renders MediaAdapter in a real RecyclerView under Robolectric. It checks an audio row's title
 * text and hidden thumbnail, and that tapping the row and its more icon hands that row's item to
 * the matching listener.
 */
package app.media

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovia.smartcast.R
import model.ListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaListPiecesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Only titles matter here. b's title "B" differs from its file name "b.mp3", so the assertion
     * shows the row displays the title.
     */
    private val a = ListItem("/a.mp3", "a", "a.mp3", size = 3000, dateModified = 20)
    private val b = ListItem("/b.mp3", "B", "b.mp3", size = 2000, dateModified = 30)
    private val c = ListItem("/c.mp3", "c", "c.mp3", size = 1000, dateModified = 10)

    @Test
    fun audioRowsShowTheirTitleWithoutThumbnailAndHandTheirItemToBothListeners() {
        // Type 2 builds audio rows, which is why no thumbnail is shown.
        val adapter = MediaAdapter(2)
        val clicked = mutableListOf<String>()
        adapter.clickListener = { clicked.add("tap " + it.title) }
        adapter.moreClickListener = { clicked.add("more " + it.title) }
        adapter.list = mutableListOf(a, b)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        // A measure and layout pass is needed before RecyclerView binds any view holder; without
        // it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("B", row.findViewById<TextView>(R.id.tvName)!!.text)
        assertEquals(View.GONE, row.findViewById<View>(R.id.ivThumbnail)!!.visibility)
        row.findViewById<View>(R.id.clMedia)!!.performClick()
        row.findViewById<View>(R.id.ivMore)!!.performClick()
        // Both clicks on position 1 reported item B, row tap first and then the more icon.
        assertEquals(listOf("tap B", "more B"), clicked)
    }
}

package app.media

import android.app.Application
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovia.smartcast.R
import media.ByLastView
import media.ByName
import media.BySize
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
    private val a = ListItem("/a.mp3", "a", "a.mp3", size = 3000, dateModified = 20)
    private val b = ListItem("/b.mp3", "B", "b.mp3", size = 2000, dateModified = 30)
    private val c = ListItem("/c.mp3", "c", "c.mp3", size = 1000, dateModified = 10)

    @Test
    fun comparatorsOrderByTitleNewestFirstAndSmallestFirst() {
        val items = listOf(a, b, c)
        assertEquals(listOf(b, a, c), items.sortedWith(ByName))
        assertEquals(listOf(b, a, c), items.sortedWith(ByLastView))
        assertEquals(listOf(c, b, a), items.sortedWith(BySize))
    }

    @Test
    fun audioRowsShowTheirTitleWithoutThumbnailAndHandTheirItemToBothListeners() {
        val adapter = MediaAdapter(2)
        val clicked = mutableListOf<String>()
        adapter.clickListener = { clicked.add("tap " + it.title) }
        adapter.longClickListener = { clicked.add("more " + it.title) }
        adapter.list = mutableListOf(a, b)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("B", row.findViewById<TextView>(R.id.tvName)!!.text)
        assertEquals(View.GONE, row.findViewById<View>(R.id.ivThumbnail)!!.visibility)
        row.findViewById<View>(R.id.clMedia)!!.performClick()
        row.findViewById<View>(R.id.ivMore)!!.performClick()
        assertEquals(listOf("tap B", "more B"), clicked)
    }

    @Test
    fun dialogsHandTheirChoiceToTheirCallbacks() {
        val got = mutableListOf<String>()
        val order = OrderTypeDialog(0, context)
        order.onTypeSelected = { got.add("up $it") }
        order.onCheckedChange = { got.add("down $it") }
        order.show()
        order.findViewById<RadioButton>(R.id.rbLastView)!!.performClick()
        order.findViewById<View>(R.id.tvConfirm)!!.performClick()
        order.findViewById<RadioButton>(R.id.rbSize)!!.performClick()
        order.findViewById<View>(R.id.tvCancel)!!.performClick()
        order.findViewById<RadioButton>(R.id.rbName)!!.performClick()
        order.findViewById<View>(R.id.tvConfirm)!!.performClick()

        val options = OptionsDialog(context)
        options.onCancelClick = { got.add("play") }
        options.onCloseClick = { got.add("cast") }
        options.onConfirmClick = { got.add("add") }
        options.show()
        listOf(R.id.tvPlay, R.id.tvCastTo, R.id.tvAdd).forEach { options.findViewById<View>(it)!!.performClick() }
        assertEquals(listOf("up 4", "down 5", "up 3", "play", "cast", "add"), got)
    }
}

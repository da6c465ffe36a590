/*
 * Tests the whiteboard pen popup and list popup, the two mark dialogs and the board-option view
 * suppliers on a Robolectric FragmentActivity. Each popup wraps a layout inflated here and is
 * shown against a plain anchor view. The main looper is drained after showing, so work posted
 * during show has run before the checks. Selection is read from an item's background: it counts as
 * highlighted when it is a GradientDrawable whose colour equals pen_pop_item_click.
 */
package com.qualerex.meeting.kwhiteboard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.uin.UINMeeting.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The whiteboard popups and dialogs, shown over a FragmentActivity. */
@RunWith(RobolectricTestRunner::class)
class WhiteboardPopupsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The anchor is made the content view so that it is attached to the activity's window when
     * popups are shown against it.
     */
    private val anchor = View(activity).also { activity.setContentView(it) }

    private fun inflate(layout: Int) = LayoutInflater.from(activity).inflate(layout, null)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Any other background type, or a missing colour, gives false rather than an exception.
     */
    private fun highlighted(v: View) = (v.background as? GradientDrawable)?.color?.defaultColor ==
            activity.getColor(R.color.pen_pop_item_click)

    @Test
    fun penPop() {
        val view = inflate(R.layout.pop_pen)
        var got: Pair<Int, Int>? = null
        // Starting at width 4 in red highlights ivSize2 and ivRed. Clicking ivSize3 reports 6 with
        // the colour unchanged, moves the size highlight and dismisses the popup.
        val pop = PenPop(view, 4, Color.RED, false).setClickListener { pixel, color -> got = pixel to color }
        pop.show(anchor)
        idle()
        assertTrue(highlighted(view.findViewById(R.id.ivSize2)) && highlighted(view.findViewById(R.id.ivRed)))
        view.findViewById<View>(R.id.ivSize3).performClick()
        assertEquals(6 to Color.RED, got)
        assertTrue(highlighted(view.findViewById(R.id.ivSize3)) && !highlighted(view.findViewById(R.id.ivSize2)))
        assertFalse(pop.isShowing)

        // After the same popup is shown again, the blue click reports the pair 4 and BLUE. The
        // earlier size click did not change the width this listener receives, while the colour
        // highlight moves from red to blue.
        pop.show(anchor)
        view.findViewById<View>(R.id.ivBlue).performClick()
        assertEquals(4 to Color.BLUE, got)
        assertTrue(highlighted(view.findViewById(R.id.ivBlue)) && !highlighted(view.findViewById(R.id.ivRed)))

        val closed = inflate(R.layout.pop_pen)
        // With the last argument true, the size group and the ivSize1 item are hidden.
        PenPop(closed, 4, Color.RED, true).show(anchor)
        idle()
        assertEquals(View.GONE, closed.findViewById<View>(R.id.sizeGroup).visibility)
        assertEquals(View.GONE, closed.findViewById<View>(R.id.ivSize1).visibility)
    }

    @Test
    fun selectListPop() {
        val view = inflate(R.layout.pop_select_list)
        var tag = -1
        // Item 5 is selected beforehand, so v5 carries a left compound drawable and v4 none.
        val pop = SelectListPop(view).selectItem(5).setClickListener { tag = it }
        pop.show(anchor, 0)
        idle()
        assertNotNull(view.findViewById<TextView>(R.id.v5).compoundDrawables[0])
        assertNull(view.findViewById<TextView>(R.id.v4).compoundDrawables[0])
        // Clicking v9 passes 9 to the listener and dismisses the popup.
        view.findViewById<View>(R.id.v9).performClick()
        assertEquals(9, tag)
        assertFalse(pop.isShowing)
    }

    @Test
    fun markDialogs() {
        val fm = activity.supportFragmentManager
        val got = ArrayList<Int>()
        // Cancel calls no listener and removes the dialog fragment. After a second show, Clear
        // reports the id R.id.tvClear.
        val clear = MarkClearDialog().setListener { got.add(it) }
        clear.show(fm, "clear")
        idle()
        clear.view!!.findViewById<View>(R.id.tvCancel).performClick()
        idle()
        assertTrue(got.isEmpty() && !clear.isAdded)
        clear.show(fm, "clear")
        idle()
        clear.view!!.findViewById<View>(R.id.tvClear).performClick()
        assertEquals(listOf(R.id.tvClear), got)

        // setClearable(false) leaves tvClear unclickable and in disable_color. That lasts for one
        // showing: after dismiss and a new show, Clear is clickable in bg_FE5F5F, and clicking it
        // reports 1 instead of a view id.
        val more = MarkMoreDialog().setListener { got.add(it) }.setClearable(false)
        more.show(fm, "more")
        idle()
        var tvClear = more.view!!.findViewById<TextView>(R.id.tvClear)
        assertTrue(more.dialog.isShowing && !tvClear.isClickable)
        assertEquals(activity.getColor(R.color.disable_color), tvClear.currentTextColor)
        more.dismiss()
        idle()
        more.show(fm, "more")
        idle()
        tvClear = more.view!!.findViewById(R.id.tvClear)
        assertTrue(tvClear.isClickable)
        assertEquals(activity.getColor(R.color.bg_FE5F5F), tvClear.currentTextColor)
        tvClear.performClick()
        assertEquals(listOf(R.id.tvClear, 1), got)
    }

    @Test
    fun boardOptionSuppliers() {
        val view = inflate(R.layout.pop_board_option)
        activity.setContentView(view)
        // Each supplier, built from the inflated view, must return the same TextView instance that
        // findViewById finds for its id, which assertSame checks by identity.
        mapOf<Int, () -> TextView>(R.id.tvList to BoardOptionPopTvList(view), R.id.tvCreate to BoardOptionPopTvCreate(view),
            R.id.tvOpen to BoardOptionPopTvOpen(view), R.id.tvSave to BoardOptionPopTvSave(view),
            R.id.tvExit to BoardOptionPopTvExit(view), R.id.tv_hide_videolist to BoardOptionPopTvHide(view),
            R.id.tv_show_videolist to BoardOptionPopTvShowList(view))
            .forEach { (id, supplier) -> assertSame(view.findViewById<TextView>(id), supplier()) }
    }
}

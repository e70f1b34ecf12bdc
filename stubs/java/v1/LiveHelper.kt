// Stand-in for the maker's live-screen helper (bare package `v1`): barrage lines into the list, the gift users' row, and a plain gift "animation" (a card with the sender's line) in place of the animation renderer.
package v1

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app36512.activity.adapter.LiveBarrageAdapter
import com.pelmevex.app36512.entity.live.LiveBarrageEntity
import com.pelmevex.app36512.entity.live.LiveUserEntity

object LiveHelper {
    const val GIFT_ANIMATION_TAG = "gift_animation"

    /** Adds the lines to the list and shows the newest (scroll: smoothly). */
    @JvmStatic
    fun showBarrage(
        activity: Activity,
        lines: List<LiveBarrageEntity>,
        adapter: LiveBarrageAdapter?,
        recyclerView: RecyclerView,
        handler: Handler?,
        scroll: Boolean = false
    ) {
        if (adapter == null || lines.isEmpty() || activity.isFinishing) return
        adapter.addData(ArrayList(lines))
        val last = adapter.itemCount - 1
        if (scroll) recyclerView.smoothScrollToPosition(last) else recyclerView.scrollToPosition(last)
    }

    @JvmStatic
    fun showBarrage(activity: Activity, line: LiveBarrageEntity, adapter: LiveBarrageAdapter?, recyclerView: RecyclerView, handler: Handler?) {
        showBarrage(activity, listOf(line), adapter, recyclerView, handler)
    }

    /** A gift's barrage line. */
    @JvmStatic
    fun createGiftBarrage(
        id: Int?, roomId: Int?, username: String?, level: String?, hint: String?, num: String?, cover: String?, uid: Int?
    ) = LiveBarrageEntity(id, LiveBarrageAdapter.TYPE_GIFT, roomId, level, username, hint, cover, num, 0L, uid)

    /** Puts the sender first in the gift users' row (once). */
    @JvmStatic
    fun addGiftUser(activity: Activity, user: LiveUserEntity, users: MutableList<LiveUserEntity>, adapter: RecyclerView.Adapter<*>?) {
        users.removeAll { it.uid != null && it.uid == user.uid }
        users.add(0, user)
        adapter?.notifyDataSetChanged()
    }

    /** Shows the gift card for a few seconds: "name hint xnum". */
    @JvmStatic
    fun showGiftAnimation(avatar: String?, hint: String?, username: String?, cover: String?, num: Int?, fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) return
        val card = GiftCardFragment()
        card.arguments = Bundle().apply { putString("line", "${username ?: ""} ${hint ?: ""} x${num ?: 1}") }
        fragmentManager.findFragmentByTag(GIFT_ANIMATION_TAG)?.let { fragmentManager.beginTransaction().remove(it).commitNow() }
        fragmentManager.beginTransaction().add(android.R.id.content, card, GIFT_ANIMATION_TAG).commitNow()
        Handler(Looper.getMainLooper()).postDelayed({
            if (card.isAdded && !fragmentManager.isStateSaved) fragmentManager.beginTransaction().remove(card).commit()
        }, 3000)
    }

    class GiftCardFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                text = requireArguments().getString("line")
                gravity = Gravity.CENTER
            }
    }

    /** Calls back on the main thread after the delay. */
    @JvmStatic
    fun delay(millis: Long, callback: SimpleCallback) {
        Handler(Looper.getMainLooper()).postDelayed({ callback.onCallback() }, millis)
    }
}

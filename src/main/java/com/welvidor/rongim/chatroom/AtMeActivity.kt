/*
 * Lists the chat-room messages that mention the user, fed page by page from AtMeDataSource.
 * onCreate asks for the first page, and the scroll listener asks for another whenever the list can
 * no longer scroll down. Each page is appended to the private adapter, which only ever grows.
 * pagingDataSource is lateinit, so injectMembers must have run before onCreate uses it.
 */
package com.welvidor.rongim.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatroom.ActivityInjector
import chatroom.AtMeDataSource
import chatroom.HiltChatRoomActivityBase
import com.welvidor.ivp.core.api.model.AtMessage
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The chat-room messages that mention the user (@ me), newest first: who wrote, what and when.
 * The next page is loaded when the list is scrolled to its end.
 */
@AndroidEntryPoint
class AtMeActivity : HiltChatRoomActivityBase() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AtMeActivity::class.java)
            // Starting an activity from a context that is not an activity requires NEW_TASK;
            // without it the platform throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var pagingDataSource: AtMeDataSource

    private val adapter = Adapter()

    override fun injectMembers(component: Any) {
        (component as ActivityInjector).injectAtMeActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_at_me)
        findViewById<View>(R.id.at_me_back).setOnClickListener { finish() }
        val empty = findViewById<TextView>(R.id.at_me_empty)
        val list = findViewById<RecyclerView>(R.id.at_me_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the bottom is reached, and also when the
                // list is too short to scroll at all.
                if (!recyclerView.canScrollVertically(1)) {
                    pagingDataSource.loadNext { adapter.append(it) }
                }
            }
        })
        // Only the first page sets the empty label; pages appended later from scrolling leave it
        // as it is.
        pagingDataSource.loadNext {
            adapter.append(it)
            empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.conversation_name)
        val message: TextView = view.findViewById(R.id.conversation_message)
        val time: TextView = view.findViewById(R.id.conversation_time)
        val unread: TextView = view.findViewById(R.id.conversation_unread)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<AtMessage>()

        fun append(list: List<AtMessage>) {
            // start is the old size. For example, with 10 rows and a page of 5, inserts are
            // announced at positions 10 to 14 and the earlier rows are not rebound.
            val start = items.size
            items.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_row, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.name.text = item.nickname
            holder.message.text = item.msg
            // The item time is read as epoch milliseconds and shown as month-day and 24-hour time
            // in the device locale, without the year.
            holder.time.text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(item.time))
            // The row layout has an unread badge that this list never uses, so it is hidden on
            // every bind.
            holder.unread.visibility = View.GONE
        }
    }
}

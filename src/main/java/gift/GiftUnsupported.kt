package gift

import android.content.Context
import android.widget.Toast

/** Tells the user that the chat partner can't be sent gifts. */
fun showGiftUnsupported(context: Context) {
    Toast.makeText(context, "对方暂不支持接收礼物", Toast.LENGTH_SHORT).show()
}

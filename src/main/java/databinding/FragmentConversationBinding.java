/*
 * Binds the fragment_conversation layout: a LinearLayout holding a back icon, title, time and more
 * texts, an included focus hint layout, the message RecyclerView, an IMInputView and an
 * IMEmotionView. bind builds everything in one constructor call through the require helper, which
 * throws a NullPointerException naming any absent id. ImFocusHintBinding wraps the included hint,
 * and the private constructor means every instance has passed those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ImFocusHintBinding;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.ui.IMEmotionView;
import com.welvidor.rongim.widget.input.IMInputView;

/**
 * Binding for fragment_conversation: the conversation page: title, the limited task's countdown,
 * the more menu; the follow hint, the messages, the input and its emotion panel.
 */
public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conversationBack;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView conversationMore;

  @NonNull
  public final ImFocusHintBinding focusHint;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final IMInputView inputView;

  @NonNull
  public final IMEmotionView emotionView;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentConversationBinding(@NonNull LinearLayout rootView, @NonNull ImageView conversationBack, @NonNull TextView conversationTitle, @NonNull TextView timeText, @NonNull TextView conversationMore, @NonNull ImFocusHintBinding focusHint, @NonNull RecyclerView messageList, @NonNull IMInputView inputView, @NonNull IMEmotionView emotionView) {
    this.rootView = rootView;
    this.conversationBack = conversationBack;
    this.conversationTitle = conversationTitle;
    this.timeText = timeText;
    this.conversationMore = conversationMore;
    this.focusHint = focusHint;
    this.messageList = messageList;
    this.inputView = inputView;
    this.emotionView = emotionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Java evaluates these arguments left to right, so lookups run in the listed order and the
    // first missing id, from conversation_back through emotion_view, is the one reported.
    return new FragmentConversationBinding((LinearLayout) rootView, require(rootView, R.id.conversation_back),
        require(rootView, R.id.conversation_title), require(rootView, R.id.time_text), require(rootView, R.id.conversation_more),
        ImFocusHintBinding.bind(require(rootView, R.id.focus_hint)), require(rootView, R.id.message_list),
        require(rootView, R.id.input_view), require(rootView, R.id.emotion_view));
  }
}

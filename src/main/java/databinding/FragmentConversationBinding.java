package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_conversation: the conversation page: title, task countdown, the messages, the input and send button.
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
  public final RecyclerView messageList;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final Button sendButton;

  private FragmentConversationBinding(@NonNull LinearLayout rootView, @NonNull ImageView conversationBack, @NonNull TextView conversationTitle, @NonNull TextView timeText, @NonNull RecyclerView messageList, @NonNull EditText messageInput, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.conversationBack = conversationBack;
    this.conversationTitle = conversationTitle;
    this.timeText = timeText;
    this.messageList = messageList;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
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
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    ImageView conversationBack = ViewBindings.findChildViewById(rootView, R.id.conversation_back);
    if (conversationBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conversation_back));
    }
    TextView conversationTitle = ViewBindings.findChildViewById(rootView, R.id.conversation_title);
    if (conversationTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conversation_title));
    }
    TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.time_text));
    }
    RecyclerView messageList = ViewBindings.findChildViewById(rootView, R.id.message_list);
    if (messageList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_list));
    }
    EditText messageInput = ViewBindings.findChildViewById(rootView, R.id.message_input);
    if (messageInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_input));
    }
    Button sendButton = ViewBindings.findChildViewById(rootView, R.id.send_button);
    if (sendButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.send_button));
    }
    return new FragmentConversationBinding((LinearLayout) rootView, conversationBack, conversationTitle, timeText, messageList, messageInput, sendButton);
  }
}

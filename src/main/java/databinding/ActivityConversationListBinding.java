/*
 * Connects the conversation-list layout to fields for the back image, the empty-state text and the
 * RecyclerView. inflate produces the views, and bind resolves each one by id, in that order,
 * before building the instance. The failure messages take the id name from the resources rather
 * than from a literal, so they show the fully qualified resource name.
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
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_conversation_list: the conversation list: back, the empty hint and the list.
 */
public final class ActivityConversationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conversationListBack;

  @NonNull
  public final TextView conversationListEmpty;

  @NonNull
  public final RecyclerView conversationList;

  /**
   * Private, so bind supplies every argument after checking it.
   */
  private ActivityConversationListBinding(@NonNull LinearLayout rootView, @NonNull ImageView conversationListBack, @NonNull TextView conversationListEmpty, @NonNull RecyclerView conversationList) {
    this.rootView = rootView;
    this.conversationListBack = conversationListBack;
    this.conversationListEmpty = conversationListEmpty;
    this.conversationList = conversationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Returning the inflated root rather than the parent
    // lets bind run on the layout itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationListBinding bind(@NonNull View rootView) {
    ImageView conversationListBack = ViewBindings.findChildViewById(rootView, R.id.conversation_list_back);
    if (conversationListBack == null) {
      // getResourceName yields "package:type/entry", so a missing back view reads "Missing
      // required view with ID: com.welvidor.natives.ivp:id/conversation_list_back".
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conversation_list_back));
    }
    TextView conversationListEmpty = ViewBindings.findChildViewById(rootView, R.id.conversation_list_empty);
    if (conversationListEmpty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conversation_list_empty));
    }
    RecyclerView conversationList = ViewBindings.findChildViewById(rootView, R.id.conversation_list);
    if (conversationList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conversation_list));
    }
    // The cast fails with ClassCastException unless the layout's root element is a LinearLayout.
    return new ActivityConversationListBinding((LinearLayout) rootView, conversationListBack, conversationListEmpty, conversationList);
  }
}

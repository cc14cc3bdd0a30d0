/*
 * Holds the chat room input layout: a root LinearLayout, the nested Main holder for the text,
 * voice and send row, and four entry views beside it. The private constructor looks everything up
 * once, when inflate creates it. Main then does its own lookups inside the main_input subtree, so
 * its fields come only from that part of the layout. Only the three-argument inflate exists, so
 * callers always decide about the parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvidor.natives.ivp.R;

/**
 * Binding for chat_room_input: the chat room's input row (mainInput) and its entries (emoji, red
 * packet, album, member).
 */
public final class ChatRoomInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Main mainInput;

  @NonNull
  public final ImageView imInputEmoji;

  @NonNull
  public final TextView imInputRedPacket;

  @NonNull
  public final TextView imInputAlbum;

  @NonNull
  public final TextView imInputMember;

  private ChatRoomInputBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Main receives the main_input view as a FrameLayout, and all of its lookups start from there.
    this.mainInput = new Main(rootView.findViewById(R.id.main_input));
    // These lookups search the whole root subtree, not just the row outside main_input.
    this.imInputEmoji = rootView.findViewById(R.id.im_input_emoji);
    this.imInputRedPacket = rootView.findViewById(R.id.im_input_red_packet);
    this.imInputAlbum = rootView.findViewById(R.id.im_input_album);
    this.imInputMember = rootView.findViewById(R.id.im_input_member);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's own root; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_room_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ChatRoomInputBinding((LinearLayout) root);
  }

  /** The main row: more / back-to-text switch, the text field or the hold-to-talk area, send, and the recording panel. */
  public static final class Main {
    @NonNull
    public final FrameLayout root;

    /**
     * Switches between the text field and the hold-to-talk area, which are both found under this
     * root.
     */
    @NonNull
    public final ViewSwitcher inputSwitcher;

    @NonNull
    public final ImageView imInputPlus;

    @NonNull
    public final ImageView imInputKeyboard;

    @NonNull
    public final FrameLayout voiceRecordArea;

    @NonNull
    public final EditText imInputEdit;

    @NonNull
    public final TextView voiceHint;

    @NonNull
    public final ImageView imInputSend;

    @NonNull
    public final LinearLayout recordingPanel;

    @NonNull
    public final ImageView recordIcon;

    @NonNull
    public final TextView recordTime;

    /**
     * Package-private, so within this code only ChatRoomInputBinding creates it; every lookup is
     * limited to the main_input subtree given as root.
     */
    Main(@NonNull FrameLayout root) {
      this.root = root;
      this.inputSwitcher = root.findViewById(R.id.input_switcher);
      this.imInputPlus = root.findViewById(R.id.im_input_plus);
      this.imInputKeyboard = root.findViewById(R.id.im_input_keyboard);
      this.voiceRecordArea = root.findViewById(R.id.voice_record_area);
      this.imInputEdit = root.findViewById(R.id.im_input_edit);
      this.voiceHint = root.findViewById(R.id.voice_hint);
      this.imInputSend = root.findViewById(R.id.im_input_send);
      this.recordingPanel = root.findViewById(R.id.recording_panel);
      this.recordIcon = root.findViewById(R.id.record_icon);
      this.recordTime = root.findViewById(R.id.record_time);
    }
  }
}

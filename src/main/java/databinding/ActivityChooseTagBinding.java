/*
 * Maps the tag-choosing layout onto typed fields. inflate creates the view tree, and bind looks up
 * by id the toolbar, the selected-count text and two ChipGroups: the hobby group and the
 * character/appearance group. bind fails fast with NullPointerException on the first absent view,
 * so a constructed instance always holds all four children plus the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_choose_tag: the views the screen uses.
 */
public final class ActivityChooseTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final ChipGroup hobbyChipGroup;

  @NonNull
  public final ChipGroup characterAppearanceChipGroup;

  /**
   * Reached only from bind, which has already null-checked every argument.
   */
  private ActivityChooseTagBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView selectedCountText, @NonNull ChipGroup hobbyChipGroup, @NonNull ChipGroup characterAppearanceChipGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.selectedCountText = selectedCountText;
    this.hobbyChipGroup = hobbyChipGroup;
    this.characterAppearanceChipGroup = characterAppearanceChipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach. The caller must add getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false because with true, inflate would return the parent, and bind would
    // then search the wrong tree and cast the parent. Attaching is done by hand instead, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTagBinding bind(@NonNull View rootView) {
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: toolbar");
    }
    // A missing view aborts with its id name written literally, for example "Missing required view
    // with ID: selected_count_text".
    TextView selectedCountText = ViewBindings.findChildViewById(rootView, R.id.selected_count_text);
    if (selectedCountText == null) {
      throw new NullPointerException("Missing required view with ID: selected_count_text");
    }
    ChipGroup hobbyChipGroup = ViewBindings.findChildViewById(rootView, R.id.hobby_chip_group);
    if (hobbyChipGroup == null) {
      throw new NullPointerException("Missing required view with ID: hobby_chip_group");
    }
    ChipGroup characterAppearanceChipGroup = ViewBindings.findChildViewById(rootView, R.id.character_appearance_chip_group);
    if (characterAppearanceChipGroup == null) {
      throw new NullPointerException("Missing required view with ID: character_appearance_chip_group");
    }
    // rootView must be a LinearLayout, otherwise the cast throws ClassCastException.
    return new ActivityChooseTagBinding((LinearLayout) rootView, toolbar, selectedCountText, hobbyChipGroup, characterAppearanceChipGroup);
  }
}

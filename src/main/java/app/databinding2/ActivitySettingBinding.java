/*
 * Binds the settings screen, a ScrollView whose twenty child views are exposed as typed final
 * fields. These are plain rows of CommonItem, SettingCheckBoxItem toggle rows, two LinearLayout
 * containers with their TextViews, and a Button. inflate always produces a detached tree and hands
 * it to bind, and bind alone performs the lookups, so it is the single place a missing view is
 * detected. The binding holds the views but adds no listeners or state, so all behaviour is wired
 * by the caller after getRoot is shown.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.ui.SettingCheckBoxItem;
import com.welvidor.natives.ivp.widget.CommonItem;

/**
 * Binding for activity_setting (the settings screen): the account rows, the bind-mobile and update rows, the switches and the log-out button.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The ScrollView that bind receives; getRoot returns this same instance, and every other field
   * is a descendant found beneath it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CommonItem itemAccount;

  @NonNull
  public final CommonItem itemNickname;

  @NonNull
  public final CommonItem itemSex;

  @NonNull
  public final LinearLayout llBindMobile;

  @NonNull
  public final TextView bindMobileHint;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final CommonItem itemPassword;

  @NonNull
  public final SettingCheckBoxItem itemPush;

  @NonNull
  public final SettingCheckBoxItem itemCustomNotification;

  @NonNull
  public final SettingCheckBoxItem itemNotificationSound;

  @NonNull
  public final SettingCheckBoxItem itemPersonality;

  @NonNull
  public final SettingCheckBoxItem itemLocation;

  @NonNull
  public final CommonItem itemHelp;

  @NonNull
  public final CommonItem itemFeedback;

  @NonNull
  public final CommonItem itemAbout;

  @NonNull
  public final CommonItem itemEntry;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final CommonItem itemDeleteAccount;

  @NonNull
  public final Button btnLoginOut;

  /**
   * The parameter order must match the argument order of the single call in bind. Several
   * parameters share a type, so swapping two of them would still compile but would wire the wrong
   * views to the fields.
   */
  public ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull CommonItem itemAccount, @NonNull CommonItem itemNickname, @NonNull CommonItem itemSex, @NonNull LinearLayout llBindMobile, @NonNull TextView bindMobileHint, @NonNull TextView tvMobile, @NonNull CommonItem itemPassword, @NonNull SettingCheckBoxItem itemPush, @NonNull SettingCheckBoxItem itemCustomNotification, @NonNull SettingCheckBoxItem itemNotificationSound, @NonNull SettingCheckBoxItem itemPersonality, @NonNull SettingCheckBoxItem itemLocation, @NonNull CommonItem itemHelp, @NonNull CommonItem itemFeedback, @NonNull CommonItem itemAbout, @NonNull CommonItem itemEntry, @NonNull LinearLayout llCheckUpdate, @NonNull TextView tvVersion, @NonNull CommonItem itemDeleteAccount, @NonNull Button btnLoginOut) {
    this.rootView = rootView;
    this.itemAccount = itemAccount;
    this.itemNickname = itemNickname;
    this.itemSex = itemSex;
    this.llBindMobile = llBindMobile;
    this.bindMobileHint = bindMobileHint;
    this.tvMobile = tvMobile;
    this.itemPassword = itemPassword;
    this.itemPush = itemPush;
    this.itemCustomNotification = itemCustomNotification;
    this.itemNotificationSound = itemNotificationSound;
    this.itemPersonality = itemPersonality;
    this.itemLocation = itemLocation;
    this.itemHelp = itemHelp;
    this.itemFeedback = itemFeedback;
    this.itemAbout = itemAbout;
    this.itemEntry = itemEntry;
    this.llCheckUpdate = llCheckUpdate;
    this.tvVersion = tvVersion;
    this.itemDeleteAccount = itemDeleteAccount;
    this.btnLoginOut = btnLoginOut;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating detached gives the root layout params that suit parent.
    // The view then joins parent only through the addView below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the view that was not
    // found. The checks run in field declaration order, and the first absent view ends the search,
    // so later views are left unchecked.
    missingId: {
      id = R.id.item_account;
      CommonItem itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }
      id = R.id.item_nickname;
      CommonItem itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }
      id = R.id.item_sex;
      CommonItem itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }
      // findChildViewById searches all descendants of rootView, so the two TextViews after this
      // container are found even when nested inside it.
      id = R.id.ll_bind_mobile;
      LinearLayout llBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (llBindMobile == null) {
        break missingId;
      }
      id = R.id.bind_mobile_hint;
      TextView bindMobileHint = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileHint == null) {
        break missingId;
      }
      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }
      id = R.id.item_password;
      CommonItem itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }
      // From here to item_location the rows are SettingCheckBoxItem. A view with one of these ids
      // but another type would fail at the assignment cast, not at the null check.
      id = R.id.item_push;
      SettingCheckBoxItem itemPush = ViewBindings.findChildViewById(rootView, id);
      if (itemPush == null) {
        break missingId;
      }
      id = R.id.item_custom_notification;
      SettingCheckBoxItem itemCustomNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomNotification == null) {
        break missingId;
      }
      id = R.id.item_notification_sound;
      SettingCheckBoxItem itemNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationSound == null) {
        break missingId;
      }
      id = R.id.item_personality;
      SettingCheckBoxItem itemPersonality = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonality == null) {
        break missingId;
      }
      id = R.id.item_location;
      SettingCheckBoxItem itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }
      id = R.id.item_help;
      CommonItem itemHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemHelp == null) {
        break missingId;
      }
      id = R.id.item_feedback;
      CommonItem itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }
      id = R.id.item_about;
      CommonItem itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }
      id = R.id.item_entry;
      CommonItem itemEntry = ViewBindings.findChildViewById(rootView, id);
      if (itemEntry == null) {
        break missingId;
      }
      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }
      id = R.id.item_delete_account;
      CommonItem itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }
      // btn_login_out is the last lookup; only when it succeeds does control reach the constructor
      // call.
      id = R.id.btn_login_out;
      Button btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }
      // The cast to ScrollView means bind accepts only the layout's root; passing an inner view
      // fails either at a lookup or at this cast.
      return new ActivitySettingBinding((ScrollView) rootView, itemAccount, itemNickname, itemSex, llBindMobile, bindMobileHint, tvMobile, itemPassword, itemPush, itemCustomNotification, itemNotificationSound, itemPersonality, itemLocation, itemHelp, itemFeedback, itemAbout, itemEntry, llCheckUpdate, tvVersion, itemDeleteAccount, btnLoginOut);
    }
    // Example: if item_push were absent, the twelve lookups after it are never attempted, and the
    // message names item_push's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

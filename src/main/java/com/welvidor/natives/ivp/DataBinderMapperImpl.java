/*
 * Tells data binding which binding class to construct for an inflated layout, and which layout a
 * tagged root view belongs to. getDataBinder is a chain of layout id tests, and each match builds
 * its binding over the view it is given. getLayoutId is a chain of exact tag comparisons that each
 * return a layout id. Both chains end in a not-found value, null or 0, so every layout this mapper
 * handles must appear explicitly. The array form of getDataBinder and convertBrIdToString always
 * return null.
 */
package com.welvidor.natives.ivp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.DialogPrivacyBinding2;
import app.databinding2.DialogPrivacyConfirmBindingImpl;
import app.databinding2.PermissionDialogBindingImpl;
import app.databinding2.DeleteAccountConfirmBindingImpl;
import app.databinding2.DialogDeleteAccountProtocolBindingImpl;
import app.databinding2.DialogDeleteAccountVerifyBindingImpl;
import binding.FragmentNearbyBinding;

/**
 * The app's data binding layouts and the binding class that binds each of them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The first layout id that equals layoutId decides the class, and that branch constructs the
     * binding over the given view. A layout's binding class often has a different name from the
     * layout; activity_video_call, for example, builds FragmentContainerBinding. So the pairs
     * written here, not the names, decide which class binds a layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.dialog_privacy) {
            return new DialogPrivacyBinding2(component, view);
        }
        if (layoutId == R.layout.dialog_permission) {
            return new PermissionDialogBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_real_certificate) {
            // The binding classes come from several packages, and those not imported are named by
            // full path. The package of a class does not tell which layout it serves.
            return new databinding.DialogRealCertificateBinding(component, view);
        }
        if (layoutId == R.layout.activity_gallery_pager) {
            return new databinding.ActivityGalleryPagerBinding(component, view);
        }
        if (layoutId == R.layout.fragment_image_viewer) {
            return new app.databinding.ImageViewerBinding(component, view);
        }
        if (layoutId == R.layout.fragment_video_play) {
            return new app.databinding.VideoPlayBinding(component, view);
        }
        if (layoutId == R.layout.dialog_audio_record) {
            return new databinding.DialogAudioRecordBinding(component, view);
        }
        if (layoutId == R.layout.item_audio_call_history) {
            return new databinding.ItemAudioCallHistoryBinding(component, view);
        }
        if (layoutId == R.layout.activity_auditing) {
            return new databinding.ActivityAuditingBinding(component, view);
        }
        if (layoutId == R.layout.activity_edit_signature) {
            return new databinding.ActivityEditSignatureBinding(component, view);
        }
        if (layoutId == R.layout.activity_video) {
            return new app.databinding2.ActivityVideoBinding(component, view);
        }
        if (layoutId == R.layout.dialog_privacy_confirm) {
            return new DialogPrivacyConfirmBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_delete_account_confirm) {
            return new DeleteAccountConfirmBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_delete_account_protocol) {
            return new DialogDeleteAccountProtocolBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_delete_account_verify) {
            return new DialogDeleteAccountVerifyBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_nearby) {
            return new FragmentNearbyBinding(component, view);
        }
        if (layoutId == R.layout.activity_user_state_list) {
            return new databinding.ActivityUserStateListBinding(component, view);
        }
        if (layoutId == R.layout.activity_state_detail) {
            return new databinding.ActivityStateDetailBinding(component, view);
        }
        if (layoutId == R.layout.activity_visitor) {
            return new app.databinding2.VisitorListBinding(component, view);
        }
        if (layoutId == R.layout.activity_user_matching) {
            return new databinding.ActivityUserMatchingBinding(component, view);
        }
        if (layoutId == R.layout.fragment_audio_user_calling) {
            return new databinding.AudioUserCallingBinding(component, view);
        }
        if (layoutId == R.layout.fragment_audio_host_calling) {
            return new databinding.FragmentAudioHostCallingBinding(component, view);
        }
        if (layoutId == R.layout.dialog_call_gift) {
            return new app.databinding2.DialogCallGiftBinding(component, view);
        }
        if (layoutId == R.layout.activity_audio_user_setting) {
            return new app.databinding2.ActivityAudioUserSettingBinding(component, view);
        }
        if (layoutId == R.layout.activity_host_disturb_setting) {
            return new app.databinding2.ActivityHostDisturbSettingBinding(component, view);
        }
        if (layoutId == R.layout.activity_state_publish) {
            return new app.databinding2.ActivityStatePublishBinding(component, view);
        }
        if (layoutId == R.layout.activity_audio_record) {
            return new databinding.ActivityAudioRecordBinding(component, view);
        }
        if (layoutId == R.layout.activity_video_call) {
            return new app.databinding2.FragmentContainerBinding(component, view);
        }
        if (layoutId == R.layout.fragment_chat_room) {
            return new app.databinding.ChatRoomBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_messsage) {
            return new app.databinding.MessageBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_conversation_list) {
            return new app.databinding.ItemConversationListBindingImpl(component, view);
        }
        // Null tells the caller that this mapper has no binding for the layout. A new layout needs
        // its own branch above, or it gets no binding from here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the app's layouts has a merge root.
        return null;
    }

    /**
     * Maps a root view tag of the form layout/<name>_0 to its layout id by exact string
     * comparison, so the _0 suffix must match too. Only the layouts listed here are recognised.
     * Any other tag, including null, returns 0, because the literal's equals is false for null.
     */
    @Override
    public int getLayoutId(String tag) {
        // Example: a root tagged "layout/fragment_nearby_0" gives R.layout.fragment_nearby, which
        // getDataBinder pairs with FragmentNearbyBinding.
        if ("layout/dialog_privacy_0".equals(tag)) {
            return R.layout.dialog_privacy;
        }
        if ("layout/dialog_permission_0".equals(tag)) {
            return R.layout.dialog_permission;
        }
        if ("layout/dialog_privacy_confirm_0".equals(tag)) {
            return R.layout.dialog_privacy_confirm;
        }
        if ("layout/dialog_delete_account_confirm_0".equals(tag)) {
            return R.layout.dialog_delete_account_confirm;
        }
        if ("layout/dialog_delete_account_protocol_0".equals(tag)) {
            return R.layout.dialog_delete_account_protocol;
        }
        if ("layout/dialog_delete_account_verify_0".equals(tag)) {
            return R.layout.dialog_delete_account_verify;
        }
        if ("layout/fragment_nearby_0".equals(tag)) {
            return R.layout.fragment_nearby;
        }
        if ("layout/item_audio_call_history_0".equals(tag)) {
            return R.layout.item_audio_call_history;
        }
        if ("layout/activity_visitor_0".equals(tag)) {
            return R.layout.activity_visitor;
        }
        // Android resource ids are never zero, so 0 cannot be mistaken for a real layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The layouts declare no variables.
        return null;
    }
}

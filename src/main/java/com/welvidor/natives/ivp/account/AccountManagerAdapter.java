/*
 * Binds saved accounts to list rows showing avatar, name and user id, plus a delete icon and a
 * delete button. Each bean's delete status, compared with the recycled view's current state,
 * decides whether the button animates in or out or is set directly. Tapping the icon passes the
 * row position to the listener. Tapping the button removes the account from AccountStore and then
 * either sends the user to login or drops the row and posts a RemoveAccountEvent.
 */
package com.welvidor.natives.ivp.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.AccountManagerBean;
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent;

import app.ivp.UserSession;

import app.core.DensityUtils;

import app.core2.AccountStore;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;

import account.AccountDialogs;

import app.image.ImageLoader;

import java.util.List;

public class AccountManagerAdapter extends SimpleListAdapter<AccountManagerBean> {

    /**
     * Optional. It receives icon taps, and its presence also decides whether deleting row 0 leads
     * to login.
     */
    public OnItemDeleteListener listener;

    public AccountManagerAdapter(List<AccountManagerBean> datas) {
        super(datas);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_account_manager;
    }

    @Override
    public void bindItem(ItemViewHolder holder, final int position, AccountManagerBean item) {
        ImageView ivDelete = holder.getImageView(R.id.iv_item_account_manager_delete);
        ImageView ivAvatar = holder.getImageView(R.id.iv_item_account_manager_avatar);
        TextView tvNickname = holder.getTextView(R.id.tv_item_account_manager_nick);
        TextView tvUserId = holder.getTextView(R.id.tv_item_account_manager_id);
        ImageView ivSelect = holder.getImageView(R.id.iv_item_account_manager_selected);
        View btnDelete = holder.getButton(R.id.btn_item_account_manager_delete);
        View lineView = holder.getView(R.id.line_item_account_manager);

        AccountInfo accountInfo = item.getAccountInfo();

        ImageLoader.loadAvatar(context, ivAvatar, accountInfo.getAvatar());

        // Accounts without an open id show the account name instead of the nickname
        if (TextUtils.isEmpty(accountInfo.getOpenId())) {
            tvNickname.setText(accountInfo.getAccount());
        } else {
            tvNickname.setText(accountInfo.getNickname());
        }
        tvUserId.setText(String.valueOf(accountInfo.getUserId()));

        // The delete-status branch below can override this for statuses 1 and 2.
        ivDelete.setVisibility(item.isShowDeleteIcon() ? View.VISIBLE : View.GONE);

        // The row view's current state decides whether to animate. Status 1 expands a hidden
        // button, status 2 shrinks a shown one, status 1 keeps a shown one, and anything else
        // resets it to invisible without animation.
        boolean deleteBtnShow = btnDelete.getVisibility() == View.VISIBLE;

        // Because rows are recycled, btnDelete's visibility reflects what this view last showed,
        // so status 1 animates only when the button is not already visible.
        if (item.getDeleteStatus() == 1 && !deleteBtnShow) {
            startExpandAnimation(btnDelete);
            ivDelete.setVisibility(View.GONE);
        } else if (item.getDeleteStatus() == 2 && deleteBtnShow) {
            startShrinkAnimation(btnDelete);
            ivDelete.setVisibility(View.VISIBLE);
        } else if (item.getDeleteStatus() == 1) {
            btnDelete.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        } else {
            // This branch leaves ivDelete as set from isShowDeleteIcon.
            btnDelete.setVisibility(View.INVISIBLE);
        }

        boolean isEditable = item.isEditable();
        boolean isCurrentLogin = accountInfo.getUserId() == UserSession.getUserId();
        // The check mark marks the logged-in account only outside edit mode.
        ivSelect.setVisibility(isCurrentLogin && !isEditable ? View.VISIBLE : View.GONE);
        // The separator is hidden on the last row only.
        lineView.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

        // Both listeners capture position at bind time; notifyDataSetChanged after a removal
        // rebinds every row, which refreshes the captured positions.
        ivDelete.setOnClickListener(v -> onItemDeleteClicked(position, v));

        btnDelete.setOnClickListener(v -> onDeleteAccount(accountInfo, position, item, v));
    }

    private void onItemDeleteClicked(int position, View v) {
        if (listener != null) {
            listener.onItemDelete(position);
        }
    }

    private void onDeleteAccount(AccountInfo accountInfo, int position, AccountManagerBean item, View v) {
        AccountStore.removeAccount(accountInfo);
        // Row 0 with a listener set leads to login and leaves the list unchanged; in every other
        // case the row is removed, the whole list refreshes and the default EventBus receives the
        // removal.
        if (position == 0 && listener != null) {
            AccountDialogs.navigateToLogin();
        } else {
            data.remove(item);
            notifyDataSetChanged();
            org.greenrobot.eventbus.EventBus.getDefault().post(new RemoveAccountEvent(accountInfo));
        }
    }

    private void startExpandAnimation(View view) {
        // Scales X from 0 to 1 over 300 ms around a pivot derived from the button-width dimension;
        // the view becomes visible at the start so it is seen growing.
        int halfWidth = DensityUtils.dp2px(context,
                context.getResources().getDimension(R.dimen.account_delete_btn_width));
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        view.setPivotX(halfWidth);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void startShrinkAnimation(View view) {
        int halfWidth = DensityUtils.dp2px(context,
                context.getResources().getDimension(R.dimen.account_delete_btn_width));
        // The view stays visible while it shrinks and becomes INVISIBLE only at the end, so the
        // row keeps the button's space.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        view.setPivotX(halfWidth);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Called with the row position when a row's delete icon is tapped.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}

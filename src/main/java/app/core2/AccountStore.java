package app.core2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.ObjectBoxHolder;
import app.core.Logger2;

import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.ivp.core.data.AccountInfo_;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(
   parameters = 0
)
public final class AccountStore {
   @NotNull
   public static final AccountStore INSTANCE = new AccountStore();
   public static final int STABILITY_FLAGS = 0;

   private AccountStore() {
   }

   @JvmStatic
   @Nullable
   public static final AccountInfo getAccountByUserId(int userId) {
      return (AccountInfo) ObjectBoxHolder.getBoxStore().f(AccountInfo.class).L().s(AccountInfo_.userId, userId).g().X();
   }

   @JvmStatic
   @NotNull
   public static final List<AccountInfo> getAllAccounts() {
      // 只保留仍有登录凭据的账号，并按登录时间排序
      List accounts = ObjectBoxHolder.getBoxStore().f(AccountInfo.class).L().x(info -> hasCredentials(info)).k0(AccountInfo_.loginTime, 1).g().S();
      return accounts;
   }

   public final void deleteByUserId(int userId) {
      ObjectBoxHolder.getBoxStore().f(AccountInfo.class).L().s(AccountInfo_.userId, userId).g().n1();
   }

   @JvmStatic
   public static final void removeAccount(@NotNull AccountInfo accountInfo) {
      QueryBuilder builder = ObjectBoxHolder.getBoxStore().f(AccountInfo.class).L();
      tx.k_2<AccountInfo> accountProperty = AccountInfo_.account;
      String account = accountInfo.getAccount();
      QueryBuilder.StringOrder order = QueryBuilder.StringOrder.CASE_SENSITIVE;
      builder.t(accountProperty, account, order).t(AccountInfo_.openId, accountInfo.getOpenId(), order).g().n1();
   }

   @JvmStatic
   public static final void clearLoginToken(@NotNull String account) {
      Box box = ObjectBoxHolder.getBoxStore().f(AccountInfo.class);
      AccountInfo info = (AccountInfo) box.L().t(AccountInfo_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE).g().X();
      if (info != null) {
         byte[] password = info.getPassword();
         // 没有密码也没有openId的账号直接删除
         if (password.length == 0) {
            CharSequence openId = info.getOpenId();
            if (openId == null || openId.length() == 0) {
               box.U(info);
               return;
            }
         }
         info.setLoginToken("");
         box.G(info);
      }
   }

   @JvmStatic
   public static final void saveAccount(@Nullable JSONObject data, @NotNull String account, @NotNull String password, boolean isMobile, @NotNull String openId) {
      if (data != null) {
         Box accountInfoBox = ObjectBoxHolder.getBoxStore().f(AccountInfo.class);
         QueryBuilder builder = accountInfoBox.L();
         tx.k_2<AccountInfo> userId = AccountInfo_.userId;
         QueryBuilder userIdBuilder = builder.s(userId, data.optInt("uid"));
         AccountInfo accountInfo = (AccountInfo) userIdBuilder.g().X();
         if (accountInfo == null) {
            accountInfo = new AccountInfo();
         }

         try {
            byte[] bytes = password.getBytes(r10.f_2.b);
            byte[] encrypt = RsaCrypto.decrypt(bytes);
            accountInfo.setMobile(isMobile);
            accountInfo.setAccount(account);
            accountInfo.setUserId(data.getInt("uid"));
            accountInfo.setAvatar(data.getString("avatarUrl"));
            accountInfo.setNickname(data.getString("nickName"));
            accountInfo.setPassword(encrypt);
            accountInfo.setLoginTime(System.currentTimeMillis());
            accountInfo.setOpenId(openId);
            accountInfo.setLoginToken(data.optString("loginToken"));
            accountInfoBox.G(accountInfo);
            Logger2.info("save account: " + accountInfo);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @JvmStatic
   public static final void updateAvatar(int userId, @Nullable String result) {
      Box box = ObjectBoxHolder.getBoxStore().f(AccountInfo.class);
      AccountInfo data = (AccountInfo) box.L().s(AccountInfo_.userId, userId).g().X();
      if (data != null) {
         data.setAvatar(result);
         box.G(data);
      }

   }

   @JvmStatic
   public static final void updatePassword(int userId, @NotNull String newPsw) {
      Box box = ObjectBoxHolder.getBoxStore().f(AccountInfo.class);
      AccountInfo data = (AccountInfo) box.L().s(AccountInfo_.userId, userId).g().X();
      if (data != null) {
         byte[] bytes = newPsw.getBytes(r10.f_2.b);
         data.setPassword(RsaCrypto.decrypt(bytes));
         box.G(data);
      }

   }

   public static final boolean hasCredentials(AccountInfo info) {
      byte[] password = info.getPassword();
      boolean valid = true;
      if (password.length == 0) {
         CharSequence loginToken = info.getLoginToken();
         if (loginToken == null || loginToken.length() == 0) {
            CharSequence openId = info.getOpenId();
            if (openId == null || openId.length() == 0) {
               valid = false;
            }
         }
      }

      return valid;
   }
}

/*
 * Stores logged-in account records as AccountInfo rows in an ObjectBox box. Most lookups use
 * userId; removal and logout use the account name and openId. Every method fetches the box again
 * through ObjectBoxHolder.getBoxStore(), so the only state here is the INSTANCE singleton.
 * saveAccount creates or updates a row from a login response and RSA-encrypts the password.
 * updatePassword and updateAvatar change rows that already exist. clearLoginToken logs an account
 * out or deletes it, and hasCredentials decides which rows getAllAccounts returns.
 */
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
      // Returns null when no row has this userId.
      return (AccountInfo) ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class).query().equal(AccountInfo_.userId, userId).build().findFirst();
   }

   @JvmStatic
   @NotNull
   public static final List<AccountInfo> getAllAccounts() {
      // 只保留仍有登录凭据的账号，并按登录时间排序
      List accounts = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class).query().filter(info -> hasCredentials(info)).order(AccountInfo_.loginTime, 1).build().find();
      return accounts;
   }

   public final void deleteByUserId(int userId) {
      // Removes every row with this userId, not only the first. Unlike the other methods, this one
      // is called on INSTANCE rather than statically.
      ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class).query().equal(AccountInfo_.userId, userId).build().remove();
   }

   @JvmStatic
   public static final void removeAccount(@NotNull AccountInfo accountInfo) {
      QueryBuilder builder = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class).query();
      io.objectbox.Property<AccountInfo> accountProperty = AccountInfo_.account;
      String account = accountInfo.getAccount();
      QueryBuilder.StringOrder order = QueryBuilder.StringOrder.CASE_SENSITIVE;
      // Account and openId must both match exactly and with case, so a row with the same account
      // but a different openId stays. Every row that matches is removed.
      builder.equal(accountProperty, account, order).equal(AccountInfo_.openId, accountInfo.getOpenId(), order).build().remove();
   }

   @JvmStatic
   public static final void clearLoginToken(@NotNull String account) {
      Box box = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class);
      // Looks the row up by account name, not by userId. An unknown account does nothing.
      AccountInfo info = (AccountInfo) box.query().equal(AccountInfo_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
      if (info != null) {
         byte[] password = info.getPassword();
         // 没有密码也没有openId的账号直接删除
         if (password.length == 0) {
            CharSequence openId = info.getOpenId();
            if (openId == null || openId.length() == 0) {
               box.remove(info);
               return;
            }
         }
         // Any other row is kept but loses its login token. Because it still has a password or an
         // openId, it still passes hasCredentials and stays in getAllAccounts.
         info.setLoginToken("");
         box.put(info);
      }
   }

   @JvmStatic
   public static final void saveAccount(@Nullable JSONObject data, @NotNull String account, @NotNull String password, boolean isMobile, @NotNull String openId) {
      // A null login response saves nothing.
      if (data != null) {
         Box accountInfoBox = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class);
         QueryBuilder builder = accountInfoBox.query();
         io.objectbox.Property<AccountInfo> userId = AccountInfo_.userId;
         // optInt gives 0 when "uid" is missing. In that case the getInt below throws, and the
         // catch skips the whole save.
         QueryBuilder userIdBuilder = builder.equal(userId, data.optInt("uid"));
         AccountInfo accountInfo = (AccountInfo) userIdBuilder.build().findFirst();
         if (accountInfo == null) {
            // There is no row for this user yet, so a new one is built and put inserts it.
            accountInfo = new AccountInfo();
         }

         try {
            // The password is UTF-8 encoded and RSA-encrypted, and only the ciphertext is stored.
            byte[] bytes = password.getBytes(kotlin.text.Charsets.UTF_8);
            byte[] encrypt = RsaCrypto.encrypt(bytes);
            accountInfo.setMobile(isMobile);
            accountInfo.setAccount(account);
            // "uid", "avatarUrl" and "nickName" are required: getInt and getString throw
            // JSONException when one is missing, and nothing is stored. "loginToken" is optional
            // and becomes an empty string.
            accountInfo.setUserId(data.getInt("uid"));
            accountInfo.setAvatar(data.getString("avatarUrl"));
            accountInfo.setNickname(data.getString("nickName"));
            accountInfo.setPassword(encrypt);
            // Setting loginTime to now moves this account to the top of getAllAccounts.
            accountInfo.setLoginTime(System.currentTimeMillis());
            accountInfo.setOpenId(openId);
            accountInfo.setLoginToken(data.optString("loginToken"));
            accountInfoBox.put(accountInfo);
            Logger2.info("save account: " + accountInfo);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @JvmStatic
   public static final void updateAvatar(int userId, @Nullable String result) {
      Box box = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class);
      AccountInfo data = (AccountInfo) box.query().equal(AccountInfo_.userId, userId).build().findFirst();
      // Does nothing for an unknown userId. A null result is stored as is.
      if (data != null) {
         data.setAvatar(result);
         box.put(data);
      }

   }

   @JvmStatic
   public static final void updatePassword(int userId, @NotNull String newPsw) {
      Box box = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class);
      AccountInfo data = (AccountInfo) box.query().equal(AccountInfo_.userId, userId).build().findFirst();
      if (data != null) {
         // Encoded the same way as in saveAccount: UTF-8 bytes, then RSA-encrypted.
         byte[] bytes = newPsw.getBytes(kotlin.text.Charsets.UTF_8);
         data.setPassword(RsaCrypto.encrypt(bytes));
         box.put(data);
      }

   }

   /**
    * True when the row still has at least one of a password, a login token or an openId. For
    * example, an empty password, an empty token and openId "x" give true; all three empty gives
    * false.
    */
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

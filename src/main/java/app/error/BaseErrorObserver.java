/*
 * Base RxJava observer that turns failures into toast messages. Subclasses must supply onNext, and
 * may override onResultError or onNeedLogin. onError reduces the throwable to one exception from
 * its cause chain and picks a toast by that exception's type. API errors go to onResultError,
 * which maps server codes to message resources and calls onNeedLogin for the session codes.
 * onSubscribe and onComplete do nothing, so this class never keeps the subscription for disposal.
 */
package app.error;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import app.core.AppLogger;
import app.core.AppUtils;
import app.core.ToastUtil;
import app.core2.NetworkUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.Observer;

import org.json.JSONException;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class BaseErrorObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onError(Throwable throwable) {
        // The stack trace printed here is the original outer throwable, before the loop below
        // reassigns the variable.
        if (AppLogger.isEnabled()) {
            throwable.printStackTrace();
        }

        // Walk the cause chain; stops at the last exception that still has a cause
        Throwable innerException = throwable;
        while (throwable.getCause() != null) {
            innerException = throwable;
            throwable = throwable.getCause();
        }

        // For a chain A caused by B caused by C, innerException ends as B. A throwable with no
        // cause is classified as itself.
        if (innerException instanceof HttpException) {
            HttpException exception = (HttpException) innerException;
            // An HTTP error with an empty message gets the generic network toast; otherwise its
            // message text is shown as it is.
            if (TextUtils.isEmpty(exception.getMessage())) {
                ToastUtil.showResToast(R.string.imi_toast_common_net_error);
            } else {
                ToastUtil.showShortToast(exception.getMessage());
            }
        } else if (innerException instanceof ApiException) {
            onResultError((ApiException) innerException);
        } else if (innerException instanceof JsonParseException
                || innerException instanceof JSONException
                || innerException instanceof ParseException) {
            ToastUtil.showResToast(R.string.imi_toast_common_parse_error);
        } else if (innerException instanceof UnknownHostException) {
            // A network type of 0 shows the network-error toast, and any other value the
            // server-error toast.
            int networkType = NetworkUtils.getNetworkType(AppUtils.getApplication());
            if (networkType == 0) {
                ToastUtil.showResToast(R.string.imi_toast_common_net_error);
            } else {
                ToastUtil.showResToast(R.string.imi_toast_common_server_error);
            }
        } else if (innerException instanceof SocketTimeoutException) {
            // A timeout produces a toast only while logging is enabled; otherwise it passes with
            // no message.
            if (AppLogger.isEnabled()) {
                ToastUtil.showResToast(R.string.imi_toast_common_net_timeout);
            }
        } else if (innerException instanceof NullPointerException) {
            // A null pointer failure never shows a toast, and its message is logged only in debug
            // mode and only when present.
            innerException.printStackTrace();
            if (AppLogger.isDebugEnabled() && (innerException.getMessage() != null)) {
                AppLogger.log(innerException.getMessage());
            }
        } else {
            // Any other type prints its trace and falls back to the generic network toast.
            innerException.printStackTrace();
            ToastUtil.showResToast(R.string.imi_toast_common_net_error);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Maps an API error code to a message resource. A subclass that overrides this replaces all
     * the code handling, including the call to onNeedLogin.
     */
    public void onResultError(ApiException exception) {
        switch (exception.getCode()) {
            // These three codes share the session toast and then call onNeedLogin, so the hook
            // always runs after the toast is shown.
            case 401:
            case 10032:
            case 10254:
                ToastUtil.showResToast(R.string.imi_toast_common_session_error);
                onNeedLogin();
                break;
            case 10431:
                ToastUtil.showResToast(R.string.imi_const_tip_charge);
                break;
            case 10011:
                ToastUtil.showResToast(R.string.imi_register_error_msg);
                break;
            case 10021:
                ToastUtil.showResToast(R.string.imi_login_input_mail_error);
                break;
            case 10022:
                ToastUtil.showResToast(R.string.imi_login_input_pswd_error);
                break;
            case 10013:
                ToastUtil.showResToast(R.string.imi_login_register_input_nick_error);
                break;
            default:
                // Unlisted codes fall back on the exception message. An empty message gives the
                // network toast, a message containing the fixed marker text gives the server
                // toast, and any other message is shown verbatim.
                String msg = exception.getMessage();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showResToast(R.string.imi_toast_common_net_error);
                } else if (msg.contains("系统错误")) {
                    ToastUtil.showResToast(R.string.imi_toast_common_server_error);
                } else {
                    ToastUtil.showShortToast(msg);
                }
                break;
        }
    }

    /**
     * Empty hook, reached only through the session codes in onResultError; subclasses override it
     * to act on them.
     */
    public void onNeedLogin() {
    }

}

/*
 * Turns a request failure into a toast by its exception type and shows it on the application
 * context.
 */
package cn.norletor.game.utils.net;

import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;

import com.google.gson.JsonSyntaxException;

import java.net.UnknownHostException;

public class NetworkExceptionToast {

    public static void showError(Throwable e) {

        // This default text stays for unknown-host and connect failures, because their catch
        // clause leaves it unchanged.
        String msg = "网络错误，请检查网络设置";
        try {
            // Rethrowing lets the catch clauses pick the message by type. JsonSyntaxException must
            // stay ahead of RuntimeException, because it is a subclass of it.
            throw e;
        } catch (JsonSyntaxException ee) {
            msg = "系统错误(JSE0.1)";
        } catch (RuntimeException ee) {
            msg = "请求出错:" + ee.getMessage();
        } catch (java.net.SocketTimeoutException ee) {
            msg = "连接超时，请检查网络设置";
        } catch (UnknownHostException | java.net.ConnectException ee) {
        } catch (Throwable ee) {
            msg = "未知错误(0.0.1):" + ee.getMessage();
        }
        ToastUtils.showToast(UIUtils.getAppContext(), msg);
    }

}

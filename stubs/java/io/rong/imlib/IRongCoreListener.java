// Stand-in for the RongCloud IM SDK (io.rong.imlib): the listener of the connection's status.
package io.rong.imlib;

public interface IRongCoreListener {

    interface ConnectionStatusListener {

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            CONN_USER_BLOCKED(6, "User blocked by admin"),
            SIGN_OUT(12, "user sign out"),
            SUSPEND(13, "Suspend"),
            TIMEOUT(14, "Timeout");

            private final int code;
            private final String message;

            ConnectionStatus(int code, String message) {
                this.code = code;
                this.message = message;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }
}

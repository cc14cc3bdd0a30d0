// Stand-in for the vivo push SDK: the result of a push action; 0 is success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

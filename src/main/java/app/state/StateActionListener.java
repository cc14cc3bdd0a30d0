/*
 * Callbacks that RalsaNiaAdapter passes to every row it binds, reporting clicks, selected
 * positions or states, removed or changed item ranges, and failed requests with a type string.
 */
package app.state;

import com.welvidor.natives.ivp.ralsania.data.RalsaNia;

import org.jetbrains.annotations.NotNull;

public interface StateActionListener {
    void onItemRemoved(int position);

    void onItemClicked(int position);

    void onStateSelected(@NotNull RalsaNia state);

    void onItemRangeChanged(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onPositionSelected(int position);

    void onRequestFailed(int position, @NotNull String type);
}

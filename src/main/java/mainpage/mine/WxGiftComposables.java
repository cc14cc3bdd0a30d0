/*
 * Holds two prebuilt composable lambdas for a gift screen, a title and a back icon. A static
 * initialiser makes each one once with p1.c_2.c, using the same key that the wrapped instance
 * passes to its trace call. The getters only return these shared static fields.
 */
package mainpage.mine;

import c10.p_2;

import g00.r1_2;

import org.jetbrains.annotations.NotNull;

public final class WxGiftComposables {
    @NotNull
    public static final WxGiftComposables INSTANCE = new WxGiftComposables();
    @NotNull
    public static p_2<f1.p_2, Integer, r1_2> titleContent = (p_2<f1.p_2, Integer, r1_2>) (p_2) p1.c_2.c(154683305,
            false, WxGiftTitle.INSTANCE);
    @NotNull
    public static p_2<f1.p_2, Integer, r1_2> backIconContent = (p_2<f1.p_2, Integer, r1_2>) (p_2) p1.c_2.c(
            -1952252857, false, WxGiftBackIcon.INSTANCE);

    @NotNull
    public final p_2<f1.p_2, Integer, r1_2> getTitleContent() {
        return titleContent;
    }

    @NotNull
    public final p_2<f1.p_2, Integer, r1_2> getBackIconContent() {
        return backIconContent;
    }
}

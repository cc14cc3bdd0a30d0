/*
 * Immutable display entry pairing an integer icon with a title and a description. Both strings are
 * null-checked on construction and in copy. equals, hashCode and toString cover all three fields,
 * and the getters come in two names for each field.
 */
package app.charm;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = CharmItemModel.STABLE)
public final class CharmItemModel {
    /**
     * Zero is passed to the class's own stability annotation, which reads this constant.
     */
    public static final int STABLE = 0;
    public final int icon;
    @NotNull
    public final String title;
    @NotNull
    public final String desc;

    public CharmItemModel(int icon, @NotNull String title, @NotNull String desc) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.icon = icon;
        this.title = title;
        this.desc = desc;
    }

    /**
     * A set bit keeps the existing value: bit 1 for icon, 2 for title, 4 for desc. Mask 5 replaces
     * only the title. The Object parameter is ignored.
     */
    public static CharmItemModel copyWithDefaults(CharmItemModel charmItemModel, int icon, String title, String desc, int mask, Object obj) {
        return charmItemModel.copy((mask & 1) != 0 ? charmItemModel.icon : icon, (mask & 2) != 0 ? charmItemModel.title : title, (mask & 4) != 0 ? charmItemModel.desc : desc);
    }

    public final int getIcon() {
        return this.icon;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    @NotNull
    public final CharmItemModel copy(int icon, @NotNull String title, @NotNull String desc) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        return new CharmItemModel(icon, title, desc);
    }

    @Override
    @NotNull
    public String toString() {
        return "CharmItemModel(icon=" + this.icon + ", title=" + this.title + ", desc=" + this.desc + ")";
    }

    @Override
    public int hashCode() {
        // With icon 1 and two empty strings, the hash is (1 × 31 + 0) × 31 + 0 = 961.
        return (((Integer.hashCode(this.icon) * 31) + this.title.hashCode()) * 31) + this.desc.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CharmItemModel)) {
            return false;
        }
        CharmItemModel charmItemModel = (CharmItemModel) o;
        // Compares the icon first as a primitive, then the strings by value.
        if (this.icon != charmItemModel.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, charmItemModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, charmItemModel.desc)) {
            return false;
        }
        return true;
    }

    /**
     * The three methods below are aliases of getTitle, getDesc and getIcon, returning the same
     * fields.
     */
    @NotNull
    public final String getTitleText() {
        return this.title;
    }

    @NotNull
    public final String getDescription() {
        return this.desc;
    }

    public final int getIconRes() {
        return this.icon;
    }
}

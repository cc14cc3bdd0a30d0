/*
 * Immutable value for one banner entry: its id, a drawable icon, a title and a point flag. It
 * follows Kotlin data-class rules for equality, hashing, copying and destructuring.
 */
package dating;

import androidx.annotation.DrawableRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SocialBannerModel {
    public final int id;
    @DrawableRes
    public final int icon;
    @NotNull
    public final String title;
    public final boolean point;

    // Kotlin default-arguments constructor: bit 8 of mask defaults point to false
    public SocialBannerModel(int id, int icon, String title, boolean point, int mask, DefaultConstructorMarker marker) {
        this(id, icon, title, (mask & 8) != 0 ? false : point);
    }

    public SocialBannerModel(int id, @DrawableRes int icon, @NotNull String title, boolean point) {
        // A null title throws here, so title is never null afterwards, and hashCode calls it
        // without a check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.point = point;
    }

    public final int getId() {
        return this.id;
    }

    public final int getIcon() {
        return this.icon;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean getPoint() {
        return this.point;
    }

    /**
     * The componentN accessors let Kotlin destructure the fields in declaration order.
     */
    public final int component1() {
        return this.id;
    }

    public final int component2() {
        return this.icon;
    }

    @NotNull
    public final String component3() {
        return this.title;
    }

    public final boolean component4() {
        return this.point;
    }

    @NotNull
    public final SocialBannerModel copy(int id, @DrawableRes int icon, @NotNull String title, boolean point) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new SocialBannerModel(id, icon, title, point);
    }

    public static SocialBannerModel copy$default(SocialBannerModel model, int id, int icon, String title, boolean point, int mask, Object obj) {
        // Each set mask bit keeps the source model's field instead of the argument. For example,
        // mask 5 (1|4) takes id and title from the model and icon and point from the arguments.
        if ((mask & 1) != 0) {
            id = model.id;
        }
        if ((mask & 2) != 0) {
            icon = model.icon;
        }
        if ((mask & 4) != 0) {
            title = model.title;
        }
        if ((mask & 8) != 0) {
            point = model.point;
        }
        return model.copy(id, icon, title, point);
    }

    @NotNull
    public String toString() {
        return "SocialBannerModel(id=" + this.id + ", icon=" + this.icon + ", title=" + this.title + ", point=" + this.point + ")";
    }

    public int hashCode() {
        // Folds the fields with multiplier 31. For id 1, icon 2 and a title hash of 3:
        // ((1*31+2)*31+3)*31 = 31806.
        int result = ((((this.id * 31) + this.icon) * 31) + this.title.hashCode()) * 31;
        boolean pointValue = point;
        // Both branches of the nested ternary give 1, so a true point adds 1 and a false point
        // adds 0.
        return result + (pointValue ? 1 : pointValue ? 1 : 0);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialBannerModel)) {
            return false;
        }
        SocialBannerModel socialBannerModel = (SocialBannerModel) obj;
        if (this.id != socialBannerModel.id) {
            return false;
        }
        if (this.icon != socialBannerModel.icon) {
            return false;
        }
        // areEqual compares the titles with equals and accepts nulls on either side.
        if (!Intrinsics.areEqual(this.title, socialBannerModel.title)) {
            return false;
        }
        return this.point == socialBannerModel.point;
    }
}

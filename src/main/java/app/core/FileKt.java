package app.core;

import d10.l0_2;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileKt {
    @NotNull
    public static final z20.y_2.c_2 toFormPart(@NotNull File file) {
        l0_2.p(file, "<this>");
        // The form field is named "file", and the part's filename is taken from the file's own
        // name.
        return z20.y_2.c_2.c.d("file", file.getName(), z20.e0_2.Companion.a(file, multipartMediaType()));
    }

    @Nullable
    public static final z20.x_2 jsonMediaType() {
        // Declares UTF-8, so JSON bodies must be encoded in UTF-8.
        return z20.x_2.e.d("application/json; charset=utf-8");
    }

    @Nullable
    public static final z20.x_2 multipartMediaType() {
        return z20.x_2.e.d("multipart/form-data");
    }
}

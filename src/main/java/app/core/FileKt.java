package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileKt {
    @NotNull
    public static final okhttp3.MultipartBody.Part toFormPart(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        // The form field is named "file", and the part's filename is taken from the file's own
        // name.
        return okhttp3.MultipartBody.Part.Companion.createFormData("file", file.getName(), okhttp3.RequestBody.Companion.create(file, multipartMediaType()));
    }

    @Nullable
    public static final okhttp3.MediaType jsonMediaType() {
        // Declares UTF-8, so JSON bodies must be encoded in UTF-8.
        return okhttp3.MediaType.Companion.get("application/json; charset=utf-8");
    }

    @Nullable
    public static final okhttp3.MediaType multipartMediaType() {
        return okhttp3.MediaType.Companion.get("multipart/form-data");
    }
}

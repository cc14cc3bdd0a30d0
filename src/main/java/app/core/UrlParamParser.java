/*
 * Extracts key=value pairs from a URL string into an insertion-ordered map.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class UrlParamParser {

    @NotNull
    public static final UrlParamParser INSTANCE = new UrlParamParser();
    public static final int stabilityBits = 0;

    @NotNull
    public static final LinkedHashMap<String, String> parseParams(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Each match starts at "?" or a run of "&", takes the shortest key up to "=", then a value
        // up to the next "&". For "a?x=1&&y=&x=3" the map holds x=3 and y="" in that order: a
        // repeated key keeps its first position but takes its last value.
        Pattern compile = Pattern.compile("(\\?|&+)(.+?)=([^&]*)");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(regEx)");
        Matcher matcher = compile.matcher(url);
        Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(url)");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        while (matcher.find()) {
            String group = matcher.group(2);
            String group2 = matcher.group(3);
            if (!(group == null || group2 == null)) {
                linkedHashMap.put(group, group2);
            }
        }
        return linkedHashMap;
    }
}

package app.core2;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringEscapeUtils {
    public static String unescapeJava(String str) {
        int length = str.length();
        StringBuffer buffer = new StringBuffer(length);
        int index = 0;

        while (index < length) {
            char ch = str.charAt(index++);
            // After a backslash, the next char decides the result; a backslash as the last char
            // makes charAt throw StringIndexOutOfBoundsException.
            if (ch == '\\') {
                ch = str.charAt(index++);
                if (ch == 'u') {
                    // Decode the following four hex digits into one char
                    int value = 0;
                    for (int digit = 0; digit < 4; digit++) {
                        ch = str.charAt(index++);
                        switch (ch) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + ch - 48;
                                break;
                            default:
                                switch (ch) {
                                    case 'A':
                                    case 'B':
                                    case 'C':
                                    case 'D':
                                    case 'E':
                                    case 'F':
                                        value = (value << 4) + 10 + ch - 65;
                                        break;
                                    default:
                                        switch (ch) {
                                            case 'a':
                                            case 'b':
                                            case 'c':
                                            case 'd':
                                            case 'e':
                                            case 'f':
                                                value = (value << 4) + 10 + ch - 97;
                                                break;
                                            default:
                                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                                        }
                                }
                        }
                    }

                    buffer.append((char) value);
                    continue;
                }

                // Only t, r, n and f are translated. Any other escaped char, such as a quote or a
                // second backslash, is appended as itself and its backslash is dropped.
                if (ch == 't') {
                    ch = '\t';
                } else if (ch == 'r') {
                    ch = '\r';
                } else if (ch == 'n') {
                    ch = '\n';
                } else if (ch == 'f') {
                    ch = '\f';
                }

                buffer.append(ch);
            } else {
                buffer.append(ch);
            }
        }

        return buffer.toString();
    }

    public static String padLeft(String s, int n, char pad) {

        // s must be no longer than n, because a longer string gives a negative copy offset and
        // arraycopy throws.
        if(s.length() == n){

            return s;

        }

        char[] data = new char[n];

        Arrays.fill(data, pad);

        // Copies s to the right end so that the pad fills the left, for example padLeft("e9", 4,
        // '0') gives "00e9".
        System.arraycopy(s.toCharArray(), 0, data, n - s.length(), s.length());

        return new String(data);

    }

    public static String escapeUnicode(String s){
        StringBuffer o = new StringBuffer();
        char[] cs = s.toCharArray();
        for(int i = 0; i < cs.length; i++){
            o.append("\\u" + StringEscapeUtils.padLeft(Integer.toHexString(cs[i]), 4, '0'));
        }

        return o.toString();
    }

    public static String unescapeUnicode(String s){
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(s);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            // replace swaps every copy of that escape at once, while the matcher keeps scanning
            // the original string. A repeated escape is therefore found again but has nothing left
            // to replace.
            s = s.replace(matcher.group(1), ch + "");
        }

        return s;
    }
}

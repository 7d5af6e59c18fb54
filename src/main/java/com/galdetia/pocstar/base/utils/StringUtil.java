/*
 * Static helpers for emptiness and blank checks, joining and formatting, number parsing with
 * fallbacks, hashing, Unicode escaping, and reading values out of JSON text. The empty and blank
 * checks (isEmpty, isNotEmpty, isBlank) are the base that most other methods call to decide their
 * null and empty cases. The four JSON readers follow the same path: reject blank input, pass the
 * text through the private replace step so that JSON stored as a quoted string parses as nested
 * structure, descend through the given keys, then read one field. No state is shared and the
 * methods can be called in any order.
 */
package com.galdetia.pocstar.base.utils;

import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 判断字符串是否相等
     *
     * @param arg0
     * @param arg1
     * @return true：相等，false：不相等
     */
    public static boolean equals(String arg0, String arg1) {
        // A null or empty first argument always gives false, so equals("", "") and equals(null,
        // null) are both false; otherwise this is String.equals, which is false for a null second
        // argument.
        if (isNotEmpty(arg0)) {
            if (arg0.equals(arg1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是不是为空
     *
     * @param cs
     * @return
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * 不是空判断
     * @param str 字符串列表
     * @return 不是空返回true，otherwise false
     */
    public static boolean isNotEmpty(final CharSequence...str) {
        // Calling with no arguments or a null array gives false, and a single null or empty
        // element makes the whole call false.
        if (str == null || str.length == 0) {
            return false;
        }
        for(CharSequence cs : str) {
            if (isEmpty(cs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 字符串是否为空或者null
     *
     * @return
     */
    public static boolean isBlank(final CharSequence cs) {
        if (isEmpty(cs)) {
            return true;
        }
        // Only space, tab, CR and LF count as blank here; any other character, including other
        // Unicode whitespace, makes the text non-blank.
        for (int i = 0; i < cs.length(); i++) {
            char c = cs.charAt(i);
            //空字符  空格 、缩进符 回车 换行
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 不是空并且不是为null判断
     * @param str 字符串列表
     * @return false:其中有任何一个是空或者null, otherwise true
     */
    public static boolean isNotBlank(final CharSequence...str) {
        // As with isNotEmpty, an empty argument list gives false rather than true.
        if (str == null || str.length == 0) {
            return false;
        }
        for(CharSequence cs : str) {
            if (isBlank(cs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * join一个list
     *
     * @param list
     * @param spiltArgs
     * @return
     */
    public static String join(List<String> list, String spiltArgs) {
        if (list == null || list.size() == 0) {
            return "";
        }

        StringBuilder strSb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            strSb.append(list.get(i));

            // The separator goes only between elements, so ["a","b","c"] with "," gives "a,b,c"
            // with no trailing separator.
            if (i < list.size() - 1) {
                strSb.append(spiltArgs);
            }
        }

        return strSb.toString();
    }

    /**
     * 判断字符串是否为null,空,null字符串
     *
     * @return true : 字符串有效
     */
    public static boolean isNotStringNull(final String cs) {
        // The literal text "null" is rejected in any letter case, but " null" with a leading space
        // is not blank and not equal to it, so it counts as valid.
        return !isBlank(cs) && !cs.equalsIgnoreCase("NULL");
    }

    /**
     * @param src
     * @return string
     */
    public static String nullIfEmpty(String src) {
        // Despite the name, the result is never null: null and "" both become "".
        return isEmpty(src) ? "" : src;
    }

    /**
     * 如果是0就返回一个空格
     * @param src
     * @return
     */
    public static String spaceIfZero(int src) {
        // Zero becomes a single space so the slot keeps its width; any other value, negatives
        // included, is its decimal text.
        return src == 0 ? " " : src + "";
    }

    /**
     * @param src.
     * @return string, instead of null, use nullString replace
     */
    public static String nullIfEmpty(String src, String nullString) {
        return isEmpty(src) ? nullString : src;
    }

    /**
     * 处理位空
     *
     * @param obj
     * @return
     */
    public static String nullIfObjectEmpty(Object obj) {
        return obj == null ? "empty" : obj.toString();
    }

    /**
     * 打印一个字符串数组
     *
     * @param stringArray
     * @return
     */
    public static String printStringArray(String[] stringArray) {
        return stringArray == null || stringArray.length == 0 ? "stringArray 为空"
                : Arrays.toString(stringArray);
    }

    /**
     * 包装成Map,仅仅供方法内使用
     *
     * @param objs
     * @return
     */
    public static LinkedHashMap<String, String> strings2Map(String... objs) {
        // An odd count has no value for the last key, so it yields null rather than a partial map.
        if (objs == null || !(objs.length % 2 == 0)) {
            return null;
        }

        LinkedHashMap<String, String> objMap = new LinkedHashMap<String, String>();
        String key = "";
        for (int i = 0; i < objs.length; i++) {
            // Even indexes are keys and odd ones are their values; ("a","1","b","2") gives {a=1,
            // b=2}, and a repeated key overwrites the earlier value while keeping its first
            // position in the LinkedHashMap.
            if (i % 2 == 0) {
                key = objs[i];
            } else {
                objMap.put(key, objs[i]);
            }
        }

        return objMap;
    }

    /**
     * 包装成json,仅仅供方法内使用
     *
     * @param objs
     * @return
     */
    public static String strings2Json(String... objs) {
        // Unlike strings2Map, which returns null, an odd count here throws.
        if (objs == null || !(objs.length % 2 == 0)) {
            throw new IllegalArgumentException("参数错误!!" + Arrays.toString(objs));
        }

        StringBuilder strSb = new StringBuilder();
        strSb.append('{');
        for (int i = 0; i < objs.length; i++) {
            // Every pair is written as "key":"value", with a comma after every value, and a null
            // value is written as an empty string.
            if (i % 2 == 0) {
                // 键
                strSb.append('"').append(objs[i]).append('"').append(':');
            } else {
                // 值
                strSb.append('"').append(StringUtil.nullIfEmpty(objs[i])).append("\",");
            }
        }

        // The last character appended is the comma after the final value, so dropping one
        // character leaves a valid closing point; ("a","1") builds {"a":"1", and ends as
        // {"a":"1"}.
        String tempStr = strSb.toString();
        // 去掉多余的","
        tempStr = tempStr.substring(0, tempStr.length() - 1);

        return tempStr + "}";
    }

    /**
     * 是否是url
     *
     * @param url
     * @return
     */
    public static boolean isUrl(String url) {
        return !isEmpty(url)
                && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }

    /**
     * 连接对象，注意type不能是基本类型
     *
     * @param args
     */
    public static String contact(Object... args) {
        StringBuilder kowSb = new StringBuilder();
        for (Object arg : args) {
            // A null argument adds nothing rather than the text "null".
            arg = (arg == null ? "" : arg);
            kowSb.append(arg.toString());
        }
        return kowSb.toString();
    }

    public static String contactBy(String spilitArgs, Object... args) {
        if (args == null || args.length == 0) {
            return "";
        }

        // A single argument is returned as its own toString with no separator, and it skips the
        // null-to-empty step the loop applies.
        if (args.length == 1) {
            return args[0].toString();
        }

        StringBuilder kowSb = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            arg = (arg == null ? "" : arg);
            kowSb.append(arg.toString());
            // The separator is added after every element except the last, so contactBy("-", 1,
            // null, 3) gives "1--3".
            if (!(i == args.length - 1)) {
                kowSb.append(spilitArgs);
            }
        }
        return kowSb.toString();
    }

    /**
     * 连接对象，注意type不能是基本类型
     *
     * @param args
     */
    public static String contactBy(Object... args) {
        return contactBy(",", args);
    }

    /**
     * 整型IP 转成字符串形式
     *
     * @param ip
     * @return
     */
    public static String int2ip(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + (ip >> 24 & 0xff);
    }


    /**
     * 格式化key-value形式的字符串,在log或者toString打印的时候使用
     *
     * @param k
     * @param v
     * @return
     */
    public static String formatKeyValue(String k, String v) {
        // Both parts fall back to empty text, so ("k", null) gives "{k=}".
        return "{" + nullIfEmpty(k) + "=" + nullIfEmpty(v) + "}";
    }

    /**
     * 生成chtml字体颜色代码
     *
     * @param value
     * @param colorValue
     * @return
     */
    public static String htmlFontColor(String value, String colorValue) {
        // Both arguments are inserted exactly as given, with no HTML escaping.
        return "<font color='" + colorValue + "'>" + value + "</font>";
    }

    /**
     * 生成js函数的字符串
     *
     * @param funcName
     * @param args
     * @return
     */
    public static String buildJsUrl(String funcName, String args) {
        // Produces a call with one single-quoted string argument; ("f", "x") gives
        // "javascript:f('x')", and null args gives "javascript:f('')".
        return new StringBuilder("javascript:").append(funcName).append('(').append('\'').append(nullIfEmpty(args))
                .append('\'').append(')').toString();
    }

    /**
     * MD5 加密：不可逆 32 位
     *
     * @return
     */
    public static String md5(String plainText) {
        byte[] secretBytes = null;
        try {
            // The text is hashed as UTF-8 bytes; the checked exceptions are rethrown unchecked, so
            // callers need no try block.
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // byte[] 转成 HexString
        StringBuilder md5 = new StringBuilder(secretBytes.length * 2);
        for (byte secretByte : secretBytes) {
            int b = secretByte & 0xff;
            // Integer.toHexString drops leading zeros, so bytes below 0x10 get an explicit "0"
            // (0x0a becomes "0a"), keeping the result at exactly 32 lowercase hex characters.
            if (b < 0x10) {
                md5.append("0");
            }
            md5.append(Integer.toHexString(b));
        }
        return md5.toString();
    }

    /**
     * 随机数
     *
     * @param min
     * @param max
     * @return
     */
    public static int randomBetween(int min, int max) {
        // Both ends are inclusive: (1, 6) gives c = 6, and nextInt(6) + 1 spans 1 to 6. If max is
        // less than min, c is not positive and Random.nextInt throws IllegalArgumentException.
        int c = max - min + 1;
        Random r = new Random();
        int number = r.nextInt(c) + min;
        return number;
    }

    /**
     * 根据char 获取int 数组
     *
     * @param c
     * @return
     */
    public static int[] char2intArray(char c) {
        // getBytes uses the platform default charset (UTF-8 on Android), so 'A' gives one entry,
        // 65, while a CJK character gives three; each entry is masked with 0xFF to range 0 to 255.
        byte[] bytes = String.valueOf(c).getBytes();
        int[] intArray = new int[bytes.length];

        for (int i = 0; i < bytes.length; i++) {
            intArray[i] = bytes[i] & 0xFF;
        }
        return intArray;
    }

    /**
     * 根据String 获取int 数组
     *
     * @param str
     * @return
     */
    public static int[] string2intArray(String str) {
        char[] chars = str.toCharArray();

        int length = 0;
        //获取数组的大小
        for (int i = 0; i < chars.length; i++) {
            // The first pass only sizes the result, because a char can encode to more than one
            // byte; the second pass then copies the bytes in order.
            length += char2intArray(chars[i]).length;
        }

        //根据获取的大小，初始化int []数组
        int[] intArray = new int[length];

        //赋值
        int pos = 0;
        for (int i = 0; i < chars.length; i++) {
            // Each char is encoded on its own, so the two halves of a surrogate pair are encoded
            // separately rather than as one code point.
            int[] mid = char2intArray(chars[i]);
            for (int j = 0; j < mid.length; j++) {
                intArray[pos] = mid[j];
                pos++;
            }
        }
        return intArray;
    }

    /**
     * 截取指定长度
     *
     * @param str
     * @param length
     * @return
     */
    public static String subString(String str, int length) {
        // Blank text is returned unchanged even when it is longer than length.
        if (StringUtil.isBlank(str)) {
            return str;
        }
        if (str.length() <= length) {
            return str;
        }
        return str.substring(0, length);
    }

    /**
     * 进行强转
     *
     * @param str
     * @return
     */
    public static int parse2Int(String str, int def) {

        // Any text that does not parse, null included, yields def after printing the stack trace.
        int result = def;
        try {
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long parse2Long(String str) {
        return parse2Long(str, Long.valueOf(0));
    }

    public static long parse2Long(String str, Long fallback) {
        // A failed parse returns fallback; the call without a fallback uses 0.
        long result = 0;
        try {
            result = Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = fallback;
        }
        return result;
    }

    public static float parse2Float(String str) {
        return parse2Float(str, 0);
    }

    public static float parse2Float(String str, float fallback) {
        // Float.parseFloat accepts forms such as "1e3" and "NaN"; text it rejects yields fallback.
        float result = fallback;
        try {
            result = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据一个数返回一个字符串
     *
     * @param index
     * @return 字符串如果是个位数，返回必然是 \"0\" + \"\" ，否则，返回一个\"index\"
     */
    public static String insertZeroIfNeed(int index) {
        String result = "";
        // Only 0 to 9 gain a leading zero: 5 gives "05", 12 gives "12", and -3 stays "-3".
        if (index >= 0 && index <= 9) {
            result = "0";
        }
        return result + index;
    }

    /**
     * 获取json中某个字段的值，如果有指定key,获取指定key中的某个字段值
     * @param data
     * @param what
     * @param keys
     * @return
     */
    public static String getStringValue(String data, String what, String... keys) {
        // Blank input, invalid JSON, a missing key along the path, or a missing field all end in
        // "".
        if(isBlank(data)) {
            return "";
        }
        data = replace(data);
        JSONObject obj;
        try {
            obj = new JSONObject(data);
            // isNotEmpty(keys) is false when any key is null or empty, and in that case no descent
            // happens at all and the field is read from the top level.
            if (isNotEmpty(keys)) {
                for (String k : keys) {
                    // Each key must name a nested object; the loop replaces obj with that child,
                    // so ("{...}", "x", "a", "b") reads a.b.x.
                    obj = obj.getJSONObject(k);
                }
            }
            return obj.getString(what);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStringArrayValue(String data, String what, String... keys) {
        if (isBlank(data)) {
            return "";
        }

        data = replace(data);

        JSONObject obj;
        try {
            obj = new JSONObject(data);
            if (isNotEmpty(keys)) {
                for (String key : keys) {
                    obj = obj.getJSONObject(key);
                }
            }

            JSONArray array = obj.getJSONArray(what);
            String arrayString = "";
            for (int i = 0; i < array.length(); i++) {
                // A comma is added only once the joined text is non-empty, so ["x","y"] gives
                // "x,y".
                if (ObjectUtils.isNotEmpty(arrayString)) {
                    arrayString += ",";
                }
                String string = array.getString(i);
                arrayString += string;
            }
            return arrayString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取json中某个字段的值，如果有指定key,获取指定key中的某个字段值
     * @param data
     * @param what
     * @param keys
     * @return
     */
    public static boolean getBooleanValue(String data, String what, String... keys) {
        // Uses false as the default when the data is blank, the field is absent, or it cannot be
        // read.
        return getBooleanValue(data, what, false, keys);
    }

    /**
     * 获取json中某个字段的值，如果有指定key,获取指定key中的某个字段值,如果字段不存在，使用默认值
     * @param data
     * @param what 目标key
     * @param def 默认值
     * @param keys
     * @return
     */
    public static boolean getBooleanValue(String data, String what, boolean def,
                                          String... keys) {
        if (isBlank(data)) {
            return def;
        }
        data = replace(data);
        JSONObject obj;
        try {
            obj = new JSONObject(data);
            if (isNotEmpty(keys)) {
                for (String k : keys) {
                    obj = obj.getJSONObject(k);
                }
            }
            // An absent field returns def quietly; a present field that is not a boolean throws,
            // which is logged as a warning, and def is returned.
            if (obj.has(what)) {
                return obj.getBoolean(what);
            }
        } catch (Exception e) {
            LogManger.print(Log.WARN, "LOG_TAG_COMM", e.getMessage());
        }

        return def;
    }

    /**
     *
     * @param def
     * @param data
     * @param what
     * @param keys
     * @return
     */
    public static Long getLongValue(long def, String data, String what, String... keys) {
        // Blank data, bad JSON, a failed descent, or a non-numeric field all return def; errors
        // other than blank data are logged as warnings.
        if (isBlank(data)) {
            return def;
        }
        data = replace(data);
        JSONObject obj;
        try {
            obj = new JSONObject(data);
            if (isNotEmpty(keys)) {
                for (String k : keys) {
                    obj = obj.getJSONObject(k);
                }
            }
            return obj.getLong(what);
        } catch (Exception e) {
            LogManger.print(Log.WARN, "LOG_TAG_COMM", e.getMessage());
        }

        return def;
    }

    private static String replace(String origin) {
        // Unwraps JSON that was stored as a quoted string: {"a":"{\"b\":1}"} loses the quote
        // before "{", loses the one after "}", and then has \" turned into ", giving {"a":{"b":1}}
        // so the nested object can be parsed. These replacements apply to every match in the text,
        // including inside ordinary string values.
        return origin.replace("\"[", "[")
                .replace("]\"", "]")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\\\"", "\"");
    }

    /**
     * 将(0替换成(参数个数
     * @param clsCmd
     * @param args
     * @return
     */
    public static String replaceArgsSize(String clsCmd, int args) {
        // Every occurrence of "(0" is replaced, so "cmd(0)" with 2 gives "cmd(2)".
        return clsCmd.contains("(0") ? clsCmd.replace("(0", "(" + args) : clsCmd;
    }

    public static String bundle2String(Bundle bundle) {
        if (bundle == null) {
            return "empty bundle";
        }
        Set<String> keySet = bundle.keySet();
        if (keySet == null || keySet.size() == 0) {
            return "empty bundle";
        }

        StringBuilder builder = new StringBuilder("[");
        // Each value is formatted with StringBuilder.append(Object), so null values print as
        // "null".
        for (String key : bundle.keySet()) {
            builder.append(key).append("=").append(bundle.get(key)).append(", ");
        }
        // Drops the trailing ", " left by the last entry; keys a and b give "[a=1, b=x]".
        return builder.substring(0, builder.length() - 2) + "]";
    }

    /**
     * 是否在一组数组中
     *
     * @param arg
     * @param array
     * @return
     */
    public static boolean isIn(int arg, int... array) {
        // An empty candidate list is treated as a caller error and throws instead of returning
        // false, and isNotIn inherits this.
        if (array == null || array.length == 0) {
            throw new RuntimeException("至少需要传入一个参数");
        }

        for (int val : array) {
            if (arg == val) {
                return true;
            }
        }
        return false;
    }

    /**
     * 不在一组数组中
     *
     * @param arg
     * @param array
     * @return
     */
    public static boolean isNotIn(int arg, int... array) {
        return !isIn(arg, array);
    }

    /**
     * 判断是否为一个数字
     *
     * @param string
     * @return
     */
    public static boolean isNumeric(String string) {
        // Accepts an optional minus sign, digits, and an optional fraction with at least one
        // digit; "+1", ".5", "1." and "1e3" are all rejected.
        return string != null && string.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * unicode解码
     *
     * @param dataStr
     * @return
     */
    public static String unicodeToString(final String dataStr) {
        if (isEmpty(dataStr)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        char c;
        String[] chars = dataStr.split("\\\\u");
        for (i = 1; i < chars.length; i++) {
            c = (char) Integer.parseInt(chars[i], 16);
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * unicode编码
     *
     * @param s
     * @return
     */
    public static String stringToUnicode(String s) {
        if (isEmpty(s)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < s.length(); j++) {
            char c = s.charAt(j);
            sb.append("\\u").append(Integer.toHexString(c));
        }
        return sb.toString();
    }

    /**
     * unicode转换为json
     * @param target
     * @return
     */
    public static String unicodeJsonToString(String target) {
        if (target == null) {
            return null;
        }

        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(target);
        while (matcher.find()) {
            String unicodeStr = matcher.group(2);
            String originStr = matcher.group(1);
            if (!StringUtils.isEmpty(unicodeStr) && !StringUtils.isEmpty(originStr)) {
                // 将对应的unicode替换成对应的汉字或者字符串
                target = target.replace(originStr, "" + (char) Integer.parseInt(unicodeStr, 16));
            }
        }
        return target;
    }

    /**
     * json 转换为unicode
     *
     * @param data
     * @return
     */
    public static String jsonToUnicodeJson(String data) {
        try {
            StringBuffer sb = new StringBuffer("");
            byte[] bs = data.getBytes("UTF-16BE");
            for (int i = 0; i < bs.length - 1; i += 2) {
                sb.append("\\u");
                sb.append(Integer.toHexString((bs[i] & 0xff) | 0x100).substring(1));
                String str = Integer.toHexString(bs[i + 1] & 0xff);
                for (int j = str.length(); j < 2; j++) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回换行标记
     * @return
     */
    public static String htmlLineFeed() {
        return "<br/>";
    }

    /**
     * 返回一个空格标记
     * @return
     */
    public static String htmlSpace() {
        // &#160; is the numeric character reference for a non-breaking space, so repeated spaces
        // are not collapsed when rendered.
        return "&#160;";
    }

}

/*
 * Static logging facade over android.util.Log. Every public overload forwards its level, optional
 * Throwable and optional format arguments to one private log method. That method filters by level,
 * tags the message with the calling class's simple name and line number, and puts the calling
 * method's name in front of the text.
 */
package com.ixnonia.pfizer.base.util;

import android.util.Log;

/**
 * 日志相关 <br/>
 *
 */
public class L {

    public static void v(Throwable t) {
        log(Log.VERBOSE, t, null);
    }

    public static void v(Object content, Object... args) {
        log(Log.VERBOSE, null, content, args);
    }

    public static void v(Throwable t, Object content, Object... args) {
        log(Log.VERBOSE, t, content, args);
    }

    public static void d(Throwable t) {
        log(Log.DEBUG, t, null);
    }

    public static void d(Object content, Object... args) {
        log(Log.DEBUG, null, content, args);
    }

    public static void d(Throwable t, Object content, Object... args) {
        log(Log.DEBUG, t, content, args);
    }

    public static void i(Throwable t) {
        log(Log.INFO, t, null);
    }

    public static void i(Object content, Object... args) {
        log(Log.INFO, null, content, args);
    }

    public static void i(Throwable t, Object content, Object... args) {
        log(Log.INFO, t, content, args);
    }

    public static void w(Throwable t) {
        log(Log.WARN, t, null);
    }

    public static void w(Object content, Object... args) {
        log(Log.WARN, null, content, args);
    }

    public static void w(Throwable t, Object content, Object... args) {
        log(Log.WARN, t, content, args);
    }

    public static void e(Throwable t) {
        log(Log.ERROR, t, null);
    }

    public static void e(Object content, Object... args) {
        log(Log.ERROR, null, content, args);
    }

    public static void e(Throwable t, Object content, Object... args) {
        log(Log.ERROR, t, content, args);
    }

    /**
     * Overloads that take only a Throwable pass null content, so args arrives as an empty array
     * and the message is just the method prefix, for example "onCreate(): ".
     */
    private static void log(int type, Throwable t, Object content, Object... args) {
        // 只输出错误级别的日志
        if (type != Log.ERROR) {
            return;
        }

        // 调用者在调用栈中的位置
        StackTraceElement stackTraceElement = Thread.currentThread()
                .getStackTrace()[4];

        // Index 4 finds the caller only because exactly one public overload sits between the
        // caller and log. If log is reached through any extra layer, the tag names that layer
        // instead.
        String className = stackTraceElement.getClassName();
        // lastIndexOf returns -1 for a name with no dot, so the substring then starts at 0 and
        // keeps the whole name. Nested classes keep their $ part, as in Outer$Inner.
        className = className.substring(className.lastIndexOf(".") + 1, className.length());
        int lineNumber = stackTraceElement.getLineNumber();
        String funcationName = stackTraceElement.getMethodName();

        String tag = className + ":" + lineNumber;
        StringBuilder sb = new StringBuilder();
        sb.append(funcationName);
        sb.append("(): ");
        if (null != content) {
            sb.append((0 == args.length) ? content.toString()
                    : String.format((String) content, args));
        }
        switch (type) {
            case Log.VERBOSE:
                if (null != t) {
                    Log.v(tag, sb.toString(), t);
                } else {
                    Log.v(tag, sb.toString());
                }
                break;
            case Log.DEBUG:
                if (null != t) {
                    Log.d(tag, sb.toString(), t);
                } else {
                    Log.d(tag, sb.toString());
                }
                break;
            case Log.INFO:
                if (null != t) {
                    Log.i(tag, sb.toString(), t);
                } else {
                    Log.i(tag, sb.toString());
                }
                break;
            case Log.WARN:
                if (null != t) {
                    Log.w(tag, sb.toString(), t);
                } else {
                    Log.w(tag, sb.toString());
                }
                break;
            case Log.ERROR:
                if (null != t) {
                    Log.e(tag, sb.toString(), t);
                } else {
                    Log.e(tag, sb.toString());
                }
                break;
            default:
                break;
        }
    }
}

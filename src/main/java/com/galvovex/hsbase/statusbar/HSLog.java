/*
 * Static logging facade that forwards each level and the stack-trace call to one pluggable
 * QMUILogDelegate; until setDelegete installs one, every call is silently dropped.
 */
package com.galvovex.hsbase.statusbar;

/**
 *
 * QMUILog 封装一层.
 */

public class HSLog {

    public interface QMUILogDelegate {
        void e(String tag, String msg, Object... args);

        void w(String tag, String msg, Object... args);

        void i(String tag, String msg, Object... args);

        void d(String tag, String msg, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... args);
    }

    /**
     * Null by default, and replacing it changes where every later call goes.
     */
    private static QMUILogDelegate sDelegete;

    /**
     * Passing null turns logging off again; a later call replaces the previous delegate.
     */
    public static void setDelegete(QMUILogDelegate sDelegete) {
        HSLog.sDelegete = sDelegete;
    }

    public static void e(String tag, String msg, Object... args) {
        // Reading the field once into a local means a concurrent setDelegete(null) between the
        // check and the call cannot cause a NullPointerException.
        QMUILogDelegate delegate = sDelegete;
        if (delegate != null){
            delegate.e(tag, msg, args);
        }
    }

    public static void w(String tag, String msg, Object... args) {
        QMUILogDelegate delegate = sDelegete;
        if (delegate != null){
            delegate.w(tag, msg, args);
        }
    }

    public static void i(String tag, String msg, Object... args) {
        QMUILogDelegate delegate = sDelegete;
        if (delegate != null){
            delegate.i(tag, msg, args);
        }
    }

    public static void d(String tag, String msg, Object... args) {
        QMUILogDelegate delegate = sDelegete;
        if (delegate != null){
            delegate.d(tag, msg, args);
        }
    }

    /**
     * Same null-guarded forwarding; the throwable and format arguments are passed through
     * unchanged.
     */
    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        QMUILogDelegate delegate = sDelegete;
        if (delegate != null){
            delegate.printErrStackTrace(tag, tr, format, args);
        }
    }
}

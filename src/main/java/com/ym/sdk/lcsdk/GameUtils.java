package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;

public class GameUtils {

    private static final String GudaInterface = new String(new byte[] { 99, 111, 109, 46, 103, 97, 109, 101, 46, 115, 100, 107, 46, 97, 112, 112, 46, 71, 117, 100, 97, 73, 110, 116, 101, 114, 102, 97,99, 101 });
    private static final String GuDaConnect = new String(new byte[] { 99, 111, 109, 46, 110, 101, 119, 103, 117, 46, 115,100, 107, 46, 71, 117, 68, 97, 67, 111, 110, 110, 101, 99, 116 });

    private static final String displayBanner = new String(new byte[] { 100, 105, 115, 112, 108, 97, 121, 66, 97, 110, 110, 101, 114 });
    private static final String displayPopUp = new String(new byte[] { 100, 105, 115, 112, 108, 97, 121, 80, 111, 112, 85,112 });
    private static final String displayExit = new String(new byte[] { 100, 105, 115, 112, 108, 97, 121, 69, 120, 105, 116});
    private static final String onDestroy = new String(new byte[] { 111, 110, 68, 101, 115, 116, 114, 111, 121 });

    /**
     * Both init calls share one try block. If the first class or method is missing, the second
     * init is skipped too, and the failure is swallowed.
     */
    public static void init(final Activity context) {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    invokeStaticMethod(GudaInterface, "init",
                                    new Class[] { Context.class,boolean.class },
                                    new Object[] { context,true });

                    invokeStaticMethod(GuDaConnect, "init",
                            new Class[] { Activity.class }, new Object[] { context });

                } catch (Throwable e) {

                }
            }

        });

    }

    /**
     * Unlike init, this runs on the caller's thread. Every failure is swallowed, so the call does
     * nothing when the target class is absent.
     */
    public static void showBanner(final Activity context, int gravity) {
        try {
            invokeStaticMethod(GuDaConnect, displayBanner,
                    new Class[] { Activity.class, int.class },
                    new Object[] { context,gravity });
        } catch (Throwable e) {
        }
    }

    public static void showPopUp(final Activity context) {
        try {
            invokeStaticMethod(GuDaConnect, displayPopUp,
                    new Class[] { Activity.class, }, new Object[] { context });
        } catch (Throwable e) {
        }
    }

    public static void showExit(final Activity context, final View.OnClickListener onCloseListener) {
        try {
            invokeStaticMethod(GuDaConnect, displayExit,
                    new Class[] { Activity.class, View.OnClickListener.class },
                    new Object[] { context, onCloseListener });
        } catch (Throwable e) {
        }
    }



    public static void onDestroy() {
        try {
            invokeStaticMethod(GuDaConnect, onDestroy, new Class[] {},
                    new Object[] {});
        } catch (Throwable e) {
        }
    }

    private static Object invokeStaticMethod(String class_name,
                                             String method_name, Class<?>[] paramTypes, Object[] paramValues)
            throws Throwable {
        return invokeMethod(null, class_name, method_name, paramTypes, paramValues);
    }

    /**
     * getDeclaredMethod sees only methods declared in that class, not inherited ones. paramTypes
     * must match exactly, for example int.class rather than Integer.class. A null object means a
     * static call. Exceptions thrown by the target arrive wrapped in InvocationTargetException.
     */
    private static Object invokeMethod(Object object, String class_name,
                                       String method_name, Class<?>[] paramTypes, Object[] paramValues) throws Throwable {

        try {
            Class<?> obj_class = Class.forName(class_name);
            Method method = obj_class.getDeclaredMethod(method_name, paramTypes);
            method.setAccessible(true);
            return method.invoke(object, paramValues);
        } catch (ClassNotFoundException e1) {
            throw e1;
        } catch (Throwable e) {
            throw e;
        }
    }
}

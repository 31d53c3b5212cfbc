// Stand-in for the RFix hot-fix SDK's loader application (patch service not reachable here, so
// nothing is patched). It creates the real Application class named by the subclass, attaches it
// to the same base context and hands on every application call to it: onCreate, configuration and
// memory calls, and the activity lifecycle events, which reach the callbacks the real Application
// registered on itself.
package com.tencent.rfix.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RFixProxyApplication extends Application {
    private final String applicationClassName;
    private Application application;

    public RFixProxyApplication(String applicationClassName, String loaderClassName) {
        this.applicationClassName = applicationClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            application = (Application) Class.forName(applicationClassName, true, getClass().getClassLoader())
                    .getConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(application, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + applicationClassName, e);
        }
        registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                : "ActivityLifecycleCallbacks of " + applicationClassName;
                    }
                    // onActivityCreated(...) -> Application.dispatchActivityCreated(...), and so on
                    Method dispatch = Application.class.getDeclaredMethod(
                            "dispatch" + method.getName().substring(2), method.getParameterTypes());
                    dispatch.setAccessible(true);
                    try {
                        return dispatch.invoke(application, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        application.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        application.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        application.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        application.onTerminate();
    }
}

// Stand-in for the UC game SDK: the sign-in service is not rebuilt. Init, login and exit succeed
// at once and are answered as events to the registered receiver. The SDK counts as initialised
// for the application (the process) that initialised it.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Method;
import java.util.UUID;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk
{
    private static final UCGameSdk sdk = new UCGameSdk();

    private SDKEventReceiver receiver;
    private Application initialised;

    public static UCGameSdk defaultSdk()
    {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver)
    {
        this.receiver = receiver;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException
    {
        if (activity == null)
            throw new AliLackActivityException();
        initialised = activity.getApplication();
        send(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException
    {
        check(activity);
        send(4, UUID.randomUUID().toString());
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException
    {
        check(activity);
        send(15, "exit");
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException
    {
        if (activity == null)
            throw new AliLackActivityException();
        if (initialised == null || initialised != activity.getApplication())
            throw new AliNotInitException();
    }

    private void send(int event, Object arg)
    {
        if (receiver == null)
            return;
        for (Method method : receiver.getClass().getDeclaredMethods())
        {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || subscribe.event() != event)
                continue;
            method.setAccessible(true);
            try
            {
                if (method.getParameterCount() == 0)
                    method.invoke(receiver);
                else
                    method.invoke(receiver, arg);
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }
}

// Stand-in for the UC game SDK's event receiver base: its @Subscribe methods take the SDK's events.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver
{
}

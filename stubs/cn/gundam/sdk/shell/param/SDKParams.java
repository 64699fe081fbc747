// Stand-in for the UC game SDK's parameter map: the sign-in service is not rebuilt.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object>
{
}

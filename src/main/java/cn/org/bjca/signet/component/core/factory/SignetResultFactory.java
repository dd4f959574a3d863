package cn.org.bjca.signet.component.core.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Results the signet runnables leave for SignetCoreApiActivity: resultMap holds REQ_CODE, ERR_CODE,
 * ERR_MSG, USER_MSSPID, USER_MOBILE, USER_NAME; tmpResult holds TEMP_ADD_SIGN_RESULT.
 */
public class SignetResultFactory {
    public static Map<String, String> resultMap = new HashMap<>();
    public static Map<String, String> tmpResult = new HashMap<>();
}

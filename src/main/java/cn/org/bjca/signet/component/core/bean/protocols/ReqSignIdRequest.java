package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Request for a challenge sign job.
 */
public class ReqSignIdRequest extends RequestBase {
}

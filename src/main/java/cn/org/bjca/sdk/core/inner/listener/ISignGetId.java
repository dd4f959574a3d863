package cn.org.bjca.sdk.core.inner.listener;

/**
 * Answer of a request for a sign job id.
 */
public interface ISignGetId {
    void signIdGetFailure(String code, String message);

    void signIdGetSuccess(String signId, String mode);
}

package com.alipay.tscenter.biz.rpc.deviceFp;

/**
 * Gateway service that collects client logs.
 */
public interface BugTrackMessageService {

    /**
     * @param params JSON parameters holding the log
     * @return JSON text with a boolean "success"
     */
    String logCollect(String params);
}

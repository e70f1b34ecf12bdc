/*
 * Groups four UploadLogEntity values in erorLog, loginLog, httpLog and zipLog, filled by one of
 * two constructors.
 */
package com.pelmevex.app36512.entity;

public class UploadLogGroup {

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * without using the accessors.
     */
    UploadLogEntity erorLog;
    UploadLogEntity loginLog;
    UploadLogEntity httpLog;
    UploadLogEntity zipLog;

    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog, UploadLogEntity zipLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
        this.zipLog = zipLog;
    }

    public UploadLogEntity getErorLog() {
        return erorLog;
    }

    public UploadLogEntity getHttpLog() {
        return httpLog;
    }

    public UploadLogEntity getLoginLog() {
        return loginLog;
    }

    public void setErorLog(UploadLogEntity erorLog) {
        this.erorLog = erorLog;
    }

    public void setHttpLog(UploadLogEntity httpLog) {
        this.httpLog = httpLog;
    }

    public void setLoginLog(UploadLogEntity loginLog) {
        this.loginLog = loginLog;
    }

    /**
     * The three-argument form leaves zipLog null, and only the four-argument constructor sets it.
     */
    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
    }
}

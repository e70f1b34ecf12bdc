// Stand-in for the maker's chat red-packet entity (qianfanyun base library): the packet a chat message opens.
package com.qianfanyun.base.entity.chat;

public class ChatRedPacketEntity {
    private String emMessageId;
    private String eid;
    private int targetType;
    private int uid;
    private String userName;
    private String userAvatar;
    private int status;
    private String failMsg;
    private String redPacketId;
    private String msg;

    public String getEmMessageId() { return emMessageId; }
    public void setEmMessageId(String emMessageId) { this.emMessageId = emMessageId; }
    public String getEid() { return eid; }
    public void setEid(String eid) { this.eid = eid; }
    public int getTargetType() { return targetType; }
    public void setTargetType(int targetType) { this.targetType = targetType; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getFailMsg() { return failMsg; }
    public void setFailMsg(String failMsg) { this.failMsg = failMsg; }
    public String getRedPacketId() { return redPacketId; }
    public void setRedPacketId(String redPacketId) { this.redPacketId = redPacketId; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    private String failureMsg;

    public String getFailureMsg() {
        return failureMsg;
    }

    public void setFailureMsg(String failureMsg) {
        this.failureMsg = failureMsg;
    }

    private int pid;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}

// Stand-in for the maker's reward result event (obfuscated package `a1`): result 1 paid, 2 failed.
package a1;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class RewardResultEvent extends BaseJsEvent {
    private int source;
    private int result;
    private int payType;
    private RewardInfo rewardInfo;
    private float gold;
    private int orderId;
    private int forumId;
    private String callbackName;
    private String error;

    public RewardResultEvent(int source, int result, int payType, String callbackName) {
        this.source = source;
        this.result = result;
        this.payType = payType;
        this.callbackName = callbackName;
    }

    public int getSource() {
        return source;
    }

    public int getResult() {
        return result;
    }

    public int getPayType() {
        return payType;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public float getGold() {
        return gold;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getForumId() {
        return forumId;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getError() {
        return error;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setError(String error) {
        this.error = error;
    }

    /** What was rewarded. */
    public static class RewardInfo {
        private String content;

        public RewardInfo(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}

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

    /** What was rewarded. */
    public static class RewardInfo {
        private String content;

        public String getContent() {
            return content;
        }
    }
}

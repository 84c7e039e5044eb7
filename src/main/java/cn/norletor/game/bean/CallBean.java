package cn.norletor.game.bean;

import java.util.List;

/**
 * Reply of a room call ("召唤"): canCall/callResult are "Y" or not, times are in seconds.
 */
public class CallBean {

    private String callResult;
    private String canCall;
    private int nextTime;
    private int maxTime;
    private List<String> callOption;

    public String getCallResult() {
        return callResult;
    }

    public String getCanCall() {
        return canCall;
    }

    public int getNextTime() {
        return nextTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public List<String> getCallOption() {
        return callOption;
    }
}

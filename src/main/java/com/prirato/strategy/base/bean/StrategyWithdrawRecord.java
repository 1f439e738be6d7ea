package com.prirato.strategy.base.bean;

/**
 * One withdraw request of the user: its task, cash amount, day and status (100 = paid).
 */
public class StrategyWithdrawRecord {
    private String withdrawTaskId;
    private double cashAmount;
    private String requestDay;
    private int status;

    public String getWithdrawTaskId() {
        return withdrawTaskId;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public String getRequestDay() {
        return requestDay;
    }

    public int getStatus() {
        return status;
    }
}

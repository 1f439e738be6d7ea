package com.prirato.strategy.normal.bean;

/**
 * Where a withdraw is paid: the payee's account, wallet channel, names, extra info and remark.
 */
public class GlobalWithdrawInfo {
    private String payeeAccount;
    private String walletChannel;
    private String payeeName;
    private String payeeFirstName;
    private String payeeMiddleName;
    private String payeeLastName;
    private String extendedInfo;
    private String payRemark;

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getWalletChannel() {
        return walletChannel;
    }

    public void setWalletChannel(String walletChannel) {
        this.walletChannel = walletChannel;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeFirstName() {
        return payeeFirstName;
    }

    public String getPayeeMiddleName() {
        return payeeMiddleName;
    }

    public String getPayeeLastName() {
        return payeeLastName;
    }

    public String getExtendedInfo() {
        return extendedInfo;
    }

    public String getPayRemark() {
        return payRemark;
    }
}

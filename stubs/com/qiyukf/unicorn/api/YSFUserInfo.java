// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn), not served: the user info holder.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}

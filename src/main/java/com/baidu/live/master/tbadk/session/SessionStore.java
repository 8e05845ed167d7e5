/*
 * Holds one shared session token string. The holder class creates the single store on the first
 * getInstance call. getToken returns null until setToken is called, and each later call replaces
 * the value.
 */
package com.baidu.live.master.tbadk.session;

/**
 * 会话存储类
 * 使用单例模式管理会话相关数据
 */
public class SessionStore {
    private String token;
    
    public static class InstanceHolder {
        private static final SessionStore instance = new SessionStore();
    }
    
    public static SessionStore getInstance() {
        return InstanceHolder.instance;
    }
    
    private SessionStore() {
    }
    
    public String getToken() {
        return token;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
}

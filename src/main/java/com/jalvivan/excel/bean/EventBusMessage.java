/*
 * Mutable event that carries user profile fields to subscribers. Each field is set separately, so
 * a receiver may see null for any field the sender did not fill.
 */
package com.jalvivan.excel.bean;

/**
 * EventBus event with the signed-in user's name, icon, member level and due time.
 */
public class EventBusMessage {

    private String userName;
    private String userIcon;
    /**
     * Level and due time are kept as text; nothing here parses them into numbers or dates.
     */
    private String level;
    private String dueTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }
}

package com.jalvivan.excel.bean;

/**
 * EventBus event: true hides the home page's not-logged-in prompt, false shows it.
 */
public class CloseTsMessage {

    private boolean ts;

    public CloseTsMessage(boolean ts) {
        this.ts = ts;
    }

    public boolean isTs() {
        return ts;
    }
}

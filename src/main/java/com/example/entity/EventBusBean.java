package com.example.entity;

/**
 * A message posted on EventBus; subscribers act on its text.
 */
public class EventBusBean {
    /**
     * There is no setter: the text is fixed when the event is created.
     */
    private String msg;

    public EventBusBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

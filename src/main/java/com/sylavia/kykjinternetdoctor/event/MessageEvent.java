package com.sylavia.kykjinternetdoctor.event;

/**
 * EventBus payload: a code saying what happened, a message and optional data the receiver casts.
 */
public class MessageEvent {
    private int code;
    private String message;
    private Object data;

    public MessageEvent(int code, String message) {
        this(code, message, null);
    }

    public MessageEvent(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * The same value as getCode.
     */
    public int getType() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}

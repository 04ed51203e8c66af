package com.example.bean;

/**
 * One choice of a goods option, shown as a tag.
 */
public class ChooseInsideBean {

    /**
     * Shown as-is on the tag. It is null when the field is absent.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

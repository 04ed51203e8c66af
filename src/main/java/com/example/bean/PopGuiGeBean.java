package com.example.bean;

import java.util.List;

/**
 * One spec group of a goods item: its title and the options to choose from.
 */
public class PopGuiGeBean {
    private String title;
    /**
     * The options of this group in display order. It is null if the answer omits them.
     */
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}

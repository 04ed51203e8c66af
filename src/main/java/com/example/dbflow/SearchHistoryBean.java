package com.example.dbflow;

/**
 * One search-history row of the database {@link AppDataBase}; its table adapter is
 * {@link SearchHistoryBean_Table}.
 */
public class SearchHistoryBean {

    /**
     * The fields map to the table's columns through SearchHistoryBean_Table, so renaming one means
     * that adapter changes too.
     */
    private long id;

    private String content;

    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

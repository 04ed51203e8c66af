package com.example.dbflow;

/**
 * One user's share count row of the database {@link AppDataBase}; its table adapter is
 * {@link ShareBean_Table}.
 */
public class ShareBean {

    private long id;

    private String userCode;

    /**
     * One row per userCode holds its count. updateTime is plain text, so any date logic must parse
     * it in the format it was stored in.
     */
    private int count;

    private String updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

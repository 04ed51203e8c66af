package com.uzmap.pkg.analytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.uzmap.pkg.openapi.FileSystem;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebugCommand {

    public int command;
    private JSONObject json;

    public DebugCommand(String data) {
        parse(data);
    }

    private void parse(String data) {
        try {
            json = new JSONObject(data);
            command = json.optInt("command");
        } catch (Exception e) {}
    }

    public boolean isInvalid() {
        return !(command >= DebugJob.CMD_SYNC && command <= DebugJob.CMD_SET_SOCKET);
    }

    public String getAppId() {
        if (json != null) {
            return json.optString("appid");
        }
        return null;
    }

    public String getPath() {
        if (json != null) {
            return json.optString("path");
        }
        return null;
    }

    public String getPort() {
        if (json != null) {
            return json.optString("port");
        }
        return null;
    }

    public boolean isUpdateAll() {
        if (json != null) {
            return json.optBoolean("updateAll");
        }
        return false;
    }

    public long getTimestamp() {
        if (json != null) {
            return json.optLong("timestamp");
        }
        return 0;
    }

    public List<String> getFileList() {
        if (command == DebugJob.CMD_INSTALL) {
            if (json == null) {
                return null;
            }
            JSONArray files = json.optJSONArray("list");
            if (files != null) {
                if (files.length() == 0) {
                    return null;
                }
                int len = files.length();
                List<String> list = new ArrayList<String>(len);
                for (int i = 0; i < len; i++) {
                    String s = files.optString(i);
                    if (!DebugUtils.isEmpty(s) && isInApploader(s)) {
                        list.add(s);
                    }
                }
                return list;
            }
        }
        return null;
    }

    private static boolean isInApploader(String path) {
        try {
            String base = new File(FileSystem.getApploaderPath()).getCanonicalPath();
            String target = new File(DebugUtils.getApploaderFilePath(path)).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        if (json != null) {
            return json.toString();
        }
        return "{}";
    }

}

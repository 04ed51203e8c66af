package com.uzmap.pkg.analytics;

import android.net.Uri;

import com.uzmap.pkg.internal.util.StringDecoder;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;
import com.uzmap.pkg.uzkit.request.HttpParams;
import com.uzmap.pkg.uzkit.request.HttpPost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventTracker {

    static final String ALT_POST_URL = StringDecoder.decode("");
    static final String POST_URL = StringDecoder.decode("");
    static final String TRACKING_ID = StringDecoder.decode("");

    private List<Event> pendingEvents = new CopyOnWriteArrayList<Event>();
    private List<Event> failedEvents = new ArrayList<Event>();
    private volatile boolean sending;

    int eventCount;

    class Event {

        public String category;
        public String action;
        public String label;
        public String dimension2;
        public String dimension1;

        public String toPayload() {
            StringBuilder sb = new StringBuilder();
            sb.append("&ec=").append(Uri.encode(category));
            sb.append("&ea=").append(Uri.encode(action));
            sb.append("&el=").append(Uri.encode(label));
            sb.append("&cd").append(1).append("=").append(Uri.encode(dimension1));
            sb.append("&cd").append(2).append("=").append(Uri.encode(dimension2));
            return sb.toString();
        }
    }

    private String buildPayload(List<Event> events, String clientId) {
        String payload = "";
        for (Event e : events) {
            payload += "v=" + 1 + "&" +
                "t=event" + "&" +
                "tid="+ TRACKING_ID + "&" + "cid=" + clientId + e.toPayload() + "\n";
        }
        return payload;
    }

    private static <T> List<List<T>> partition(List<T> srcList, int pageSize) {
        List<List<T>> partList = new ArrayList<List<T>>();
        if (null == srcList || pageSize <= 0) {
            return partList;
        }
        int count = srcList.size();
        if (count <= pageSize) {
            partList.add(srcList);
            return partList;
        }
        int page = count / pageSize;
        int arrear = count % pageSize;
        for (int i = 0; i < page; i++) {
            int index = i * pageSize;
            partList.add(srcList.subList(index, index + pageSize));
        }
        if (arrear > 0) {
            partList.add(srcList.subList(count - arrear, count));
        }
        return partList;
    }

    private boolean isNetworkAvailable() {
        return UZCoreUtil.networkEnable();
    }

    private List<List<Event>> drainPendingEvents() {
        ArrayList<Event> all = new ArrayList<Event>();
        for (Event e : pendingEvents) {
            all.add(e);
        }
        pendingEvents.removeAll(all);
        return partition(all, 20);
    }

    public void flush() {
        if (pendingEvents.size() == 0 || !isNetworkAvailable()) {
            return;
        }
        if (sending) {
            return;
        }

        sending = true;

        new Thread("##Thread-Tracker##") {
            @Override
            public void run() {
                String clientId = UZCoreUtil.getDeviceId();

                List<List<Event>> batches = drainPendingEvents();
                for (List<Event> batch : batches) {
                    String payload = buildPayload(batch, clientId);

                    HttpParams params = new HttpParams();
                    params.setBody(payload);
                    HttpPost request = new HttpPost(POST_URL, params);
                    request.addHeader("Content-Type", "application/x-www-form-urlencoded");

                    if (!APICloudHttpClient.instance().doRequest(request).success()) {
                        failedEvents.addAll(batch);
                    }
                }

                pendingEvents.addAll(failedEvents);
                failedEvents.clear();

                sending = false;
            }
        }.start();
    }

    public final void addEvent(String action, String label, String sessionId, String clientId, boolean isDebug) {
        Event e = new Event();
        e.category = clientId;
        e.action = action;
        e.label = label;
        e.dimension2 = sessionId;
        e.dimension1 = isDebug ? "android-diy-apploader" : "android-apploader";
        eventCount++;
        pendingEvents.add(e);
    }
}

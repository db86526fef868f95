/*
 * Holds the tracking steps of one parcel as a list of LogisticsData entries, each with a time, an
 * action and a context text.
 */
package com.fendador.entity;

import java.util.List;

/**
 * Tracking of a parcel.
 */
public class Logistics {
    /**
     * The list keeps the order it was set in, is neither sorted nor filtered here, and is null
     * when never set.
     */
    private List<LogisticsData> data;

    public List<LogisticsData> getData() {
        return data;
    }

    public void setData(List<LogisticsData> data) {
        this.data = data;
    }

    public static class LogisticsData {
        /**
         * The time is plain text and is not parsed.
         */
        private String time;
        private String action;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}

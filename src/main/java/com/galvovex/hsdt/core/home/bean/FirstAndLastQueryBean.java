/*
 * Wraps a list of per-station records. Each record holds a station ID and two sets of direction,
 * start time and end time, told apart by the suffix 1 or 2. Nothing here sorts, filters or
 * validates. The list stays null until setDataList is called, and it is stored and returned as the
 * same reference. The outer field and every record field begin with a capital letter, unlike the
 * names of their accessors.
 */
package com.galvovex.hsdt.core.home.bean;

import java.util.List;

public class FirstAndLastQueryBean {

    /**
     * Null until set. Callers iterating it must check for null, because no empty list is supplied
     * by default.
     */
    private List<DataListBean> DataList;

    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

    /**
     * Static nested class, so a record can be created without an outer FirstAndLastQueryBean
     * instance.
     */
    public static class DataListBean {

        private String Direction1;
        private String Direction2;
        /**
         * Times are strings, so comparing or ordering them, for example "9:30" against "10:00",
         * needs parsing first: as text, "10:00" sorts before "9:30".
         */
        private String EndTime1;
        private String EndTime2;
        private String StartTime1;
        private String StartTime2;
        private String StationId;

        public String getDirection1() {
            return Direction1;
        }

        public void setDirection1(String Direction1) {
            this.Direction1 = Direction1;
        }

        public String getDirection2() {
            return Direction2;
        }

        public void setDirection2(String Direction2) {
            this.Direction2 = Direction2;
        }

        public String getEndTime1() {
            return EndTime1;
        }

        public void setEndTime1(String EndTime1) {
            this.EndTime1 = EndTime1;
        }

        public String getEndTime2() {
            return EndTime2;
        }

        public void setEndTime2(String EndTime2) {
            this.EndTime2 = EndTime2;
        }

        public String getStartTime1() {
            return StartTime1;
        }

        public void setStartTime1(String StartTime1) {
            this.StartTime1 = StartTime1;
        }

        public String getStartTime2() {
            return StartTime2;
        }

        public void setStartTime2(String StartTime2) {
            this.StartTime2 = StartTime2;
        }

        public String getStationId() {
            return StationId;
        }

        public void setStationId(String StationId) {
            this.StationId = StationId;
        }

        @Override
        public String toString() {
            // Lists all seven fields in quotes, showing null fields as 'null'.
            return "DataListBean{" +
                    "Direction1='" + Direction1 + '\'' +
                    ", Direction2='" + Direction2 + '\'' +
                    ", EndTime1='" + EndTime1 + '\'' +
                    ", EndTime2='" + EndTime2 + '\'' +
                    ", StartTime1='" + StartTime1 + '\'' +
                    ", StartTime2='" + StartTime2 + '\'' +
                    ", StationId='" + StationId + '\'' +
                    '}';
        }
    }
}

/*
 * A line and its stations. The outer object carries a line name, an int selection flag and a list
 * of StationInfobean records. Each record carries one station's line, name, location, facility
 * fields, the stationUp/stationDown Work and Week fields, up and down names, an id and its own
 * selection flag. Both classes implement Serializable, so the whole graph can go through Java
 * serialization as long as the chosen List implementation is serializable too. The outer toString
 * nests each station's toString through the list's own toString.
 */
package com.galvovex.hsdt.core.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Groups one line's stations: line_name, a selection flag and the station list. Serializable, with
 * its StationInfobean entries, so the lines can be handed to the search fragment.
 */
public class StationStationMachinbean implements Serializable {
    /**
     * Neither class declares a serialVersionUID, so the runtime derives one from the class
     * structure, and adding or removing a field stops earlier serialized forms from loading.
     * Neither class overrides equals or hashCode, so list lookups such as contains or indexOf
     * match only the same instance.
     */
    private String line_name;
    /**
     * isSeleated is an int flag that starts at 0. The code does not limit it to 0 and 1, so any
     * int can be stored.
     */
    private int isSeleated =0;

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    public int getIsSeleated() {
        return isSeleated;
    }

    public void setIsSeleated(int isSeleated) {
        this.isSeleated = isSeleated;
    }

    /**
     * Returns the stored list reference, so callers who edit it change this line's stations
     * directly. It is null until setBeans runs, because the field has no initializer.
     */
    public List<StationInfobean> getBeans() {
        return beans;
    }

    public void setBeans(List<StationInfobean> beans) {
        this.beans = beans;
    }

    /**
     * Its position below the accessors changes nothing. Every element is a StationInfobean, which
     * is Serializable, so serializing the outer object also depends only on the list class.
     */
    private List<StationInfobean> beans;

    /**
     * Prints line_name, isSeleated and beans. The List's toString calls StationInfobean.toString
     * for each entry, so a line with 30 stations yields 30 nested StationInfobean{...} blocks. A
     * null list prints as beans=null.
     */
    @Override
    public String toString() {
        return "StationStationMachinbean{" +
                "line_name='" + line_name + '\'' +
                ", isSeleated=" + isSeleated +
                ", beans=" + beans +
                '}';
    }

    /**
     * A static nested class that is Serializable on its own, so a single station can be serialized
     * without its line. All its String fields start null.
     */
    public static class StationInfobean implements Serializable{
        private String stationLine;
        private String stationName;
        private String stationLocation;
        /**
         * stationElevator, stationService, stationwc and stationBaby are free Strings, and no
         * fixed set of values is checked.
         */
        private String stationElevator;
        private String stationService;
        private String stationwc;
        private String stationBaby;
        /**
         * The four timetable fields are split into Up and Down, each with Work and Week variants,
         * and all are stored as unparsed text.
         */
        private String stationUpWork;
        private String stationUpWeek;
        private String stationDownWork;
        private String stationDownWeek;
        private String stationDownName;
        private String stationUpName;
        /**
         * stationNameID is the only id field. Nothing here enforces uniqueness, so two records may
         * carry the same value.
         */
        private String stationNameID;

        /**
         * Like the outer isSeleated, this is an int that starts at 0 with no range check.
         */
        private int isSelected=0;

        public String getStationLine() {
            return stationLine;
        }

        public void setStationLine(String stationLine) {
            this.stationLine = stationLine;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationLocation() {
            return stationLocation;
        }

        public void setStationLocation(String stationLocation) {
            this.stationLocation = stationLocation;
        }

        public String getStationElevator() {
            return stationElevator;
        }

        public void setStationElevator(String stationElevator) {
            this.stationElevator = stationElevator;
        }

        public String getStationService() {
            return stationService;
        }

        public void setStationService(String stationService) {
            this.stationService = stationService;
        }

        public String getStationwc() {
            return stationwc;
        }

        public void setStationwc(String stationwc) {
            this.stationwc = stationwc;
        }

        public String getStationBaby() {
            return stationBaby;
        }

        public void setStationBaby(String stationBaby) {
            this.stationBaby = stationBaby;
        }

        public String getStationUpWork() {
            return stationUpWork;
        }

        public void setStationUpWork(String stationUpWork) {
            this.stationUpWork = stationUpWork;
        }

        public String getStationUpWeek() {
            return stationUpWeek;
        }

        public void setStationUpWeek(String stationUpWeek) {
            this.stationUpWeek = stationUpWeek;
        }

        public String getStationDownWork() {
            return stationDownWork;
        }

        public void setStationDownWork(String stationDownWork) {
            this.stationDownWork = stationDownWork;
        }

        public String getStationDownWeek() {
            return stationDownWeek;
        }

        public void setStationDownWeek(String stationDownWeek) {
            this.stationDownWeek = stationDownWeek;
        }

        public String getStationNameID() {
            return stationNameID;
        }

        public void setStationNameID(String stationNameID) {
            this.stationNameID = stationNameID;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public String getStationUpName() {
            return stationUpName;
        }

        public void setStationUpName(String stationUpName) {
            this.stationUpName = stationUpName;
        }

        public String getStationDownName() {
            return stationDownName;
        }

        public void setStationDownName(String stationDownName) {
            this.stationDownName = stationDownName;
        }

        /**
         * Prints every field except stationNameID, so two stations that differ only in that id
         * produce identical text.
         */
        @Override
        public String toString() {
            return "StationInfobean{" +
                    "stationLine='" + stationLine + '\'' +
                    ", stationName='" + stationName + '\'' +
                    ", stationLocation='" + stationLocation + '\'' +
                    ", stationElevator='" + stationElevator + '\'' +
                    ", stationService='" + stationService + '\'' +
                    ", stationwc='" + stationwc + '\'' +
                    ", stationBaby='" + stationBaby + '\'' +
                    ", stationUpWork='" + stationUpWork + '\'' +
                    ", stationUpWeek='" + stationUpWeek + '\'' +
                    ", stationDownWork='" + stationDownWork + '\'' +
                    ", stationDownWeek='" + stationDownWeek + '\'' +
                    ", stationDownName='" + stationDownName + '\'' +
                    ", stationUpName='" + stationUpName + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }

}

/*
 * Models the metro map reply as a tree: a SearchTrain holds a list of lines (ContentBean), and
 * each line holds its stops (StopsBean). All three classes are Serializable, so the whole tree can
 * travel in an Intent or Bundle as long as the list objects themselves are serializable. Apart
 * from isSeleated, every field is a plain string with a getter and setter.
 */
package com.galvovex.hsdt.core.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地铁线路及站点 (map server reply, read without the rtData envelope): content lists the lines, each with its stops.
 * Serializable so the lines can be handed to the search fragment.
 */
public class SearchTrain implements Serializable {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be created and deserialized without an outer SearchTrain instance.
     */
    public static class ContentBean implements Serializable {

        private String line_uid;
        private String line_name;
        private List<StopsBean> stops;
        /**
         * Being an int, it is 0 until set, so every line starts unselected.
         */
        private int isSeleated; //列表选中标记, 1 = 选中 (本地)

        public String getLine_uid() {
            return line_uid;
        }

        public void setLine_uid(String line_uid) {
            this.line_uid = line_uid;
        }

        public String getLine_name() {
            return line_name;
        }

        public void setLine_name(String line_name) {
            this.line_name = line_name;
        }

        public List<StopsBean> getStops() {
            return stops;
        }

        public void setStops(List<StopsBean> stops) {
            this.stops = stops;
        }

        public int getIsSeleated() {
            return isSeleated;
        }

        public void setIsSeleated(int isSeleated) {
            this.isSeleated = isSeleated;
        }

        /**
         * Has its own line_name field, so a stop passed on by itself can still carry a line name,
         * independent of the enclosing ContentBean's value.
         */
        public static class StopsBean implements Serializable {

            private String name;
            private String name_id;
            private String line_name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_id() {
                return name_id;
            }

            public void setName_id(String name_id) {
                this.name_id = name_id;
            }

            public String getLine_name() {
                return line_name;
            }

            public void setLine_name(String line_name) {
                this.line_name = line_name;
            }
        }
    }
}

/*
 * Holds one reply of the order list as DataBean rows that are read through getters; online is the
 * one field that can be changed after the reply is read.
 */
package com.caldenex.mobilehospital.model;

import java.util.List;

/**
 * The signed-in user's orders (api 1457).
 */
public class AskOrderEntity {

    /**
     * Stays null until filled from a reply, because the class never creates a list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /** 订单号 */
        private String ddh;
        /** 6 unpaid, 1 not consulted, 2 unfinished, 3 finished, 4 missed, 5 cancelled */
        private int state;
        /** 1 instant, 2 appointed */
        private int ddlx;
        /** 0 in time; 1, 3 expired; 2 not yet; 4 not in time */
        private int timeInfo;
        /**
         * The doctor id is an int here, unlike the String id of DocListEntity rows, so matching
         * the two needs a conversion.
         */
        private int doctorid;
        private String name;
        private String image;
        private String zc;
        private String hospital;
        private String depart;
        private String zzjg;
        /** 下单时间 */
        private String xdsj;
        /**
         * An int here, where DocListEntity keeps its online flag as a String; setOnline lets a row
         * be updated in place.
         */
        private int online;

        public int getId() {
            return id;
        }

        public String getDdh() {
            return ddh;
        }

        public int getState() {
            return state;
        }

        public int getDdlx() {
            return ddlx;
        }

        public int getTimeInfo() {
            return timeInfo;
        }

        public int getDoctorid() {
            return doctorid;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getZc() {
            return zc;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepart() {
            return depart;
        }

        public String getZzjg() {
            return zzjg;
        }

        public String getXdsj() {
            return xdsj;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}

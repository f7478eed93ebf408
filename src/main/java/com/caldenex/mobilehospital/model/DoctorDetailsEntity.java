/*
 * Reply holder for one doctor. Its single data object shares field names and types with a
 * DocListEntity row, adds ysjj and carries no id.
 */
package com.caldenex.mobilehospital.model;

/**
 * A doctor's details (api 1455).
 */
public class DoctorDetailsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No field has a setter, so a details object stays as the reply left it.
     */
    public static class DataBean {
        private String ystx;
        private String ysxm;
        private float score;
        private String zc;
        private String ks;
        private String jgdj;
        private String ysssjg;
        private String zzjg;
        private String ysscjb;
        /** 简介 */
        private String ysjj;
        /**
         * An int read through getNum, as in the doctor list row.
         */
        private int num;

        public String getYstx() {
            return ystx;
        }

        public String getYsxm() {
            return ysxm;
        }

        public float getScore() {
            return score;
        }

        public String getZc() {
            return zc;
        }

        public String getKs() {
            return ks;
        }

        public String getJgdj() {
            return jgdj;
        }

        public String getYsssjg() {
            return ysssjg;
        }

        public String getZzjg() {
            return zzjg;
        }

        public String getYsscjb() {
            return ysscjb;
        }

        public String getYsjj() {
            return ysjj;
        }

        public int getNum() {
            return num;
        }
    }
}

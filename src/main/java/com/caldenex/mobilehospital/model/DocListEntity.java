/*
 * Reply holder for the doctor list, with one DataEntity per doctor. Its setters let a row take the
 * values of a state reply (DocStateListEntity), which carries online, addnew, queue_num and
 * surplus_num as ints. The row keeps online and addnew as Strings instead.
 */
package com.caldenex.mobilehospital.model;

import java.util.List;

/**
 * The doctor list (api 1454): one row a doctor.
 */
public class DocListEntity {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        /** 头像 */
        private String ystx;
        /** 姓名 */
        private String ysxm;
        /** 价格 */
        private String zzjg;
        private float score;
        /** 职称 */
        private String zc;
        /** 科室 */
        private String ks;
        /** 医院等级 */
        private String jgdj;
        /** 擅长 */
        private String ysscjb;
        /** 医院 */
        private String ysssjg;
        /** "1" online */
        private String online;
        /** "1" takes appointments only */
        private String addnew;
        /**
         * queue_num and surplus_num are ints both here and in the state reply, so their setters
         * copy without conversion; surplus_num has a setter but no getter.
         */
        private int queue_num;
        private int surplus_num;
        /** 已咨询人数 */
        private int num;

        public String getId() {
            return id;
        }

        public String getYstx() {
            return ystx;
        }

        public String getYsxm() {
            return ysxm;
        }

        public String getZzjg() {
            return zzjg;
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

        public String getYsscjb() {
            return ysscjb;
        }

        public String getYsssjg() {
            return ysssjg;
        }

        public String getOnline() {
            return online;
        }

        /**
         * Takes a String, so an int online from DocStateListEntity must first become text, 1
         * becoming "1", to compare equal to "1".
         */
        public void setOnline(String online) {
            this.online = online;
        }

        public String getAddnew() {
            return addnew;
        }

        /**
         * Takes the state reply's number and keeps it as the text that the list compares.
         */
        public void setAddnew(int addnew) {
            // String.valueOf(1) gives "1" and String.valueOf(0) gives "0", so only a 1 matches the
            // "1" named in the field's comment.
            this.addnew = String.valueOf(addnew);
        }

        public int getQueue_num() {
            return queue_num;
        }

        public void setQueue_num(int queue_num) {
            this.queue_num = queue_num;
        }

        public void setSurplus_num(int surplus_num) {
            this.surplus_num = surplus_num;
        }

        public int getNum() {
            return num;
        }
    }
}

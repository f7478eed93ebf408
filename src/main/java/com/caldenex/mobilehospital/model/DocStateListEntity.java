/*
 * Reply holder for the doctors' states: one row per doctor_id, with online, addnew, queue_num and
 * surplus_num as ints.
 */
package com.caldenex.mobilehospital.model;

import java.util.List;

/**
 * The doctors' online states (api 1456).
 */
public class DocStateListEntity {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * A String, like DocListEntity.DataEntity.id, so the two can be compared with equals.
         */
        private String doctor_id;
        private int online;
        private int addnew;
        private int queue_num;
        private int surplus_num;

        public String getDoctor_id() {
            return doctor_id;
        }

        public int getOnline() {
            return online;
        }

        public int getAddnew() {
            return addnew;
        }

        public int getQueue_num() {
            return queue_num;
        }

        public int getSurplus_num() {
            return surplus_num;
        }
    }
}

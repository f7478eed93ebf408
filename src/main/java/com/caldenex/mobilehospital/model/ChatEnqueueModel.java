/*
 * Reply holder with one data object of two ints, read only through getters.
 */
package com.caldenex.mobilehospital.model;

/**
 * The reply to joining or leaving a doctor's queue (api 1458) and to the hang-up type (api 1459).
 */
public class ChatEnqueueModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * An int left unset stays 0, so a missing online reads as not 1.
     */
    public static class DataEntity {
        /** 1 when the doctor is online */
        private int online;
        /** minutes a patient takes, on average */
        private int meantime;

        public int getOnline() {
            return online;
        }

        public int getMeantime() {
            return meantime;
        }
    }
}

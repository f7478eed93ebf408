/*
 * Reply holder for the filter data: one data object with a list of departments and a list of
 * hospitals.
 */
package com.caldenex.mobilehospital.model;

import java.util.List;

/**
 * The departments and hospitals of the filters (api 1481); each list is led by "all", id "0".
 */
public class DepartHospitalEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<DepartEntity> depart;
        private List<HospitalEntity> hospital;

        public List<DepartEntity> getDepart() {
            return depart;
        }

        public List<HospitalEntity> getHospital() {
            return hospital;
        }

        /**
         * Department ids are Strings, so they fit a CommonStringEntry id as they are.
         */
        public static class DepartEntity {
            private String id;
            /** 科室名称 */
            private String ksmc;

            public String getId() {
                return id;
            }

            public String getKsmc() {
                return ksmc;
            }
        }

        /**
         * Hospital ids are ints, so making one into a CommonStringEntry id needs String.valueOf;
         * the "all" row's 0 becomes "0".
         */
        public static class HospitalEntity {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

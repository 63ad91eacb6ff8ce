/*
 * Holds a list of vaccination appointments, plus the baby's name and check status, under a single
 * body field. Each Appointment carries its own list of Vaccine2 entries, so one appointment can
 * cover several vaccines.
 */
package com.ixnonia.pfizer.net.result;

import java.util.List;

public class AppointmentListResult {

    public Body body;

    public static class Body {
        public List<Appointment> vaccines;
        public BabyInfo baby;
    }

    public static class BabyInfo {
        public int check_status;
        public String name;
    }

    public static class Appointment {
        /**
         * svcid and rid are longs, so IDs beyond int range still fit.
         */
        public long svcid;
        public String age;
        public String check;
        public String finishedTime;
        public String status;
        public String reservationTime;
        public String proposeTime;
        public long rid;
        public String sid;
        public String reactionStatus;
        public String rid_num;
        public List<Vaccine2> vaccines;
        /**
         * ageType is a float, so it can hold fractional ages such as 1.5.
         */
        public float ageType;
        public int vaccineType;
    }

    public static class Vaccine2 {
        public long vcid;
        public String name;
    }
}

/*
 * Holds a status string and a list of SportDataEntity records, each giving k_date, sport_num,
 * distance and a raw sport_array string. Values come in only through setters. Getters return them
 * unchanged, the list included, which stays null until set.
 */
package com.xy.bandcare.data.jsonclass;

import java.util.List;

public class getSportData {
    private String status;
    private List<SportDataEntity> sport_data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSport_data(List<SportDataEntity> sport_data) {
        this.sport_data = sport_data;
    }

    public String getStatus() {
        return status;
    }

    public List<SportDataEntity> getSport_data() {
        return sport_data;
    }

    /**
     * k_date, sport_num and distance are ints that default to 0. sport_array stays null until set,
     * and nothing in this class parses it.
     */
    public static class SportDataEntity {
        private int k_date;
        private String sport_array;
        private int sport_num;
        private int distance;

        public void setK_date(int k_date) {
            this.k_date = k_date;
        }

        public void setSport_array(String sport_array) {
            this.sport_array = sport_array;
        }

        public void setSport_num(int sport_num) {
            this.sport_num = sport_num;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getK_date() {
            return k_date;
        }

        public String getSport_array() {
            return sport_array;
        }

        public int getSport_num() {
            return sport_num;
        }

        public int getDistance() {
            return distance;
        }
    }
}

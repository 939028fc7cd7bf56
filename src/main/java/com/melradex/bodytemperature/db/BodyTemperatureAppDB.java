/*
 * Holds one stored reading as plain fields, which the constructor fills and getters read back;
 * only id is numeric, and every other column is kept as a string.
 */
package com.melradex.bodytemperature.db;

/**
 * One row of brandish_users. The constructor takes the columns in the table's order.
 */
public class BodyTemperatureAppDB {
    int id;
    /**
     * The fields are package-private and not final, so code in the db package can change them
     * after construction. Weight and body temperature stay strings, so callers must parse them
     * before doing any arithmetic.
     */
    String name, age, weight, date, time, bodytemp, stage;

    public BodyTemperatureAppDB(int id, String name, String age, String weight, String date, String time, String bodytemp, String stage) {
        this.id = id;
        this.name = name;
        this.age = age;
        this.weight = weight;
        this.date = date;
        this.time = time;
        this.bodytemp = bodytemp;
        this.stage = stage;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getWeight() {
        return weight;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getBodytemp() {
        return bodytemp;
    }

    public String getStage() {
        return stage;
    }
}

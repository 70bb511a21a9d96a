package com.brirolor.smartentry.entity;

/**
 * One intercom call, stored in the local database (table CallRecord): the house (uid), the door,
 * start and end time (ms), duration (s) and whether it was answered ("1") or missed ("0").
 */
public class CallRecord {
    private String uid;
    private String door_name;
    private long start_time;
    private long end_time;
    private long duration;
    private String isAnswer;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDoor_name() {
        return door_name;
    }

    public void setDoor_name(String door_name) {
        this.door_name = door_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }
}

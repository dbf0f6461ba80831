package com.nordalor.tyretracker.core;

/**
 * One notification row: title, body, a type label with its colour, and the place it refers to.
 */
public class Notification {
    private String title;
    private String body;
    private String type;
    private String color;
    private String lat;
    private String lon;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    /**
     * A colour string Color.parseColor accepts, such as "#FF0000".
     */
    public String getColor() {
        return color;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}

package com.nordalor.tyretracker.core;

/**
 * Body of a tyre-model enquiry: the make, model and model id the user asks about and the message.
 */
public class ContactUs {
    private String make;
    private String model;
    private int modelId;
    private String message;

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package com.nordalor.tyretracker.core;

import java.util.ArrayList;

/**
 * Login request and response body. The request sets username and password, with otp and success
 * on the OTP step, or idToken (Google sign-in); null fields are left out of the JSON. The response
 * carries the session and account details, or error.
 */
public class User {

    private String username;
    private String password;
    private String sessionToken;
    private String accountId;
    private String accountType;
    private String group;
    private String id;
    private ArrayList<String> vehicleGroups;
    private UserRole userRole;
    private String error;
    private String otp;
    private Boolean success;
    private String idToken;

    public String getUsername() {
        return username;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getVehicleGroups() {
        return vehicleGroups;
    }

    public UserRole getUserRole() {
        return userRole;
    }

    public String getError() {
        return error;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * The user's role as the login response names it.
     */
    public static class UserRole {
        private String name;

        public String getName() {
            return name;
        }
    }
}

/*
 * Mutable holder for five string values, with a getter and setter for each and a constructor that
 * fills all of them at once.
 */
package com.galvovex.hsdt.core.home.b;

/*卖票*/
public class GetPassCodeB {

    String user_id;
    String passCodeNumber;
    String simNum;
    String token;
    String access_key;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getpassCodeNumber() {
        return passCodeNumber;
    }

    public void setpassCodeNumber(String passCodeNumber) {
        this.passCodeNumber = passCodeNumber;
    }

    public String getSimNum() {
        return simNum;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    /**
     * The arguments run user_id, passCodeNumber, simNum, token, access_key, so token comes before
     * access_key here. Because all five are Strings, a swapped pair still compiles.
     */
    public GetPassCodeB(String user_id, String passCodeNumber, String simNum, String token, String access_key) {
        this.user_id = user_id;
        this.passCodeNumber = passCodeNumber;
        this.simNum = simNum;
        this.token = token;
        this.access_key = access_key;
    }

    @Override
    public String toString() {
        // Prints every field in single quotes, including token and access_key, and a null field
        // prints as null. For example, user_id "7" and a null simNum appear as user_id='7' and
        // simNum='null'.
        return "GetPassCodeB{" +
                "user_id='" + user_id + '\'' +
                ", passCodeNumber='" + passCodeNumber + '\'' +
                ", simNum='" + simNum + '\'' +
                ", token='" + token + '\'' +
                ", access_key='" + access_key + '\'' +
                '}';
    }
}

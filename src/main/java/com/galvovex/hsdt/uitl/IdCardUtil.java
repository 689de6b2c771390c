/*
 * Checks an 18-character ID number rule by rule and stops at the first rule that fails. Later
 * checks rely on earlier ones; for example, the digit loop needs the character check to have
 * passed.
 */
package com.galvovex.hsdt.uitl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验 (18 位, GB 11643): isCorrect() gives 0 for a valid number, otherwise the first
 * rule it breaks: 1 length, 2 characters, 3 province code, 4 birth date, 5 check digit.
 */
public class IdCardUtil {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * Each code is fenced by commas, so the two-digit prefix must match a whole entry and not part
     * of one.
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,";

    private final String idCard;

    public IdCardUtil(String idCard) {
        this.idCard = idCard;
    }

    public int isCorrect() {
        if (idCard == null || idCard.length() != 18) {
            return 1;
        }
        if (!idCard.matches("^[0-9]{17}[0-9X]$")) {
            return 2;
        }
        if (!PROVINCES.contains("," + idCard.substring(0, 2) + ",")) {
            return 3;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(idCard.substring(6, 10)) < 1900) {
                return 4;
            }
        } catch (ParseException e) {
            return 4;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted sum of the first 17 digits, modulo 11, indexes CHECK; a remainder of 2
        // requires a final 'X'.
        if (CHECK[sum % 11] != idCard.charAt(17)) {
            return 5;
        }
        return 0;
    }
}

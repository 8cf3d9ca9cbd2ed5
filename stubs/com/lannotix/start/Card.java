// Stand-in for the card payment SDK's Card (com.lannotix.start, billing): card details, checked when made.
package com.lannotix.start;

import com.lannotix.start.error.CardVerificationException;

import java.util.Calendar;
import java.util.EnumSet;

public class Card {
    public enum Field {
        NUMBER, EXPIRATION_MONTH, EXPIRATION_YEAR, CVC, OWNER
    }

    private final String number;
    private final String cvc;
    private final int expirationMonth;
    private final int expirationYear;
    private final String owner;

    /**
     * @throws CardVerificationException naming every field that is wrong: no owner, a number that
     *         is not 12-19 digits passing the Luhn check, a month outside 1-12, a year before this
     *         one or more than 20 ahead, an expiry already past (month and year), a CVC that is
     *         not 3-4 digits.
     */
    public Card(String number, String cvc, int expirationMonth, int expirationYear, String owner)
            throws CardVerificationException {
        this.number = number == null ? "" : number.replaceAll("[\\s-]", "");
        this.cvc = cvc == null ? "" : cvc.trim();
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.owner = owner == null ? "" : owner.trim();

        EnumSet<Field> errors = EnumSet.noneOf(Field.class);
        if (this.owner.isEmpty()) {
            errors.add(Field.OWNER);
        }
        if (!this.number.matches("\\d{12,19}") || !passesLuhn(this.number)) {
            errors.add(Field.NUMBER);
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        boolean monthOk = expirationMonth >= 1 && expirationMonth <= 12;
        boolean yearOk = expirationYear >= thisYear && expirationYear <= thisYear + 20;
        if (!monthOk) {
            errors.add(Field.EXPIRATION_MONTH);
        }
        if (!yearOk) {
            errors.add(Field.EXPIRATION_YEAR);
        }
        if (monthOk && yearOk && expirationYear == thisYear && expirationMonth < thisMonth) {
            errors.add(Field.EXPIRATION_MONTH);
            errors.add(Field.EXPIRATION_YEAR);
        }
        if (!this.cvc.matches("\\d{3,4}")) {
            errors.add(Field.CVC);
        }
        if (!errors.isEmpty()) {
            throw new CardVerificationException(errors);
        }
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    public String getNumber() {
        return number;
    }

    public String getCvc() {
        return cvc;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public String getOwner() {
        return owner;
    }
}

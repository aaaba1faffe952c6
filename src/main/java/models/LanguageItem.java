/*
 * Immutable row value. LanguageAdapter compares its code with equals for selection, so two items
 * with the same code are activated together.
 */
package models;

/**
 * One row of the language picker: display name, flag drawable and the code passed to Locale.
 */
public class LanguageItem {

    private final String name;
    private final int flagResId;
    private final String code;

    public LanguageItem(String name, int flagResId, String code) {
        this.name = name;
        this.flagResId = flagResId;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getCode() {
        return code;
    }
}

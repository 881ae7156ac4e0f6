package de.velsarex.sese.haven.core.validation.config;

/**
 * Counting rules for configured module and import names, applied in BaseNameValidation.isValid.
 */
public enum NameConfigCountingType {

    /**
     * This type is used if name of module/import can be disappeared, but if it is appeared only ones,
     * then cannot appear more than ones.
     */
    AT_MOST_ONCE,
    /**
     * This type is used if name of module/import can be appeared only ones, if more than ones it is not allowed anymore,
     * and if it is missed it is not allowed too.
     */
    EXACTLY_ONCE,
    /**
     * This type is used if name of module/import can be appeared, but should appear at least ones.
     * If there are more name occurrence this is fine.
     */
    AT_LEAST_ONCE,
    /**
     * This name can appear ones, more than ones, but also may be none.
     */
    ANY;

    /**
     * Gets the type whose name equals the given string.
     *
     * @param str name of the type.
     * @return the matching type, or null if there is none.
     */
    public static NameConfigCountingType parseType(String str) {
        // Matching is exact and case-sensitive against the constant names, e.g. "EXACTLY_ONCE" but
        // not "exactly_once".
        for (NameConfigCountingType type : NameConfigCountingType.values()) {
            if (str.equals(type.name()))
                return type;
        }
        // Callers get null for unknown text; a null str throws NullPointerException instead.
        return null;
    }
}
